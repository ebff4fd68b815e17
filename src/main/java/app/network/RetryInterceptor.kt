/*
 * Retries an OkHttp call that throws or returns a non-2xx response, making at most maxRetries + 1
 * attempts. Between attempts it sleeps 2 s times the attempt number, so with maxRetries = 2 the
 * waits are 2 s and then 4 s. The last attempt's response is returned as is, and its exception is
 * rethrown.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response

class RetryInterceptor(private val maxRetries: Int) : Interceptor {
    private val retryDelayMs = 2000L

    private fun retryAfterClose(chain: Interceptor.Chain, response: Response?, attempt: Int): Response {
        // Closing the unused body frees the connection before the chain proceeds again. After an
        // exception there is no response to close.
        response?.body?.close()
        Thread.sleep(retryDelayMs * attempt)
        return executeWithRetry(chain, attempt + 1)
    }

    private fun executeWithRetry(chain: Interceptor.Chain, attempt: Int): Response {
        var response: Response? = null
        response = try {
            chain.proceed(chain.request())
        } catch (e: Exception) {
            if (attempt > maxRetries) throw e
            return retryAfterClose(chain, response, attempt)
        }
        if (attempt > maxRetries || response.isSuccessful) return response
        return retryAfterClose(chain, response, attempt)
    }

    override fun intercept(chain: Interceptor.Chain): Response = executeWithRetry(chain, 1)
}
