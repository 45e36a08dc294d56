/*
 * Maps EventTypeVersion objects to the three-column EventTypeVersion SQLite table for greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, bindValues writes an entity into a
 * prepared statement, and the readEntity methods turn a cursor row back into an entity. The
 * Properties ordinals, the column list, the bind indices and the cursor indices must all stay in
 * the same order. The id key is filled in from the row id after each insert.
 */
package tw.com.quarotor.eventmapping.eventmappingdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EventTypeVersion".
*/
public class EventTypeVersionDao extends AbstractDao<EventTypeVersion, Long> {

    public static final String TABLENAME = "EventTypeVersion";

    /**
     * Properties of entity EventTypeVersion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the _id primary key. eventtype_id (ordinal 1) and eventtype_version
         * (ordinal 2) are plain nullable columns, bound at indices 2 and 3 and read at offset plus
         * 1 and offset plus 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Eventtype_id = new Property(1, Integer.class, "eventtype_id", false, "EVENTTYPE_ID");
        public final static Property Eventtype_version = new Property(2, String.class, "eventtype_version", false, "EVENTTYPE_VERSION");
    };


    public EventTypeVersionDao(DaoConfig config) {
        super(config);
    }
    
    public EventTypeVersionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Follows the same schema rules as the EventType table. The key is AUTOINCREMENT, the
        // other columns are nullable, and IF NOT EXISTS is added only when ifNotExists is true.
        db.execSQL("CREATE TABLE " + constraint + "\"EventTypeVersion\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EVENTTYPE_ID\" INTEGER," + // 1: eventtype_id
                "\"EVENTTYPE_VERSION\" TEXT);"); // 2: eventtype_version
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a missing table raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EventTypeVersion\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EventTypeVersion entity) {
        // Clears earlier bindings so that any null field below ends up as NULL instead of keeping
        // a previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer eventtype_id = entity.getEventtype_id();
        if (eventtype_id != null) {
            // The Integer is widened to long for binding, and readEntity reads it back with
            // getInt.
            stmt.bindLong(2, eventtype_id);
        }
 
        String eventtype_version = entity.getEventtype_version();
        if (eventtype_version != null) {
            stmt.bindString(3, eventtype_version);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EventTypeVersion readEntity(Cursor cursor, int offset) {
        // Each column is tested for NULL first. For example, a row with no version gives an entity
        // whose getEventtype_version returns null.
        EventTypeVersion entity = new EventTypeVersion( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // eventtype_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // eventtype_version
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EventTypeVersion entity, int offset) {
        // Overwrites all three fields of the given instance, including setting a field to null
        // where the row holds NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEventtype_id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setEventtype_version(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(EventTypeVersion entity, long rowId) {
        // Copies the new row id into the entity, so later updates and deletes can find the row by
        // its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EventTypeVersion entity) {
        // A null entity gives a null key instead of a NullPointerException.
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
