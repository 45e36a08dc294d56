/*
 * Keeps a singleton store of event-type lookup data in a SQLite file on external storage, accessed
 * through greenDAO-style DaoMaster and DaoSession classes. initDatabase builds the file path and
 * open helper, then fills three static caches: event types, second event types, and the version
 * row. isUpdateEventMappingDB compares the XML bean's version with the stored one and, when
 * needed, rebuilds the tables and inserts rows made from the bean. The public getters turn the
 * cached lists into id-keyed tables or id lists, and reload a cache from the database once when it
 * is empty. Every database call first reopens a session through openReadableDb or openWritableDb,
 * which replace the shared database, daoMaster and daoSession fields.
 */
package tw.com.quarotor.eventmapping.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import tw.com.quarotor.eventmapping.bean.EventMappingXMLBean;
import tw.com.quarotor.eventmapping.bean.EventMappingXMLEIdDescriptionBean;
import tw.com.quarotor.eventmapping.bean.EventMappingXMLETypeDescriptionBean;
import tw.com.quarotor.eventmapping.eventmappingdao.DaoMaster;
import tw.com.quarotor.eventmapping.eventmappingdao.DaoSession;
import tw.com.quarotor.eventmapping.eventmappingdao.EventType;
import tw.com.quarotor.eventmapping.eventmappingdao.EventType2;
import tw.com.quarotor.eventmapping.eventmappingdao.EventTypeVersion;

public class EventMappingDBManager {
	private static final String TAG = EventMappingDBManager.class.getName();
	
	/**
	 * Folder name for icons, placed under customPath; createEventType builds icon paths from it
	 * through icon_folder.
	 */
	public static final String SDCARD_DIR_EVENT_MAPPING_ROOT = "eventMapping";	// SDcard directory
	/**
	 * Compared with the trimmed display name of the default Locale to choose Tc_language text.
	 */
	private static final String TC_LANGUAGE = "中文 (台灣)";
    /**
     * Compared the same way to choose Jp_language text.
     */
    private static final String JPN_LANGUAGE= "日本語 (日本)";
	/**
	 * Static, so each initDatabase call replaces it for all callers; the helper is built from its
	 * parent folder and file name.
	 */
	private static File dbFile;
	
	/**
	 * Only instance; closeDbConnections sets it back to null so the next getInstance builds a new
	 * one.
	 */
	private static EventMappingDBManager eventMappingDBManager = null;
	
	/**
	 * Held so each later initDatabase can create a new open helper.
	 */
	private Context context;
	// SQLiteHelper helper
	private DaoMaster.DevOpenHelper helper;
	// SQLiteDatabase db 
	private SQLiteDatabase database;
	
	// DaoMaster.class
	private DaoMaster daoMaster;
	// DaoSession.class
	private DaoSession daoSession;
	
	/**
	 * Static caches loaded by initDatabase and replaced by updateEventMappingFunc; the getters
	 * read them without querying the database unless a list is empty.
	 */
	private static List<EventTypeVersion> eventTypeVersionList;
	private static List<EventType> eventTypeList;
	private static List<EventType2> eventTypeTwoList;
	
	/**
	 * Set by initDatabase as customPath + "eventMapping/" and read by createEventType, so
	 * initDatabase must run before an update builds icon paths.
	 */
	private static String icon_folder="";
	
	/**
	 * customPath is used only on the first call, or the first call after closeDbConnections; later
	 * calls return the existing instance and ignore the arguments.
	 */
	public static synchronized EventMappingDBManager getInstance(Context context, String customPath) {
		if (EventMappingDBManager.eventMappingDBManager == null) {
			synchronized (EventMappingDBManager.class) {
				if (EventMappingDBManager.eventMappingDBManager == null) {
					EventMappingDBManager.eventMappingDBManager = new EventMappingDBManager(context, customPath);
				}
			}
		}
		return EventMappingDBManager.eventMappingDBManager;
	}
		
