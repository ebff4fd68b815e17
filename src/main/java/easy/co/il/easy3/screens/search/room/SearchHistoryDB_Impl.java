/*
 * Implements the Room database. getSearchHistoryDao lazily creates a single SearchHistoryDaoImpl,
 * and createInvalidationTracker watches the SearchHistoryDO table. createOpenHelper supplies the
 * delegate that Room's open helper calls to create, drop, validate and open the schema. On open,
 * the delegate stores the database handle and starts invalidation tracking before running
 * registered callbacks. No auto-migrations are declared, and the DAO's required type converters
 * are reported to Room keyed by DAO class.
 */
package easy.co.il.easy3.screens.search.room;

import search.history.SearchHistoryDao;
import history.SearchHistoryDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database holding only the SearchHistoryDO table, at schema version 2.
 */
public final class SearchHistoryDB_Impl extends SearchHistoryDB {
    /**
     * Cached DAO. It is volatile so that a value written inside the synchronized block is seen by
     * the unlocked read in getSearchHistoryDao.
     */
    private volatile SearchHistoryDao _searchHistoryDao;


    @Override
    public SearchHistoryDao getSearchHistoryDao() {
        // Double-checked locking: the first check skips the lock once the DAO exists. The second
        // check, inside the lock, stops two threads that both saw null from each creating a DAO.
        if (this._searchHistoryDao != null) {
            return this._searchHistoryDao;
        }

        synchronized (this) {
            if (this._searchHistoryDao == null) {
                this._searchHistoryDao = new SearchHistoryDaoImpl(this);
            }

            return this._searchHistoryDao;
        }

    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables or views exist, so both maps are empty and only SearchHistoryDO is
        // observed.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);

        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);

        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SearchHistoryDO");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 2, as SearchHistoryDB declares. Raising it requires a migration or a
        // destructive fallback, otherwise opening fails.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Because id is an AUTOINCREMENT primary key, SQLite never reuses the ids of
                // deleted rows. keyword must be non-null, while caturl may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistoryDO` (`keyword` TEXT NOT NULL, `caturl` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room keeps the schema identity hash in row 42 and compares it on later opens
                // with the first hash passed to RoomOpenHelper below, so the two strings must stay
                // equal.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a2c5636d272cfc157d27ae25476bcb93')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // onDestructiveMigration runs after the drop, once per registered callback, in
                // list order.
                _db.execSQL("DROP TABLE IF EXISTS `SearchHistoryDO`");
                if (SearchHistoryDB_Impl.this.mCallbacks != null) {
                    int _i = 0;

                    for (int _size = SearchHistoryDB_Impl.this.mCallbacks.size(); _i < _size; ++_i) {
                        ((RoomDatabase.Callback) SearchHistoryDB_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }

            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (SearchHistoryDB_Impl.this.mCallbacks != null) {
                    int _i = 0;

                    for (int _size = SearchHistoryDB_Impl.this.mCallbacks.size(); _i < _size; ++_i) {
                        ((RoomDatabase.Callback) SearchHistoryDB_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored and invalidation tracking started before callbacks run, so
                // each onOpen callback sees mDatabase already set.
                SearchHistoryDB_Impl.this.mDatabase = _db;
                SearchHistoryDB_Impl.this.internalInitInvalidationTracker(_db);
                if (SearchHistoryDB_Impl.this.mCallbacks != null) {
                    int _i = 0;

                    for (int _size = SearchHistoryDB_Impl.this.mCallbacks.size(); _i < _size; ++_i) {
                        ((RoomDatabase.Callback) SearchHistoryDB_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }

            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Room's DBUtil removes FTS sync triggers before a migration starts.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap _columnsSearchHistoryDO = new HashMap(3);
                _columnsSearchHistoryDO.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 0, null, 1));
                _columnsSearchHistoryDO.put("caturl", new TableInfo.Column("caturl", "TEXT", false, 0, null, 1));
                _columnsSearchHistoryDO.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                HashSet _foreignKeysSearchHistoryDO = new HashSet(0);
                HashSet _indicesSearchHistoryDO = new HashSet(0);
                TableInfo _infoSearchHistoryDO = new TableInfo("SearchHistoryDO", _columnsSearchHistoryDO, _foreignKeysSearchHistoryDO, _indicesSearchHistoryDO);
                TableInfo _existingSearchHistoryDO = TableInfo.read(_db, "SearchHistoryDO");
                // The expected table is keyword TEXT not null, caturl TEXT nullable and id INTEGER
                // not null as primary-key column 1, with no foreign keys or indices. Any
                // difference from the on-disk table read above fails validation, with a message
                // listing both.
                if (!_infoSearchHistoryDO.equals(_existingSearchHistoryDO)) {
                    return new RoomOpenHelper.ValidationResult(false, "SearchHistoryDO(easy.co.il.easy3.screens.search.room.SearchHistoryDO).\n Expected:\n" + _infoSearchHistoryDO + "\n Found:\n" + _existingSearchHistoryDO);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            }
        }, "a2c5636d272cfc157d27ae25476bcb93", "9686361320529a1e160b26f421af27aa");
        // The RoomOpenHelper becomes the SQLite callback, and the configured database name and
        // helper factory are kept.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
        SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        // Empty list: no auto-migrations are defined.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map getRequiredTypeConverters() {
        HashMap _typeConvertersMap = new HashMap();
        // Maps the DAO class to the converter classes that SearchHistoryDaoImpl reports as
        // required, so Room can check that they were supplied.
        _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
