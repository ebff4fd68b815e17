package calls

/**
 * A call started from a business page: set as the dialer starts, read when the page comes back.
 * active stays true until the page has checked the call.
 */
class CallState {
    @JvmField var active = false
    @JvmField var connected = false
    @JvmField var ended = false
    @JvmField var number = ""
    @JvmField var startTime = 0L
}
