/*
 * Holds one stored account row for the greenDAO session: login name, password and token, the
 * mobile device's token, type and name, and when the camera list was last fetched and the last
 * login happened. Every column is a boxed or reference type, so an unset value reads back as null
 * rather than zero or false. The session reference is kept only for relation lookups and is not a
 * column.
 */
package tw.com.quarotor.mygvcam.dao;

/**
 * Entity mapped to table "Account".
 */
public class Account {

    private Long id;
    private String username;
    private String password;
    private String account_login_token;
    /**
     * Boxed Integer, so an unset type is null rather than 0, and unboxing it without a check
     * throws NullPointerException.
     */
    private Integer account_login_type;
    private String mobile_token;
    private String mobile_type;
    private String mobile_ap_name;
    private Long last_cameralist_timestamp;
    /**
     * Unlike the Long timestamp above, this is a java.util.Date, which is mutable. The getter and
     * setter pass the same object in and out, so a change made through either reference also
     * changes the entity.
     */
    private java.util.Date last_login_datetime;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public Account() {
    }

    /**
     * Takes every column in field order to build a complete row in one call. The no-argument
     * constructor leaves all of them null.
     */
    public Account(Long id, String username, String password, String account_login_token, Integer account_login_type, String mobile_token, String mobile_type, String mobile_ap_name, Long last_cameralist_timestamp, java.util.Date last_login_datetime) {
        this.id = id;
        this.username = username;
        this.password = password;
        this.account_login_token = account_login_token;
        this.account_login_type = account_login_type;
        this.mobile_token = mobile_token;
        this.mobile_type = mobile_type;
        this.mobile_ap_name = mobile_ap_name;
        this.last_cameralist_timestamp = last_cameralist_timestamp;
        this.last_login_datetime = last_login_datetime;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Held in a transient field, so it is never part of the stored row.
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAccount_login_token() {
        return account_login_token;
    }

    public void setAccount_login_token(String account_login_token) {
        this.account_login_token = account_login_token;
    }

    public Integer getAccount_login_type() {
        return account_login_type;
    }

    public void setAccount_login_type(Integer account_login_type) {
        this.account_login_type = account_login_type;
    }

    public String getMobile_token() {
        return mobile_token;
    }

    public void setMobile_token(String mobile_token) {
        this.mobile_token = mobile_token;
    }

    public String getMobile_type() {
        return mobile_type;
    }

    public void setMobile_type(String mobile_type) {
        this.mobile_type = mobile_type;
    }

    public String getMobile_ap_name() {
        return mobile_ap_name;
    }

    public void setMobile_ap_name(String mobile_ap_name) {
        this.mobile_ap_name = mobile_ap_name;
    }

    public Long getLast_cameralist_timestamp() {
        return last_cameralist_timestamp;
    }

    public void setLast_cameralist_timestamp(Long last_cameralist_timestamp) {
        this.last_cameralist_timestamp = last_cameralist_timestamp;
    }

    public java.util.Date getLast_login_datetime() {
        return last_login_datetime;
    }

    public void setLast_login_datetime(java.util.Date last_login_datetime) {
        this.last_login_datetime = last_login_datetime;
    }

}
