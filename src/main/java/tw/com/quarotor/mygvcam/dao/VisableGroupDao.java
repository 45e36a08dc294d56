/*
 * Maps VisableGroup entities to the "VisableGroup" table, with the key in VISABLE_GROUP_ID and a
 * GROUP_ID column. It hands its DaoSession to each entity it attaches, so the entity can load the
 * GroupTable that GROUP_ID names. Columns are kept in the same order in Properties, createTable,
 * bindValues and both readEntity forms.
 */
package tw.com.quarotor.mygvcam.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "VisableGroup".
 */
public class VisableGroupDao extends AbstractDao<VisableGroup, Long> {

    /**
     * createTable and dropTable write this name as a literal.
     */
    public static final String TABLENAME = "VisableGroup";

    /**
     * Properties of entity VisableGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal equals the cursor offset and is one less than the bind slot.
         * VISABLE_GROUP_ID is the key column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "VISABLE_GROUP_ID");
        public final static Property Group_id = new Property(1, Long.class, "group_id", false, "GROUP_ID");
    }

    /**
     * Only the two-argument constructor sets this. Otherwise, attached entities get a null
     * session, and getGroupTable throws.
     */
    private DaoSession daoSession;


    public VisableGroupDao(DaoConfig config) {
        super(config);
    }

    public VisableGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // VISABLE_GROUP_ID is the rowid. GROUP_ID has no REFERENCES clause, so the database does
        // not check it against GroupTable.
        db.execSQL("CREATE TABLE " + constraint + "\"VisableGroup\" (" + //
                "\"VISABLE_GROUP_ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"GROUP_ID\" INTEGER);"); // 1: group_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VisableGroup\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, VisableGroup entity) {
        // Clearing first makes a null group_id bind as NULL instead of the previous entity's
        // value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long group_id = entity.getGroup_id();
        if (group_id != null) {
            stmt.bindLong(2, group_id);
        }
    }

    @Override
    protected void attachEntity(VisableGroup entity) {
        super.attachEntity(entity);
        // Without this session, getGroupTable on a loaded or inserted entity throws.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public VisableGroup readEntity(Cursor cursor, int offset) {
        VisableGroup entity = new VisableGroup( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // group_id
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VisableGroup entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // This sets only group_id and leaves any cached GroupTable in place. getGroupTable detects
        // the changed key and reloads.
        entity.setGroup_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(VisableGroup entity, long rowId) {
        // Writes the id SQLite assigned back into the entity. For example, row 12 makes getId()
        // return 12.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(VisableGroup entity) {
        // Returns null for a null entity.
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
