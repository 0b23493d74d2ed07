/*
 * Holds the login state, a token plus a user id, and sends each auth action to the auth endpoints
 * as a Retrofit call wrapped in a jdeferred promise. Login-type calls pass their AuthResponse
 * through setFromPromise, which stores the token and id, writes them to the config
 * SharedPreferences and then pushes the id to a BehaviorSubject that order streams observe. State
 * is restored from preferences on first use of the object, and logout clears it locally right
 * after creating its request. Tokens are written encrypted when encryption succeeds, else in plain
 * text under a separate key.
 */
package se.belvato.services

import android.content.SharedPreferences
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import org.jdeferred.DoneFilter
import org.jdeferred.Promise
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import se.belvato.models.inputs.AuthInput
import se.belvato.models.responses.AuthResponse
import se.belvato.models.shared.BooleanResponse
import se.belvato.services.core.Config
import se.belvato.services.core.Connection
import se.belvato.services.utils.CryptUtils
import se.belvato.services.utils.PromiseHelper

/**
 * Authentication and stored login state
 */
object PejAuthService {
    /**
     * A BehaviorSubject replays its latest id to each new subscriber, so observers get the current
     * user at once; 0 stands for no user.
     */
    private val userIdBehaviorSubject: BehaviorSubject<Long> = BehaviorSubject.create()

    /**
     * Plain copy of the last emitted id, written to preferences alongside the token.
     */
    private var userIdSync: Long = 0L

    internal var authToken: String? = null

    /**
     * Null and empty both count as logged out.
     */
    val isLoggedIn: Boolean
        get() = !authToken.isNullOrEmpty()

    val userId: Observable<Long>
        get() = userIdBehaviorSubject

    /**
     * After this block the subject always holds a value: setFromPreferences emits through
     * setValues, otherwise 0 is emitted here.
     */
    init {
        val sp = Config.pejConfig().sharedPreferences

        val wasSet =
            setFromPreferences(sp)

        if (!wasSet)
            userIdBehaviorSubject.onNext(0L)
    }

    interface Resources {
        @GET("auth")
        fun authGet(@Query("email") email: String): Call<BooleanResponse>

        @POST("auth")
        fun authPost(@Body input: AuthInput): Call<AuthResponse>

        @POST("auth")
        fun authPost(@Body input: AuthInput, @Header("X-Auth-Token") authToken: String?): Call<AuthResponse>

        @POST("auth/actions/create-firebase-token")
        fun createFirebaseToken(): Call<AuthResponse>
    }

    /**
     * Object members initialize in declaration order, so this is still null while the init block
     * above runs; init must not make requests.
     */
    private val service = Connection.rfAuthed.create(Resources::class.java)

    fun emailExists(email: String): Promise<BooleanResponse, Throwable, Void> {
        return PromiseHelper.callToPromise(
            service.authGet(email)
        )
    }

    /**
     * setFromPromise turns the AuthResponse into Void after saving the token and id, so callers
     * only learn success or failure.
     */
    fun login(email: String, password: String): Promise<Void, Throwable, Void> {
        return PromiseHelper.callToPromise(
            service.authPost(
                AuthInput().apply {
                    action = "login"
                    this.email = email
                    this.password = password
                }
            )
        ).setFromPromise()
    }

    fun loginOneTimePassword(email: String, password: String): Promise<Void, Throwable, Void> {
        return PromiseHelper.callToPromise(
            service.authPost(
                AuthInput().apply {
                    action = "login_one_time_password"
                    this.email = email
                    this.password = password
                }
            )
        ).setFromPromise()
    }

    fun loginOrRegisterWithFacebook(fbToken: String): Promise<Void, Throwable, Void> {
        return PromiseHelper.callToPromise(
            service.authPost(
                AuthInput().apply {
                    action = "register_facebook"
                    this.token = fbToken
                }
            )
        ).setFromPromise()
    }

    fun logout() {
        PromiseHelper.callToPromise(
            service.authPost(
                AuthInput().apply {
                    action = "logout"
                },
                // the token is cleared below, before the request is sent
                authToken
            )
        )

        // Local state is cleared at once, without waiting for the server; the old token value was
        // already handed to the request above.
        setValues(null, 0L)
    }

    fun register(email: String, password: String): Promise<Void, Throwable, Void> {
        return PromiseHelper.callToPromise(
            service.authPost(
                AuthInput().apply {
                    action = "register"
                    this.email = email
                    this.password = password
                }
            )
        ).setFromPromise()
    }

    fun reset(email: String): Promise<AuthResponse, Throwable, Void> {
        return PromiseHelper.callToPromise(
            service.authPost(
                AuthInput().apply {
                    action = "reset_password"
                    this.email = email
                }
            )
        )
    }

