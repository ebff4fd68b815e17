/*
 * Search-suggestion provider backed by the search_history table. query reads keywords that start
 * with the typed text and returns them newest first, one row per keyword, in a MatrixCursor.
 * insert and insertQuery store a keyword so that it becomes the newest entry. Unfiltered reads
 * also trim old rows once a cap is passed. Both query and getSearchHistoryList rebuild the same
 * searchSuggestions list under this object's lock.
 */
package easy.co.il.easy3.db;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.SearchRecentSuggestionsProvider;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import easy.co.il.easy3.utils.Trace;

import java.util.LinkedList;

public class SuggestUrlProvider extends SearchRecentSuggestionsProvider {
	private static final String tag = "easy.co.il.SuggestUrlProvider";

	private LinkedList<String> searchSuggestions;
	/**
	 * Two-line query mode passed to the SearchRecentSuggestionsProvider base through
	 * setupSuggestions.
	 */
	public static final int MODE = DATABASE_MODE_QUERIES | DATABASE_MODE_2LINES;
	public static String AUTHORITY = "easy.co.il.search.suggesturlprovider";

	private static final String[] COLUMNS = { "_id", // must include this column
			SearchManager.SUGGEST_COLUMN_TEXT_1,
			SearchManager.SUGGEST_COLUMN_INTENT_DATA,
	};

	/**
	 * setupSuggestions must run in the constructor so the base class knows its authority and mode
	 * before any query.
	 */
	public SuggestUrlProvider() {
		searchSuggestions = new LinkedList<String>();
		setupSuggestions(AUTHORITY, MODE);
	}

	/**
	 * selectionArgs[0] is the typed prefix. Exceptions from the database read are sent to
	 * Crashlytics, and the cursor is still returned holding whatever suggestions were collected,
	 * possibly none.
	 */
	@Override
	public synchronized Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Trace.d(tag, "query called with uri:" + uri);
		Trace.d(tag, "selection:" + selection);

		String query = selectionArgs[0];
		Trace.d(tag, "query:" + query);
		MatrixCursor retCursor = new MatrixCursor(COLUMNS);
		searchSuggestions.clear();
		try {
			getSearchHistory(getContext(), query);

		} catch (Exception ex) {
			FirebaseCrashlytics.getInstance().recordException(ex);
			ex.printStackTrace();
		}

		Trace.d(tag, "retCursor.getCount():" + retCursor.getCount());
		Trace.d(tag, "searchSuggestions.size():" + searchSuggestions.size());
		for (int i = 0; i < searchSuggestions.size(); i++) {
			// The row index serves as _id, and the keyword fills both the display text and the
			// intent data.
			retCursor.newRow().add(i).add(searchSuggestions.get(i))
					.add(searchSuggestions.get(i));
		}


