/*
 * Maps Group_Layout link rows to the Group_Layout SQLite table and serves the two lists that
 * GroupTable and PageLayout load on demand. Column order is shared by Properties, the CREATE
 * statement, bindValues and both readEntity methods, so adding a column means changing all four
 * together. Each relation query is built once, cached in a field, and then reused for every id by
 * setting the parameter on a per-thread copy.
 */
package tw.com.quarotor.mygvcam.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "Group_Layout".
 */
public class Group_LayoutDao extends AbstractDao<Group_Layout, Long> {

    public static final String TABLENAME = "Group_Layout";

    /**
     * Properties of entity Group_Layout.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "GROUP_LAYOUT_ID");
        /**
         * GROUP_ID and LAYOUT_ID hold keys of GroupTable and PageLayout rows. Both are plain
         * INTEGER columns declared with no FOREIGN KEY clause.
         */
        public final static Property Group_id = new Property(1, Long.class, "group_id", false, "GROUP_ID");
        public final static Property Layout_id = new Property(2, Long.class, "layout_id", false, "LAYOUT_ID");
        public final static Property Position = new Property(3, Integer.class, "position", false, "POSITION");
    }

    private DaoSession daoSession;

    /**
     * Built on first use by the matching _query method and kept for the life of this DAO.
     */
    private Query<Group_Layout> pageLayout_Group_LayoutListQuery;
    private Query<Group_Layout> groupTable_Group_LayoutListQuery;


    public Group_LayoutDao(DaoConfig config) {
        super(config);
    }

    public Group_LayoutDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"Group_Layout\" (" + //
                "\"GROUP_LAYOUT_ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"GROUP_ID\" INTEGER," + // 1: group_id
                "\"LAYOUT_ID\" INTEGER," + // 2: layout_id
                "\"POSITION\" INTEGER);"); // 3: position
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Group_Layout\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Group_Layout entity) {
        // Drops the bindings left from the previous row, so a null id, key or position goes in as
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long group_id = entity.getGroup_id();
        if (group_id != null) {
            stmt.bindLong(2, group_id);
        }

        Long layout_id = entity.getLayout_id();
        if (layout_id != null) {
            stmt.bindLong(3, layout_id);
        }

        Integer position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(4, position);
        }
    }

    @Override
    protected void attachEntity(Group_Layout entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Group_Layout readEntity(Cursor cursor, int offset) {
        Group_Layout entity = new Group_Layout( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // group_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // layout_id
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // position
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Group_Layout entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroup_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLayout_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPosition(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Group_Layout entity, long rowId) {
        // Sets the entity's id to the row id SQLite assigned, which equals GROUP_LAYOUT_ID because
        // that column is the INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Group_Layout entity) {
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

    /** Internal query to resolve the "group_LayoutList" to-many relationship of PageLayout. */
    public List<Group_Layout> _queryPageLayout_Group_LayoutList(Long layout_id) {
        // The lock guards only the building of the shared query, so two threads cannot both create
        // it. Running the query happens outside the lock.
        synchronized (this) {
            if (pageLayout_Group_LayoutListQuery == null) {
                QueryBuilder<Group_Layout> queryBuilder = queryBuilder();
                // eq(null) reserves parameter slot 0 in the WHERE clause; the real id is filled in
                // later through setParameter.
                queryBuilder.where(Properties.Layout_id.eq(null));
                pageLayout_Group_LayoutListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the query, so setting the parameter
        // cannot change a query another thread is running.
        Query<Group_Layout> query = pageLayout_Group_LayoutListQuery.forCurrentThread();
        query.setParameter(0, layout_id);
        // The query has no ORDER BY, so the links are not guaranteed to come back in position
        // order.
        return query.list();
    }

    /** Internal query to resolve the "group_LayoutList" to-many relationship of GroupTable. */
    public List<Group_Layout> _queryGroupTable_Group_LayoutList(Long group_id) {
        synchronized (this) {
            if (groupTable_Group_LayoutListQuery == null) {
                QueryBuilder<Group_Layout> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Group_id.eq(null));
                groupTable_Group_LayoutListQuery = queryBuilder.build();
            }
        }
        // Same pattern as above, keyed on GROUP_ID. GroupTable.getGroup_LayoutList calls it with
        // its own id.
        Query<Group_Layout> query = groupTable_Group_LayoutListQuery.forCurrentThread();
        query.setParameter(0, group_id);
        return query.list();
    }

}