	/**
	 * Private so instances come only from getInstance; the constructor opens the database and
	 * loads all three caches.
	 */
	private EventMappingDBManager(Context context, String customPath){
		this.context = context;			
		initDatabase(customPath);
	}
	
	/**
	 * Unlike initDatabase, customPath here has no trailing slash, so "/app" checks
	 * "<external>/app/GeoEventMapping.db".
	 */
	public void checkEventMappingDBExists(String customPath){
		File dbFile = new File(Environment.getExternalStorageDirectory()+customPath+"/GeoEventMapping.db");
		if(!dbFile.exists()){
			// A slash is added before calling initDatabase so both build the same file path; an
			// empty path is passed through unchanged.
			initDatabase(customPath.equals("") ? customPath : customPath + "/");
		}
	}
	
	/**
	 * initialize database and read data from database
	 */
	private boolean initDatabase(String customPath){
		boolean isFileExist = false;
		
		// customPath must end with a separator, e.g. "/app/" gives
		// "<external>/app/GeoEventMapping.db".
		dbFile = new File(Environment.getExternalStorageDirectory()+customPath+"GeoEventMapping.db");
		// Example: "/app/" gives icon_folder "/app/eventMapping/".
		icon_folder=customPath+SDCARD_DIR_EVENT_MAPPING_ROOT+"/";
		// With an empty path it returns before creating the helper or loading the caches, so the
		// database and the lists are not set up.
		if(customPath.equals("")){
			Log.d(TAG, "SD card and icon folder path: " + customPath);
			return isFileExist;
		}
		// make directory
		mkDirs(dbFile.getParent());
		// The helper opens or creates the file inside the parent folder made just above.
		helper = new DaoMaster.DevOpenHelper(context, dbFile.getParent(), dbFile.getName(), null);
		// Each loader opens a readable session; a failure is only printed, and an empty list or a
		// null version list results.
		eventTypeList = getDBEventTypeList();
		eventTypeTwoList = getDBEventTypeTwoList();
		eventTypeVersionList = getDBVersionList();
		return isFileExist;
	}
	
	/**
	 * Returns true when rows were inserted, because the table was empty or null or the XML version
	 * was higher, and false when the stored version is equal or newer.
	 */
	public synchronized boolean isUpdateEventMappingDB(EventMappingXMLBean eventMappingXMLBean) {
		boolean isUpdate = true;
		// check db version 
		eventTypeVersionList = getDBVersionList();
		// getDBVersionList returns null when the read fails, so null is treated as an empty table
		// and triggers a first insert.
		if(eventTypeVersionList == null || eventTypeVersionList.size() == 0){
			Log.d(TAG, "Now db(eventMapping) is not data, begin insert data...");
			updateEventMappingFunc(eventMappingXMLBean);
		}else{
			Log.d(TAG, "isUpdateEventMappingDB EventTypeVersion version: " + eventTypeVersionList.get(0).getEventtype_version());
			// Both versions are strings parsed with Double.valueOf, which throws
			// NumberFormatException for non-numeric text. Example: XML "2.1" against stored "2.0"
			// gives 2.1 > 2.0, so the update runs.
			Double eventMappingXmlBeanVersion = Double.valueOf(eventMappingXMLBean.getVersion());
			Double eventTypeVersion = Double.valueOf(eventTypeVersionList.get(0).getEventtype_version());
			
			if(eventMappingXmlBeanVersion > eventTypeVersion){
				Log.d(TAG, "Update event mapping DB...");
				// A writable connection is opened before the drop, so dropAllTables and onCreate
				// run on that connection.
				openWritableDb();
				// Dropping and recreating the tables clears old rows before updateEventMappingFunc
				// inserts the new ones with their ids.
				DaoMaster.dropAllTables(database, true); // drop all tables
				helper.onCreate(database); // recreate tables
				// The tables were just recreated empty, so these deletes run on empty tables.
				daoSession.deleteAll(EventType.class);
				daoSession.deleteAll(EventType2.class);
				daoSession.deleteAll(EventTypeVersion.class);
				updateEventMappingFunc(eventMappingXMLBean);
			}else{
				isUpdate = false;
			}
		}
		
		return isUpdate;
	}	
	
