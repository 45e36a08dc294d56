/*
 * Maps Camera_Layout entities to the Camera_Layout SQLite table through greenDAO. createTable and
 * dropTable manage the schema, bindValues writes an entity's four columns into a prepared
 * statement, and readKey and readEntity read them back from a cursor starting at a column offset.
 * Two queries, built once and then reused, return the rows for a given layout_id or camera_id, and
 * Cameras uses the second for its to-many list. The deep loaders run a single SELECT that
 * left-joins PageLayout and Camera, so each row arrives with both referenced entities; they depend
 * on the cursor's columns being this DAO's, then PageLayoutDao's, then CamerasDao's, in that
 * order.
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

/**
 * DAO for table "Camera_Layout".
*/
public class Camera_LayoutDao extends AbstractDao<Camera_Layout, Long> {

    public static final String TABLENAME = "Camera_Layout";

    /**
     * Set only by the two-argument constructor; the deep methods and attachEntity read it, so deep
     * loading needs a DAO built with a session.
     */
    private DaoSession daoSession;

    /**
     * SELECT and JOIN prefix cached by getSelectDeep after its first build and shared by loadDeep
     * and queryDeep.
     */
    private String selectDeep;


    public Camera_LayoutDao(DaoConfig config) {
        super(config);
    }
    