    fun sendOneTimePassword(email: String): Promise<AuthResponse, Throwable, Void> {
        return PromiseHelper.callToPromise(
            service.authPost(
                AuthInput().apply {
                    action = "send_one_time_password"
                    this.email = email
                }
            )
        )
    }

    /**
     * Moves a login from an older preferences file: values are read, saved to the config
     * preferences, and only then are the old keys removed; nothing changes if the old file lacks a
     * usable token and id.
     */
    fun setFromPreferencesLegacy(prefs: SharedPreferences) {
        val wasSet =
            setFromPreferences(prefs)

        if (wasSet) {
            Config.pejConfig().sharedPreferences.apply {
                saveToPreferences(this)
            }

            // Remove from old prefs
            prefs.edit().apply {
                remove("AuthApi.authToken2")
                remove("AuthApi.authToken")
                remove("AuthApi.userId")
                apply()
            }
        }
    }

    fun validate(email: String, validationKey: String): Promise<AuthResponse, Throwable, Void> {
        return PromiseHelper.callToPromise(service.authPost(
            AuthInput().apply {
                action = "validate"
                this.email = email
                this.key = validationKey
            }
        ))
    }

    fun sendValidation(email: String, groupId: String?): Promise<AuthResponse, Throwable, Void> {
        return PromiseHelper.callToPromise(service.authPost(
            AuthInput().apply {
                action = "send_validation"
                this.email = email
                // A null group id is left unset on the input rather than written as null.
                if (groupId != null)
                    this.groupId = groupId
            }
        ))
    }

    internal fun createFirebaseToken(): Promise<AuthResponse, Throwable, Void> {
        return PromiseHelper.callToPromise(service.createFirebaseToken()
        )
    }

    /**
     * Writes the current token and id, or removes all three keys when there is no token, so stale
     * ids never outlive a logout.
     */
    private fun saveToPreferences(prefs: SharedPreferences) {
        val editor = prefs.edit()
        val token = authToken

        // The safe call plus == true treats null and empty tokens alike.
        if (token?.isNotEmpty() == true) {
            val encToken = CryptUtils.encrypt(token)

            // Fall back to the plain text token when encryption fails
            if (encToken != null) {
                editor.putString("AuthApi.authToken2", encToken)
                editor.remove("AuthApi.authToken")
            } else {
                editor.putString("AuthApi.authToken", token)
                editor.remove("AuthApi.authToken2")
            }

            // The id is stored only together with a token; setValues(null, 0) therefore removes it
            // instead of saving 0.
            editor.putLong("AuthApi.userId", userIdSync)
        } else {
            // No token: clear all stored values
            editor.remove("AuthApi.authToken2")
            editor.remove("AuthApi.authToken")
            editor.remove("AuthApi.userId")
        }

        editor.apply()
    }

    private fun setFromPreferences(prefs: SharedPreferences): Boolean {
        val encToken = prefs.getString("AuthApi.authToken2", null)
        val newToken: String?

        newToken = if (encToken != null) {
            CryptUtils.decrypt(encToken)
        } else {
            // Try the old plain text token as a last resort
            prefs.getString("AuthApi.authToken", null)
        }

        val newUserId = prefs.getLong("AuthApi.userId", 0L)

        // Both parts are needed: for example, a token with a stored id of 0 counts as no login and
        // returns false, leaving init to emit 0.
        if (newToken != null && newUserId != 0L) {
            setValues(newToken, newUserId)

            return true
        }

        return false
    }

    /**
     * Success path only; PassOnFailFilter hands failures to the caller unchanged. The steps match
     * setValues: set fields, persist, then emit, so a subscriber reacting to the new id already
     * sees isLoggedIn true.
     */
    private fun Promise<AuthResponse, Throwable, Void>.setFromPromise(): Promise<Void, Throwable, Void> {
        return then(DoneFilter<AuthResponse, Void> { response ->
            authToken = response.token
            response.userId!!.also { userIdSync = it }

            Config.pejConfig().sharedPreferences.apply {
                saveToPreferences(this)
            }

            userIdBehaviorSubject.onNext(response.userId)

            null
        }, PromiseHelper.PassOnFailFilter())
    }

    /**
     * Single place for non-promise state changes; emitting last means observers never see an id
     * whose token is not yet set and saved.
     */
    private fun setValues(newToken: String?, newUserId: Long) {
        authToken = newToken
        userIdSync = newUserId

        Config.pejConfig().sharedPreferences.apply {
            saveToPreferences(this)
        }

        userIdBehaviorSubject.onNext(newUserId)
    }
}
