package easy.co.il.easy3.screens.search.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import search.history.SearchHistoryDao
import search.history.SearchHistoryEntry

@Database(entities = [SearchHistoryEntry::class], version = 2)
abstract class SearchHistoryDB: RoomDatabase(){
    abstract fun getSearchHistoryDao(): SearchHistoryDao
companion object{
    private const val SEARCH_HISTORY_TABLE_NAME="easy_search_history"
    @Volatile
    private var instance: SearchHistoryDB? = null
    /**
     * The database instance is built once and shared; each call hands back only its DAO. The file name comes
     * from the table-name constant.
     */
    fun getInstance(context: Context): SearchHistoryDao
        {
           val db = instance ?: synchronized(this) { instance ?: Room.databaseBuilder(context.applicationContext,SearchHistoryDB::class.java,
               SEARCH_HISTORY_TABLE_NAME).allowMainThreadQueries().build().also { instance = it } }
            return (db as SearchHistoryDB).getSearchHistoryDao()
        }

}

}
