/*
 * One callback, sent when a suggested category is tapped.
 */
package easy.co.il.easy3.screens.bizlist.ui

interface IBizSuggestionsViewListener {

    fun onSuggestionCategoryClicked(catUrl: String, catText: String)
}
