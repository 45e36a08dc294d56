/*
 * Keeps an event type catalogue in three SQLite tables: a version table, an EventType table
 * holding per-language names and an icon file name, and an EventType2 table holding per-language
 * names plus an integer flag. The object stores only the context, folder, name and version. Each
 * public method builds a fresh DataBase or DataBaseUtil from those values and the same three
 * create statements and table names, does one insert, update, clear or query, and closes before
 * returning, so no connection stays open between calls. Readers run an unfiltered query ordered by
 * id and copy the cursor into a Hashtable keyed by id or into an ArrayList of ids.
 */
package tw.com.quarotor.eventmapping.common;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;

import tw.com.quarotor.eventmapping.database.DataBase;
import tw.com.quarotor.eventmapping.util.DataBaseUtil;

public class DataBaseEventTypeManagement {

	
	/**
	 * Used only by the per-row log in getEventIdDescription.
	 */
	private static final String TAG =DataBaseEventTypeManagement.class.getSimpleName();
	/**
	 * These exact strings are both the SQL table names in the CREATE statements and the table
	 * argument given to DataBase and DataBaseUtil. Renaming one makes existing databases look for
	 * a different, empty table.
	 */
	public static final String EVENT_TYPE_VERSION_TABLE_NAME = "EventTypeVesion";
	public static final String EVENT_TYPE_TABLE_NAME = "EventType";
	public static final String EVENT_TYPE2_TABLE_NAME = "EventType2";
	// event_version table column definition
	public static final String EVENT_TYPE_VERSION_ID = "messageEventType_id";
	/**
	 * The id column text is the same as EVENT_TYPE_ID. The two don't clash because each lives in
	 * its own table.
	 */
	public static final String EVENT_TYPE_VERSION = "messageEventType_version";
	/**
	 * Select list for getEventTypeVersion, id first and then version, matching the CREATE order
	 * below.
	 */
	public static final String[] DB_EVENT_TYPE_VERSION_TABLE_COLUMNS = {EVENT_TYPE_VERSION_ID,EVENT_TYPE_VERSION};
	/**
	 * IF NOT EXISTS makes the statement a no-op when the table is already there. It also means
	 * that later edits to this column list never reach an existing table.
	 */
	public static final String CREATE_TYPE_VERSION_TABLE = 
		      "CREATE TABLE IF NOT EXISTS "+ EVENT_TYPE_VERSION_TABLE_NAME + "( "
		    + EVENT_TYPE_VERSION_ID + " INTEGER PRIMARY KEY, "
		    + EVENT_TYPE_VERSION +" VARCHAR "
		    + ");";
	
	// event_type table column definition
	public static final String EVENT_TYPE_ID = "messageEventType_id";
	/**
	 * Of the EventType name columns, only the English one is read back by this class, by
	 * getEventTypeDescription. The other languages are only written, or changed through
	 * updateEventTypeIconToDB.
	 */
	public static final String EVENT_TYPE_EN_NAME = "messageEventType_en_name";
	public static final String EVENT_TYPE_TC_NAME  ="messageEventType_tc_name";
	public static final String EVENT_TYPE_JP_NAME  ="messageEventType_jp_name";
	public static final String EVENT_TYPE_SC_NAME ="messageEventType_sc_name";
	public static final String EVENT_TYPE_FRA_NAME = "messageEventType_fra_name";
	public static final String EVENT_TYPE_GEM_NAME = "messageEventType_gem_name";
	public static final String EVENT_TYPE_POL_NAME = "messageEventType_pol_name";
	public static final String EVENT_TYPE_PTU_NAME = "messageEventType_ptu_name";
	public static final String EVENT_TYPE_SPN_NAME = "messageEventType_spn_name";
	public static final String EVENT_TYPE_RUS_NAME = "messageEventType_rus_name";
	public static final String EVENT_TYPE_ARB_NAME = "messageEventType_arb_name";
	public static final String EVENT_TYPE_HEB_NAME = "messageEventType_heb_name";
	public static final String EVENT_TYPE_HUN_NAME = "messageEventType_hun_name";
	public static final String EVENT_TYPE_ITA_NAME = "messageEventType_ita_name";
	public static final String EVENT_TYPE_CZH_NAME = "messageEventType_czh_name";
	public static final String EVENT_TYPE_DAN_NAME = "messageEventType_dan_name";
	public static final String EVENT_TYPE_TAI_NAME = "messageEventType_tai_name";
	public static final String EVENT_TYPE_NLD_NAME = "messageEventType_nld_name";
	public static final String EVENT_TYPE_SRL_NAME = "messageEventType_srl_name";
	public static final String EVENT_TYPE_PRS_NAME = "messageEventType_prs_name";
	/**
	 * The icon file name is the value returned per id by getEventType.
	 */
	public static final String EVENT_TYPE_ICON_FILE_NAME = "messageEventType_icon";

