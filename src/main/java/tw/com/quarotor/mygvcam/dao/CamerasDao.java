/*
 * Maps Cameras objects to and from the SQLite table "Camera" for the greenDAO framework: it
 * creates and drops the table, binds an entity's fields into a reused insert/update statement, and
 * rebuilds entities from cursor rows. Four places must stay in the same column order: the
 * Properties ordinals, the CREATE TABLE column list, the bindValues parameter indexes (ordinal +
 * 1) and the readEntity cursor offsets (offset + ordinal). The "deep" methods build one SELECT
 * that joins Account and FishEye rows to each camera, then split every result row into three
 * column blocks in that same order. The AccountDao and FishEyeDao they need are reached through
 * the DaoSession given to the two-argument constructor.
 */
package tw.com.quarotor.mygvcam.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/* ******************************************************************************************************************************
 * 資料庫操作物件
 * DAO for table "Camera".
 * ******************************************************************************************************************************/

public class CamerasDao extends AbstractDao<Cameras, Long> {

    /**
     * Quoted into the CREATE and DROP statements, but the deep SELECT writes "FROM Camera"
     * literally, so a rename has to change both places.
     */
    public static final String TABLENAME = "Camera";

    /**
     * Properties of entity Cameras.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties
    {
        /**
         * Ordinal 0 is the primary key (the fourth argument is true), so it is bind index 1 and
         * cursor column offset + 0. Its column name is the lowercase "camera_id", and the deep
         * join refers to T."camera_id" by that exact spelling.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "camera_id");      //camera_id
        /**
         * This column is what links a camera to its account. _queryAccount_CamerasList filters on
         * it, and the deep join matches it against Account's "user_id".
         */
        public final static Property User_id = new Property(1, Long.class, "user_id", false, "USER_ID");    //userid
        public final static Property Displayname = new Property(2, String.class, "displayname", false, "DISPLAYNAME");

        public final static Property Ip = new Property(3, String.class, "ip", false, "IP");             //ip
        public final static Property Webport = new Property(4, Integer.class, "webport", false, "WEBPORT");
        public final static Property Mac = new Property(5, String.class, "mac", false, "MAC");              //mac
        public final static Property Cmdport = new Property(6, Integer.class, "cmdport", false, "CMDPORT");
        public final static Property ModelId = new Property(7, Integer.class, "modelId", false, "MODELID");
        public final static Property Camindex = new Property(8, Integer.class, "camindex", false, "CAMINDEX");
        public final static Property Em = new Property(9, String.class, "em", false, "EM");
        public final static Property Eu = new Property(10, String.class, "eu", false, "EU");
        public final static Property Ex_cmdport = new Property(11, Integer.class, "ex_cmdport", false, "EX_CMDPORT");
        public final static Property Ex_httpsport = new Property(12, Integer.class, "ex_httpsport", false, "EX_HTTPSPORT");
        public final static Property Ex_ip = new Property(13, String.class, "ex_ip", false, "EX_IP");
        public final static Property Ex_rtsp_port = new Property(14, Integer.class, "ex_rtsp_port", false, "EX_RTSP_PORT");
        public final static Property Ex_webport = new Property(15, Integer.class, "ex_webport", false, "EX_WEBPORT");
        public final static Property Firmware = new Property(16, String.class, "firmware", false, "FIRMWARE");
        public final static Property Firmware_type = new Property(17, String.class, "firmware_type", false, "FIRMWARE_TYPE");
        public final static Property Guid = new Property(18, String.class, "guid", false, "GUID");
        public final static Property Httpsport = new Property(19, Integer.class, "httpsport", false, "HTTPSPORT");
        public final static Property Model = new Property(20, Integer.class, "model", false, "MODEL");
        public final static Property Name = new Property(21, String.class, "name", false, "NAME");
        public final static Property Relay_server = new Property(22, String.class, "relay_server", false, "RELAY_SERVER");
        public final static Property Rtsp_port = new Property(23, Integer.class, "rtsp_port", false, "RTSP_PORT");
        public final static Property Uid = new Property(24, String.class, "uid", false, "UID");
        public final static Property HostId = new Property(25, String.class, "hostId", false, "HOSTID");
        public final static Property AllowConfig = new Property(26, Integer.class, "allowConfig", false, "ALLOWCONFIG");
        public final static Property AllowLive = new Property(27, Integer.class, "allowLive", false, "ALLOWLIVE");
        public final static Property AllowRPB = new Property(28, Integer.class, "allowRPB", false, "ALLOWRPB");
        public final static Property Motion_detect = new Property(29, Integer.class, "motion_detect", false, "MOTION_DETECT");

