/*
 * Opens the app's SQLite database through a process-wide singleton and creates a one-column search
 * history table when the database is first built. Callers get the helper from getInstance and run
 * their own queries using the table and column names exposed here.
 */
package easy.co.il.easy3;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SearchHistoryOpenHelper extends SQLiteOpenHelper {

    public static final String SEARCH_HISTORY_TABLE_NAME = "search_history";
    public static final String COL1_NAME = "keyword";
    public static final String DICTIONARY_TABLE_CREATE =
            "CREATE TABLE  IF NOT EXISTS " + SEARCH_HISTORY_TABLE_NAME + " (" +
                    COL1_NAME + " TEXT " +
                    ");";

    // If you change the database schema, you must increment the database version.
    private static final int DATABASE_VERSION = 2;
    public static int MAX_NUM_ROWS = 200;
    private static SearchHistoryOpenHelper instance;

    /**
     * Synchronized so two threads can't each build an instance; only the first caller's context is
     * used.
     */
    public static synchronized SearchHistoryOpenHelper getInstance(Context context){
        if(instance == null)
            instance = new SearchHistoryOpenHelper(context);

        return instance;
    }

    protected SearchHistoryOpenHelper(Context context) {
        super(context, AppTools.SQLITE_DATABASE_NAME, null, DATABASE_VERSION);
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DICTIONARY_TABLE_CREATE);
    }

    /**
     * Empty, so raising DATABASE_VERSION runs no migration and existing tables stay as they are.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