	/**
	 * 22 names in the same order as CREATE_EVENT_TYPE_TABLE and as the insert in
	 * insertToEventTypeTable. The readers pass it as the select list, so a column missing here
	 * can't be read from the cursor by name.
	 */
	public static final String[] DB_EVENT_TYPE_TABLE_COLUMNS = {EVENT_TYPE_ID,EVENT_TYPE_EN_NAME,EVENT_TYPE_TC_NAME,
		                                                        EVENT_TYPE_JP_NAME,EVENT_TYPE_SC_NAME,
		                                                        EVENT_TYPE_FRA_NAME,EVENT_TYPE_GEM_NAME,
		                                                        EVENT_TYPE_POL_NAME,EVENT_TYPE_PTU_NAME,
		                                                        EVENT_TYPE_SPN_NAME,EVENT_TYPE_RUS_NAME,
		                                                        EVENT_TYPE_ARB_NAME,EVENT_TYPE_HEB_NAME,
		                                                        EVENT_TYPE_HUN_NAME,EVENT_TYPE_ITA_NAME,
		                                                        EVENT_TYPE_CZH_NAME,EVENT_TYPE_DAN_NAME,
		                                                        EVENT_TYPE_TAI_NAME,EVENT_TYPE_NLD_NAME,
		                                                        EVENT_TYPE_SRL_NAME,EVENT_TYPE_PRS_NAME,
		                                                        EVENT_TYPE_ICON_FILE_NAME};
	/**
	 * The id is an INTEGER PRIMARY KEY, so each id appears at most once. That is why the id-keyed
	 * Hashtables built by the readers never overwrite an entry. Every name column is a nullable
	 * VARCHAR.
	 */
	public static final String CREATE_EVENT_TYPE_TABLE = 
		      "CREATE TABLE IF NOT EXISTS "+ EVENT_TYPE_TABLE_NAME + "( "
		    + EVENT_TYPE_ID + " INTEGER PRIMARY KEY , "
		    + EVENT_TYPE_EN_NAME	+" VARCHAR, "
		    + EVENT_TYPE_TC_NAME + " VARCHAR, "
		    + EVENT_TYPE_JP_NAME + " VARCHAR, "
		    + EVENT_TYPE_SC_NAME + " VARCHAR, "
		    + EVENT_TYPE_FRA_NAME + " VARCHAR, "
		    + EVENT_TYPE_GEM_NAME + " VARCHAR, "
		    + EVENT_TYPE_POL_NAME + " VARCHAR, "
		    + EVENT_TYPE_PTU_NAME+ " VARCHAR, "
		    + EVENT_TYPE_SPN_NAME + " VARCHAR, "
		    + EVENT_TYPE_RUS_NAME + " VARCHAR, "
		    + EVENT_TYPE_ARB_NAME + " VARCHAR, "
		    + EVENT_TYPE_HEB_NAME + " VARCHAR, "
		    + EVENT_TYPE_HUN_NAME + " VARCHAR, "
		    + EVENT_TYPE_ITA_NAME + " VARCHAR, "
		    + EVENT_TYPE_CZH_NAME + " VARCHAR, "
		    + EVENT_TYPE_DAN_NAME + " VARCHAR, "
		    + EVENT_TYPE_TAI_NAME + " VARCHAR, "
		    + EVENT_TYPE_NLD_NAME + " VARCHAR, "
		    + EVENT_TYPE_SRL_NAME + " VARCHAR, "
		    + EVENT_TYPE_PRS_NAME + " VARCHAR, "
		    + EVENT_TYPE_ICON_FILE_NAME + " VARCHAR"
		    + ");";
	
	//event_type2 table column definition
	public static final String EVENT_TYPE2_ID = "messageEventType2_id";
	/**
	 * Integer flag per EventType2 row. getRPBEventType collects ids with value 1, getPosEventType
	 * collects 2 and getCounterEventType collects 3. A row with any other value, or a NULL read as
	 * 0 by getInt, appears in none of the three lists.
	 */
	public static final String EVENT_TYPE2_SUPPORT_RPB = "messageEventType2_rpb";
	public static final String EVENT_TYPE2_EN_NAME = "messageEventType2_en_name";
	public static final String EVENT_TYPE2_TC_NAME  ="messageEventType2_tc_name";
	public static final String EVENT_TYPE2_JP_NAME  ="messageEventType2_jp_name";
	public static final String EVENT_TYPE2_SC_NAME ="messageEventType2_sc_name";
	public static final String EVENT_TYPE2_FRA_NAME = "messageEventType2_fra_name";
	public static final String EVENT_TYPE2_GEM_NAME = "messageEventType2_gem_name";
	public static final String EVENT_TYPE2_POL_NAME = "messageEventType2_pol_name";
	public static final String EVENT_TYPE2_PTU_NAME = "messageEventType2_ptu_name";
	public static final String EVENT_TYPE2_SPN_NAME = "messageEventType2_spn_name";
	public static final String EVENT_TYPE2_RUS_NAME = "messageEventType2_rus_name";
	public static final String EVENT_TYPE2_ARB_NAME = "messageEventType2_arb_name";
	public static final String EVENT_TYPE2_HEB_NAME = "messageEventType2_heb_name";
	public static final String EVENT_TYPE2_HUN_NAME = "messageEventType2_hun_name";
	public static final String EVENT_TYPE2_ITA_NAME = "messageEventType2_ita_name";
	public static final String EVENT_TYPE2_CZH_NAME = "messageEventType2_czh_name";
	public static final String EVENT_TYPE2_DAN_NAME = "messageEventType2_dan_name";
	public static final String EVENT_TYPE2_TAI_NAME = "messageEventType2_tai_name";
	public static final String EVENT_TYPE2_NLD_NAME = "messageEventType2_nld_name";
	public static final String EVENT_TYPE2_SRL_NAME = "messageEventType2_srl_name";
	public static final String EVENT_TYPE2_PRS_NAME = "messageEventType2_prs_name";
	

