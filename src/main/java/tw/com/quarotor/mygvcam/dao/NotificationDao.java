/*
 * Maps Notification entities to and from rows of the "Notification" SQLite table, using greenDAO's
 * AbstractDao for the query and statement plumbing. Writes go from the entity through bindValues
 * into a prepared statement. Reads go from a cursor through one of the two readEntity forms, and
 * readKey picks out only the key. After an insert, the base class passes the new row id to
 * updateKeyAfterInsert. The Properties ordinals, the column order in createTable, the 1-based bind
 * slots and the cursor offsets all describe the same 23 columns in the same order, so a column
 * change must touch all four. Dates are stored as epoch milliseconds and booleans as 0 or 1.
 */
package tw.com.quarotor.mygvcam.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "Notification".
 */
public class NotificationDao extends AbstractDao<Notification, Long> {

    /**
     * createTable and dropTable write this name as a literal and do not read this constant, so a
     * rename must change all three places.
     */
    public static final String TABLENAME = "Notification";

    /**
     * Properties of entity Notification.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. It equals the cursor offset used in readEntity
         * and is one less than the bind slot in bindValues. True marks the only primary key, which
         * is stored under NOTIFICATION_ID rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "NOTIFICATION_ID");
        public final static Property User_id = new Property(1, Long.class, "user_id", false, "USER_ID");
        public final static Property Host_name = new Property(2, String.class, "host_name", false, "HOST_NAME");
        public final static Property Ip = new Property(3, String.class, "ip", false, "IP");
        public final static Property Mac = new Property(4, String.class, "mac", false, "MAC");
        public final static Property Port = new Property(5, Integer.class, "port", false, "PORT");
        public final static Property Event_time = new Property(6, String.class, "event_time", false, "EVENT_TIME");
        public final static Property Fw_version = new Property(7, Integer.class, "fw_version", false, "FW_VERSION");
        public final static Property Event_id = new Property(8, Integer.class, "event_id", false, "EVENT_ID");
        public final static Property Event_type = new Property(9, Integer.class, "event_type", false, "EVENT_TYPE");
        public final static Property Event_guid = new Property(10, String.class, "event_guid", false, "EVENT_GUID");
        public final static Property Host_id = new Property(11, String.class, "host_id", false, "HOST_ID");
        public final static Property Host_type = new Property(12, Integer.class, "host_type", false, "HOST_TYPE");
        public final static Property I1 = new Property(13, Integer.class, "i1", false, "I1");
        public final static Property I2 = new Property(14, Integer.class, "i2", false, "I2");
        public final static Property Raw_data = new Property(15, String.class, "raw_data", false, "RAW_DATA");
        public final static Property Source_type = new Property(16, Integer.class, "source_type", false, "SOURCE_TYPE");
        public final static Property Status = new Property(17, Integer.class, "status", false, "STATUS");
        /**
         * Date properties are held in INTEGER columns as Date.getTime() milliseconds. For example,
         * a Date 1500 ms past the epoch is stored as 1500.
         */
        public final static Property Readtime = new Property(18, java.util.Date.class, "readtime", false, "READTIME");
        public final static Property Preview_image_path = new Property(19, String.class, "preview_image_path", false, "PREVIEW_IMAGE_PATH");
        public final static Property Video_url = new Property(20, String.class, "video_url", false, "VIDEO_URL");
        public final static Property Video_start_time = new Property(21, java.util.Date.class, "video_start_time", false, "VIDEO_START_TIME");
        /**
         * Held in an INTEGER column as 1 for true and 0 for false. NULL stays null on read and
         * does not become false.
         */
        public final static Property IsDelete = new Property(22, Boolean.class, "isDelete", false, "IS_DELETE");
    }

    /**
     * Neither constructor keeps the session, and attachEntity is not overridden, because
     * Notification has no relation to resolve.
     */
    public NotificationDao(DaoConfig config) {
        super(config);
    }

    public NotificationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true, the statement does nothing if the table already exists. With false, SQLite
        // reports an error that execSQL throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring NOTIFICATION_ID as INTEGER PRIMARY KEY makes it the table's rowid. An insert
        // with slot 1 left NULL therefore gets a key from SQLite, and that key is what
        // updateKeyAfterInsert receives.
        db.execSQL("CREATE TABLE " + constraint + "\"Notification\" (" + //
                "\"NOTIFICATION_ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: user_id
                "\"HOST_NAME\" TEXT," + // 2: host_name
                "\"IP\" TEXT," + // 3: ip
                "\"MAC\" TEXT," + // 4: mac
                "\"PORT\" INTEGER," + // 5: port
                "\"EVENT_TIME\" TEXT," + // 6: event_time
                "\"FW_VERSION\" INTEGER," + // 7: fw_version
                "\"EVENT_ID\" INTEGER," + // 8: event_id
                "\"EVENT_TYPE\" INTEGER," + // 9: event_type
                "\"EVENT_GUID\" TEXT," + // 10: event_guid
                "\"HOST_ID\" TEXT," + // 11: host_id
                "\"HOST_TYPE\" INTEGER," + // 12: host_type
                "\"I1\" INTEGER," + // 13: i1
                "\"I2\" INTEGER," + // 14: i2
                "\"RAW_DATA\" TEXT," + // 15: raw_data
                "\"SOURCE_TYPE\" INTEGER," + // 16: source_type
                "\"STATUS\" INTEGER," + // 17: status
                "\"READTIME\" INTEGER," + // 18: readtime
                "\"PREVIEW_IMAGE_PATH\" TEXT," + // 19: preview_image_path
                "\"VIDEO_URL\" TEXT," + // 20: video_url
                "\"VIDEO_START_TIME\" INTEGER," + // 21: video_start_time
                "\"IS_DELETE\" INTEGER);"); // 22: isDelete
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Notification\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Notification entity) {
        // The statement is reused from one entity to the next, and a null field skips its bind.
        // Without this clear, that slot would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();

        // Bind slots are 1-based, so column ordinal n is bound at n + 1. A null id leaves slot 1
        // NULL, and SQLite then assigns the rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(2, user_id);
        }

        String host_name = entity.getHost_name();
        if (host_name != null) {
            stmt.bindString(3, host_name);
        }

        String ip = entity.getIp();
        if (ip != null) {
            stmt.bindString(4, ip);
        }

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(5, mac);
        }

        // Integer fields go through bindLong because SQLiteStatement has no int binder. The
        // widening keeps the value exactly, for example a port of 554 binds as 554L.
        Integer port = entity.getPort();
        if (port != null) {
            stmt.bindLong(6, port);
        }

        String event_time = entity.getEvent_time();
        if (event_time != null) {
            stmt.bindString(7, event_time);
        }

        Integer fw_version = entity.getFw_version();
        if (fw_version != null) {
            stmt.bindLong(8, fw_version);
        }

        Integer event_id = entity.getEvent_id();
        if (event_id != null) {
            stmt.bindLong(9, event_id);
        }

        Integer event_type = entity.getEvent_type();
        if (event_type != null) {
            stmt.bindLong(10, event_type);
        }

        String event_guid = entity.getEvent_guid();
        if (event_guid != null) {
            stmt.bindString(11, event_guid);
        }

        String host_id = entity.getHost_id();
        if (host_id != null) {
            stmt.bindString(12, host_id);
        }

        Integer host_type = entity.getHost_type();
        if (host_type != null) {
            stmt.bindLong(13, host_type);
        }

        Integer i1 = entity.getI1();
        if (i1 != null) {
            stmt.bindLong(14, i1);
        }

        Integer i2 = entity.getI2();
        if (i2 != null) {
            stmt.bindLong(15, i2);
        }

        String raw_data = entity.getRaw_data();
        if (raw_data != null) {
            stmt.bindString(16, raw_data);
        }

        Integer source_type = entity.getSource_type();
        if (source_type != null) {
            stmt.bindLong(17, source_type);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(18, status);
        }

        // The Date is reduced to its millisecond count, and readEntity rebuilds it with new
        // Date(long). The round trip keeps millisecond precision but not any Date subclass.
        java.util.Date readtime = entity.getReadtime();
        if (readtime != null) {
            stmt.bindLong(19, readtime.getTime());
        }

        String preview_image_path = entity.getPreview_image_path();
        if (preview_image_path != null) {
            stmt.bindString(20, preview_image_path);
        }

        String video_url = entity.getVideo_url();
        if (video_url != null) {
            stmt.bindString(21, video_url);
        }

        java.util.Date video_start_time = entity.getVideo_start_time();
        if (video_start_time != null) {
            stmt.bindLong(22, video_start_time.getTime());
        }

        // True binds 1L and false binds 0L. Null leaves NULL, so the three states survive a round
        // trip.
        Boolean isDelete = entity.getIsDelete();
        if (isDelete != null) {
            stmt.bindLong(23, isDelete ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, which lets the base class look up a key without building a
        // whole entity. The offset allows the entity's columns to start partway into a cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Notification readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, so they must match the constructor's parameter order.
        // Each isNull test turns SQL NULL into Java null instead of a primitive default. The last
        // column reads as true for any nonzero value, so a stored 2 also becomes true.
        Notification entity = new Notification( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // host_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ip
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mac
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // port
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // event_time
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // fw_version
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // event_id
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // event_type
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // event_guid
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // host_id
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // host_type
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // i1
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // i2
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // raw_data
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // source_type
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // status
            cursor.isNull(offset + 18) ? null : new java.util.Date(cursor.getLong(offset + 18)), // readtime
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // preview_image_path
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // video_url
            cursor.isNull(offset + 21) ? null : new java.util.Date(cursor.getLong(offset + 21)), // video_start_time
            cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0 // isDelete
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Notification entity, int offset) {
        // Refills an existing instance with the same offsets and conversions as the constructor
        // form. Every field is overwritten, so a column that is NULL resets that field to null
        // rather than keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setHost_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIp(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMac(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPort(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setEvent_time(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFw_version(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setEvent_id(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setEvent_type(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setEvent_guid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHost_id(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHost_type(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setI1(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setI2(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setRaw_data(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSource_type(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setStatus(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setReadtime(cursor.isNull(offset + 18) ? null : new java.util.Date(cursor.getLong(offset + 18)));
        entity.setPreview_image_path(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setVideo_url(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setVideo_start_time(cursor.isNull(offset + 21) ? null : new java.util.Date(cursor.getLong(offset + 21)));
        // The test is != 0 rather than == 1, so any nonzero stored value reads as true.
        entity.setIsDelete(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Notification entity, long rowId) {
        // Writes the row id back into the entity so it holds its key after insert. For example,
        // inserting an entity with a null id that SQLite stores as row 7 leaves getId() returning
        // 7.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Notification entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // True tells AbstractDao that entities of this type may be changed in place, which the
        // in-place readEntity form and the setters depend on.
        return true;
    }

}
