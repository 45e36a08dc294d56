/*
 * Maps FishEye entities to the SQLite "FishEye" table on top of greenDAO's AbstractDao, with
 * creation and dropping of the table done by static methods. Writing goes through bindValues and
 * reading through the readEntity overloads. Both use one fixed column order, the same order as the
 * Properties ordinals and the CREATE TABLE statement. A second, deep path builds a SELECT that
 * LEFT JOINs the camera table on the shared key. It reads each row's FishEye columns first and the
 * camera columns after them. The deep path needs the DaoSession passed to the second constructor.
 */
package tw.com.quarotor.mygvcam.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for table "FishEye".
*/
public class FishEyeDao extends AbstractDao<FishEye, Long> {

    /**
     * Table name used by greenDAO for generated statements; the SQL strings below spell it out
     * separately.
     */
    public static final String TABLENAME = "FishEye";

    /**
     * Properties of entity FishEye.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's position, which is also the cursor offset in
         * readEntity; bindValues uses that position plus one. The primary key column is named
         * fisheye_db_id, not ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "fisheye_db_id");
        public final static Property CameraHost_id = new Property(1, String.class, "CameraHost_id", false, "CAMERAHOST_ID");
        public final static Property Camera_mac = new Property(2, String.class, "Camera_mac", false, "CAMERA_MAC");
        public final static Property Quad_pan = new Property(3, String.class, "quad_pan", false, "QUAD_PAN");
        public final static Property Quad_tilt = new Property(4, String.class, "quad_tilt", false, "QUAD_TILT");
        public final static Property Quad_zoom = new Property(5, String.class, "quad_zoom", false, "QUAD_ZOOM");
        public final static Property Panorama_360_pan = new Property(6, String.class, "panorama_360_pan", false, "PANORAMA_360_PAN");
        public final static Property Panorama_360_tilt = new Property(7, String.class, "panorama_360_tilt", false, "PANORAMA_360_TILT");
        public final static Property Panorama_360_zoom = new Property(8, String.class, "panorama_360_zoom", false, "PANORAMA_360_ZOOM");
        public final static Property Panorama_180_pan = new Property(9, String.class, "panorama_180_pan", false, "PANORAMA_180_PAN");
        public final static Property Ptz_pan = new Property(10, String.class, "ptz_pan", false, "PTZ_PAN");
        public final static Property Ptz_tilt = new Property(11, String.class, "ptz_tilt", false, "PTZ_TILT");
        public final static Property Ptz_zoom = new Property(12, String.class, "ptz_zoom", false, "PTZ_ZOOM");
        public final static Property Source_filter_cirlceCenter_x = new Property(13, Float.class, "source_filter_cirlceCenter_x", false, "SOURCE_FILTER_CIRLCECENTER_X");
        public final static Property Source_filter_cirlceCenter_y = new Property(14, Float.class, "source_filter_cirlceCenter_y", false, "SOURCE_FILTER_CIRLCECENTER_Y");
        public final static Property Source_filter_cirlceRadius = new Property(15, Float.class, "source_filter_cirlceRadius", false, "SOURCE_FILTER_CIRLCERADIUS");
        public final static Property Mount_type = new Property(16, Integer.class, "mount_type", false, "MOUNT_TYPE");
        /**
         * For example, View_mode has ordinal 17, is read at offset + 17 and is bound at index 18.
         */
        public final static Property View_mode = new Property(17, Integer.class, "view_mode", false, "VIEW_MODE");
    }

    /**
     * Stays null when the one-argument constructor is used; attachEntity, getSelectDeep and
     * loadCurrentDeep all use it.
     */
    private DaoSession daoSession;

    /**
     * Deep SELECT prefix, built once on first use and reused after that.
     */
    private String selectDeep;

    public FishEyeDao(DaoConfig config) {
        super(config);
    }
    
    public FishEyeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, calling this on an existing table leaves the table alone instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, because the reads and binds
        // address columns by position.
        db.execSQL("CREATE TABLE " + constraint + "'FishEye' (" + //
                "'fisheye_db_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CAMERAHOST_ID' TEXT," + // 1: CameraHost_id
                "'CAMERA_MAC' TEXT," + // 2: Camera_mac
                "'QUAD_PAN' TEXT," + // 3: quad_pan
                "'QUAD_TILT' TEXT," + // 4: quad_tilt
                "'QUAD_ZOOM' TEXT," + // 5: quad_zoom
                "'PANORAMA_360_PAN' TEXT," + // 6: panorama_360_pan
                "'PANORAMA_360_TILT' TEXT," + // 7: panorama_360_tilt
                "'PANORAMA_360_ZOOM' TEXT," + // 8: panorama_360_zoom
                "'PANORAMA_180_PAN' TEXT," + // 9: panorama_180_pan
                "'PTZ_PAN' TEXT," + // 10: ptz_pan
                "'PTZ_TILT' TEXT," + // 11: ptz_tilt
                "'PTZ_ZOOM' TEXT," + // 12: ptz_zoom
                "'SOURCE_FILTER_CIRLCECENTER_X' REAL," + // 13: source_filter_cirlceCenter_x
                "'SOURCE_FILTER_CIRLCECENTER_Y' REAL," + // 14: source_filter_cirlceCenter_y
                "'SOURCE_FILTER_CIRLCERADIUS' REAL," + // 15: source_filter_cirlceRadius
                "'MOUNT_TYPE' INTEGER," + // 16: mount_type
                "'VIEW_MODE' INTEGER);"); // 17: view_mode
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FishEye'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FishEye entity) {
        // Clears bindings because greenDAO reuses compiled statements; any parameter skipped below
        // for a null value is then bound as NULL and not left over from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL on insert, so SQLite picks the INTEGER PRIMARY
            // KEY value itself.
            stmt.bindLong(1, id);
        }
 
        String CameraHost_id = entity.getCameraHost_id();
        if (CameraHost_id != null) {
            stmt.bindString(2, CameraHost_id);
        }
 
        String Camera_mac = entity.getCamera_mac();
        if (Camera_mac != null) {
            stmt.bindString(3, Camera_mac);
        }
 
        String quad_pan = entity.getQuad_pan();
        if (quad_pan != null) {
            stmt.bindString(4, quad_pan);
        }
 
        String quad_tilt = entity.getQuad_tilt();
        if (quad_tilt != null) {
            stmt.bindString(5, quad_tilt);
        }
 
        String quad_zoom = entity.getQuad_zoom();
        if (quad_zoom != null) {
            stmt.bindString(6, quad_zoom);
        }
 
        String panorama_360_pan = entity.getPanorama_360_pan();
        if (panorama_360_pan != null) {
            stmt.bindString(7, panorama_360_pan);
        }
 
        String panorama_360_tilt = entity.getPanorama_360_tilt();
        if (panorama_360_tilt != null) {
            stmt.bindString(8, panorama_360_tilt);
        }
 
        String panorama_360_zoom = entity.getPanorama_360_zoom();
        if (panorama_360_zoom != null) {
            stmt.bindString(9, panorama_360_zoom);
        }
 
        String panorama_180_pan = entity.getPanorama_180_pan();
        if (panorama_180_pan != null) {
            stmt.bindString(10, panorama_180_pan);
        }
 
        String ptz_pan = entity.getPtz_pan();
        if (ptz_pan != null) {
            stmt.bindString(11, ptz_pan);
        }
 
        String ptz_tilt = entity.getPtz_tilt();
        if (ptz_tilt != null) {
            stmt.bindString(12, ptz_tilt);
        }
 
        String ptz_zoom = entity.getPtz_zoom();
        if (ptz_zoom != null) {
            stmt.bindString(13, ptz_zoom);
        }
 
        Float source_filter_cirlceCenter_x = entity.getSource_filter_cirlceCenter_x();
        if (source_filter_cirlceCenter_x != null) {
            // The Float value is widened to double for binding; reading back with getFloat narrows
            // it to float again.
            stmt.bindDouble(14, source_filter_cirlceCenter_x);
        }
 
        Float source_filter_cirlceCenter_y = entity.getSource_filter_cirlceCenter_y();
        if (source_filter_cirlceCenter_y != null) {
            stmt.bindDouble(15, source_filter_cirlceCenter_y);
        }
 
        Float source_filter_cirlceRadius = entity.getSource_filter_cirlceRadius();
        if (source_filter_cirlceRadius != null) {
            stmt.bindDouble(16, source_filter_cirlceRadius);
        }
 
        Integer mount_type = entity.getMount_type();
        if (mount_type != null) {
            // Integer values are bound as long and read back with getInt.
            stmt.bindLong(17, mount_type);
        }
 
        Integer view_mode = entity.getView_mode();
        if (view_mode != null) {
            stmt.bindLong(18, view_mode);
        }
    }

    @Override
    protected void attachEntity(FishEye entity) {
        super.attachEntity(entity);
        // Hands the session to each entity the DAO loads or inserts, which enables its lazy camera
        // lookup and its delete, update and refresh.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row block that starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    public FishEye readEntity(Cursor cursor, int offset) {
        // Each isNull check keeps SQL NULL as a Java null instead of a 0 or an empty value from
        // the cursor getters.
        FishEye entity = new FishEye( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // CameraHost_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Camera_mac
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // quad_pan
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // quad_tilt
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // quad_zoom
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // panorama_360_pan
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // panorama_360_tilt
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // panorama_360_zoom
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // panorama_180_pan
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ptz_pan
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ptz_tilt
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ptz_zoom
            cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13), // source_filter_cirlceCenter_x
            cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14), // source_filter_cirlceCenter_y
            cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15), // source_filter_cirlceRadius
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // mount_type
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17) // view_mode
        );
        return entity;
    }
     
    /** @inheritdoc */
    public void readEntity(Cursor cursor, FishEye entity, int offset) {
        // Overwrites every field of an existing instance in place; refresh uses this to reload an
        // entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCameraHost_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCamera_mac(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setQuad_pan(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setQuad_tilt(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setQuad_zoom(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPanorama_360_pan(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPanorama_360_tilt(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPanorama_360_zoom(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPanorama_180_pan(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPtz_pan(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPtz_tilt(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPtz_zoom(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSource_filter_cirlceCenter_x(cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13));
        entity.setSource_filter_cirlceCenter_y(cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14));
        entity.setSource_filter_cirlceRadius(cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15));
        entity.setMount_type(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setView_mode(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FishEye entity, long rowId) {
        // The rowid returned by the insert becomes the id, because an INTEGER PRIMARY KEY column
        // is an alias of SQLite's rowid.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FishEye entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets update and refresh work on this entity type.
        return true;
    }

    protected String getSelectDeep() {
        // Built lazily because it needs the Cameras DAO's column list from the session.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // FishEye columns use alias T and come first, so they occupy cursor positions 0 to 17.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // Camera columns use alias T0 and follow directly, which loadCurrentDeep depends on
            // when it computes its offset.
            SqlUtils.appendColumns(builder, "T0", daoSession.getCamerasDao().getAllColumns());
            builder.append(" FROM FishEye T");
            // The join matches this row's own key to camera_id, so each FishEye row pairs with at
            // most one camera, and a FishEye row with no camera is still returned.
            builder.append(" LEFT JOIN Camera T0 ON T.'fisheye_db_id'=T0.'camera_id'");
            // The trailing space lets callers append a WHERE clause straight after the prefix.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected FishEye loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads the FishEye part starting at cursor position 0, going through the identity scope
        // according to lock.
        FishEye entity = loadCurrent(cursor, 0, lock);
        // The camera columns start right after the FishEye columns; with 18 FishEye columns, the
        // offset is 18.
        int offset = getAllColumns().length;

        // The relation shares the primary key, so a missing camera must not clear the id
        Cameras cameras = loadCurrentOther(daoSession.getCamerasDao(), cursor, offset);
         if(cameras != null) {
            entity.setCameras(cameras);
        }

        return entity;    
    }

    public FishEye loadDeep(Long key) {
        // Deep loading by key is limited to entities with a single primary key column.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test with a placeholder on the T-aliased key column, so the key is
        // passed as an argument and not spliced into the SQL.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as text; SQLite's column affinity lets it match the INTEGER key.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No matching row yields null, and more than one row throws; for example, a join
            // returning 2 rows reports a count of 2.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the early return and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new FishEye objects. */
    public List<FishEye> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        // Sized to the row count, which also counts rows that fail partway through loading.
        List<FishEye> list = new ArrayList<FishEye>(count);
        
        if (cursor.moveToFirst()) {
            // Locks the identity scope once for the whole batch and reserves room for all rows
            // instead of locking on each row.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    // Passes false because the identity scope is already locked above, if one
                    // exists.
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    // The unlock is in finally, so a failing row does not leave the identity scope
                    // locked.
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Takes ownership of the cursor and closes it even when loading throws.
     */
    protected List<FishEye> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<FishEye> queryDeep(String where, String... selectionArg) {
        // The where text is appended directly to the deep SELECT prefix, so it must be a full
        // clause such as "WHERE T.'CAMERA_MAC'=?", with columns qualified by T or T0 because both
        // tables are joined.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