	/**
	 * 22 names: id, the flag, then the 20 language columns, in the same order as
	 * CREATE_EVENT_TYPE2_TABLE and the insert in insertToEventType2Table.
	 */
	public static final String[] DB_EVENT_TYPE2_TABLE_COLUMNS = {EVENT_TYPE2_ID,EVENT_TYPE2_SUPPORT_RPB,EVENT_TYPE2_EN_NAME,EVENT_TYPE2_TC_NAME,
		                                                        EVENT_TYPE2_JP_NAME,EVENT_TYPE2_SC_NAME,
		                                                        EVENT_TYPE2_FRA_NAME,EVENT_TYPE2_GEM_NAME,
		                                                        EVENT_TYPE2_POL_NAME,EVENT_TYPE2_PTU_NAME,
		                                                        EVENT_TYPE2_SPN_NAME,EVENT_TYPE2_RUS_NAME,
		                                                        EVENT_TYPE2_ARB_NAME,EVENT_TYPE2_HEB_NAME,
		                                                        EVENT_TYPE2_HUN_NAME,EVENT_TYPE2_ITA_NAME,
		                                                        EVENT_TYPE2_CZH_NAME,EVENT_TYPE2_DAN_NAME,
		                                                        EVENT_TYPE2_TAI_NAME,EVENT_TYPE2_NLD_NAME,
		                                                        EVENT_TYPE2_SRL_NAME,EVENT_TYPE2_PRS_NAME};
	
	/**
	 * The flag is declared INTEGER so the readers can compare it with getInt. The TC and JP
	 * columns may hold NULL, and getEventType2 treats that as "use the English name".
	 */
	public static final String CREATE_EVENT_TYPE2_TABLE = 
		      "CREATE TABLE IF NOT EXISTS "+ EVENT_TYPE2_TABLE_NAME + "( "
		    + EVENT_TYPE2_ID + " INTEGER PRIMARY KEY , "
		    + EVENT_TYPE2_SUPPORT_RPB + " INTEGER, "
		    + EVENT_TYPE2_EN_NAME	+" VARCHAR, "
		    + EVENT_TYPE2_TC_NAME + " VARCHAR,"
		    + EVENT_TYPE2_JP_NAME + " VARCHAR, "
		    + EVENT_TYPE2_SC_NAME + " VARCHAR, "
		    + EVENT_TYPE2_FRA_NAME + " VARCHAR, "
		    + EVENT_TYPE2_GEM_NAME + " VARCHAR, "
		    + EVENT_TYPE2_POL_NAME + " VARCHAR, "
		    + EVENT_TYPE2_PTU_NAME+ " VARCHAR, "
		    + EVENT_TYPE2_SPN_NAME + " VARCHAR, "
		    + EVENT_TYPE2_RUS_NAME + " VARCHAR, "
		    + EVENT_TYPE2_ARB_NAME + " VARCHAR, "
		    + EVENT_TYPE2_HEB_NAME + " VARCHAR, "
		    + EVENT_TYPE2_HUN_NAME + " VARCHAR, "
		    + EVENT_TYPE2_ITA_NAME + " VARCHAR, "
		    + EVENT_TYPE2_CZH_NAME + " VARCHAR, "
		    + EVENT_TYPE2_DAN_NAME + " VARCHAR, "
		    + EVENT_TYPE2_TAI_NAME + " VARCHAR, "
		    + EVENT_TYPE2_NLD_NAME + " VARCHAR, "
		    + EVENT_TYPE2_SRL_NAME + " VARCHAR, "
		    + EVENT_TYPE2_PRS_NAME + " VARCHAR "
		    + ");";
	
	
	/**
	 * Set once in the constructor and handed unchanged to every DataBase and DataBaseUtil this
	 * class builds, so all methods of one instance work on the same database file.
	 */
	private String db_folder;
	private String db_name;
	private int db_version;

	/**
	 * Compared for exact equality with the trimmed Locale.getDefault().getDisplayName() in
	 * getEventType2. Any other display text, including the same language with another region,
	 * falls through to English.
	 */
	private static final String TC_LANGUAGE	= "中文 (台灣)";
	private static final String JPN_LANGUAGE = "日本語 (日本)";
	/**
	 * Held for the lifetime of this object and passed to each helper built per call.
	 */
	private Context context;
	/**
	 * Only stores its arguments; no database is opened until one of the methods runs.
	 */
	public DataBaseEventTypeManagement (Context  context ,String db_folder, String db_name, int db_version){
		this.context =context ;
		this.db_folder=db_folder;
		this.db_name =db_name;
		this.db_version =db_version;
	}
	
	/**
	 * Appends one row to the version table holding eventTypeVersion. table_name is the table
	 * handed to DataBase, and since the only column written is EVENT_TYPE_VERSION, it has to name
	 * the version table.
	 */
	public void insertToEventTypeVersionTable(String eventTypeVersion,String table_name) {
		
		
		// Every method rebuilds these two arrays with the three tables listed in the same order.
		// Adding a table means adding its statement and name at matching positions in each copy.
		String create_querry[] = {
				                  CREATE_TYPE_VERSION_TABLE,
				                  CREATE_EVENT_TYPE_TABLE,
				                  CREATE_EVENT_TYPE2_TABLE
				                  };
		String  tablename[]={EVENT_TYPE_VERSION_TABLE_NAME,EVENT_TYPE_TABLE_NAME,EVENT_TYPE2_TABLE_NAME};
		DataBase db = new DataBase(context,db_folder,db_name, db_version,table_name,create_querry,tablename);
		
		// No id value is given. The id column is an INTEGER PRIMARY KEY, which SQLite fills by
		// itself, so successive inserts get growing ids, and getEventTypeVersion relies on that
		// ordering.
		db.insert(new String[] {EVENT_TYPE_VERSION}, new String[] {eventTypeVersion});
		db.close();
	}
	