	/**
	 * Maps event type id to icon path. Hashtable throws NullPointerException on a null key or
	 * value, so each row needs both. A later row with the same id replaces the earlier one.
	 */
	public Hashtable<Integer, String> getEventTypeIconHashTable(){
		Hashtable<Integer, String> hashtable = new Hashtable<Integer, String>();
		// The cache must be non-null here; an empty cache leads to one reload from the database
		// below.
		if(eventTypeList.size() != 0){
			for(int i=0; i< eventTypeList.size(); i++) {
				hashtable.put(eventTypeList.get(i).getEventtype_id(),
						eventTypeList.get(i).getEventtype_icon());
			}
			Log.d(TAG, "Hashtable eventMapping Icon size: " + hashtable.size());
		}else{
			// The reloaded list replaces the cache, so later calls skip the query if rows were
			// found.
			eventTypeList = getDBEventTypeList();	
			if(eventTypeList.size() != 0){
				for(int i=0; i< eventTypeList.size(); i++) {
					hashtable.put(eventTypeList.get(i).getEventtype_id(),
							eventTypeList.get(i).getEventtype_icon());
				}
			}
			Log.d(TAG, "Reload db after hashtable eventMapping Icon size: " + hashtable.size());
		}
		return hashtable;
	}
	
	/**
	 * Same cache-or-reload pattern as the icon table, with English text as the values.
	 */
	public synchronized Hashtable<Integer, String> getEventTypeEnLanguage(){
		Hashtable<Integer, String> hashtable = new Hashtable<Integer, String>();
		
		if(eventTypeList.size() != 0){
			for(int i=0; i< eventTypeList.size(); i++) {
				hashtable.put(eventTypeList.get(i).getEventtype_id(),
						eventTypeList.get(i).getEn_language());
			}
			Log.d(TAG, "Hashtable eventMapping en language size: " + hashtable.size());
		}else{
			eventTypeList = getDBEventTypeList();	
			if(eventTypeList.size() != 0){
				for(int i=0; i< eventTypeList.size(); i++) {
					hashtable.put(eventTypeList.get(i).getEventtype_id(),
							eventTypeList.get(i).getEn_language());
				}
			}
			Log.d(TAG, "Reload db after hashtable eventMapping en language size: " + hashtable.size());
		}
		
		return hashtable;
	}
	
	public synchronized String getEventMappingDBVersion() {
		String eventMappingDBVersion = "";
		// An empty cache is reloaded once. If the table is still empty, an empty version is
		// returned.
		if(eventTypeVersionList != null && eventTypeVersionList.size() != 0){
			eventMappingDBVersion = eventTypeVersionList.get(0).getEventtype_version();
		}else{
			eventTypeVersionList = getDBVersionList();
			if(eventTypeVersionList != null && eventTypeVersionList.size() != 0){
				eventMappingDBVersion = eventTypeVersionList.get(0).getEventtype_version();
			}
		}
		Log.d(TAG, "DB version: " + eventMappingDBVersion);
		return eventMappingDBVersion;
	}
	
	/**
	 * Uses the second event-type cache with the same reload-once rule; values are English text
	 * keyed by id.
	 */
	public synchronized Hashtable<Integer, String> getEventTypeTwoEnLanguage(){
		Hashtable<Integer, String> hashtable = new Hashtable<Integer, String>();
		if(eventTypeTwoList.size() != 0){
			for(int i=0; i< eventTypeTwoList.size(); i++) {
				hashtable.put(eventTypeTwoList.get(i).getEventtype_id(),
						eventTypeTwoList.get(i).getEn_language());
			}
			Log.d(TAG, "Hashtable eventMapping two en language size: " + hashtable.size());
		}else{
			eventTypeTwoList = getDBEventTypeTwoList();	
			if(eventTypeTwoList.size() != 0){
				for(int i=0; i< eventTypeTwoList.size(); i++) {
					hashtable.put(eventTypeTwoList.get(i).getEventtype_id(),
							eventTypeTwoList.get(i).getEn_language());
				}
			}
			Log.d(TAG, "Reload db after hashtable eventMapping two en language size: " + hashtable.size());
		}
		
		return hashtable;
	}
	
