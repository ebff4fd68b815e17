/*
 * Declares three fixed search-location choices that callers compare against as constants.
 */
package easy.co.il.easy3.enums

enum class SearchLocation {
    AROUND_HERE,
    AROUND_THERE,
    ON_THE_WAY
}
