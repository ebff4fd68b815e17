package search.history

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface SearchHistoryDao {

    @Insert
    fun insert(data: SearchHistoryEntry)

    @Update
    fun update(data: SearchHistoryEntry)

    @Query("DELETE FROM SearchHistoryDO WHERE keyword = :keyword")
    fun deleteByKeyword(keyword: String)

    @Query("SELECT * FROM SearchHistoryDO WHERE keyword = :keyword")
    fun findByKeyword(keyword: String): List<SearchHistoryEntry>

    @Query("SELECT * FROM SearchHistoryDO ORDER BY rank DESC")
    fun getAll(): List<SearchHistoryEntry>

    @Query("DELETE FROM SearchHistoryDO")
    fun clearAll()

    // Drops existing entries with the same keyword before inserting the new one.
    fun replaceByKeyword(data: SearchHistoryEntry) {
        val sameKeywordItems = findByKeyword(data.keyword)
        if (sameKeywordItems.isNotEmpty()) {
            deleteByKeyword(data.keyword)
        }
        // Inserting with rank 0 lets Room generate a fresh rank, placing the entry first in
        // getAll.
        insert(data)
    }
}
