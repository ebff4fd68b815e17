/*
 * Pairs two nullable PersonalItem lists, categories and biz, compared by value.
 */
package easy.co.il.easy3.data

data class Favorites(val categories: ArrayList<PersonalItem>?, val biz: ArrayList<PersonalItem>?)
