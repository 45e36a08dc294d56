/*
 * Holds one row of a second event-type table: a Long id, Integer eventtype_id and eventtype_rpb
 * fields, and twenty *_language strings, each with a getter and setter. It repeats EventType's
 * language fields but has eventtype_rpb where EventType has an icon. The two classes share no
 * supertype and cannot stand in for each other. Every field may be null, and nothing here
 * validates values.
 */
package tw.com.quarotor.eventmapping.eventmappingdao;

/**
 * No equals or hashCode override, so equality is object identity even when ids match.
 */
public class EventType2 {

    /**
     * Nullable, so a new instance has no id until one is set.
     */
    private Long id;
    private Integer eventtype_id;
    /**
     * Boxed like eventtype_id, so it can be null independently of it.
     */
    private Integer eventtype_rpb;
    private String en_language;
    private String tc_language;
    private String jp_language;
    private String sc_language;
    private String fra_language;
    private String gem_language;
    private String pol_language;
    private String ptu_language;
    private String spn_language;
    private String rus_language;
    private String arb_language;
    private String heb_language;
    private String hun_language;
    private String ita_language;
    private String czh_language;
    private String dan_language;
    private String tai_language;
    private String nld_language;
    private String srl_language;
    private String prs_language;

    /**
     * Leaves every field null for the setters to fill.
     */
    public EventType2() {
    }

    /**
     * Sets only id; the other twenty-two fields stay null.
     */
    public EventType2(Long id) {
        this.id = id;
    }

    /**
     * eventtype_rpb is the third parameter, before the twenty language Strings. EventType instead
     * ends with the icon, so argument lists cannot be copied between the two constructors.
     * Swapping any two Strings here also compiles silently.
     */
    public EventType2(Long id, Integer eventtype_id, Integer eventtype_rpb, String en_language, String tc_language, String jp_language, String sc_language, String fra_language, String gem_language, String pol_language, String ptu_language, String spn_language, String rus_language, String arb_language, String heb_language, String hun_language, String ita_language, String czh_language, String dan_language, String tai_language, String nld_language, String srl_language, String prs_language) {
        this.id = id;
        this.eventtype_id = eventtype_id;
        this.eventtype_rpb = eventtype_rpb;
        this.en_language = en_language;
        this.tc_language = tc_language;
        this.jp_language = jp_language;
        this.sc_language = sc_language;
        this.fra_language = fra_language;
        this.gem_language = gem_language;
        this.pol_language = pol_language;
        this.ptu_language = ptu_language;
        this.spn_language = spn_language;
        this.rus_language = rus_language;
        this.arb_language = arb_language;
        this.heb_language = heb_language;
        this.hun_language = hun_language;
        this.ita_language = ita_language;
        this.czh_language = czh_language;
        this.dan_language = dan_language;
        this.tai_language = tai_language;
        this.nld_language = nld_language;
        this.srl_language = srl_language;
        this.prs_language = prs_language;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getEventtype_id() {
        return eventtype_id;
    }

    public void setEventtype_id(Integer eventtype_id) {
        this.eventtype_id = eventtype_id;
    }

    /**
     * For example, int r = getEventtype_rpb() on a fresh instance throws NullPointerException,
     * because the null Integer is unboxed.
     */
    public Integer getEventtype_rpb() {
        return eventtype_rpb;
    }

    public void setEventtype_rpb(Integer eventtype_rpb) {
        this.eventtype_rpb = eventtype_rpb;
    }

    /**
     * Returns the stored text as is; a null here is not replaced by another language's value.
     */
    public String getEn_language() {
        return en_language;
    }

    public void setEn_language(String en_language) {
        this.en_language = en_language;
    }

    public String getTc_language() {
        return tc_language;
    }

    public void setTc_language(String tc_language) {
        this.tc_language = tc_language;
    }

    public String getJp_language() {
        return jp_language;
    }

    public void setJp_language(String jp_language) {
        this.jp_language = jp_language;
    }

    public String getSc_language() {
        return sc_language;
    }

    public void setSc_language(String sc_language) {
        this.sc_language = sc_language;
    }

    public String getFra_language() {
        return fra_language;
    }

    public void setFra_language(String fra_language) {
        this.fra_language = fra_language;
    }

    public String getGem_language() {
        return gem_language;
    }

    public void setGem_language(String gem_language) {
        this.gem_language = gem_language;
    }

    public String getPol_language() {
        return pol_language;
    }

    public void setPol_language(String pol_language) {
        this.pol_language = pol_language;
    }

    public String getPtu_language() {
        return ptu_language;
    }

    public void setPtu_language(String ptu_language) {
        this.ptu_language = ptu_language;
    }

    public String getSpn_language() {
        return spn_language;
    }

    public void setSpn_language(String spn_language) {
        this.spn_language = spn_language;
    }

    public String getRus_language() {
        return rus_language;
    }

    public void setRus_language(String rus_language) {
        this.rus_language = rus_language;
    }

    public String getArb_language() {
        return arb_language;
    }

    public void setArb_language(String arb_language) {
        this.arb_language = arb_language;
    }

    public String getHeb_language() {
        return heb_language;
    }

    public void setHeb_language(String heb_language) {
        this.heb_language = heb_language;
    }

    public String getHun_language() {
        return hun_language;
    }

    public void setHun_language(String hun_language) {
        this.hun_language = hun_language;
    }

    public String getIta_language() {
        return ita_language;
    }

    public void setIta_language(String ita_language) {
        this.ita_language = ita_language;
    }

    public String getCzh_language() {
        return czh_language;
    }

    public void setCzh_language(String czh_language) {
        this.czh_language = czh_language;
    }

    public String getDan_language() {
        return dan_language;
    }

    public void setDan_language(String dan_language) {
        this.dan_language = dan_language;
    }

    public String getTai_language() {
        return tai_language;
    }

    public void setTai_language(String tai_language) {
        this.tai_language = tai_language;
    }

    public String getNld_language() {
        return nld_language;
    }

    public void setNld_language(String nld_language) {
        this.nld_language = nld_language;
    }

    public String getSrl_language() {
        return srl_language;
    }

    public void setSrl_language(String srl_language) {
        this.srl_language = srl_language;
    }

    /**
     * Returns null until set, like every other language getter.
     */
    public String getPrs_language() {
        return prs_language;
    }

    /**
     * Accepts null, which clears the value; no other field changes.
     */
    public void setPrs_language(String prs_language) {
        this.prs_language = prs_language;
    }

}
