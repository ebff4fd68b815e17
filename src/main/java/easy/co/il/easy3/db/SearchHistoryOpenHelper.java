/*
 * SQLite helper for the single-column table that holds search keywords, one row per search, in
 * insertion order by ROWID. A synchronized lazy singleton shares one helper per process, so every
 * reader and writer uses the same database object. The table is created on first open under
 * AppTools.SQLITE_DATABASE_NAME.
 */
package easy.co.il.easy3.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import easy.co.il.easy3.utils.AppTools;

/**
 * the db table is used to store user search history
 */

public class SearchHistoryOpenHelper extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 2;

	public static final String SEARCH_HISTORY_TABLE_NAME = "search_history";
	/**
	 * Row cap checked by SuggestUrlProvider. Once an unfiltered lookup counts more rows than this,
	 * history is trimmed to half this many.
	 */
	public static int MAX_NUM_ROWS = 200;
	public static final String COL1_NAME = "keyword";
	/**
	 * IF NOT EXISTS lets the same statement be run again after
	 * SuggestUrlProvider.DeleteSearchHistory drops the table.
	 */
	public static final String DICTIONARY_TABLE_CREATE = "CREATE TABLE  IF NOT EXISTS "
			+ SEARCH_HISTORY_TABLE_NAME + " (" + COL1_NAME + " TEXT );";

	private static SearchHistoryOpenHelper instance;
	/**
	 * The first caller's context builds the instance and later contexts are ignored, so callers
	 * pass the application context.
	 */
	public static synchronized SearchHistoryOpenHelper getInstance(
			Context context) {

		if (instance == null) {
			instance = new SearchHistoryOpenHelper(context);
		}

		return instance;

	}

	protected SearchHistoryOpenHelper(Context context) {
		super(context, AppTools.SQLITE_DATABASE_NAME, null, DATABASE_VERSION);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(DICTIONARY_TABLE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