    public Camera_LayoutDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here matches the Properties ordinals, the readEntity offsets and the bind
        // indexes (ordinal plus one); INTEGER PRIMARY KEY makes CAMERA_LAYOUT_ID SQLite's rowid,
        // so an insert with a NULL id gets a key assigned.
        db.execSQL("CREATE TABLE " + constraint + "'Camera_Layout' (" + //
                "'CAMERA_LAYOUT_ID' INTEGER PRIMARY KEY ," + // 0: id
                "'LAYOUT_ID' INTEGER," + // 1: layout_id
                "'CAMERA_ID' INTEGER," + // 2: camera_id
                "'GRID_INDEX' INTEGER);"); // 3: grid_index
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Camera_Layout'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Camera_Layout entity) {
        // Reset every parameter to NULL first, because each null field below is skipped rather
        // than bound, and a value bound earlier must not leak into this row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, so column 0 is index 1; a null id leaves NULL, which lets
            // SQLite assign the rowid.
            stmt.bindLong(1, id);
        }
 
        Long layout_id = entity.getLayout_id();
        if (layout_id != null) {
            stmt.bindLong(2, layout_id);
        }
 
        Long camera_id = entity.getCamera_id();
        if (camera_id != null) {
            stmt.bindLong(3, camera_id);
        }
 
        Integer grid_index = entity.getGrid_index();
        if (grid_index != null) {
            // The Integer grid index is widened to long; SQLite stores it in the same INTEGER
            // column type.
            stmt.bindLong(4, grid_index);
        }
    }

    @Override
    protected void attachEntity(Camera_Layout entity) {
        super.attachEntity(entity);
        // Gives the entity the session so that it can reach other DAOs once attached.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row: 0 for a plain query, and further
        // along when its columns follow others in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Camera_Layout readEntity(Cursor cursor, int offset) {
        // isNull is checked before each read because getLong and getInt cannot report NULL, and
        // every field is nullable.
        Camera_Layout entity = new Camera_Layout( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // layout_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // camera_id
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // grid_index
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Camera_Layout entity, int offset) {
        // Refills an existing instance in place, field for field in the same column order as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLayout_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCamera_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setGrid_index(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Camera_Layout entity, long rowId) {
        // For an INTEGER PRIMARY KEY table the insert's rowId is the key; for example, inserting
        // with a null id that gets rowId 7 sets id to 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Camera_Layout entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Built once under the DAO's lock with a null placeholder; forCurrentThread gives a copy per
     * thread, so setParameter here never changes another thread's query. For example, layout_id 5
     * yields rows whose LAYOUT_ID is 5.
     */
    public List<Camera_Layout> _queryPageLayout_Camera_LayoutList(Long layout_id) {
        synchronized (this) {
            if (pageLayout_Camera_LayoutListQuery == null) {
                QueryBuilder<Camera_Layout> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Layout_id.eq(null));
                pageLayout_Camera_LayoutListQuery = queryBuilder.build();
            }
        }
        Query<Camera_Layout> query = pageLayout_Camera_LayoutListQuery.forCurrentThread();
        query.setParameter(0, layout_id);
        return query.list();
    }

    /**
     * Same pattern keyed on CAMERA_ID; Cameras.getCamera_LayoutList calls it with the camera's own
     * id.
     */
    public List<Camera_Layout> _queryCameras_Camera_LayoutList(Long camera_id) {
        synchronized (this) {
            if (cameras_Camera_LayoutListQuery == null) {
                QueryBuilder<Camera_Layout> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Camera_id.eq(null));
                cameras_Camera_LayoutListQuery = queryBuilder.build();
            }
        }
        Query<Camera_Layout> query = cameras_Camera_LayoutListQuery.forCurrentThread();
        query.setParameter(0, camera_id);
        return query.list();
    }

    /** Query for readAll incl. references resolved 1-N. */
    public List<Camera_Layout> loadAllDeepFromCursor(Cursor cursor) {
        // Sizes the list to the row count; an empty cursor skips the loop and returns an empty
        // list.
        int count = cursor.getCount();
        List<Camera_Layout> list = new ArrayList<Camera_Layout>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop, which is why loadCurrentDeep
            // gets lock=false; the finally block unlocks it even if a row throws.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Closes the cursor whether loading succeeds or throws.
     */
    protected List<Camera_Layout> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** Reads a row from the current position of a cursor into an entity incl. referenced entities. */
    protected Camera_Layout loadCurrentDeep(Cursor cursor, boolean lock) {
        Camera_Layout entity = loadCurrent(cursor, 0, lock);
        // The joined row holds this DAO's 4 columns first, so PageLayout's start at offset 4; if
        // PageLayout has n columns, Camera's start at 4 + n.
        int offset = getAllColumns().length;

        PageLayout pageLayout = loadCurrentOther(daoSession.getPageLayoutDao(), cursor, offset);
        entity.setPageLayout(pageLayout);
        offset += daoSession.getPageLayoutDao().getAllColumns().length;

        Cameras cameras = loadCurrentOther(daoSession.getCamerasDao(), cursor, offset);
        entity.setCameras(cameras);

        return entity;    
    }

    /** Reads an entity incl. referenced entities from the database, using the given primary key value. */
    public Camera_Layout loadDeep(Long key) {
        // Throws unless the entity has exactly one primary-key column; the WHERE below binds only
        // one value.
        assertSinglePk();
        if (key == null) {
            return null;
        }
        
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T.'CAMERA_LAYOUT_ID'=? so that the key filters the Camera_Layout alias, not the
        // joined tables.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            // No row gives null; a first row that is not also the last means the key matched more
            // than once, which throws with the row count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock=true because no outer identity-scope lock is held here, unlike
            // loadAllDeepFromCursor.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
 
    /**
     * where is appended directly after the join prefix, so it must begin with WHERE (or be empty)
     * and use the aliases T, T0 and T1, for example "WHERE T.'GRID_INDEX'=?" with one argument.
     */
    public List<Camera_Layout> queryDeep(String where, String... selectionArg) {
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 

    /**
     * Aliases: T is Camera_Layout, T0 is PageLayout and T1 is Camera; the column lists must appear
     * in the same order that loadCurrentDeep reads them.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getPageLayoutDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCamerasDao().getAllColumns());
            builder.append(" FROM Camera_Layout T");
            // LEFT JOIN keeps a layout row even without a matching PageLayout or Camera; the
            // joined columns are then NULL.
            builder.append(" LEFT JOIN PageLayout T0 ON T.'LAYOUT_ID'=T0.'LAYOUT_ID'");
            builder.append(" LEFT JOIN Camera T1 ON T.'CAMERA_ID'=T1.'camera_id'");
            // Trailing space so that a caller's WHERE clause does not run into the last join
            // condition.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /**
     * Cached relation queries; each is built on first use under the DAO's lock and reused
     * afterwards.
     */
    private Query<Camera_Layout> pageLayout_Camera_LayoutListQuery;

    private Query<Camera_Layout> cameras_Camera_LayoutListQuery;

    /**
     * Properties of entity Camera_Layout.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal used by readEntity and bindValues; only Id is
         * marked as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "CAMERA_LAYOUT_ID");
        public final static Property Layout_id = new Property(1, Long.class, "layout_id", false, "LAYOUT_ID");
        public final static Property Camera_id = new Property(2, Long.class, "camera_id", false, "CAMERA_ID");
        public final static Property Grid_index = new Property(3, Integer.class, "grid_index", false, "GRID_INDEX");
    }

}
