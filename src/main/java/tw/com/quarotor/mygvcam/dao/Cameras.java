/*
 * Cameras holds one row of the Camera table as nullable wrapper fields with plain getters and
 * setters. Once a DaoSession is attached through __setDaoSession, it resolves relations through
 * that session: the Account keyed by user_id, the FishEye keyed by this camera's own id, and the
 * Camera_Layout rows whose camera_id equals that id. Each related value is cached in a field; the
 * to-one values are reloaded when their key field no longer matches the key they were loaded with,
 * and the list is reloaded only after resetCamera_LayoutList. The relation getters and delete,
 * update and refresh throw DaoException while no session is attached.
 */
package tw.com.quarotor.mygvcam.dao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "Camera".
 */
public class Cameras {

    /**
     * Primary key; also the key used to load the FishEye and the camera_id filter used for the
     * Camera_Layout list.
     */
    private Long id;
    /**
     * Foreign key used by getAccount; setAccount overwrites it with the account's id.
     */
    private Long user_id;
    private String displayname;
    private String ip;
    private Integer webport;
    private String mac;
    private Integer cmdport;
    private Integer modelId;
    private Integer camindex;
    private String em;
    private String eu;
    private Integer ex_cmdport;
    private Integer ex_httpsport;
    private String ex_ip;
    private Integer ex_rtsp_port;
    private Integer ex_webport;
    private String firmware;
    private String firmware_type;
    private String guid;
    private Integer httpsport;
    private Integer model;
    private String name;
    private String relay_server;
    private Integer rtsp_port;
    private String uid;
    private String hostId;
    private Integer allowConfig;
    private Integer allowLive;
    private Integer allowRPB;
    private Integer motion_detect;
    private Integer gridindex;
    private Integer pageindex;
    private Boolean is_fisheye;
    private Boolean is_opel;
    private Integer wifi_quality;
    private Integer power_status;
    private Integer battery_cap;
    private Boolean online;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CamerasDao myDao;

    private Account account;
    /**
     * The user_id that account was loaded for; getAccount compares it with the current user_id to
     * decide whether to reload.
     */
    private Long account__resolvedKey;

    private FishEye fishEye;
    /**
     * The id that fishEye was loaded for; a change of id makes the next getFishEye reload.
     */
    private Long fishEye__resolvedKey;

    /**
     * Null means not yet loaded; once filled, it stays cached even if id changes, until
     * resetCamera_LayoutList.
     */
    private List<Camera_Layout> camera_LayoutList;

    /**
     * Leaves every field null; the entity stays detached until a session is set.
     */
    public Cameras() {
    }

    public Cameras(Long id) {
        this.id = id;
    }

    public Cameras(Long id, Long user_id, String displayname, String ip, Integer webport, String mac, Integer cmdport, Integer modelId, Integer camindex, String em, String eu, Integer ex_cmdport, Integer ex_httpsport, String ex_ip, Integer ex_rtsp_port, Integer ex_webport, String firmware, String firmware_type, String guid, Integer httpsport, Integer model, String name, String relay_server, Integer rtsp_port, String uid, String hostId, Integer allowConfig, Integer allowLive, Integer allowRPB, Integer motion_detect, Integer gridindex, Integer pageindex, Boolean is_fisheye, Boolean is_opel, Integer wifi_quality, Integer power_status, Integer battery_cap, Boolean online) {
        this.id = id;
        this.user_id = user_id;
        this.displayname = displayname;
        this.ip = ip;
        this.webport = webport;
        this.mac = mac;
        this.cmdport = cmdport;
        this.modelId = modelId;
        this.camindex = camindex;
        this.em = em;
        this.eu = eu;
        this.ex_cmdport = ex_cmdport;
        this.ex_httpsport = ex_httpsport;
        this.ex_ip = ex_ip;
        this.ex_rtsp_port = ex_rtsp_port;
        this.ex_webport = ex_webport;
        this.firmware = firmware;
        this.firmware_type = firmware_type;
        this.guid = guid;
        this.httpsport = httpsport;
        this.model = model;
        this.name = name;
        this.relay_server = relay_server;
        this.rtsp_port = rtsp_port;
        this.uid = uid;
        this.hostId = hostId;
        this.allowConfig = allowConfig;
        this.allowLive = allowLive;
        this.allowRPB = allowRPB;
        this.motion_detect = motion_detect;
        this.gridindex = gridindex;
        this.pageindex = pageindex;
        this.is_fisheye = is_fisheye;
        this.is_opel = is_opel;
        this.wifi_quality = wifi_quality;
        this.power_status = power_status;
        this.battery_cap = battery_cap;
        this.online = online;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // A null session also clears myDao, which detaches the entity, so later relation and
        // active calls throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getCamerasDao() : null;
    }

