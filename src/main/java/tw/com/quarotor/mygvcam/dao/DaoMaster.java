/*
 * Defines the database schema for nine tables, opens the database file, and creates and migrates
 * its contents. A new database runs onCreate, which builds every table through createAllTables and
 * then seeds it with initDB. An older database runs DevSDOpenHelper.onUpgrade, which starts from
 * the stored version and applies the needed steps up to SCHEMA_VERSION. Those steps add tables and
 * seed rows (3), add columns with defaults (to 5) and add four more pages linked to the first
 * group (to 6). The seeding and upgrade helpers each build a DaoMaster and a DaoSession on the
 * same open SQLiteDatabase, so they can use the typed DAOs during create or upgrade.
 */
package tw.com.quarotor.mygvcam.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.List;

import tw.com.quarotor.eventmapping.database.SDSQLiteOpenHelper;
import tw.com.quarotor.mygvcam.bean.AccountTableBean;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to SDSQLiteOpenHelper as the target version and to AbstractDaoMaster as the
     * schema version; onUpgrade's switch covers stored versions 3, 4 and 5 up to this value.
     */
    public static final int SCHEMA_VERSION = 6;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Each DAO issues its own CREATE TABLE; in greenDAO, ifNotExists adds IF NOT EXISTS, so
        // with false an already existing table makes the statement fail.
        CamerasDao.createTable(db, ifNotExists);
        PageLayoutDao.createTable(db, ifNotExists);
        GroupTableDao.createTable(db, ifNotExists);
        VisableGroupDao.createTable(db, ifNotExists);
        Camera_LayoutDao.createTable(db, ifNotExists);
        Group_LayoutDao.createTable(db, ifNotExists);
        AccountDao.createTable(db, ifNotExists);
        NotificationDao.createTable(db, ifNotExists);
        FishEyeDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // Mirrors createAllTables table for table; with ifExists true a missing table is skipped
        // instead of raising an error.
        CamerasDao.dropTable(db, ifExists);
        PageLayoutDao.dropTable(db, ifExists);
        GroupTableDao.dropTable(db, ifExists);
        VisableGroupDao.dropTable(db, ifExists);
        Camera_LayoutDao.dropTable(db, ifExists);
        Group_LayoutDao.dropTable(db, ifExists);
        AccountDao.dropTable(db, ifExists);
        NotificationDao.dropTable(db, ifExists);
        FishEyeDao.dropTable(db, ifExists);
    }
    
    /**
     * Passes the directory path and SCHEMA_VERSION to SDSQLiteOpenHelper and leaves onUpgrade to
     * subclasses.
     */
    public static abstract class SDOpenHelper extends SDSQLiteOpenHelper {

        public SDOpenHelper(Context context, String name, String dirPath , SQLiteDatabase.CursorFactory factory) { 
            super(context, name, dirPath , factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // The tables must exist before initDB inserts into them; false is used because
            // onCreate only runs on an empty database.
            createAllTables(db, false);
            initDB(db);		 
      }
    }
    
    /**
     * Upgrades an existing database in place, keeping its rows.
     */
    public static class DevSDOpenHelper extends SDOpenHelper {
        public DevSDOpenHelper(Context context, String name, String dirPath , SQLiteDatabase.CursorFactory factory) {
            super(context, name, dirPath, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        		
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Migrates step by step from the old schema version up to the current one.
            if(newVersion > oldVersion){
            	// Any stored version other than 3, 4 or 5 matches no case, and the database is
            	// left as it is.
            	switch (oldVersion) {
				case 3:
					// FishEye is dropped and recreated so its columns match the current DAO; the
					// other five tables are created with ifNotExists false, so a version 3 file
					// must not already hold them.
					FishEyeDao.dropTable(db, true);		
					PageLayoutDao.createTable(db, false);
			        GroupTableDao.createTable(db, false);
			        VisableGroupDao.createTable(db, false);
			        Camera_LayoutDao.createTable(db, false);
			        Group_LayoutDao.createTable(db, false);
			        FishEyeDao.createTable(db, false);
			        initDB(db);
					// initDB already inserts pages 7 to 10 and their links, so the version six
					// step is not run here.
					addTableForVersionFive(db);
					break;
				// Order matters: the version five columns are added before the version six page
				// and link rows are inserted.
				case 4:	
					addTableForVersionFive(db);
	            	addTableForVersionSix(db);
					break;
				case 5:
					addTableForVersionSix(db);
				break;
				}
            }
        }
    }

    /**
     * Each registerDaoClass adds a DaoConfig for that DAO to daoConfigMap, and DaoSession later
     * looks up all nine of these entries.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CamerasDao.class);
        registerDaoClass(PageLayoutDao.class);
        registerDaoClass(GroupTableDao.class);
        registerDaoClass(VisableGroupDao.class);
        registerDaoClass(Camera_LayoutDao.class);
        registerDaoClass(Group_LayoutDao.class);
        registerDaoClass(AccountDao.class);
        registerDaoClass(NotificationDao.class);
        registerDaoClass(FishEyeDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities by key, so within one session the same row comes
        // back as the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Brings a version 4 database to version 5 by adding two Account columns and six Camera
     * columns, then filling them in for existing rows.
     */
    private static void addTableForVersionFive(SQLiteDatabase db){
    	Log.i("greenDAO", "Version 5.(camapp v3.0)");
    	db.execSQL("ALTER TABLE 'Account' "
                + "ADD '" + AccountDao.Properties.Account_login_token.columnName + "' " + "TEXT");
    	db.execSQL("ALTER TABLE 'Account' "
                + "ADD '" + AccountDao.Properties.Account_login_type.columnName + "' " + "INTEGER");
    	db.execSQL("ALTER TABLE 'Camera' "
                + "ADD '" + CamerasDao.Properties.Is_fisheye.columnName + "' " + "INTEGER");  
    	db.execSQL("ALTER TABLE 'Camera' "
                + "ADD '" + CamerasDao.Properties.Is_opel.columnName + "' " + "INTEGER");
    	db.execSQL("ALTER TABLE 'Camera' "
                + "ADD '" + CamerasDao.Properties.Wifi_quality.columnName + "' " + "INTEGER"); 
    	db.execSQL("ALTER TABLE 'Camera' "
                + "ADD '" + CamerasDao.Properties.Power_status.columnName + "' " + "INTEGER"); 
    	db.execSQL("ALTER TABLE 'Camera' "
                + "ADD '" + CamerasDao.Properties.Battery_cap.columnName + "' " + "INTEGER");
    	db.execSQL("ALTER TABLE 'Camera' "
                + "ADD '" + CamerasDao.Properties.Online.columnName + "' " + "INTEGER");
    	
    	// ALTER TABLE ADD leaves the new column NULL in existing rows; these updates have no WHERE
    	// clause, so every Account row gets an empty token and the ORIGINAL login type, and every
    	// Camera row gets 0 in all six new columns.
    	db.execSQL("UPDATE Account SET " + AccountDao.Properties.Account_login_token.columnName + "= '" + "" + "' ,"
    			+  AccountDao.Properties.Account_login_type.columnName + " = " +	 AccountTableBean.LoginTypeValue.ORIGINAL.getValue()
				);
    	
    	db.execSQL("UPDATE Camera SET " + CamerasDao.Properties.Is_fisheye.columnName + " = 0" );
    	db.execSQL("UPDATE Camera SET " + CamerasDao.Properties.Is_opel.columnName + " = 0" );
    	db.execSQL("UPDATE Camera SET " + CamerasDao.Properties.Wifi_quality.columnName + " = 0" );
    	db.execSQL("UPDATE Camera SET " + CamerasDao.Properties.Power_status.columnName + " = 0" );
    	db.execSQL("UPDATE Camera SET " + CamerasDao.Properties.Battery_cap.columnName + " = 0" );
    	db.execSQL("UPDATE Camera SET " + CamerasDao.Properties.Online.columnName + " = 0" );
    	
    }
    
    private static void addTableForVersionSix(SQLiteDatabase db){
    	Log.i("greenDAO", "Version 6.(camapp v3.1.1)");
    	// A new DaoMaster over the same open database gives typed DAOs during the upgrade; its
    	// session cache belongs only to this call.
    	DaoMaster daoMaster = new DaoMaster(db);
    	DaoSession daoSession = daoMaster.newSession();
    	// Explicit ids 7 to 10 make insert fail if those page rows already exist, so only
    	// databases from version 4 or 5 come here.
    	PageLayout pageLayout_7 = new PageLayout(Long.valueOf(7), "Page_7", 2, 3, false);
    	PageLayout pageLayout_8 = new PageLayout(Long.valueOf(8), "Page_8", 2, 3, false);
		PageLayout pageLayout_9 = new PageLayout(Long.valueOf(9), "Page_9", 2, 3, false);
		PageLayout pageLayout_10 = new PageLayout(Long.valueOf(10), "Page_10", 2, 3, false);
		
		PageLayoutDao pageLayoutDao = daoSession.getPageLayoutDao();
		
		pageLayoutDao.insert(pageLayout_7);
		pageLayoutDao.insert(pageLayout_8);
		pageLayoutDao.insert(pageLayout_9);
		pageLayoutDao.insert(pageLayout_10);
		
		GroupTableDao groupTableDao = daoSession.getGroupTableDao();
		Group_LayoutDao group_LayoutDao = daoSession.getGroup_LayoutDao();
		// groupTables.get(0) needs at least one group row; on an empty table it throws
		// IndexOutOfBoundsException and the upgrade stops. The query has no ordering, so "first"
		// is whichever row SQLite returns first.
		List<GroupTable> groupTables = groupTableDao.queryBuilder().list();
		
		// The trailing values 6 to 9 continue the 0 to 5 sequence that initDB gives pages 1 to 6.
		// An upgraded first group then ends up with the same ten links as a new install.
		Group_Layout group_Layout_26 = new Group_Layout(null, groupTables.get(0).getId(), pageLayout_7.getId(), 6);
		Group_Layout group_Layout_27 = new Group_Layout(null, groupTables.get(0).getId(), pageLayout_8.getId(), 7);
		Group_Layout group_Layout_28 = new Group_Layout(null, groupTables.get(0).getId(), pageLayout_9.getId(), 8);
		Group_Layout group_Layout_29 = new Group_Layout(null, groupTables.get(0).getId(), pageLayout_10.getId(), 9);
		
		group_LayoutDao.insert(group_Layout_26);
		group_LayoutDao.insert(group_Layout_27);
		group_LayoutDao.insert(group_Layout_28);
		group_LayoutDao.insert(group_Layout_29);
    }

	
	/**
	 * Seeds a new or version 3 database with ten pages, one group, one VisableGroup row for that
	 * group, and ten Group_Layout rows linking the group to every page.
	 */
	private static void initDB(SQLiteDatabase db){
		DaoMaster daoMaster = new DaoMaster(db);
		DaoSession daoSession = daoMaster.newSession();
		PageLayoutDao pageLayoutDao = daoSession.getPageLayoutDao();
		GroupTableDao groupTableDao = daoSession.getGroupTableDao();
		VisableGroupDao visableGroupDao = daoSession.getVisableGroupDao();
		Group_LayoutDao group_LayoutDao = daoSession.getGroup_LayoutDao();

		// Explicit ids 1 to 10 let the Group_Layout rows below refer to known page keys, and
		// addTableForVersionSix reuses ids 7 to 10.
		PageLayout pageLayout_1 = new PageLayout(Long.valueOf(1), "Page_1", 2, 3, false);
		PageLayout pageLayout_2 = new PageLayout(Long.valueOf(2), "Page_2", 2, 3, false);
		PageLayout pageLayout_3 = new PageLayout(Long.valueOf(3), "Page_3", 2, 3, false);
		PageLayout pageLayout_4 = new PageLayout(Long.valueOf(4), "Page_4", 2, 3, false);
		PageLayout pageLayout_5 = new PageLayout(Long.valueOf(5), "Page_5", 2, 3, false);
		PageLayout pageLayout_6 = new PageLayout(Long.valueOf(6), "Page_6", 2, 3, false);
		PageLayout pageLayout_7 = new PageLayout(Long.valueOf(7), "Page_7", 2, 3, false);
		PageLayout pageLayout_8 = new PageLayout(Long.valueOf(8), "Page_8", 2, 3, false);
		PageLayout pageLayout_9 = new PageLayout(Long.valueOf(9), "Page_9", 2, 3, false);
		PageLayout pageLayout_10 = new PageLayout(Long.valueOf(10), "Page_10", 2, 3, false);
		pageLayoutDao.insert(pageLayout_1);
		pageLayoutDao.insert(pageLayout_2);
		pageLayoutDao.insert(pageLayout_3);
		pageLayoutDao.insert(pageLayout_4);
		pageLayoutDao.insert(pageLayout_5);
		pageLayoutDao.insert(pageLayout_6);
		pageLayoutDao.insert(pageLayout_7);
		pageLayoutDao.insert(pageLayout_8);
		pageLayoutDao.insert(pageLayout_9);
		pageLayoutDao.insert(pageLayout_10);
		// A null id lets SQLite assign the key; greenDAO's insert writes that key back into the
		// entity, so getId() in the following lines returns the new group's key.
		GroupTable groupTable_1 = new GroupTable(null, "Group_1", false, 1);
		groupTableDao.insert(groupTable_1);
		VisableGroup visableGroup_1 = new VisableGroup(null, groupTable_1.getId());
		visableGroupDao.insert(visableGroup_1);
		// Each link gets a trailing value from 0 for page 1 to 9 for page 10, one per page.
		Group_Layout group_Layout_1 = new Group_Layout(null, groupTable_1.getId(), pageLayout_1.getId(), 0);
        Group_Layout group_Layout_2 = new Group_Layout(null, groupTable_1.getId(), pageLayout_2.getId(), 1);
        Group_Layout group_Layout_3 = new Group_Layout(null, groupTable_1.getId(), pageLayout_3.getId(), 2);
        Group_Layout group_Layout_4 = new Group_Layout(null, groupTable_1.getId(), pageLayout_4.getId(), 3);
        Group_Layout group_Layout_5 = new Group_Layout(null, groupTable_1.getId(), pageLayout_5.getId(), 4);
        Group_Layout group_Layout_6 = new Group_Layout(null, groupTable_1.getId(), pageLayout_6.getId(), 5);
        Group_Layout group_Layout_7 = new Group_Layout(null, groupTable_1.getId(), pageLayout_7.getId(), 6);
        Group_Layout group_Layout_8 = new Group_Layout(null, groupTable_1.getId(), pageLayout_8.getId(), 7);
        Group_Layout group_Layout_9 = new Group_Layout(null, groupTable_1.getId(), pageLayout_9.getId(), 8);
        Group_Layout group_Layout_10 = new Group_Layout(null, groupTable_1.getId(), pageLayout_10.getId(), 9);
        group_LayoutDao.insert(group_Layout_1);
        group_LayoutDao.insert(group_Layout_2);
        group_LayoutDao.insert(group_Layout_3);
        group_LayoutDao.insert(group_Layout_4);
        group_LayoutDao.insert(group_Layout_5);
        group_LayoutDao.insert(group_Layout_6);
        group_LayoutDao.insert(group_Layout_7);
        group_LayoutDao.insert(group_Layout_8);
        group_LayoutDao.insert(group_Layout_9);
        group_LayoutDao.insert(group_Layout_10);
		
	}
}
