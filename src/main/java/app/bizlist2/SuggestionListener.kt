package app.bizlist2

/**
 * A tap on one of the category suggestions in the business list.
 */
interface SuggestionListener {
    fun onSuggestionClick(catUrl: String, catText: String)
}
