/*
 * Builds and versions the greenDAO schema for three entity tables and hands out sessions over one
 * SQLiteDatabase. The static helpers create or drop all three tables in one pass, and the nested
 * open helpers call them when the database is created or upgraded. The constructor registers one
 * DAO class per table, so each newSession gets configurations for all three.
 */
package tw.com.quarotor.eventmapping.eventmappingdao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import tw.com.quarotor.eventmapping.database.SDSQLiteOpenHelper;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the open helper and to the base master, so the two work from one schema
     * number.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        EventTypeDao.createTable(db, ifNotExists);
        EventType2Dao.createTable(db, ifNotExists);
        EventTypeVersionDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        EventTypeDao.dropTable(db, ifExists);
        EventType2Dao.dropTable(db, ifExists);
        EventTypeVersionDao.dropTable(db, ifExists);
    }
    
    /**
     * Abstract, so only a subclass such as DevOpenHelper can be instantiated; it fixes the version
     * to SCHEMA_VERSION.
     */
    public static abstract class OpenHelper extends SDSQLiteOpenHelper {

        public OpenHelper(Context context, String name, String filepath, SQLiteDatabase.CursorFactory factory) {
            super(context, name, filepath, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // With false the CREATE statements carry no IF NOT EXISTS guard, so this fails on a
            // file that already holds these tables.
            createAllTables(db, false);
        }
    }
    
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, String filepath, SQLiteDatabase.CursorFactory factory) {
            super(context, name, filepath, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with IF EXISTS so a missing table does not abort the upgrade, then recreates
            // the tables empty; for example, going from 1 to 2 discards every stored row.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds a DaoConfig keyed by the DAO class, and DaoSession looks up
        // exactly these three keys.
        registerDaoClass(EventTypeDao.class);
        registerDaoClass(EventType2Dao.class);
        registerDaoClass(EventTypeVersionDao.class);
    }
    
    public DaoSession newSession() {
        // The default Session scope caches loaded entities for the life of this session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
