/*
 * Maps GroupTable objects to the GroupTable SQLite table for greenDAO. createTable and dropTable
 * manage the schema, bindValues writes an entity's fields into an insert or update statement, and
 * the readEntity methods rebuild entities from cursor columns in the same order. Column positions
 * 0 to 3 in Properties, the CREATE statement, bind indexes 1 to 4 and the cursor offsets must all
 * match. attachEntity gives each managed entity the session it needs to load its Group_Layout
 * list.
 */
package tw.com.quarotor.mygvcam.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "GroupTable".
 */
public class GroupTableDao extends AbstractDao<GroupTable, Long> {

    public static final String TABLENAME = "GroupTable";

    /**
     * Properties of entity GroupTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The id maps to GROUP_ID, the table's INTEGER PRIMARY KEY, so SQLite picks the key when
         * none is bound.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "GROUP_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Is_demo_group = new Property(2, Boolean.class, "is_demo_group", false, "IS_DEMO_GROUP");
        public final static Property Group_index = new Property(3, Integer.class, "group_index", false, "GROUP_INDEX");
    }

    private DaoSession daoSession;


    public GroupTableDao(DaoConfig config) {
        super(config);
    }

    public GroupTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, running createTable on a database that already has the table does
        // nothing instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GroupTable\" (" + //
                "\"GROUP_ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"IS_DEMO_GROUP\" INTEGER," + // 2: is_demo_group
                "\"GROUP_INDEX\" INTEGER);"); // 3: group_index
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GroupTable\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GroupTable entity) {
        // The statement is reused across entities, and a null field is simply skipped when
        // binding. Clearing first makes a skipped field go in as NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        Boolean is_demo_group = entity.getIs_demo_group();
        if (is_demo_group != null) {
            // SQLite has no boolean type, so the flag is stored as 1 or 0, and readEntity turns
            // any non-zero value back into true.
            stmt.bindLong(3, is_demo_group ? 1L: 0L);
        }

        Integer group_index = entity.getGroup_index();
        if (group_index != null) {
            stmt.bindLong(4, group_index);
        }
    }

    @Override
    protected void attachEntity(GroupTable entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column after offset, so a cursor that joins several tables can hold
        // this entity's columns at a later position.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public GroupTable readEntity(Cursor cursor, int offset) {
        GroupTable entity = new GroupTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // is_demo_group
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // group_index
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GroupTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIs_demo_group(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setGroup_index(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GroupTable entity, long rowId) {
        // Copies the SQLite row id into the entity after insert, so an entity saved without an id
        // receives the key SQLite chose.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(GroupTable entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // True because the table has a primary key, which lets greenDAO update and refresh rows by
        // id.
        return true;
    }

}
