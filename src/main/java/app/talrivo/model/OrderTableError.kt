package app.talrivo.model

/** The error body of the order-table calls, under the name the business list gives it. */
typealias OrderTableError = app.network.SearchParams
