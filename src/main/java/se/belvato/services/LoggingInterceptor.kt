package se.belvato.services

import android.util.Log
import com.squareup.okhttp.Interceptor
import com.squareup.okhttp.Response

/**
 * Logs each request and its response at debug level: method, url and headers, then code, url,
 * time taken and headers. Bodies are not read, so the caller still gets them unconsumed.
 */
class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val startNs = System.nanoTime()
        Log.d(TAG, "--> ${request.method()} ${request.url()}\n${request.headers()}")

        val response = chain.proceed(request)

        val tookMs = (System.nanoTime() - startNs) / 1_000_000
        Log.d(TAG, "<-- ${response.code()} ${response.request().url()} (${tookMs}ms)\n${response.headers()}")

        return response
    }

    companion object {
        private const val TAG = "LoggingInterceptor"
    }
}
