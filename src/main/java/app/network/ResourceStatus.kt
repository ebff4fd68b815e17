package app.network

/** The status of a [easy.co.il.easy3.network.Resource]; the current code names it ResourceStatus. */
typealias ResourceStatus = easy.co.il.easy3.network.Status
