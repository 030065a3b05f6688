/*
 * Opens or creates azva.db in a folder on external storage and makes sure its four tables exist,
 * so a new instance can be queried at once. Callers pass raw SQL to select, and a table name with
 * ContentValues to insert and update; the where text of update is used exactly as given, with no
 * bound arguments.
 */
package azva.gold.azvaapp;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;

/**
 * The app's SQLite database, kept in its folder on external storage. The tables are created on
 * first use.
 */
public class DataBaseManager {

	/**
	 * Open handle used by select, insert and update; each new DataBaseManager opens its own.
	 */
	private SQLiteDatabase db;

	public DataBaseManager() {
		File folder = new File(Environment.getExternalStorageDirectory()
				+ "/Azvaandroidapp/");
		// Creates the folder and any missing parents; on an existing folder it changes nothing.
		folder.mkdirs();
		db = SQLiteDatabase.openOrCreateDatabase(new File(folder, "azva.db"), null);
		// IF NOT EXISTS makes these statements do nothing after the first run, so screens can
		// build a manager each time they need data.
		db.execSQL("CREATE TABLE IF NOT EXISTS productCategories(id INTEGER PRIMARY KEY, title TEXT, addedDate TEXT, updateDate TEXT, status TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS productDetails(id INTEGER PRIMARY KEY, prod_cat_id INTEGER, title TEXT, description TEXT, p_code TEXT, price TEXT, image TEXT, addedDate TEXT, updateDate TEXT, status TEXT, wish TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS storeLocation(id INTEGER PRIMARY KEY, title TEXT, address1 TEXT, address2 TEXT, address3 TEXT, zip TEXT, City TEXT, State TEXT, Country TEXT, Phone TEXT, Email TEXT, lat TEXT, longi TEXT)");
		// MainProduct reads max(updatetime) from here as the time of the last sync.
		db.execSQL("CREATE TABLE IF NOT EXISTS timeupdates(updatetime TEXT)");
	}

	public Cursor select(String sql) {
		return db.rawQuery(sql, null);
	}

	public long insert(String table, ContentValues values) {
		// Returns the new row id, or -1 when SQLite rejects the row.
		return db.insert(table, null, values);
	}

	public int update(String table, ContentValues values, String where) {
		// Returns how many rows changed; a null where updates every row in the table.
		return db.update(table, values, where, null);
	}
}
