/*
 * Maps PageLayout entities to the "PageLayout" table, with the primary key in LAYOUT_ID. Unlike
 * NotificationDao, it keeps the DaoSession and hands it to every entity it attaches, so the entity
 * can resolve its Group_Layout list. The column order in Properties, createTable, bindValues and
 * both readEntity forms must stay the same. The demo flag is stored as 0 or 1.
 */
package tw.com.quarotor.mygvcam.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PageLayout".
 */
public class PageLayoutDao extends AbstractDao<PageLayout, Long> {

    /**
     * createTable and dropTable use the literal table name rather than this constant.
     */
    public static final String TABLENAME = "PageLayout";

    /**
     * Properties of entity PageLayout.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the cursor offset and one less than the bind slot. True marks LAYOUT_ID
         * as the single key column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "LAYOUT_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Colum_num = new Property(2, Integer.class, "colum_num", false, "COLUM_NUM");
        public final static Property Row_num = new Property(3, Integer.class, "row_num", false, "ROW_NUM");
        public final static Property Is_demo_page = new Property(4, Boolean.class, "is_demo_page", false, "IS_DEMO_PAGE");
    }

    /**
     * Only the two-argument constructor sets this. With the one-argument constructor, attached
     * entities receive a null session, and their getGroup_LayoutList throws.
     */
    private DaoSession daoSession;


    public PageLayoutDao(DaoConfig config) {
        super(config);
    }

    public PageLayoutDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // LAYOUT_ID as INTEGER PRIMARY KEY is the rowid, so an insert with no bound id gets one
        // from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"PageLayout\" (" + //
                "\"LAYOUT_ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"COLUM_NUM\" INTEGER," + // 2: colum_num
                "\"ROW_NUM\" INTEGER," + // 3: row_num
                "\"IS_DEMO_PAGE\" INTEGER);"); // 4: is_demo_page
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PageLayout\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PageLayout entity) {
        // Clearing first makes a null field bind as NULL instead of the value left over from the
        // previous entity that used this statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        Integer colum_num = entity.getColum_num();
        if (colum_num != null) {
            stmt.bindLong(3, colum_num);
        }

        Integer row_num = entity.getRow_num();
        if (row_num != null) {
            stmt.bindLong(4, row_num);
        }

        Boolean is_demo_page = entity.getIs_demo_page();
        if (is_demo_page != null) {
            // True binds 1, false binds 0, and null leaves NULL, which reads back as null.
            stmt.bindLong(5, is_demo_page ? 1L: 0L);
        }
    }

    @Override
    protected void attachEntity(PageLayout entity) {
        // Entities loaded or inserted through this DAO reach this method. Setting the session here
        // is what lets getGroup_LayoutList work on them.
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
    public PageLayout readEntity(Cursor cursor, int offset) {
        // The new instance has no session at this point. It receives one only through
        // attachEntity.
        PageLayout entity = new PageLayout( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // colum_num
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // row_num
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0 // is_demo_page
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PageLayout entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setColum_num(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setRow_num(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        // Any nonzero stored value reads back as true.
        entity.setIs_demo_page(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PageLayout entity, long rowId) {
        // The inserted entity carries its row id afterwards, for example LAYOUT_ID 3 makes getId()
        // return 3. That id is also what getGroup_LayoutList queries by.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(PageLayout entity) {
        // Returns null for a null entity instead of throwing.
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

}
