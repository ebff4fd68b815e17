package app.network

import E6.E_2
import E6.x_2

class RetryInterceptor(private val maxRetries: Int) : x_2 {
    private val retryDelayMs = 2000L

    /**
     * Closes what the earlier response holds before waiting, then tries again with the next
     * attempt number.
     */
    private fun retryAfterClose(chain: x_2.a_2, response: E_2?, attempt: Int): E_2 {
        response?.c()?.close()
        // The wait grows linearly and blocks the calling thread. With maxRetries 3 the waits are
        // 2, 4 and 6 seconds.
        Thread.sleep(retryDelayMs * attempt)
        return executeWithRetry(chain, attempt + 1)
    }

    private fun executeWithRetry(chain: x_2.a_2, attempt: Int): E_2 {
        var response: E_2? = null
        try {
            response = chain.a(chain.request())
            // Attempts start at 1, so at most maxRetries + 1 calls are made.
            if (attempt > maxRetries || response.X()) return response
            return retryAfterClose(chain, response, attempt)
        } catch (e: Exception) {
            // After the last attempt, the exception reaches the caller.
            if (attempt > maxRetries) throw e
            return retryAfterClose(chain, response, attempt)
        }
    }

    override fun intercept(chain: x_2.a_2): E_2 = executeWithRetry(chain, 1)
}
