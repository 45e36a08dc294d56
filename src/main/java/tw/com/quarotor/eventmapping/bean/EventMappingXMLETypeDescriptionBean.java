/*
 * Plain data holder for one entry in EventMappingXMLBean's getETypeEnable list. It holds two ints,
 * db_id and e_type, an xml_version string and twenty String fields named by upper-case codes, each
 * with a getter and setter that pass the value through unchanged. EventTypeIconDownloadAsyncTask
 * reads e_type to name the remote icon and EN to build the local file name.
 */
package tw.com.quarotor.eventmapping.bean;

public class EventMappingXMLETypeDescriptionBean {
    private String EN;
    private String TC;
    private String JP;
    /**
     * Only stored and returned here; 0 until setDb_id is called.
     */
    private int db_id;
    /**
     * Used by EventTypeIconDownloadAsyncTask as the remote icon file name, e.g. 12 fetches
     * "12.png"; 0 until set.
     */
    private int e_type;
    private String SC;
    private String FRA;
    private String GEM;
    private String POL;
    private String PTU;
    private String SPN;
    private String RUS;
    private String ARB;
    private String HEB;
    private String HUN;
    private String ITA;
    private String CZH;
    private String DAN;
    private String TAI;
    private String NLD;
    private String SRL;
    private String PRS;
    /**
     * Per-entry version string, kept apart from EventMappingXMLBean's own version; nothing in this
     * class compares the two.
     */
    private String xml_version;

    public String getJP() {
        return JP;
    }

    public void setJP(String value) {
        this.JP = value;
    }

    /**
     * EventTypeIconDownloadAsyncTask lowercases this value, so a null EN makes that task throw
     * before it downloads anything.
     */
    public String getEN() {
        return EN;
    }

    /**
     * Spaces, slashes and case in the value are kept here; only the icon task strips them when
     * building a file name.
     */
    public void setEN(String value) {
        this.EN = value;
    }

    public String getTC() {
        return TC;
    }

    public void setTC(String value) {
        this.TC = value;
    }

    public String getSC() {
        return SC;
    }

    public void setSC(String value) {
        this.SC = value;
    }

    public String getFRA() {
        return FRA;
    }

    public void setFRA(String value) {
        this.FRA = value;
    }

    public String getGEM() {
        return GEM;
    }

    public void setGEM(String value) {
        this.GEM = value;
    }

    public String getPOL() {
        return POL;
    }

    public void setPOL(String value) {
        this.POL = value;
    }

    public String getPTU() {
        return PTU;
    }

    public void setPTU(String value) {
        this.PTU = value;
    }

    public String getSPN() {
        return SPN;
    }

    public void setSPN(String value) {
        this.SPN = value;
    }

    public String getRUS() {
        return RUS;
    }

    public void setRUS(String value) {
        this.RUS = value;
    }

    public String getARB() {
        return ARB;
    }

    public void setARB(String value) {
        this.ARB = value;
    }

    public String getHEB() {
        return HEB;
    }

    public void setHEB(String value) {
        this.HEB = value;
    }

    public String getHUN() {
        return HUN;
    }

    public void setHUN(String value) {
        this.HUN = value;
    }

    public String getITA() {
        return ITA;
    }

    public void setITA(String value) {
        this.ITA = value;
    }

    public String getCZH() {
        return CZH;
    }

    public void setCZH(String value) {
        this.CZH = value;
    }

    public String getDAN() {
        return DAN;
    }

    public void setDAN(String value) {
        this.DAN = value;
    }

    public String getTAI() {
        return TAI;
    }

    public void setTAI(String value) {
        this.TAI = value;
    }

    public String getNLD() {
        return NLD;
    }

    public void setNLD(String value) {
        this.NLD = value;
    }

    public String getSRL() {
        return SRL;
    }

    public void setSRL(String value) {
        this.SRL = value;
    }

    public String getPRS() {
        return PRS;
    }

    public void setPRS(String value) {
        this.PRS = value;
    }

    /**
     * Returns the stored int unchanged; no range is checked on set or get.
     */
    public int getE_type() {
        return e_type;
    }

    public void setE_type(int value) {
        this.e_type = value;
    }

    public int getDb_id() {
        return db_id;
    }

    public void setDb_id(int value) {
        this.db_id = value;
    }

    public String getXml_version() {
        return xml_version;
    }

    /**
     * Stored as given, null included.
     */
    public void setXml_version(String value) {
        this.xml_version = value;
    }
}
