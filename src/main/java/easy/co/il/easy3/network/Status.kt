/*
 * Three states a request can be in: succeeded, failed, loading.
 */
package easy.co.il.easy3.network

enum class Status {
    SUCCESS,
    ERROR,
    LOADING;
}
