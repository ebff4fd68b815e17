package app.network

/** The server's error body under the name the current code gives it. */
typealias ErrorResponse = easy.co.il.easy3.network.JsonError