		return retCursor;
	}

	/**
	 * Rows come back oldest first by ROWID, and each one is pushed to the front, so the list ends
	 * newest first. For example, history a, b, a with prefix "" gives [a, b]: the earlier copy of
	 * a is removed before the latest one is put at the front.
	 */
	private void getSearchHistory(Context c, String qry) {
		int maxRows = SearchHistoryOpenHelper.MAX_NUM_ROWS;
		SearchHistoryOpenHelper searchHistory = SearchHistoryOpenHelper
				.getInstance(c.getApplicationContext());
		SQLiteDatabase db = searchHistory.getReadableDatabase();
		// ROWID field represent the order
		String sqlStr = "SELECT " + SearchHistoryOpenHelper.COL1_NAME
				+ " FROM " + SearchHistoryOpenHelper.SEARCH_HISTORY_TABLE_NAME
				+ " WHERE " + SearchHistoryOpenHelper.COL1_NAME
				+ " LIKE ? ORDER BY ROWID";

		Cursor cursor = db.rawQuery(sqlStr, new String[] { qry + "%" });

		/*
		 * delete old search history rows in case it exceeds the limit
		 */

		int numrows = cursor.getCount();
		
		// Trimming runs only for an empty prefix, because then the count covers the whole table.
		// For example, 201 rows with a cap of 200 deletes all but the newest 100. The cursor was
		// already counted, so this call still lists all 201 rows.
		if ((qry == null || qry.length() == 0) && numrows > maxRows) {
			trimSearchHistory(searchHistory);
		}

		cursor.moveToFirst();
		while ((cursor.isAfterLast() == false)) {
			Trace.d(tag,"search history found word:"+cursor.getString(0));
			searchSuggestions.remove(cursor.getString(0)); // check to see if
															// this word already
															// exists. if it
															// does -
															// remove the
															// current one.
															// this will make
															// sure to insert it in the top.
			searchSuggestions.addFirst(cursor.getString(0));
			cursor.moveToNext();
		}
		cursor.close();
	}

	/**
	 * The DELETE keeps the MAX_NUM_ROWS / 2 rows with the highest ROWID, which are the newest, and
	 * removes the rest.
	 */
	private void trimSearchHistory(SearchHistoryOpenHelper searchHistory) {
		SQLiteDatabase db = searchHistory.getReadableDatabase();
		String sqlStr = "DELETE FROM "
				+ SearchHistoryOpenHelper.SEARCH_HISTORY_TABLE_NAME
				+ " WHERE ROWID NOT IN (SELECT ROWID FROM "
				+ SearchHistoryOpenHelper.SEARCH_HISTORY_TABLE_NAME
				+ " ORDER BY ROWID DESC LIMIT "
				+ SearchHistoryOpenHelper.MAX_NUM_ROWS / 2 + ")";
		Trace.d(tag, "deleted search history: " + sqlStr);

		db.execSQL(sqlStr);
	}

	@Override
	public String getType(Uri uri) {
		throw new IllegalArgumentException("Unknown URL " + uri);

	}

	/**
	 * The keyword is read from the SearchManager.QUERY value, and the given uri is returned as is.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		String qry = values.getAsString(SearchManager.QUERY);

		insertToDb(uri, getContext(), qry);
		return uri;
	}

	private void insertToDb(Uri uri, Context context, String qry) {
		SearchHistoryOpenHelper searchHistory = SearchHistoryOpenHelper
				.getInstance(context.getApplicationContext());
		SQLiteDatabase db = searchHistory.getWritableDatabase();

		// Existing rows with the same keyword are deleted first. The insert then gives it the
		// highest ROWID, so it sorts as the newest and appears only once.
		String sql = "DELETE FROM " + SearchHistoryOpenHelper.SEARCH_HISTORY_TABLE_NAME
				+ " WHERE " + SearchHistoryOpenHelper.COL1_NAME
				+ " = ?";
		db.execSQL(sql, new String[] { qry });


		String sqlStr = "INSERT INTO " + SearchHistoryOpenHelper.SEARCH_HISTORY_TABLE_NAME
				+ "(" + SearchHistoryOpenHelper.COL1_NAME + ") VALUES ( ? )";
		Trace.d(tag, "sqlStr=" + sqlStr);
		db.execSQL(sqlStr, new String[] { qry });
	}

	/**
	 * Clears all history by dropping the table and recreating it empty.
	 */
	public static void DeleteSearchHistory(Context context) {
		SearchHistoryOpenHelper searchHistory = SearchHistoryOpenHelper
				.getInstance(context.getApplicationContext());
		String sqlStr = "DROP TABLE IF EXISTS "
				+ SearchHistoryOpenHelper.SEARCH_HISTORY_TABLE_NAME;
		Trace.d(tag, "DeleteSearchHistory sqlStr=" + sqlStr);
		searchHistory.getWritableDatabase().execSQL(sqlStr);
		searchHistory.getWritableDatabase().execSQL(
				SearchHistoryOpenHelper.DICTIONARY_TABLE_CREATE);
	}

	/**
	 * Returns the provider's own list rather than a copy. The next query or call clears and
	 * refills it.
	 */
	public synchronized LinkedList<String> getSearchHistoryList(Context c, String qry) {
		searchSuggestions.clear();
		getSearchHistory(c, qry);
		return searchSuggestions;
	}

	/**
	 * insertToDb does not use the uri, so null is passed.
	 */
	public void insertQuery(Context context, String query) {
		insertToDb(null, context, query);

	}
	
}
