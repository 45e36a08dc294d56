/*
 * Opens one SQLite file at dir/name, builds or upgrades its schema through the subclass hooks, and
 * caches the open handle. Subclasses supply onCreate and onUpgrade and may override onOpen; all
 * three run on the calling thread inside the synchronized get, so a second thread waits until they
 * finish.
 */
package tw.com.quarotor.eventmapping.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import java.io.File;

/**
 * Works like SQLiteOpenHelper, but keeps the database file in the given folder (made when missing)
 * instead of the app's own databases folder. The readable database is the writable one, and a
 * handle that a caller closed is opened again on the next get.
 */
public abstract class SDSQLiteOpenHelper {
	private final String mDir;
	private final String mName;
	private final CursorFactory mFactory;
	private final int mNewVersion;

	/**
	 * Cached handle; null until the first get and again after close.
	 */
	private SQLiteDatabase mDatabase = null;

	public SDSQLiteOpenHelper(Context context, String dir, String name, CursorFactory factory, int version) {
		mDir = dir;
		mName = name;
		mFactory = factory;
		mNewVersion = version;
	}

	public synchronized SQLiteDatabase getWritableDatabase() {
		if (mDatabase != null && mDatabase.isOpen()) {
			return mDatabase;
		}
		File dir = new File(mDir);
		// The result of mkdirs is not checked; if the folder still does not exist,
		// openOrCreateDatabase throws an SQLiteException.
		dir.mkdirs();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(dir, mName), mFactory);
		int version = db.getVersion();
		// Version 0 is a new file; any other differing version goes to onUpgrade, which decides
		// what to do with it.
		if (version != mNewVersion) {
			// One transaction around the hook and setVersion: if the hook throws, the version is
			// not written and the next get runs the hook again.
			db.beginTransaction();
			try {
				if (version == 0) {
					onCreate(db);
				} else {
					onUpgrade(db, version, mNewVersion);
				}
				db.setVersion(mNewVersion);
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		}
		// Runs on every fresh open, but not when the cached handle is returned at the top.
		onOpen(db);
		mDatabase = db;
		return db;
	}

	public synchronized SQLiteDatabase getReadableDatabase() {
		return getWritableDatabase();
	}

	public synchronized void close() {
		if (mDatabase != null && mDatabase.isOpen()) {
			mDatabase.close();
		}
		// Cleared even when the handle was already closed elsewhere, so the next get always opens
		// a new one.
		mDatabase = null;
	}

	public abstract void onCreate(SQLiteDatabase db);

	public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

	public void onOpen(SQLiteDatabase db) {
	}
}