	/**
	 * Picks per row the language that matches the device locale, falling back to English when that
	 * column is null. Example: with TC_LANGUAGE as the display name, a row whose Tc_language is
	 * null maps to its En_language.
	 */
	public synchronized Hashtable<Integer, String> getEventTypeTwoEnTcJpLanguage(){
		Hashtable<Integer, String> hashtable = new Hashtable<Integer, String>();
		if(eventTypeTwoList.size() != 0){
			for(int i=0; i< eventTypeTwoList.size(); i++) {
                // The locale is checked again for each row, not once before the loop.
                if(Locale.getDefault().getDisplayName().trim().equals(TC_LANGUAGE)) {
                    if(eventTypeTwoList.get(i).getTc_language() != null) {
                        hashtable.put(eventTypeTwoList.get(i).getEventtype_id(),
                                eventTypeTwoList.get(i).getTc_language());
                    } else {
                        hashtable.put(eventTypeTwoList.get(i).getEventtype_id(),
                                eventTypeTwoList.get(i).getEn_language());
                    }
                } else if(Locale.getDefault().getDisplayName().trim().equals(JPN_LANGUAGE)){
                    if(eventTypeTwoList.get(i).getJp_language() != null) {
                        hashtable.put(eventTypeTwoList.get(i).getEventtype_id(),
                                eventTypeTwoList.get(i).getJp_language());
                    } else {
                        hashtable.put(eventTypeTwoList.get(i).getEventtype_id(),
                                eventTypeTwoList.get(i).getEn_language());
                    }
                } else {
                    hashtable.put(eventTypeTwoList.get(i).getEventtype_id(),
                            eventTypeTwoList.get(i).getEn_language());
                }
			}
			Log.d(TAG, "Hashtable eventMapping two en tc jp Language size: " + hashtable.size());
		}else{
			// Unlike the other reload branches, this one checks for null before looping.
			eventTypeTwoList = getDBEventTypeTwoList();	
			if(eventTypeTwoList != null) {
                for (int i = 0; i < eventTypeTwoList.size(); i++) {
                    if (Locale.getDefault().getDisplayName().trim().equals(TC_LANGUAGE)) {
                        if (eventTypeTwoList.get(i).getTc_language() != null) {
                            hashtable.put(eventTypeTwoList.get(i).getEventtype_id(),
                                    eventTypeTwoList.get(i).getTc_language());
                        } else {
                            hashtable.put(eventTypeTwoList.get(i).getEventtype_id(),
                                    eventTypeTwoList.get(i).getEn_language());
                        }
                    } else if (Locale.getDefault().getDisplayName().trim().equals(JPN_LANGUAGE)) {
                        if (eventTypeTwoList.get(i).getJp_language() != null) {
                            hashtable.put(eventTypeTwoList.get(i).getEventtype_id(),
                                    eventTypeTwoList.get(i).getJp_language());
                        } else {
                            hashtable.put(eventTypeTwoList.get(i).getEventtype_id(),
                                    eventTypeTwoList.get(i).getEn_language());
                        }
                    } else {
                        hashtable.put(eventTypeTwoList.get(i).getEventtype_id(),
                                eventTypeTwoList.get(i).getEn_language());
                    }
                }
                Log.d(TAG, "Reload db after hashtable eventMapping two en tc jp Language size: " + hashtable.size());
            }
		}
		
		return hashtable;
	}
	
