package app.ui

import E6.v_2

/**
 * Every field is nullable, so readers must handle any of them being absent.
 */
data class NetworkErrorData(
    val code: String?,
    val message: String?,
    val url: String?,
    val header: v_2?,
);
