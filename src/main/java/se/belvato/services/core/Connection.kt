package se.belvato.services.core

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

import se.belvato.services.PejAuthService

private const val HEADER_ACCEPT_LANGUAGE = "Accept-Language"

private const val HEADER_API_KEY = "X-Api-Key"

private const val HEADER_AUTH_TOKEN = "X-Auth-Token"

/**
 * Handling for the connections that are made to the PEJ backend.
 */
object Connection {

    /**
     * Both instances stay null until their getter is first read, then are reused for the life of
     * the process.
     */
    private var rfAuthInstance: Retrofit? = null
    private var rfAnonInstance: Retrofit? = null

    /**
     * The Retrofit instance that allows for anonymous access to API.
     *
     *  It is a shared instance, created on first use.
     */
    val rfAnon: Retrofit
        get() {
            if (rfAnonInstance == null) {
                val httpClient = OkHttpClient.Builder()

                // The interceptor reads Config on every request, so changes to the locale or the
                // API key apply to later calls without rebuilding the client.
                httpClient.networkInterceptors().add(Interceptor { chain ->
                    val requestBuilder = chain.request().newBuilder()

                    requestBuilder.addHeader(HEADER_ACCEPT_LANGUAGE, Config.pejConfig().localeString)
                    requestBuilder.addHeader(HEADER_API_KEY, Config.pejConfig().apiKey)

                    chain.proceed(requestBuilder.build())
                })

                // time out at 5 minutes.
                httpClient.connectTimeout(300, TimeUnit.SECONDS)
                httpClient.readTimeout(300, TimeUnit.SECONDS)
                httpClient.writeTimeout(300, TimeUnit.SECONDS)

                val client = httpClient.build()

                val mapper = JacksonObjectMapperConfig.objectMapper()
                // The base URL is read only once, when this instance is built. A later change to
                // backendRoot does not reach the cached instance.
                rfAnonInstance = Retrofit.Builder()
                        .baseUrl(Config.pejConfig().backendRoot)
                        .addConverterFactory(JacksonConverterFactory.create(mapper))
                        .client(client)
                        .build()
            }
            return rfAnonInstance!!
        }

    /**
     * The Retrofit instance that allows for authenticated access to the API.
     *
     *  It is a shared instance, created on first use.
     */
    val rfAuthed: Retrofit
        get() {
            if (rfAuthInstance == null) {
                val httpClient = OkHttpClient.Builder()

                httpClient.networkInterceptors().add(Interceptor { chain ->
                    val requestBuilder = chain.request().newBuilder()

                    requestBuilder.addHeader(HEADER_ACCEPT_LANGUAGE, Config.pejConfig().localeString)
                    requestBuilder.addHeader(HEADER_API_KEY, Config.pejConfig().apiKey)
                    // The token header is added only while logged in. Otherwise the request
                    // carries the same headers as the anonymous instance. If isLoggedIn is true
                    // but authToken is null, the !! throws.
                    if (PejAuthService.isLoggedIn) {
                        val authToken = PejAuthService.authToken
                        requestBuilder.addHeader(HEADER_AUTH_TOKEN, authToken!!)
                    }
                    chain.proceed(requestBuilder.build())
                })

                // time out at 5 minutes.
                httpClient.connectTimeout(300, TimeUnit.SECONDS)
                httpClient.readTimeout(300, TimeUnit.SECONDS)
                httpClient.writeTimeout(300, TimeUnit.SECONDS)

                val client = httpClient.build()

                val mapper = JacksonObjectMapperConfig.objectMapper()
                rfAuthInstance = Retrofit.Builder()
                        .baseUrl(Config.pejConfig().backendRoot)
                        .addConverterFactory(JacksonConverterFactory.create(mapper))
                        .client(client)
                        .build()
            }
            return rfAuthInstance!!
        }

    /**
     * Used to formulate the etag headers for conditional requests.
     *
     * @param etag a given etag, possibly null
     * @return a Retrofit map containing a header for the given etag, or empty for a null etag
     */
    @JvmStatic
    fun etagMap(etag: String?): Map<String, String> {
        // An empty map sends no If-None-Match header, so the request is unconditional.
        val map = HashMap<String, String>()
        if (etag != null) {
            // With this header the server may answer 304 Not Modified when the resource still
            // matches the etag.
            map["If-None-Match"] = etag
        }
        return map
    }
}
