/*
 * Suggests past search keywords from a local SQLite table and records new ones. query and
 * getSearchHistoryList both clear the shared searchSuggestions list and then call
 * getSearchHistory. That method fills the list with the keywords that start with the typed prefix,
 * highest ROWID first. query then copies the list into a three-column MatrixCursor whose display
 * text and intent data are both the keyword. insert and insertQuery go through insertToDb, which
 * removes any row holding the same keyword before inserting it again, so a repeated search gets
 * the newest ROWID and moves to the front.
 */
package easy.co.il.easy3;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.SearchRecentSuggestionsProvider;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.LinkedList;

import org.w3c.dom.Document;

public class SuggestUrlProvider extends SearchRecentSuggestionsProvider
{
    public static String AUTHORITY = "easy.co.il.search.suggesturlprovider";
    private static final String tag = "easy.co.il.SuggestUrlProvider";
    public static final int MODE = DATABASE_MODE_QUERIES | DATABASE_MODE_2LINES;
    /**
     * _id is the row key that Android cursor adapters require; the other two columns carry the
     * suggestion label and the data put on the launched intent.
     */
    private static final String[] COLUMNS = new String[]{
            "_id",
            SearchManager.SUGGEST_COLUMN_TEXT_1,
            SearchManager.SUGGEST_COLUMN_INTENT_DATA};
    /**
     * Shared by query and getSearchHistoryList, which is why both are synchronized; each call
     * clears it before refilling.
     */
    private LinkedList<String> searchSuggestions = new LinkedList<>();
    private Document doc;

    public SuggestUrlProvider()
    {
        setupSuggestions(AUTHORITY, MODE);
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        Trace.d(tag, "query called with uri:" + uri);
        Trace.d(tag, "selection:" + selection);
        // The typed text arrives as the first selection argument; a null selectionArgs array would
        // throw here.
        String query = selectionArgs[0];

        Trace.d(tag, "query:" + query);
        MatrixCursor retCursor = new MatrixCursor(COLUMNS);


        // Cleared so the results of an earlier call do not leak into this cursor.
        searchSuggestions.clear();

        try
        {
            // A failure is only printed, so the caller gets an empty or partly filled cursor
            // instead of an exception.
            getSearchHistory(getContext(), query);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        Trace.d(tag, "retCursor.getCount():" + retCursor.getCount());
        Trace.d(tag, "searchSuggestions.size():" + searchSuggestions.size());
        // _id is just the list position: three matches get ids 0, 1 and 2, in newest-first order.
        for (int i = 0; i < searchSuggestions.size(); i++)
        {
            retCursor.newRow()
                    .add(i)
                    .add(searchSuggestions.get(i))
                    .add(searchSuggestions.get(i));
        }
        return retCursor;
    }

    private void getSearchHistory(Context context, String query)
    {
        SearchHistoryOpenHelper helper = SearchHistoryOpenHelper.getInstance(context.getApplicationContext());
        SQLiteDatabase db = helper.getReadableDatabase();
        // Prefix match: typing "piz" gives the pattern "piz%", which matches "pizza". A null query
        // becomes "null%" through string concatenation.
        String[] selectionArgs = new String[]{query+"%"};
        String sqlStr;
        sqlStr = "SELECT keyword FROM search_history WHERE keyword LIKE ? ORDER BY ROWID";
        Cursor cursor = db.rawQuery(sqlStr, selectionArgs);

        // Trimming runs only on a null or empty query, where the pattern matches every row, and
        // only when that full count is above MAX_NUM_ROWS.
        if( query==null || (query.length()==0 && cursor.getCount()>SearchHistoryOpenHelper.MAX_NUM_ROWS))
            DeleteIfLarge(helper);

        // Rows come in ascending ROWID, and addFirst reverses them, so the highest ROWID ends up
        // at index 0.
        cursor.moveToFirst();
        while (!cursor.isAfterLast())
        {
            Trace.d(tag,"search history found word:"+cursor.getString(0));
            // Removing the keyword before re-adding it keeps a single copy of each keyword, at the
            // position of its latest row.
            searchSuggestions.remove(cursor.getString(0)); //to remove duplicates
            searchSuggestions.addFirst(cursor.getString(0));
            cursor.moveToNext();
        }
        cursor.close();
    }

    /**
     * Keeps the MAX_NUM_ROWS / 2 highest ROWIDs and deletes the rest. The division is on integers,
     * so a limit of 101 would keep 50 rows.
     */
    private void DeleteIfLarge(SearchHistoryOpenHelper helper)
    {
        SQLiteDatabase db = helper.getReadableDatabase();

        // keep only the newest half of the allowed rows
        String sqlStr = "DELETE FROM search_history" +
                " WHERE ROWID NOT IN " +
                "(SELECT ROWID FROM search_history" +
                " ORDER BY ROWID DESC" +
                " LIMIT " + SearchHistoryOpenHelper.MAX_NUM_ROWS / 2 + " )";

        Trace.d(tag, "search history delete:" + sqlStr);

        db.execSQL(sqlStr);
    }

    @Override
    public String getType(Uri uri)
    {
        // Every MIME-type request throws, so no URI served by this provider reports a type.
        throw new IllegalArgumentException("Unknown URL " + uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        // The keyword is read from the SearchManager.QUERY entry of the values.
        String query = values.getAsString(SearchManager.QUERY);
        insertToDb(uri, getContext(), query);
        // The URI passed in is returned unchanged, not a URI for the new row.
        return uri;
    }

    private void insertToDb(Uri uri, Context context, String query)
    {
        SearchHistoryOpenHelper searchOpenHelper = SearchHistoryOpenHelper.getInstance(context.getApplicationContext());
        SQLiteDatabase db = searchOpenHelper.getWritableDatabase();
        // Delete-then-insert keeps each keyword in the table once and gives a repeated keyword a
        // fresh, higher ROWID.
        String sqlStr = "DELETE FROM search_history WHERE keyword = ?";
        db.execSQL(sqlStr,new String[]{query});
        sqlStr = "INSERT INTO search_history(keyword) VALUES ( ? )";
        Trace.d(tag, "sqlStr=" + sqlStr);
        db.execSQL(sqlStr,new String[]{query});
    }

    /**
     * Static, so history can be wiped without a provider instance. Dropping and recreating the
     * one-column table empties it completely.
     */
    public static void DeleteSearchHistory(Context context)
    {
        SearchHistoryOpenHelper searchOpenHelper = SearchHistoryOpenHelper.getInstance(context.getApplicationContext());
        String sqlStr = "DROP TABLE IF EXISTS search_history";
        Trace.d(tag, "DeleteSearchHistory sqlStr=" + sqlStr);
        searchOpenHelper.getWritableDatabase().execSQL(sqlStr);
        searchOpenHelper.getWritableDatabase().execSQL("CREATE TABLE  IF NOT EXISTS search_history (keyword TEXT );");
    }

    /**
     * Returns the shared list itself, so the next call to this method or to query clears what the
     * caller is holding.
     */
    public synchronized LinkedList<String> getSearchHistoryList(Context context, String query)
    {
        searchSuggestions.clear();
        getSearchHistory(context, query);
        return searchSuggestions;
    }

    public void insertQuery(Context context, String query)
    {
        // insertToDb never reads its uri argument, so null is passed.
        insertToDb(null,context,query);
    }


}
