package search.history

interface SearchHistoryDao {

    fun insert(data: SearchHistoryEntry)

    fun update(data: SearchHistoryEntry)

    fun deleteByKeyword(keyword: String)

    fun findByKeyword(keyword: String): List<SearchHistoryEntry>

    fun getAll(): List<SearchHistoryEntry>

    fun clearAll()

    // Drops existing entries with the same keyword before inserting the new one.
    fun replaceByKeyword(data: SearchHistoryEntry) {
        // The lookup only gates the delete; a keyword with no entries goes straight to insert.
        val sameKeywordItems = findByKeyword(data.keyword)
        if (sameKeywordItems.isNotEmpty()) {
            deleteByKeyword(data.keyword)
        }
        insert(data)
    }
}