	/**
	 * Collects ids of second event types whose rpb value is 1. Example: rows (7,1), (8,2), (9,1)
	 * give [7, 9].
	 */
	public synchronized ArrayList<Integer> getEventTypeTwoRpb(){
		ArrayList<Integer> rpbArrayList = new ArrayList<Integer>();
		if(eventTypeTwoList.size() != 0){
			for(int i=0; i< eventTypeTwoList.size(); i++) {
				// equals on the boxed value needs a non-null rpb in every row.
				if(eventTypeTwoList.get(i).getEventtype_rpb().equals(1)){
					rpbArrayList.add(eventTypeTwoList.get(i).getEventtype_id());
				}
			}
			Log.d(TAG, "ArrayList eventMapping two rpb size: " + rpbArrayList.size());
		}else{
			eventTypeTwoList = getDBEventTypeTwoList();
			if(eventTypeTwoList.size() != 0){
				for(int i=0; i< eventTypeTwoList.size(); i++) {
					if(eventTypeTwoList.get(i).getEventtype_rpb().equals(1)) {
						rpbArrayList.add(eventTypeTwoList.get(i).getEventtype_id());
					}
				}
			}
			Log.d(TAG, "Reload db after ArrayList eventMapping rpb size: " + rpbArrayList.size());
		}
		return rpbArrayList;
	}
	
	/**
	 * Same scan as getEventTypeTwoRpb but keeps rows whose rpb value is 2.
	 */
	public synchronized ArrayList<Integer> getEventTypeTwoPos(){
		ArrayList<Integer> posArrayList = new ArrayList<Integer>();
		if(eventTypeTwoList.size() != 0){
			for(int i=0; i< eventTypeTwoList.size(); i++) {
				if(eventTypeTwoList.get(i).getEventtype_rpb().equals(2)){
					posArrayList.add(eventTypeTwoList.get(i).getEventtype_id());
				}
			}
			Log.d(TAG, "ArrayList eventMapping two pos size: " + posArrayList.size());
		}else{
			eventTypeTwoList = getDBEventTypeTwoList();
			if(eventTypeTwoList.size() != 0){
				for(int i=0; i< eventTypeTwoList.size(); i++) {
					if(eventTypeTwoList.get(i).getEventtype_rpb().equals(2)) {
						posArrayList.add(eventTypeTwoList.get(i).getEventtype_id());
					}
				}
			}
			Log.d(TAG, "Reload db after ArrayList eventMapping pos size: " + posArrayList.size());
		}
		return posArrayList;
	}
	
	/**
	 * Same scan but keeps rows whose rpb value is 3.
	 */
	public synchronized ArrayList<Integer> getEventTypeTwoCounter(){
		ArrayList<Integer> counterArrayList = new ArrayList<Integer>();
		if(eventTypeTwoList.size() != 0){
			for(int i=0; i< eventTypeTwoList.size(); i++) {
				if(eventTypeTwoList.get(i).getEventtype_rpb().equals(3)){
					counterArrayList.add(eventTypeTwoList.get(i).getEventtype_id());
				}
			}
			Log.d(TAG, "ArrayList eventMapping two counter size: " + counterArrayList.size());
		}else{
			eventTypeTwoList = getDBEventTypeTwoList();
			if(eventTypeTwoList.size() != 0){
				for(int i=0; i< eventTypeTwoList.size(); i++) {
					if(eventTypeTwoList.get(i).getEventtype_rpb().equals(3)) {
						counterArrayList.add(eventTypeTwoList.get(i).getEventtype_id());
					}
				}
			}
			Log.d(TAG, "Reload db after ArrayList eventMapping counter size: " + counterArrayList.size());
		}
		return counterArrayList;
	}
	