	/**
	 * Writes one EventType row. The integer id and 21 strings are paired with the column constants
	 * by position, and table_name only picks the table DataBase is built for.
	 */
	public void insertToEventTypeTable(int eventTypeId, String typeEnName,String typeTcName,
			                           String typeJpName, String typeScName,String typeFraName,
			                           String typeGemName,String typePolName,String typePtuName,
			                           String typeSpnName,String typeRusName,String typeArbName,
			                           String typeHebName,String typeHunName,String typeItaName,
			                           String typeCzhName,String typeDanName,String typeTaiName,
			                           String typeNldName,String typeSrlName,String typePrsName,
			                           String typeIconName,String table_name) {
		
		String create_querry[] = {
                CREATE_TYPE_VERSION_TABLE,
                CREATE_EVENT_TYPE_TABLE,
                CREATE_EVENT_TYPE2_TABLE
                };
		String  tablename[]={EVENT_TYPE_VERSION_TABLE_NAME,EVENT_TYPE_TABLE_NAME,EVENT_TYPE2_TABLE_NAME};
		      
		DataBase db = new DataBase(context,db_folder,db_name, db_version,table_name,create_querry,tablename);
		// The column and value arrays have 22 entries each and are matched by index. Inserting or
		// removing a column means editing both arrays at the same position. The id is turned into
		// its decimal text, for example 7 becomes "7".
		db.insert(
				new String[] { EVENT_TYPE_ID, EVENT_TYPE_EN_NAME, EVENT_TYPE_TC_NAME,
						EVENT_TYPE_JP_NAME, EVENT_TYPE_SC_NAME,EVENT_TYPE_FRA_NAME,
						EVENT_TYPE_GEM_NAME, EVENT_TYPE_POL_NAME,EVENT_TYPE_PTU_NAME,
						EVENT_TYPE_SPN_NAME, EVENT_TYPE_RUS_NAME,EVENT_TYPE_ARB_NAME,
						EVENT_TYPE_HEB_NAME,EVENT_TYPE_HUN_NAME,EVENT_TYPE_ITA_NAME,
						EVENT_TYPE_CZH_NAME, EVENT_TYPE_DAN_NAME,EVENT_TYPE_TAI_NAME,
						EVENT_TYPE_NLD_NAME, EVENT_TYPE_SRL_NAME,EVENT_TYPE_PRS_NAME,
						EVENT_TYPE_ICON_FILE_NAME
						},
                new String[]{   
                		""+eventTypeId, typeEnName ,typeTcName,
                		typeJpName,typeScName,typeFraName,
                		typeGemName,typePolName,typePtuName,
                		typeSpnName,typeRusName,typeArbName,
                		typeHebName,typeHunName,typeItaName,
                		typeCzhName,typeDanName,typeTaiName,
                		typeNldName,typeSrlName,typePrsName,
                		typeIconName
                		}
				);
		db.close();
	}
	
	
	/**
	 * Returns id to icon file name for every EventType row. The tablename argument only reaches
	 * the DataBase constructor; the query itself always reads EVENT_TYPE_TABLE_NAME.
	 */
	public Hashtable<Integer, String> getEventType(String tablename) {

		Hashtable<Integer,String> tmp_hashtable = new Hashtable<Integer, String>();
		
		String create_querry[] = {
                CREATE_TYPE_VERSION_TABLE,
                CREATE_EVENT_TYPE_TABLE,
                CREATE_EVENT_TYPE2_TABLE
                };
		String  tablename_tmp[]={EVENT_TYPE_VERSION_TABLE_NAME,EVENT_TYPE_TABLE_NAME,EVENT_TYPE2_TABLE_NAME};
		
		
		 // The instance is not stored. Only the work done in its constructor affects this call,
		 // and the read below goes through DataBaseUtil.
		 new DataBase(context,db_folder,db_name, db_version,tablename,create_querry,tablename_tmp);
		 
		 DataBaseUtil dbU = new DataBaseUtil(context,create_querry,tablename_tmp,db_folder,db_name,db_version,EVENT_TYPE_TABLE_NAME);
		 dbU.setSelectColumns(DB_EVENT_TYPE_TABLE_COLUMNS);
		 // With a null condition and null arguments, no rows are filtered out. Ordering by id
		 // gives the rows in id order.
		 String sql_order_by = EVENT_TYPE_ID;
		 String[] selection_args = null;
		 String condition =null;

			Cursor cursor = dbU.getDataListFromDB(condition, selection_args,
					sql_order_by);
			try {
				int total_count = cursor.getCount();

				// An empty table skips the loop and returns an empty Hashtable, not null.
				if (total_count != 0) {

					cursor.moveToFirst();
					for (int i = 0; i < total_count; i++) {

						// Hashtable rejects null values. A row whose icon column is NULL makes put
						// throw NullPointerException, and the finally block still closes the
						// cursor and the helper.
						tmp_hashtable.put(cursor.getInt(cursor.getColumnIndex(EVENT_TYPE_ID)),cursor.getString(cursor.getColumnIndex(EVENT_TYPE_ICON_FILE_NAME)));
						
						cursor.moveToNext();
					}

				}
			} finally {
				// Runs whether the loop finishes or throws: the cursor is closed first, then the
				// DataBaseUtil.
				cursor.close();
				dbU.closeDb();

			}
		 
		return tmp_hashtable;
	}
	
	
	/**
	 * Same walk as getEventType over EventType, but the value is the English name. Locale is not
	 * consulted here, unlike getEventType2.
	 */
	public Hashtable<Integer, String> getEventTypeDescription() {

		Hashtable<Integer,String> tmp_hashtable = new Hashtable<Integer, String>();
		 
		String create_querry[] = {
                CREATE_TYPE_VERSION_TABLE,
                CREATE_EVENT_TYPE_TABLE,
                CREATE_EVENT_TYPE2_TABLE
                };
		String  tablename_tmp[]={EVENT_TYPE_VERSION_TABLE_NAME,EVENT_TYPE_TABLE_NAME,EVENT_TYPE2_TABLE_NAME};
		 // The table name given to this DataBase is fixed, so no caller input reaches it.
		 new DataBase(context,db_folder,db_name, db_version,EVENT_TYPE_TABLE_NAME,create_querry,tablename_tmp);
		 
		  DataBaseUtil dbU = new DataBaseUtil(context,create_querry,tablename_tmp,db_folder,db_name,db_version,EVENT_TYPE_TABLE_NAME);
			 dbU.setSelectColumns(DB_EVENT_TYPE_TABLE_COLUMNS);

			 String sql_order_by = EVENT_TYPE_ID ;
			 String[] selection_args = null;
			 String condition =null;

				Cursor cursor = dbU.getDataListFromDB(condition, selection_args,
						sql_order_by);
				try {
					int total_count = cursor.getCount();

					if (total_count != 0) {

						cursor.moveToFirst();
						for (int i = 0; i < total_count; i++) {

							// A NULL English name would make Hashtable.put throw. Ids are unique
							// through the primary key, so no entry is replaced.
							tmp_hashtable.put(cursor.getInt(cursor.getColumnIndex(EVENT_TYPE_ID)),cursor.getString(cursor.getColumnIndex(EVENT_TYPE_EN_NAME)));
							
							cursor.moveToNext();
						}

					}
				} finally {
					cursor.close();
					dbU.closeDb();

				}
        
		return tmp_hashtable;
	}
	
