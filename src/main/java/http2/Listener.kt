package http2

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okio.BufferedSource

/**
 * Callbacks for streams started by the peer. [NO_OP] accepts all headers and discards all data.
 */
interface Listener {
    /**
     * Receive a data frame of `length` bytes for `streamId`. The bytes are read from `source`.
     */
    fun onData(
        streamId: Int,
        source: BufferedSource,
        length: Int,
        inFinished: Boolean
    ): Boolean

    /**
     * Notification that `streamId` has been closed.
     */
    fun onRstStream(streamId: Int, errorCode: ErrorCode)

    /**
     * Notification that request headers were received for `streamId`.
     */
    fun onHeaders(
        streamId: Int, requestHeaders: List<Header>
    ): Boolean

    /**
     * Notification that response headers were received for `streamId`.
     */
    fun onHeadersWithEnd(
        streamId: Int, responseHeaders: List<Header>,
        inFinished: Boolean
    ): Boolean

    companion object {
        val NO_OP: Listener = NoOpListener()

        /**
         * Accepts every stream: each callback returning Boolean returns true, and a reset is
         * ignored because nothing is kept per stream.
         */
        private class NoOpListener : Listener {
            override fun onRstStream(streamId: Int, errorCode: ErrorCode) {}
            override fun onData(
                streamId: Int,
                source: BufferedSource,
                length: Int,
                inFinished: Boolean
            ): Boolean {
                // Consumes the payload even though it is discarded, so the next read from source
                // starts after these length bytes.
                source.skip(length.toLong())
                return true
            }

            override fun onHeaders(
                streamId: Int, requestHeaders: List<Header>
            ): Boolean {
                return true
            }

            override fun onHeadersWithEnd(
                streamId: Int, responseHeaders: List<Header>, inFinished: Boolean
            ): Boolean {
                return true
            }
        }
    }
}