    public Long getId() {
        return id;
    }

    /**
     * A new id makes the next getFishEye reload, but it does not clear a camera_LayoutList already
     * cached for the old id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Long getUser_id() {
        return user_id;
    }

    /**
     * A new user_id makes the next getAccount reload, because it no longer equals
     * account__resolvedKey.
     */
    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Integer getWebport() {
        return webport;
    }

    public void setWebport(Integer webport) {
        this.webport = webport;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public Integer getCmdport() {
        return cmdport;
    }

    public void setCmdport(Integer cmdport) {
        this.cmdport = cmdport;
    }

    public Integer getModelId() {
        return modelId;
    }

    public void setModelId(Integer modelId) {
        this.modelId = modelId;
    }

    public Integer getCamindex() {
        return camindex;
    }

    public void setCamindex(Integer camindex) {
        this.camindex = camindex;
    }

    public String getEm() {
        return em;
    }

    public void setEm(String em) {
        this.em = em;
    }

    public String getEu() {
        return eu;
    }

    public void setEu(String eu) {
        this.eu = eu;
    }

    public Integer getEx_cmdport() {
        return ex_cmdport;
    }

    public void setEx_cmdport(Integer ex_cmdport) {
        this.ex_cmdport = ex_cmdport;
    }

    public Integer getEx_httpsport() {
        return ex_httpsport;
    }

    public void setEx_httpsport(Integer ex_httpsport) {
        this.ex_httpsport = ex_httpsport;
    }

    public String getEx_ip() {
        return ex_ip;
    }

    public void setEx_ip(String ex_ip) {
        this.ex_ip = ex_ip;
    }

    public Integer getEx_rtsp_port() {
        return ex_rtsp_port;
    }

    public void setEx_rtsp_port(Integer ex_rtsp_port) {
        this.ex_rtsp_port = ex_rtsp_port;
    }

    public Integer getEx_webport() {
        return ex_webport;
    }

    public void setEx_webport(Integer ex_webport) {
        this.ex_webport = ex_webport;
    }

    public String getFirmware() {
        return firmware;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public String getFirmware_type() {
        return firmware_type;
    }

    public void setFirmware_type(String firmware_type) {
        this.firmware_type = firmware_type;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public Integer getHttpsport() {
        return httpsport;
    }

    public void setHttpsport(Integer httpsport) {
        this.httpsport = httpsport;
    }

    public Integer getModel() {
        return model;
    }

    public void setModel(Integer model) {
        this.model = model;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRelay_server() {
        return relay_server;
    }

    public void setRelay_server(String relay_server) {
        this.relay_server = relay_server;
    }

    public Integer getRtsp_port() {
        return rtsp_port;
    }

    public void setRtsp_port(Integer rtsp_port) {
        this.rtsp_port = rtsp_port;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public Integer getAllowConfig() {
        return allowConfig;
    }

    public void setAllowConfig(Integer allowConfig) {
        this.allowConfig = allowConfig;
    }

    public Integer getAllowLive() {
        return allowLive;
    }

    public void setAllowLive(Integer allowLive) {
        this.allowLive = allowLive;
    }

    public Integer getAllowRPB() {
        return allowRPB;
    }

    public void setAllowRPB(Integer allowRPB) {
        this.allowRPB = allowRPB;
    }

    public Integer getMotion_detect() {
        return motion_detect;
    }

    public void setMotion_detect(Integer motion_detect) {
        this.motion_detect = motion_detect;
    }

    public Integer getGridindex() {
        return gridindex;
    }

    public void setGridindex(Integer gridindex) {
        this.gridindex = gridindex;
    }

    public Integer getPageindex() {
        return pageindex;
    }

    public void setPageindex(Integer pageindex) {
        this.pageindex = pageindex;
    }

    public Boolean getIs_fisheye() {
        return is_fisheye;
    }

    public void setIs_fisheye(Boolean is_fisheye) {
        this.is_fisheye = is_fisheye;
    }

    public Boolean getIs_opel() {
        return is_opel;
    }

    public void setIs_opel(Boolean is_opel) {
        this.is_opel = is_opel;
    }

    public Integer getWifi_quality() {
        return wifi_quality;
    }

    public void setWifi_quality(Integer wifi_quality) {
        this.wifi_quality = wifi_quality;
    }

    public Integer getPower_status() {
        return power_status;
    }

    public void setPower_status(Integer power_status) {
        this.power_status = power_status;
    }

    public Integer getBattery_cap() {
        return battery_cap;
    }

    public void setBattery_cap(Integer battery_cap) {
        this.battery_cap = battery_cap;
    }

    public Boolean getOnline() {
        return online;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }

    /** To-one relationship, resolved on first access. */
    public Account getAccount() {
        Long __key = this.user_id;
        // Reloads when nothing has been resolved yet or when user_id has changed; for example,
        // loaded with user_id 3 and then set to 4, the next call loads account 4. A null user_id
        // leaves the resolved key null, so every call repeats the load.
        if (account__resolvedKey == null || !account__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock; only the pair of assignments is synchronized, so
            // account and its resolved key always change together.
            Account accountNew = daoSession.getAccountDao().load(__key);
            synchronized (this) {
                account = accountNew;
            	account__resolvedKey = __key;
            }
        }
        return account;
    }

    public void setAccount(Account account) {
        synchronized (this) {
            this.account = account;
            // Takes user_id from the given account and marks it resolved, so the next getAccount
            // returns this object without loading; a null account sets user_id to null.
            user_id = account == null ? null : account.getId();
            account__resolvedKey = user_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public FishEye getFishEye() {
        Long __key = this.id;
        // Same reload rule as getAccount, but keyed on this camera's own id, so a FishEye shares
        // its primary key with its camera.
        if (fishEye__resolvedKey == null || !fishEye__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FishEye fishEyeNew = daoSession.getFishEyeDao().load(__key);
            synchronized (this) {
                fishEye = fishEyeNew;
            	fishEye__resolvedKey = __key;
            }
        }
        return fishEye;
    }

    public void setFishEye(FishEye fishEye) {
        synchronized (this) {
            this.fishEye = fishEye;
            // Overwrites this camera's id with the FishEye's id, and sets it to null for a null
            // argument, which changes the key used by delete, update and refresh.
            id = fishEye == null ? null : fishEye.getId();
            fishEye__resolvedKey = id;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Camera_Layout> getCamera_LayoutList() {
        // Loaded lazily; the query runs outside the lock, and the null check is repeated inside it
        // so that, if two threads race, the first list stored is kept and the other is discarded.
        if (camera_LayoutList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Uses this camera's id as the camera_id filter; later edits to the returned list are
            // not written back to the database.
            List<Camera_Layout> camera_LayoutListNew = daoSession.getCamera_LayoutDao()._queryCameras_Camera_LayoutList(id);
            synchronized (this) {
                if(camera_LayoutList == null) {
                    camera_LayoutList = camera_LayoutListNew;
                }
            }
        }
        return camera_LayoutList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCamera_LayoutList() {
        // Synchronized on the same monitor that getCamera_LayoutList uses to store the list, so a
        // reset cannot interleave with that store.
        camera_LayoutList = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only through __setDaoSession, so an entity built with a constructor must be
        // attached before these calls.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        // Deletes the row identified by this entity's id.
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        // Writes every field back to the row with this entity's id.
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        // Overwrites this entity's fields with the values currently stored in the database for its
        // id.
        myDao.refresh(this);
    }

}