	/**
	 * Reads the version table and returns the text stored in EVENT_TYPE_VERSION.
	 */
	public String getEventTypeVersion() {

		// Stays the empty string when the version table has no rows.
		String tmp_str = "";
		 
		String create_querry[] = {
                CREATE_TYPE_VERSION_TABLE,
                CREATE_EVENT_TYPE_TABLE,
                CREATE_EVENT_TYPE2_TABLE
                };
		String  tablename_tmp[]={EVENT_TYPE_VERSION_TABLE_NAME,EVENT_TYPE_TABLE_NAME,EVENT_TYPE2_TABLE_NAME};
		 // This DataBase is built with the EventType name, while the query below goes to the
		 // version table through DataBaseUtil.
		 new DataBase(context,db_folder,db_name, db_version,EVENT_TYPE_TABLE_NAME,create_querry,tablename_tmp);
		 
		 // The table given to DataBaseUtil and the select list both point at the version table,
		 // which the column lookups in the loop need.
		 DataBaseUtil dbU = new DataBaseUtil(context,create_querry,tablename_tmp,db_folder,db_name,db_version,EVENT_TYPE_VERSION_TABLE_NAME);
		 dbU.setSelectColumns(DB_EVENT_TYPE_VERSION_TABLE_COLUMNS);

		 String sql_order_by = EVENT_TYPE_VERSION_ID;
		 String[] selection_args = null;
		 String condition =null;

			Cursor cursor = dbU.getDataListFromDB(condition, selection_args,
					sql_order_by);
			try {
				int total_count = cursor.getCount();

				if (total_count != 0) {

					cursor.moveToFirst();
						// Each pass reads the next row, so the result is the version with the
						// highest id; with no rows the empty string is returned.
						for (int i = 0; i < total_count; i++) {

						tmp_str= cursor.getString(cursor.getColumnIndex(EVENT_TYPE_VERSION));
						cursor.moveToNext();
					}

				}
			} finally {
				cursor.close();
				dbU.closeDb();

			}
		return tmp_str;
	}
	
