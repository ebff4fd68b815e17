package app.bizlist2

/**
 * A picker's search url for the business list.
 */
interface SearchListener {
    fun onSearch(url: String?)
}