	/**
	 * Releases the session, connection and helper, then drops the singleton. The static caches and
	 * icon_folder keep their contents.
	 */
	public void closeDbConnections() {
	      if(daoSession != null) {
	          daoSession.clear();
	          daoSession = null;
	      }
	      // The field may hold a connection that is already closed, so isOpen is checked first.
	      if(database != null && database.isOpen()) {
	          database.close();
	      }
	    if(helper != null) {
	          helper.close();
	          helper = null;
	      }
	    // After this, getInstance builds a new manager and runs initDatabase again with the path
	    // it is given.
	    if(eventMappingDBManager != null){	    	
	    	eventMappingDBManager = null;
	    }
	}
	
	/**
	 * The version row is inserted first, then each list is built, inserted and kept as the new
	 * cache. The caches are set even if an insert fails, because the insert methods only print
	 * exceptions.
	 */
	private void updateEventMappingFunc(EventMappingXMLBean eventMappingXMLBean) {
		// The row always gets id 1, so an insert runs only on a table emptied just before.
		EventTypeVersion eventTypeVersion = createEventTypeVersion(eventMappingXMLBean);
		insertDBVersion(eventTypeVersion);
		
		eventTypeList = createEventType(eventMappingXMLBean);
		insertEventTypeList(eventTypeList);
		Log.d(TAG, "EventTypeList size: " + eventTypeList.size());
		
		eventTypeTwoList = createEventTypeTwo(eventMappingXMLBean);
		insertEventTypeTwoList(eventTypeTwoList);
		Log.d(TAG, "EventTypeTwoList size: " + eventTypeTwoList.size());
	}
	
	/**
	 * insert eventTypeList to the database
	 */
	private List<EventType> insertEventTypeList(List<EventType> eventTypeList){
		try {
			// A null list is skipped without opening a connection.
			if(eventTypeList != null){
				Log.d(TAG, "insertEventTypeList...");
				// The rows go in one transaction, and the session is cleared so it keeps no cached
				// entities.
				openWritableDb();
				/** insert insertInTx to the database **/
				daoSession.getEventTypeDao().insertInTx(eventTypeList);
				/** clear the database session **/
				daoSession.clear();
			}
		} catch (Exception e) {
			// Errors, including SQLite ones, are only printed; the caller receives the same list
			// either way.
			e.printStackTrace();
		}
		return eventTypeList;
	}
	