	/**
	 * Returns id to English name taken from EventType2, not EventType, ordered by the EventType2
	 * id.
	 */
	public Hashtable<Integer, String> getEventIdDescription() {

		Hashtable<Integer,String> tmp_hashtable = new Hashtable<Integer, String>();
		 
		String create_querry[] = {
                CREATE_TYPE_VERSION_TABLE,
                CREATE_EVENT_TYPE_TABLE,
                CREATE_EVENT_TYPE2_TABLE
                };
		String  tablename_tmp[]={EVENT_TYPE_VERSION_TABLE_NAME,EVENT_TYPE_TABLE_NAME,EVENT_TYPE2_TABLE_NAME};
		 new DataBase(context,db_folder,db_name, db_version,EVENT_TYPE_TABLE_NAME,create_querry,tablename_tmp);
		  // DataBaseUtil targets EventType2 here, while the DataBase built just above is given the
		  // EventType name.
		  DataBaseUtil dbU = new DataBaseUtil(context,create_querry,tablename_tmp,db_folder,db_name,db_version,EVENT_TYPE2_TABLE_NAME);
			 dbU.setSelectColumns(DB_EVENT_TYPE2_TABLE_COLUMNS);

			 String sql_order_by = EVENT_TYPE2_ID ;
			 String[] selection_args = null;
			 String condition =null;

				Cursor cursor = dbU.getDataListFromDB(condition, selection_args,
						sql_order_by);
				try {
					int total_count = cursor.getCount();

					if (total_count != 0) {

						cursor.moveToFirst();
						for (int i = 0; i < total_count; i++) {
                           // Writes each row's id to the log at error level before the row is
                           // stored. The log call reads the cursor but does not move it.
                           Log.e(TAG,"id number:"+cursor.getInt(cursor.getColumnIndex(EVENT_TYPE2_ID)));
							// A NULL English name in EventType2 makes put throw, and the finally
							// block below still closes everything.
							tmp_hashtable.put(cursor.getInt(cursor.getColumnIndex(EVENT_TYPE2_ID)),cursor.getString(cursor.getColumnIndex(EVENT_TYPE2_EN_NAME)));
							
							cursor.moveToNext();
						}

					}
				} finally {
					cursor.close();
					dbU.closeDb();

				}
		return tmp_hashtable;
	}
	
