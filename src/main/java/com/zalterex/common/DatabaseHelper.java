package com.zalterex.common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

	public SQLiteDatabase database;

	List<String> items = new ArrayList<String>();

	private String databasePath;

	Context context;

	public DatabaseHelper(Context context) {

		// "alllayout.xml" is the database file name, version 1; onCreate and onUpgrade are empty,
		// so the helper never builds or migrates a schema itself.
		super(context, "alllayout.xml", null, 1);

		this.context = context;

		databasePath = context.getApplicationInfo().dataDir + "/databases/";

		// The constructor does disk work: it may create, decrypt and open the database file before
		// returning.
		boolean dbexist = databaseExists();
		if (dbexist) {
			openDatabase();
		} else {
			System.out.println("Database doesn't exist");

			// ensureDatabase must run before openDatabase, which opens the file read-write and
			// needs it to exist.
			ensureDatabase();
			openDatabase();
		}

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	private boolean databaseExists() {

		try {
			String path = databasePath + "alllayout.xml";
			File f = new File(path);
			return (f.exists());

		} catch (SQLiteException e) {
			System.out.println("Database doesn't exist");
			return false;
		}

	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. The asset is decrypted while it is copied.
	 * */
	private void copyDatabase() throws IOException {

		// Open your local db as the input stream
        InputStream myInput = context.getAssets().open("alllayoute.xml");
		// Path to the just created empty db
		String outFileName = databasePath + "alllayout.xml";

		// mkdir creates only the last directory level, and its result is not checked.
		File f1 = new File(context.getApplicationInfo().dataDir + "/databases/");

		// check if databases folder exists, if not create it
		if (!f1.exists()) {
			f1.mkdir();
		}

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		try
		{
			// On a decrypt error the exception is only printed. The output file stays as written
			// and, because it now exists, later runs skip the copy.
			AssetDecryptor.decrypt(myInput, myOutput, "ThisIsPassword");
		}catch (Exception e)
		{
			e.printStackTrace();
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	public Cursor getItemsByCategory(String category) {
		String query = "SELECT listItem,detail,method" + " FROM content WHERE category=?";

		return getReadableDatabase().rawQuery(query, new String[] { String.valueOf(category) });
	}

	public Cursor getColumnByCategory(String category, String column) {
		// column is placed into the SQL text as given; only category is bound as a parameter.
		String query = "SELECT " + column + " FROM content WHERE category=?";

		return getReadableDatabase().rawQuery(query, new String[] { String.valueOf(category) });
	}

	public Cursor queryTable(String where, String columns, String tableName){
		String query="";
		// where must be non-null; an empty string means no WHERE clause. columns and tableName go
		// into the SQL verbatim.
		if (where.isEmpty()){
			query = "SELECT " + columns + " FROM " + tableName;
		} else {
			query = "SELECT " + columns + " FROM " +tableName + " WHERE " + where;
		}
		return getReadableDatabase().rawQuery(query, null);
	}

	public void ensureDatabase() {

		boolean dbExist = databaseExists();

		if (dbExist) {
			// do nothing - database already exist
		} else {

			// By calling this method and empty database will be created into
			// the default system path
			// of your application so we are gonna be able to overwrite that
			// database with our database.
			this.getReadableDatabase();

			try {
				copyDatabase();
			} catch (IOException e) {

				Log.e("Error", e.toString());
				throw new Error("Error copying database");
			}

		}
	}

	public Cursor getDetailsByCategory(String category) {
		String query = "SELECT listItem,detail" + " FROM content WHERE category=?";
		return getReadableDatabase().rawQuery(query, new String[] { String.valueOf(category) });
	}

	/**
	 * This uses the database field opened in the constructor. The do-while reads before testing,
	 * so it expects at least one row.
	 */
	public String[] getCategories() {
        Cursor cur = database.rawQuery("SELECT DISTINCT category FROM content",
                null);
        cur.moveToFirst();
        String[] Categories = new String[cur.getCount()];

        int i = 0;

        do {
            Categories[i] = cur.getString(0);
            i++;
            cur.moveToNext();
        } while (!cur.isAfterLast());
        cur.close();
        return Categories;
    }

	public String[] getDistinctValues(String column,String table) {
		// The ORDER BY needs a topic column in the given table, whatever column is selected.
		Cursor cur = database.rawQuery("SELECT DISTINCT " + column + " FROM " + table + " order by topic",
				null);
		cur.moveToFirst();
		String[] Categories = new String[cur.getCount()];

		int i = 0;

		do {
			Categories[i] = cur.getString(0);
			i++;
			cur.moveToNext();
		} while (!cur.isAfterLast());
		cur.close();
		return Categories;
	}

	/**
	 * where is a whole WHERE expression, not a bound value; at most 10 rows come back in random
	 * order.
	 */
	public Cursor getRandomRows(String where, String colName) {
		//query to select RANDOM rows from the content table
		final String query = "SELECT " + colName + " FROM content"
				//passing the where clause that selects the rows
				+ " WHERE " + where
				//this will arrange the data in random order
				+ " Order by Random() limit 10 ";
		return getReadableDatabase().rawQuery(query, null);
	}

	public void openDatabase() {

		this.database = SQLiteDatabase.openDatabase(databasePath
		        + "alllayout.xml", null, SQLiteDatabase.OPEN_READWRITE);
	}

	public String[] getItemNamesByCategory(String category) {
		String query = "SELECT "
				+ " listItem" + " FROM content WHERE category=?";
		Cursor cur = getReadableDatabase().rawQuery(query, new String[] { String.valueOf(category) });
		cur.moveToFirst();
		String[] questions = new String[cur.getCount()];
		int i = 0;

		do {
			questions[i] = cur.getString(0);
			i++;
			cur.moveToNext();
		} while (!cur.isAfterLast());
		cur.close();

		return questions;
	}

	/**
	 * Closes both the handle opened by openDatabase and any handle held by the helper.
	 */
	@Override
	public synchronized void close() {
		if (database != null)
			database.close();
		super.close();
	}

	public Cursor getRandomValue(String colName) {
		// query to select one RANDOM row from the content table
		final String query = "SELECT " +colName+ " FROM content"
				// this will arrange the data in random order
				+ " Order by Random() limit 1 ";
		return getReadableDatabase().rawQuery(query, null);
	}

}
