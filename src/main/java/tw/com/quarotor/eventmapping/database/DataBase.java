/*
 * Wraps a password-protected SQLite file under the external storage root, opened through
 * SDSQLiteOpenHelper, and provides query, insert, update and delete helpers for one table named at
 * construction. The second constructor supplies that table name and the CREATE statements that
 * onCreate runs on a new file. Most helpers fetch a database handle on each call with
 * getReadableDatabase or getWritableDatabase.
 */
package tw.com.quarotor.eventmapping.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public class DataBase extends SDSQLiteOpenHelper {
	private String[] createTable;
	private String table_name;
	
	private static final String TAG = DataBase.class.getSimpleName();

	public DataBase(Context context, String name, String password,
			int version) {
		// The path is the external storage root joined with name, so "events.db" gives
		// <root>/events.db. table_name stays null here, so the single-table helpers need the other
		// constructor.
		super(context, Environment.getExternalStorageDirectory() + File.separator + name, password, null, version);
	}
	
	public DataBase(Context context, String name, String password,
			int version, String table_name, String[] createTable, String[] alterTableColumnNames) {
		super(context, Environment.getExternalStorageDirectory() + File.separator + name, password, null, version);
		this.table_name = table_name;
		this.createTable = createTable;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Only the second constructor sets createTable; with the first, a new file is created
		// without tables.
		if(createTable == null) {
			return;
		}
		for(String sql : createTable) {
			db.execSQL(sql);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.e(TAG, "db Upgrade");
		// On a version increase the transaction does nothing, so existing tables are left
		// unchanged; in any other case onCreate reruns the create statements.
		if(newVersion > oldVersion) {
			db.beginTransaction();
			db.setTransactionSuccessful();
			db.endTransaction();
		} else {
			this.onCreate(db);
		}
	}

	public Cursor select(String order) {
		// " asc" is always appended, so order must be a column or an expression; "id" sorts by id
		// in ascending order.
		return getReadableDatabase().query(table_name, null, null, null, null,
				null, order + " asc");
	}
	
	public Cursor selectByRawCommand(String sql){
        return this.getReadableDatabase().rawQuery(sql, null);
    }
	
	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}

	@Override
	public synchronized void close() {
		super.close();
	}

	public Cursor select(String[] query, String searchString,
			String[] arguments, String order) {		
		return getReadableDatabase().query(table_name, query, searchString,
				arguments, null, null, order + " asc");
	}
	
	public Cursor selectByRawCommand(String command,String string)
    {
        // Binds the value to the single ? in command; String.valueOf turns null into the text
        // "null".
        return getReadableDatabase().rawQuery(command, new String[]{String.valueOf(string)});
    }
	
	public Cursor selectByRawCommandNoAccount(String sql){
        return this.getReadableDatabase().rawQuery(sql, null);
    }

	public int update(long id, String column_name, String new_value, String col_name) {
		ContentValues values = new ContentValues();
		values.put(column_name, new_value);

		// The match is built as text: col_name "_id" and id 7 give "_id=7". Returns the number of
		// rows changed.
		return getReadableDatabase().update(table_name, values, col_name + "=" + id, null);
	}

	public void insert(String[] column, String[] value) {
		ContentValues values = new ContentValues();
		for(int i=0; i<column.length; i++) {
			values.put(column[i], value[i]);
		}
		getReadableDatabase().insertWithOnConflict(table_name, null, values,
				SQLiteDatabase.CONFLICT_IGNORE);
	}

	// 新增較多筆資料
	public void insertAll(String[] column, ArrayList<String[]> value) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		// One ContentValues is reused, so each row overwrites the same keys; every array in value
		// needs at least column.length entries. Rows that hit a constraint are skipped, and all
		// other rows commit together.
		ContentValues values = new ContentValues();
		for(String[] list_value : value) {
			for(int i=0; i<column.length; i++) {
				values.put(column[i], list_value[i]);
			}
			db.insertWithOnConflict(table_name, null, values,
					SQLiteDatabase.CONFLICT_IGNORE);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}
	
	// 更新較多筆資料
	public void updateAll(String[] column, String[] value, String whereString, String[] arg) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		for(int i=0; i<column.length; i++) {
			values.put(column[i], value[i]);
		}
		// 4 is SQLiteDatabase.CONFLICT_IGNORE, the same as in the inserts.
		db.updateWithOnConflict(table_name, values, whereString, arg, 4);
		db.close();
	}
	
	public void updateAll(String[] column, ArrayList<String[]> value, String whereString, String[] arg) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		ContentValues values = new ContentValues();
		
		// Row j is applied with arg[j] as its only where argument, so arg needs at least
		// value.size() entries and whereString needs exactly one ?; for example, arg {"1","2"}
		// applies value.get(0) where the match is 1, then value.get(1) where it is 2.
		for(int j = 0; j < value.size(); j++) {
			String[] list_value = value.get(j);
			String[] temp_arg = new String[]{arg[j]};
			for(int i=0; i<column.length; i++) {
				values.put(column[i], list_value[i]);
			}
			db.updateWithOnConflict(table_name, values, whereString, temp_arg, 4);
		}
		
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	public void delete(String col_name, String name) {
		SQLiteDatabase db = getWritableDatabase();
		// name goes into the where text unquoted, so a text value must carry its own quotes, as in
		// "'abc'".
		String where = col_name + "=" + name;
		db.delete(table_name, where, null);
	}

	public void deleteMultipleRows(String col_name, String name) {
		SQLiteDatabase db = getWritableDatabase();
		// name holds both the operator and the operand: col_name "id" with name "IN (1,2)" gives
		// "id IN (1,2)".
		String where = col_name + " " + name;
		db.delete(table_name, where, null);
	}

	public void clear(String table_name) {
		// The table named by the argument is used, not the stored table_name, and every one of its
		// rows is removed.
		getWritableDatabase().delete(table_name, null, null);
	}
	
	public boolean isTableExists(String tableName, boolean openDb) {
        SQLiteDatabase db = this.getWritableDatabase();

        // With openDb set, a handle that is not read-only is closed and getReadableDatabase is
        // called again before the query.
        if (openDb) {
            if (db == null || !db.isOpen()) {
                db = this.getReadableDatabase();
            }

            if (!db.isReadOnly()) {
                db.close();
                db = this.getReadableDatabase();
            }
        }

        // Any sqlite_master entry whose tbl_name matches counts, and DISTINCT reduces the matches
        // to one row per name.
        String checkTable = "select DISTINCT tbl_name from sqlite_master where tbl_name = ?";
        Cursor cursor = db.rawQuery(checkTable, new String[]{String.valueOf(tableName)});

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            }
            cursor.close();
        }
        return false;
    }
}