	/**
	 * The name says icon, but column_name, column_value and tablename are passed straight to
	 * DataBase.update together with id. Any column of any of the three tables can be changed, for
	 * example id 3, EVENT_TYPE_ICON_FILE_NAME, "a.png", EVENT_TYPE_TABLE_NAME.
	 */
	public void updateEventTypeIconToDB(long id,String column_name, String column_value,String tablename) {

		
	           
	        	String create_querry[] = {
	                    CREATE_TYPE_VERSION_TABLE,
	                    CREATE_EVENT_TYPE_TABLE,
	                    CREATE_EVENT_TYPE2_TABLE
	                    };
	    		String  tablename_tmp[]={EVENT_TYPE_VERSION_TABLE_NAME,EVENT_TYPE_TABLE_NAME,EVENT_TYPE2_TABLE_NAME};
	    		
	            // The DataBase is always built with the EventType name. The table actually updated
	            // is the one given to update.
	            DataBase db = new DataBase(context,db_folder,db_name, db_version,EVENT_TYPE_TABLE_NAME,create_querry,tablename_tmp);
	    		db.update(id,column_name , column_value,tablename);
	    		db.close();

	}
	
	
	//Event_type2 table method
	public void insertToEventType2Table(int typeId,int support_rpb,String enName,String tcName,String jpName,
			                            String scName,String fraName,String gemName,String polName,
			                            String ptuName,String spnName,String rusName,String arbName,
			                            String hebName,String hunName,String itaName,String czhName,
			                            String danName,String taiName,String nldName,String srlName,
			                            String prsName) {
		
		
		
		// The trailing comma is allowed in a Java array initializer and adds no element, so this
		// array also has three statements.
		String create_querry[] = {
                CREATE_TYPE_VERSION_TABLE,
                CREATE_EVENT_TYPE_TABLE,
                CREATE_EVENT_TYPE2_TABLE,
                };
		String  tablename[]={EVENT_TYPE_VERSION_TABLE_NAME,EVENT_TYPE_TABLE_NAME,EVENT_TYPE2_TABLE_NAME};
		      
		// Unlike the EventType insert, the target table is fixed to EventType2, so the caller
		// can't redirect it.
		DataBase db = new DataBase(context,db_folder,db_name, db_version,EVENT_TYPE2_TABLE_NAME,create_querry,tablename);
		// 22 columns and 22 values matched by index. typeId and support_rpb are stored as their
		// decimal text, for example 2 becomes "2", and land in INTEGER columns.
		db.insert(
				new String[] { EVENT_TYPE2_ID,
                		       EVENT_TYPE2_SUPPORT_RPB,
                		       EVENT_TYPE2_EN_NAME, EVENT_TYPE2_TC_NAME,
						       EVENT_TYPE2_JP_NAME, EVENT_TYPE2_SC_NAME,
						       EVENT_TYPE2_FRA_NAME,EVENT_TYPE2_GEM_NAME,
						       EVENT_TYPE2_POL_NAME, EVENT_TYPE2_PTU_NAME,
						       EVENT_TYPE2_SPN_NAME,EVENT_TYPE2_RUS_NAME,
						       EVENT_TYPE2_ARB_NAME,EVENT_TYPE2_HEB_NAME,
						       EVENT_TYPE2_HUN_NAME, EVENT_TYPE2_ITA_NAME,
						       EVENT_TYPE2_CZH_NAME,EVENT_TYPE2_DAN_NAME,
						       EVENT_TYPE2_TAI_NAME, EVENT_TYPE2_NLD_NAME,
						       EVENT_TYPE2_SRL_NAME,EVENT_TYPE2_PRS_NAME
						       },
                new String[]{   
    		                 ""+typeId,""+support_rpb,enName,tcName,
                             jpName,scName,fraName,gemName,polName,
                             ptuName,spnName,rusName,arbName,
                             hebName,hunName,itaName,czhName,
                             danName,taiName,nldName,srlName,
                             prsName
                		}
				);
		db.close();
	}
	
	
	/**
	 * Returns id to one display name per EventType2 row. The Taiwanese Chinese or Japanese name is
	 * used when the default locale's display name matches, and the English name otherwise.
	 */
	public Hashtable<Integer, String> getEventType2() {

		Hashtable<Integer,String> tmp_hashtable = new Hashtable<Integer, String>();
		 
		String create_querry[] = {
                CREATE_TYPE_VERSION_TABLE,
                CREATE_EVENT_TYPE_TABLE,
                CREATE_EVENT_TYPE2_TABLE
                };
		String  tablename_tmp[]={EVENT_TYPE_VERSION_TABLE_NAME,EVENT_TYPE_TABLE_NAME,EVENT_TYPE2_TABLE_NAME};
		 
		
		  // No DataBase is built in this method; only DataBaseUtil is used.
		  DataBaseUtil dbU = new DataBaseUtil(context,create_querry,tablename_tmp,db_folder,db_name,db_version,EVENT_TYPE2_TABLE_NAME);
			 // The select list is the EventType2 column set, matching the table this query reads;
			 // the row loop below looks up EventType2 column names in the result.
			 dbU.setSelectColumns(DB_EVENT_TYPE2_TABLE_COLUMNS);

			 String sql_order_by = EVENT_TYPE2_ID;
			 String[] selection_args = null;
			 String condition =null;

				Cursor cursor = dbU.getDataListFromDB(condition, selection_args,
						sql_order_by);
				try {
					int total_count = cursor.getCount();

					if (total_count != 0) {

						cursor.moveToFirst();
						for (int i = 0; i < total_count; i++) {
							// The default locale is read again for every row. If the default
							// changes mid-loop, rows can end up in different languages.
							if(Locale.getDefault().getDisplayName().trim().equals(TC_LANGUAGE)){
								// Only NULL triggers the English fallback. An empty TC string is
								// not null, so it is kept as an empty name. If the English name is
								// also NULL, put throws.
								if(cursor.getString(cursor.getColumnIndex(EVENT_TYPE2_TC_NAME))!=null)
									   tmp_hashtable.put(cursor.getInt(cursor.getColumnIndex(EVENT_TYPE2_ID)),cursor.getString(cursor.getColumnIndex(EVENT_TYPE2_TC_NAME)));
								else
									tmp_hashtable.put(cursor.getInt(cursor.getColumnIndex(EVENT_TYPE2_ID)),cursor.getString(cursor.getColumnIndex(EVENT_TYPE2_EN_NAME)));
							}
							else if(Locale.getDefault().getDisplayName().trim().equals(JPN_LANGUAGE)){			
								// The same rule for Japanese: a non-null JP name wins, otherwise
								// the English name is used.
								if(cursor.getString(cursor.getColumnIndex(EVENT_TYPE2_JP_NAME))!=null)
								     tmp_hashtable.put(cursor.getInt(cursor.getColumnIndex(EVENT_TYPE2_ID)),cursor.getString(cursor.getColumnIndex(EVENT_TYPE2_JP_NAME)));
								else
									tmp_hashtable.put(cursor.getInt(cursor.getColumnIndex(EVENT_TYPE2_ID)),cursor.getString(cursor.getColumnIndex(EVENT_TYPE2_EN_NAME)));
							}
							else
								 tmp_hashtable.put(cursor.getInt(cursor.getColumnIndex(EVENT_TYPE2_ID)),cursor.getString(cursor.getColumnIndex(EVENT_TYPE2_EN_NAME)));
							
							cursor.moveToNext();
						}

					}
				} finally {
					cursor.close();
					dbU.closeDb();

				}
		 
		return tmp_hashtable;
	}
	
	
	/**
	 * Collects, in id order, the EventType2 ids whose flag column equals 1. An empty table or no
	 * matching rows gives an empty list.
	 */
	public ArrayList<Integer> getRPBEventType() {

		ArrayList<Integer> tmp_array = new ArrayList<Integer>();
		 
		String create_querry[] = {
                CREATE_TYPE_VERSION_TABLE,
                CREATE_EVENT_TYPE_TABLE,
                CREATE_EVENT_TYPE2_TABLE
                };
		String  tablename_tmp[]={EVENT_TYPE_VERSION_TABLE_NAME,EVENT_TYPE_TABLE_NAME,EVENT_TYPE2_TABLE_NAME};
		 
		  DataBaseUtil dbU = new DataBaseUtil(context,create_querry,tablename_tmp,db_folder,db_name,db_version,EVENT_TYPE2_TABLE_NAME);
			 // The select list is the EventType2 column set, matching the table the rows come from;
			 // the loop reads EVENT_TYPE2_SUPPORT_RPB and EVENT_TYPE2_ID from the result.
			 dbU.setSelectColumns(DB_EVENT_TYPE2_TABLE_COLUMNS);

			 String sql_order_by = EVENT_TYPE2_ID ;
			 String[] selection_args = null;
			 String condition =null;

				Cursor cursor = dbU.getDataListFromDB(condition, selection_args,
						sql_order_by);
				try {
					int total_count = cursor.getCount();

					if (total_count != 0) {

						cursor.moveToFirst();
						for (int i = 0; i < total_count; i++) {

                        // Example: rows (id 5, flag 1), (id 7, flag 2) and (id 9, flag 1) give [5,
                        // 9] here, [7] from getPosEventType and [] from getCounterEventType.
                        if(cursor.getInt(cursor.getColumnIndex(EVENT_TYPE2_SUPPORT_RPB))==1)
							tmp_array.add(cursor.getInt(cursor.getColumnIndex(EVENT_TYPE2_ID)));
							
							cursor.moveToNext();
						}

					}
				} finally {
					cursor.close();
					dbU.closeDb();

				}
		 
		return tmp_array;
	}
	
	
	/**
	 * Same walk as getRPBEventType, keeping ids whose flag equals 2.
	 */
	public ArrayList<Integer> getPosEventType() {

		ArrayList<Integer> tmp_array = new ArrayList<Integer>();
		 
		String create_querry[] = {
                CREATE_TYPE_VERSION_TABLE,
                CREATE_EVENT_TYPE_TABLE,
                CREATE_EVENT_TYPE2_TABLE
                };
		String  tablename_tmp[]={EVENT_TYPE_VERSION_TABLE_NAME,EVENT_TYPE_TABLE_NAME,EVENT_TYPE2_TABLE_NAME};
		 
		  DataBaseUtil dbU = new DataBaseUtil(context,create_querry,tablename_tmp,db_folder,db_name,db_version,EVENT_TYPE2_TABLE_NAME);
			 // The select list is the EventType2 column set, matching the table the rows come from;
			 // the loop reads EVENT_TYPE2_SUPPORT_RPB and EVENT_TYPE2_ID from the result.
			 dbU.setSelectColumns(DB_EVENT_TYPE2_TABLE_COLUMNS);

			 String sql_order_by = EVENT_TYPE2_ID ;
			 String[] selection_args = null;
			 String condition =null;

				Cursor cursor = dbU.getDataListFromDB(condition, selection_args,
						sql_order_by);
				try {
					int total_count = cursor.getCount();

					if (total_count != 0) {

						cursor.moveToFirst();
						for (int i = 0; i < total_count; i++) {

                        // A row is added only on an exact 2; each id lands in at most one of the
                        // three flag lists.
                        if(cursor.getInt(cursor.getColumnIndex(EVENT_TYPE2_SUPPORT_RPB))==2)
							tmp_array.add(cursor.getInt(cursor.getColumnIndex(EVENT_TYPE2_ID)));
							
							cursor.moveToNext();
						}

					}
				} finally {
					cursor.close();
					dbU.closeDb();

				}
		 
		return tmp_array;
	}
	