	/**
	 * insert eventTypeTwoList to the database
	 */
	private List<EventType2> insertEventTypeTwoList(List<EventType2> eventTypeTwoList){
		try {
			// Same as insertEventTypeList, for the EventType2 table.
			if(eventTypeTwoList != null){
				Log.d(TAG, "insertEventTypeTwoList...");
				openWritableDb();
				/** insert insertInTx to the database **/
				daoSession.getEventType2Dao().insertInTx(eventTypeTwoList);
				/** clear the database session **/
				daoSession.clear();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return eventTypeTwoList;
	}
	
	/**
	 * get event type list from database
	 * @return ArrayList<EventType>
	 */
	private ArrayList<EventType> getDBEventTypeList() {
		// Stays null if opening or loading fails, which makes the method return an empty list.
		List<EventType> dbEventTypeList = null;
		try {
			/** open database connection **/
			openReadableDb();
			/** take out all event types **/
			dbEventTypeList = daoSession.getEventTypeDao().loadAll();
			/** clear the database session **/
			daoSession.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
		ArrayList<EventType> eventTypeList = new ArrayList<EventType>();
		// Copied into a new ArrayList to match the declared return type.
		if(dbEventTypeList != null) {
			eventTypeList = new ArrayList<EventType>(dbEventTypeList);
		}
		return eventTypeList;
	}
	
	/**
	 * get event type two list from database
	 * @return ArrayList<EventType2>
	 */
	private ArrayList<EventType2> getDBEventTypeTwoList() {
		// Same as getDBEventTypeList, for EventType2; a failure gives an empty list.
		List<EventType2> dbEventTypeTwoList = null;
		try {
			/** open database connection **/
			openReadableDb();
			/** take out all event types two **/
			dbEventTypeTwoList = daoSession.getEventType2Dao().loadAll();
			/** clear the database session **/
			daoSession.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
		ArrayList<EventType2> eventTypeTwoList = new ArrayList<EventType2>();
		if(dbEventTypeTwoList != null) {
			eventTypeTwoList = new ArrayList<EventType2>(dbEventTypeTwoList);
		}
		return eventTypeTwoList;
	}
	
	/**
	 * get version from database
	 * @return ArrayList<EventTypeVersion>
	 */
	private ArrayList<EventTypeVersion> getDBVersionList() {
		// Unlike the other loaders, this returns null on failure, so callers must check for null
		// before calling size.
		List<EventTypeVersion> dbVersionList = null;
		try {
			/** open database connection **/
			openReadableDb();
			/** take out version **/
			dbVersionList = daoSession.getEventTypeVersionDao().loadAll();
			/** clear the database session **/
			daoSession.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
		ArrayList<EventTypeVersion> versionList = null;
		if(dbVersionList != null) {
			versionList = new ArrayList<EventTypeVersion>(dbVersionList);
		}
		return versionList;
	}
	
	/**
	 * insert version to the database
	 */
	private EventTypeVersion insertDBVersion(EventTypeVersion eventTypeVersion){
		try {
			// Opens a writable session, inserts the single row and clears the session; a failure
			// is only printed.
			if(eventTypeVersion != null){
				openWritableDb();
				/** insert to the database **/
				daoSession.getEventTypeVersionDao().insert(eventTypeVersion);
				/** clear the database session **/
				daoSession.clear();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return eventTypeVersion;
	}
	
	/**
	 * Builds one EventType per entry in getETypeEnable, copying every language column and deriving
	 * an icon path from the type id.
	 */
	private List<EventType> createEventType(EventMappingXMLBean eventMappingXMLbean){
		List<EventType> eventTypeList = new ArrayList<EventType>();
		
		// The list is cast element by element, so every entry must be an
		// EventMappingXMLETypeDescriptionBean or a ClassCastException stops the build.
		for(int i=0; i<eventMappingXMLbean.getETypeEnable().size(); i++){
			
			EventMappingXMLETypeDescriptionBean eType = (EventMappingXMLETypeDescriptionBean) eventMappingXMLbean.getETypeEnable().get(i);
			
		
			String icon_name="";
			try {
				// If building the ".png" name throws, the bare type value is used as the name.
				icon_name=eType.getE_type()+".png";
			} catch (Exception e) {
				icon_name=""+eType.getE_type();
			}
			
		
			String currentSDFolderPath = "file://" + Environment.getExternalStorageDirectory() + icon_folder + icon_name;	
			
			
			EventType eventType = new EventType();
			eventType.setEventtype_id(eType.getE_type());
			eventType.setEn_language(eType.getEN());
			eventType.setTc_language(eType.getTC());
			eventType.setJp_language(eType.getJP());
			eventType.setSc_language(eType.getSC());
			eventType.setFra_language(eType.getFRA());
			eventType.setGem_language(eType.getGEM());
			eventType.setPol_language(eType.getPOL());
			eventType.setPtu_language(eType.getPTU());
			eventType.setSpn_language(eType.getSPN());
			eventType.setRus_language(eType.getRUS());
			eventType.setArb_language(eType.getARB());
			eventType.setHeb_language(eType.getHEB());
			eventType.setHun_language(eType.getHUN());
			eventType.setIta_language(eType.getITA());
			eventType.setCzh_language(eType.getCZH());
			eventType.setDan_language(eType.getDAN());
			eventType.setTai_language(eType.getTAI());
			eventType.setNld_language(eType.getNLD());
			eventType.setSrl_language(eType.getSRL());
			eventType.setPrs_language(eType.getPRS());
			eventType.setEventtype_icon(currentSDFolderPath);
			eventTypeList.add(eventType);
		}
		
		return eventTypeList;
	}
	
	/**
	 * Builds one EventType2 per entry in getEIdEnable; unlike createEventType, no icon path is
	 * set.
	 */
	private List<EventType2> createEventTypeTwo(EventMappingXMLBean eventMappingXMLbean){
		List<EventType2> eventTypeTwoList = new ArrayList<EventType2>();
		for(int i=0; i<eventMappingXMLbean.getEIdEnable().size(); i++){
			
			EventMappingXMLEIdDescriptionBean eType = (EventMappingXMLEIdDescriptionBean) eventMappingXMLbean.getEIdEnable().get(i);
			
			EventType2 eventType2 = new EventType2();
			eventType2.setEventtype_id(eType.getE_Id());
			// The support type becomes the rpb value that getEventTypeTwoRpb, getEventTypeTwoPos
			// and getEventTypeTwoCounter filter on (1, 2 or 3).
			eventType2.setEventtype_rpb(eType.isSupportType());
			eventType2.setEn_language(eType.getEN());
			eventType2.setTc_language(eType.getTC());
			eventType2.setJp_language(eType.getJP());
			eventType2.setSc_language(eType.getSC());
			eventType2.setFra_language(eType.getFRA());
			eventType2.setGem_language(eType.getGEM());
			eventType2.setPol_language(eType.getPOL());
			eventType2.setPtu_language(eType.getPTU());
			eventType2.setSpn_language(eType.getSPN());
			eventType2.setRus_language(eType.getRUS());
			eventType2.setArb_language(eType.getARB());
			eventType2.setHeb_language(eType.getHEB());
			eventType2.setHun_language(eType.getHUN());
			eventType2.setIta_language(eType.getITA());
			eventType2.setCzh_language(eType.getCZH());
			eventType2.setDan_language(eType.getDAN());
			eventType2.setTai_language(eType.getTAI());
			eventType2.setNld_language(eType.getNLD());
			eventType2.setSrl_language(eType.getSRL());
			eventType2.setPrs_language(eType.getPRS());

			
			eventTypeTwoList.add(eventType2);
		}
		
		return eventTypeTwoList;
	}
	
	/**
	 * One version row holding the XML version string, read back as entry 0 of the version list.
	 */
	private EventTypeVersion createEventTypeVersion(EventMappingXMLBean eventMappingXMLbean){
		
		EventTypeVersion eventTypeVersion = new EventTypeVersion();
		eventTypeVersion.setEventtype_id(1);
		eventTypeVersion.setEventtype_version(eventMappingXMLbean.getVersion());
		
		return eventTypeVersion;
	}
	
	/**
	 * Each call replaces the shared database, daoMaster and daoSession, so a session opened
	 * earlier is no longer held by the fields.
	 */
	private void openReadableDb() throws SQLiteException {
		database = helper.getReadableDatabase();
		daoMaster = new DaoMaster(database);
		daoSession = daoMaster.newSession();
	}
	
	/**
	 * Used before every insert and before dropping tables; an SQLiteException passes to the
	 * caller.
	 */
	private void openWritableDb() throws SQLiteException {
		database = helper.getWritableDatabase();
		daoMaster = new DaoMaster(database);
		daoSession = daoMaster.newSession();
	}

	
	/**
	 * Splits the path on '/' or '\', adds each non-empty part to totalPath followed by "/", and
	 * creates any missing folder along the way.
	 */
	private static void mkDirs(String directory){
		// The regex matches a single forward slash or a single backslash.
		String[] folderNames = directory.split("[/]|\\\\");
		String totalPath = "";
		for(String folderName:folderNames){
			// Empty parts come from a leading separator or doubled separators and are skipped.
			if(folderName.equals("")){
				continue;
			}
			totalPath += folderName + "/";
			File f = new File(totalPath);
			// mkdir makes only the last folder, so each parent is created earlier in the loop.
			if(!f.exists()){
				f.mkdir();
			}
		}
	}

}
