package search.history

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson
import easy.co.il.easy3.screens.search.model.SearchModel

@Entity(tableName = "SearchHistoryDO")
class SearchHistoryEntry(
    val keyword: String,
    val data: String?
) {

    @PrimaryKey(autoGenerate = true)
    var rank: Int = 0

    /**
     * Equality and hashCode use only keyword and data, ignoring rank, so a stored row equals a
     * fresh entry with the same content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchHistoryEntry) return false
        if (keyword != other.keyword) return false
        if (data != other.data) return false
        return true
    }

    override fun hashCode(): Int {
        var result = keyword.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    // Only data that looks like a JSON object is parsed as an autocomplete item.
    fun parseAutocompleteItem(): SearchModel.AutocompleteItem? {
        return data?.let {
            // A non-JSON string returns null rather than throwing, but malformed text starting
            // with "{" makes Gson throw.
            if (it.startsWith("{")) Gson().fromJson(
                it,
                SearchModel.AutocompleteItem::class.java
            ) else null
        }
    }

    override fun toString(): String {
        return "SearchHistoryDO(keyword=$keyword, data=$data)"
    }
}