	/**
	 * Same walk as getRPBEventType, keeping ids whose flag equals 3.
	 */
	public ArrayList<Integer> getCounterEventType() {

		ArrayList<Integer> tmp_array = new ArrayList<Integer>();
		 
		String create_querry[] = {
                CREATE_TYPE_VERSION_TABLE,
                CREATE_EVENT_TYPE_TABLE,
                CREATE_EVENT_TYPE2_TABLE
                };
		String  tablename_tmp[]={EVENT_TYPE_VERSION_TABLE_NAME,EVENT_TYPE_TABLE_NAME,EVENT_TYPE2_TABLE_NAME};
		 
		 
		  DataBaseUtil dbU = new DataBaseUtil(context,create_querry,tablename_tmp,db_folder,db_name,db_version,EVENT_TYPE2_TABLE_NAME);
			 // The select list is the EventType2 column set, matching the table the rows come from;
			 // the loop reads EVENT_TYPE2_SUPPORT_RPB and EVENT_TYPE2_ID from the result.
			 dbU.setSelectColumns(DB_EVENT_TYPE2_TABLE_COLUMNS);

			 String sql_order_by = EVENT_TYPE2_ID ;
			 String[] selection_args = null;
			 String condition =null;

				Cursor cursor = dbU.getDataListFromDB(condition, selection_args,
						sql_order_by);
				try {
					int total_count = cursor.getCount();

					if (total_count != 0) {

						cursor.moveToFirst();
						for (int i = 0; i < total_count; i++) {

                        // Only an exact 3 selects the row, so a row flagged 1 or 2 never appears
                        // here.
                        if(cursor.getInt(cursor.getColumnIndex(EVENT_TYPE2_SUPPORT_RPB))==3)
							tmp_array.add(cursor.getInt(cursor.getColumnIndex(EVENT_TYPE2_ID)));
							
							cursor.moveToNext();
						}

					}
				} finally {
					cursor.close();
					dbU.closeDb();

				}
		 
		return tmp_array;
	}
	
	/**
	 * Empties the named table through DataBase.clear. The same name is also used to build the
	 * DataBase, so any of the three table names can be given.
	 */
	public void clearEventTable(String tablename) {
        
		 String create_querry[] = { 
				CREATE_TYPE_VERSION_TABLE,
	            CREATE_EVENT_TYPE_TABLE,
	            CREATE_EVENT_TYPE2_TABLE 
	            }; 
		   String tablename_tmp[] = {EVENT_TYPE_VERSION_TABLE_NAME, 
				   EVENT_TYPE_TABLE_NAME,EVENT_TYPE2_TABLE_NAME    
	            }; 
		  
		  DataBase db = new DataBase(context,db_folder,db_name, db_version,tablename,create_querry,tablename_tmp); 
		  // Clears the table named by tablename; the other two tables are not touched.
		  db.clear(tablename); 
		  db.close(); 
	      
	
	}
	
	
}