        public final static Property Gridindex = new Property(30, Integer.class, "gridindex", false, "GRIDINDEX");
        public final static Property Pageindex = new Property(31, Integer.class, "pageindex", false, "PAGEINDEX");

        /**
         * Boolean properties are stored in INTEGER columns as 1 or 0. bindValues writes them that
         * way, and readEntity turns any non-zero value back into true.
         */
        public final static Property Is_fisheye = new Property(32, Boolean.class, "is_fisheye", false, "IS_FISHEYE");
        public final static Property Is_opel = new Property(33, Boolean.class, "is_opel", false, "IS_OPEL");
        public final static Property Wifi_quality = new Property(34, Integer.class, "wifi_quality", false, "WIFI_QUALITY");
        public final static Property Power_status = new Property(35, Integer.class, "power_status", false, "POWER_STATUS");
        public final static Property Battery_cap = new Property(36, Integer.class, "battery_cap", false, "BATTERY_CAP");
        /**
         * The property is called "online" but its column is "IS_ONLINE". The column string here
         * must match the CREATE TABLE text exactly, because QueryBuilder conditions use this name.
         */
        public final static Property Online = new Property(37, Boolean.class, "online", false, "IS_ONLINE"); //online

    }


    /**
     * Query template for the per-account lookup. It is built once under the DAO's lock, then
     * cloned per thread on each call so that parameters set by one thread do not affect another.
     */
    private Query<Cameras> account_CamerasListQuery;

    /**
     * The cached deep SELECT text. It is built on the first call to getSelectDeep and returned
     * unchanged afterwards.
     */
    private String selectDeep;

    /**
     * Stays null when the one-argument constructor is used. attachEntity would then hand null to
     * each entity, and every deep method would fail when it calls daoSession.getAccountDao().
     */
    private DaoSession daoSession;


    /**
     * Leaves daoSession unset, so only the plain AbstractDao load and save operations are usable
     * through this instance.
     */
    public CamerasDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session so that attached entities and the deep-join methods can reach the Account
     * and FishEye DAOs.
     */
    public CamerasDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /* *******************************************************************************************************
     * 建立資料表
     * *******************************************************************************************************/
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "Camera" (...).
        // SQLite then does nothing if the table is already there, instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring camera_id as INTEGER PRIMARY KEY makes it SQLite's rowid alias, so a row
        // inserted with a NULL id gets a generated key. The remaining columns follow the
        // Properties ordinals 1 to 37, 38 columns in all.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +     //
                "\"camera_id\" INTEGER PRIMARY KEY ," +
                "\"USER_ID\" INTEGER," +
                "\"DISPLAYNAME\" TEXT," +
                "\"IP\" TEXT," +
                "\"WEBPORT\" INTEGER," +
                "\"MAC\" TEXT," +

                "\"CMDPORT\" INTEGER," +
                "\"MODELID\" INTEGER," +
                "\"CAMINDEX\" INTEGER," +
                "\"EM\" TEXT," +
                "\"EU\" TEXT," +

                "\"EX_CMDPORT\" INTEGER," +
                "\"EX_HTTPSPORT\" INTEGER," +
                "\"EX_IP\" TEXT," +
                "\"EX_RTSP_PORT\" INTEGER," +
                "\"EX_WEBPORT\" INTEGER," +

                "\"FIRMWARE\" TEXT," +
                "\"FIRMWARE_TYPE\" TEXT," +
                "\"GUID\" TEXT," +
                "\"HTTPSPORT\" INTEGER," +
                "\"MODEL\" INTEGER," +


                "\"NAME\" TEXT," +
                "\"RELAY_SERVER\" TEXT," +
                "\"RTSP_PORT\" INTEGER," +
                "\"UID\" TEXT," +
                "\"HOSTID\" TEXT," +

                "\"ALLOWCONFIG\" INTEGER," +
                "\"ALLOWLIVE\" INTEGER," +
                "\"ALLOWRPB\" INTEGER," +
                "\"MOTION_DETECT\" INTEGER," +
                "\"GRIDINDEX\" INTEGER," +
                "\"PAGEINDEX\" INTEGER," +

                //用來區分是是否魚眼
                "\"IS_FISHEYE\" INTEGER," +
                "\"IS_OPEL\" INTEGER," +
                "\"WIFI_QUALITY\" INTEGER," +
                "\"POWER_STATUS\" INTEGER," +
                "\"BATTERY_CAP\" INTEGER," +
                "\"IS_ONLINE\" INTEGER);"); // online
    }

    /* *******************************************************************************************************
     * 刪除資料表   
     * *******************************************************************************************************/
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true the statement is DROP TABLE IF EXISTS "Camera", so a missing table is
        // not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Cameras entity) {
        // The statement is reused across entities and null fields are never bound below. Clearing
        // first makes each skipped slot NULL; without it, a null field would keep the previous
        // entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL. SQLite then assigns the rowid, which
        // updateKeyAfterInsert copies back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(2, user_id);
        }
 
        String displayname = entity.getDisplayname();
        if (displayname != null) {
            stmt.bindString(3, displayname);
        }
 
        String ip = entity.getIp();
        if (ip != null) {
            stmt.bindString(4, ip);
        }
 
        // Integer fields are widened to long for bindLong. An Integer webport of 8080 is bound as
        // 8080L at index 5.
        Integer webport = entity.getWebport();
        if (webport != null) {
            stmt.bindLong(5, webport);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(6, mac);
        }
 
        Integer cmdport = entity.getCmdport();
        if (cmdport != null) {
            stmt.bindLong(7, cmdport);
        }
 
        Integer modelId = entity.getModelId();
        if (modelId != null) {
            stmt.bindLong(8, modelId);
        }
 
        Integer camindex = entity.getCamindex();
        if (camindex != null) {
            stmt.bindLong(9, camindex);
        }
 
        String em = entity.getEm();
        if (em != null) {
            stmt.bindString(10, em);
        }
 
        String eu = entity.getEu();
        if (eu != null) {
            stmt.bindString(11, eu);
        }
 
        Integer ex_cmdport = entity.getEx_cmdport();
        if (ex_cmdport != null) {
            stmt.bindLong(12, ex_cmdport);
        }
 
        Integer ex_httpsport = entity.getEx_httpsport();
        if (ex_httpsport != null) {
            stmt.bindLong(13, ex_httpsport);
        }
 
        String ex_ip = entity.getEx_ip();
        if (ex_ip != null) {
            stmt.bindString(14, ex_ip);
        }
 
        Integer ex_rtsp_port = entity.getEx_rtsp_port();
        if (ex_rtsp_port != null) {
            stmt.bindLong(15, ex_rtsp_port);
        }
 
        Integer ex_webport = entity.getEx_webport();
        if (ex_webport != null) {
            stmt.bindLong(16, ex_webport);
        }
 
        String firmware = entity.getFirmware();
        if (firmware != null) {
            stmt.bindString(17, firmware);
        }
 
        String firmware_type = entity.getFirmware_type();
        if (firmware_type != null) {
            stmt.bindString(18, firmware_type);
        }
 
        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(19, guid);
        }
 
        Integer httpsport = entity.getHttpsport();
        if (httpsport != null) {
            stmt.bindLong(20, httpsport);
        }
 
        Integer model = entity.getModel();
        if (model != null) {
            stmt.bindLong(21, model);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(22, name);
        }
 
        String relay_server = entity.getRelay_server();
        if (relay_server != null) {
            stmt.bindString(23, relay_server);
        }
 
        Integer rtsp_port = entity.getRtsp_port();
        if (rtsp_port != null) {
            stmt.bindLong(24, rtsp_port);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(25, uid);
        }
 
        String hostId = entity.getHostId();
        if (hostId != null) {
            stmt.bindString(26, hostId);
        }
 
        Integer allowConfig = entity.getAllowConfig();
        if (allowConfig != null) {
            stmt.bindLong(27, allowConfig);
        }
 
        Integer allowLive = entity.getAllowLive();
        if (allowLive != null) {
            stmt.bindLong(28, allowLive);
        }
 
        Integer allowRPB = entity.getAllowRPB();
        if (allowRPB != null) {
            stmt.bindLong(29, allowRPB);
        }
 
        Integer motion_detect = entity.getMotion_detect();
        if (motion_detect != null) {
            stmt.bindLong(30, motion_detect);
        }
 
        Integer gridindex = entity.getGridindex();
        if (gridindex != null) {
            stmt.bindLong(31, gridindex);
        }
 
        Integer pageindex = entity.getPageindex();
        if (pageindex != null) {
            stmt.bindLong(32, pageindex);
        }
 
        Boolean is_fisheye = entity.getIs_fisheye();
        if (is_fisheye != null) {
            // true is bound as 1 and false as 0. readEntity reverses this with getShort(...) != 0.
            stmt.bindLong(33, is_fisheye ? 1L: 0L);
        }
 
        Boolean is_opel = entity.getIs_opel();
        if (is_opel != null) {
            stmt.bindLong(34, is_opel ? 1L: 0L);
        }
 
        Integer wifi_quality = entity.getWifi_quality();
        if (wifi_quality != null) {
            stmt.bindLong(35, wifi_quality);
        }
 
        Integer power_status = entity.getPower_status();
        if (power_status != null) {
            stmt.bindLong(36, power_status);
        }
 
        Integer battery_cap = entity.getBattery_cap();
        if (battery_cap != null) {
            stmt.bindLong(37, battery_cap);
        }
 
        Boolean online = entity.getOnline();
        if (online != null) {
            // Index 38 is the last parameter and matches the 38th column, IS_ONLINE. A new column
            // needs a bind at index 39 and a matching readEntity offset of 38.
            stmt.bindLong(38, online ? 1L: 0L);
        }


    }

    @Override
    protected void attachEntity(Cameras entity) {
        // The base class attaches the entity first, and then the session is stored on it. This
        // lets an entity loaded through this DAO reach the other DAOs later.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }


    //!< 返回主key值
    @Override
    public Long readKey(Cursor cursor, int offset)
    {
        // The key sits in the first column of this entity's block, so offset + 0. A NULL there is
        // returned as a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
 
    @Override
    public Cameras readEntity(Cursor cursor, int offset)
    {
        // Every argument is null when its column is NULL; otherwise it is read as long, int,
        // String, or a short compared to 0 for Boolean. The argument order must match the Cameras
        // constructor's parameter order. With the offset, the same code reads a camera that starts
        // partway into a wider row, though the deep path starts it at 0.
        Cameras entity = new Cameras( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // camera_id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // displayname
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ip
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // webport
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mac

                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // cmdport
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // modelId
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // camindex
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // em
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // eu

                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // ex_cmdport
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // ex_httpsport
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ex_ip
                cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // ex_rtsp_port
                cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // ex_webport

                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // firmware
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // firmware_type
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // guid
                cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // httpsport
                cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // model

                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // name
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // relay_server
                cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // rtsp_port
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // uid
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // hostId

                cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // allowConfig
                cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // allowLive
                cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // allowRPB
                cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // motion_detect

                cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // gridindex
                cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31), // pageindex

                cursor.isNull(offset + 32) ? null : cursor.getShort(offset + 32) != 0, // is_fisheye
                cursor.isNull(offset + 33) ? null : cursor.getShort(offset + 33) != 0, // is_opel
                cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34), // wifi_quality
                cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35), // power_status
                cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36), // battery_cap
                cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0 // online

        );

        return entity;
    }


    
    @Override
    public void readEntity(Cursor cursor, Cameras entity, int offset)
    {
        // Overwrites every field of an existing entity from the row, including setting fields to
        // null for NULL columns. Reloading into an existing object therefore leaves none of its
        // old values behind.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDisplayname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIp(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWebport(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setMac(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));

        entity.setCmdport(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setModelId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCamindex(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setEm(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEu(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));

        entity.setEx_cmdport(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setEx_httpsport(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setEx_ip(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEx_rtsp_port(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setEx_webport(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));

        entity.setFirmware(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setFirmware_type(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setGuid(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setHttpsport(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setModel(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));

        entity.setName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setRelay_server(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setRtsp_port(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setUid(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setHostId(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));

        entity.setAllowConfig(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setAllowLive(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setAllowRPB(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setMotion_detect(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setGridindex(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30)); //gridindex
        entity.setPageindex(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31)); //pageindex

        // Any non-zero stored value becomes true, so a stored 2 also reads as true. A NULL stays
        // null rather than false.
        entity.setIs_fisheye(cursor.isNull(offset + 32) ? null : cursor.getShort(offset + 32) != 0); //is_fisheye
        entity.setIs_opel(cursor.isNull(offset + 33) ? null : cursor.getShort(offset + 33) != 0); //is_opel
        entity.setWifi_quality(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34)); //wifi_quality
        entity.setPower_status(cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35)); //power_status
        entity.setBattery_cap(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36)); //battery_cap
        entity.setOnline(cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0); //online



    }


    @Override
    protected Long updateKeyAfterInsert(Cameras entity, long rowId) {
        // rowId is the id SQLite returned for the insert. Because camera_id is the rowid alias,
        // this is the row's primary key, and the entity's id is set to it before it is returned.
        entity.setId(rowId);
        return rowId;
    }



    @Override
    public Long getKey(Cameras entity)
    {
        // A null entity yields a null key instead of throwing. An unsaved entity also yields null,
        // because its id is still null.
        if (entity != null)
        {
            return entity.getId();
        }
        else
        {
            return null;
        }
    }



    @Override
    protected boolean isEntityUpdateable() {
        // Returning true allows the base class to run UPDATE statements and to refresh entities in
        // place for this table.
        return true;
    }


    //!< 依外鍵USER_ID 取得該帳號的Cameras
    public List<Cameras> _queryAccount_CamerasList(Long user_id)
    {
        // Only the lazy build is synchronized. Two threads calling this for the first time
        // therefore cannot both build and assign the template.
        synchronized (this)
        {
            if (account_CamerasListQuery == null)
            {
                QueryBuilder<Cameras> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0. The template SQL is built once, and
                // the real value is supplied on each call through setParameter.
                queryBuilder.where(Properties.User_id.eq(null));
                account_CamerasListQuery = queryBuilder.build();
            }
        }
        // A copy of the template bound to the calling thread, so setting parameter 0 below cannot
        // change a query that another thread is running.
        Query<Cameras> query = account_CamerasListQuery.forCurrentThread();
        // Parameter 0 is the single USER_ID condition. Calling with user_id 7 lists every camera
        // row whose USER_ID is 7.
        query.setParameter(0, user_id);
        return query.list();
    }


    /* *******************************************************************************************************
     * 將Cameras  (Cameras 包含TheAccount, TheFishEye)包含字段串 
     * *******************************************************************************************************/
    protected String getSelectDeep()
    {
        // Built once and cached. The table aliases and column order fixed here are what
        // loadCurrentDeep and callers' WHERE clauses depend on.
        if (selectDeep == null)
        {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Columns come in three consecutive blocks: the 38 camera columns as T, then every
            // Account column as T0, then every FishEye column as T1. loadCurrentDeep computes its
            // offsets from this exact order.
            SqlUtils.appendColumns(builder, "T", getAllColumns());

            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getAccountDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getFishEyeDao().getAllColumns());


            builder.append(" FROM Camera T");
            // LEFT JOIN keeps cameras that have no matching account or fisheye row, and the joined
            // columns of such a row are NULL.
            builder.append(" LEFT JOIN Account T0 ON T.\"USER_ID\"=T0.\"user_id\"");
            builder.append(" LEFT JOIN FishEye T1 ON T.\"camera_id\"=T1.\"fisheye_db_id\"");
            // The trailing space lets loadDeep and queryDeep append "WHERE ..." or other clauses
            // directly to the string.
            builder.append(' ');

            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    /* *******************************************************************************************************
     * 取的Cameras (Cameras 包含TheAccount, TheFishEye) 記錄 
     * *******************************************************************************************************/
    protected Cameras loadCurrentDeep(Cursor cursor, boolean lock)
    {
        // Reads the camera from the first block, starting at column 0. The lock flag is passed
        // through to the base class's identity-scope handling.
        Cameras entity = loadCurrent(cursor, 0, lock);
        // The Account block starts right after the 38 camera columns, so offset is 38.
        int offset = getAllColumns().length;
        Account account = loadCurrentOther(daoSession.getAccountDao(), cursor, offset);
        entity.setAccount(account);

        // The FishEye block follows the Account block. If Account had 5 columns, FishEye would
        // start at 38 + 5 = 43.
        offset += daoSession.getAccountDao().getAllColumns().length;
        FishEye fishEye = loadCurrentOther(daoSession.getFishEyeDao(), cursor, offset);
        entity.setFishEye(fishEye);

        return entity;
    }

    /* *******************************************************************************************************
     * 利用Id(PK)取的Cameras 記錄(Cameras 包含TheAccount, TheFishEye)
     * *******************************************************************************************************/
    public Cameras loadDeep(Long key)
    {
        // Deep loading by key assumes a single-column primary key, which is camera_id here.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds the condition on T."camera_id" with one placeholder, which is filled by
        // key.toString() as the only selection argument below.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        Cameras entity = null;

        Cursor cursor = db.rawQuery(builder.toString(), new String[]{key.toString()});
        try {
            // An empty result means no camera has this key, and null is returned.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes true so the single load takes the identity-scope lock itself.
            // loadAllDeepFromCursor instead takes the lock once for the whole loop.
            entity = loadCurrentDeep(cursor, true);
        } finally {
            // The finally block closes the cursor on every path, including the null return and the
            // exception above.
            cursor.close();
        }
        return entity;
    }

    /* *******************************************************************************************************
     * 從Cursor讀取全部Cameras 記錄(Cameras 包含TheAccount, TheFishEye)
     * *******************************************************************************************************/
    public List<Cameras> loadAllDeepFromCursor(Cursor cursor) {
        // The list is presized to the row count, and the same count is used to reserve
        // identity-scope capacity.
        int count = cursor.getCount();
        List<Cameras> list = new ArrayList<Cameras>(count);

        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole batch, so each row is loaded with
            // lock false. This avoids locking and unlocking for every row.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                // A do/while loop is used because moveToFirst has already placed the cursor on the
                // first row. With a while loop the first row would be skipped.
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());

                
            } finally {
                // Unlocking in finally releases the identity scope even if reading a row throws.
                // With an empty cursor it was never locked, and an empty list is returned.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }

    /* *******************************************************************************************************
     * 讀取Cursor全部的資料後關閉Cursor
     * *******************************************************************************************************/
    protected List<Cameras> loadDeepAllAndCloseCursor(Cursor cursor)
    {
        // Closes the cursor whether or not the load succeeds, so callers of queryDeep never handle
        // the cursor themselves.
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }



    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Cameras> queryDeep(String where, String... selectionArg)
    {
        // The where text is appended right after the deep SELECT, so it must begin with a clause
        // keyword and may use the aliases T, T0 and T1. For example, queryDeep("WHERE
        // T.\"USER_ID\"=?", "7") returns user 7's cameras together with their account and fisheye.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }


}
