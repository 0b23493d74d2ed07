package com.google.firebase.nongmsauth

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import com.google.firebase.nongmsauth.utils.ExpirationUtils
import com.google.firebase.nongmsauth.utils.UserStorage
import java.io.IOException
import java.util.Date
import java.util.concurrent.Executors
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import se.belvato.Constants

/**
 * Firebase Auth over REST, without Google Play services. Sign-in trades a custom token at the
 * server's auth endpoint, POST {server}_auth/custom-token, for the user's id, ID token and
 * refresh token. The signed-in user is kept in UserStorage, so it survives a restart.
 */
class FirebaseRestAuth private constructor(app: FirebaseApp) {

    private val userStorage = UserStorage(app.applicationContext, app)

    /**
     * Null while signed out. Written on the sign-in thread and read from any thread.
     */
    @Volatile
    var currentUser: FirebaseRestAuthUser? = userStorage.get()
        private set(user) {
            field = user
            userStorage.set(user)
        }

    val tokenRefresher = FirebaseTokenRefresher(this)

    /**
     * The exchange runs on a background thread. The task fails with an IOException when the server
     * refuses the token (401) or cannot be reached; the current user is then left as it was.
     */
    fun signInWithCustomToken(token: String): Task<FirebaseRestAuthUser> {
        val source = TaskCompletionSource<FirebaseRestAuthUser>()
        executor.execute {
            try {
                val user = exchangeCustomToken(token)
                currentUser = user
                source.setResult(user)
            } catch (e: Exception) {
                source.setException(e)
            }
        }
        return source.task
    }

    fun signOut() {
        currentUser = null
    }

    private fun exchangeCustomToken(token: String): FirebaseRestAuthUser {
        val body = JSONObject().put("token", token).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        val request = Request.Builder()
            .url(Constants.getServer() + "_auth/custom-token")
            .post(body)
            .build()

        httpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("Custom token sign-in failed: HTTP ${response.code}")
            }
            val json = JSONObject(response.body?.string() ?: "")
            // expiresIn counts seconds from now; the user keeps the absolute time.
            val expirationTime = Date().time / 1000 + json.getLong("expiresIn")
            return FirebaseRestAuthUser(
                json.getString("idToken"),
                json.getString("refreshToken"),
                json.getString("uid"),
                expirationTime
            )
        }
    }

    companion object {
        private val instances = HashMap<String, FirebaseRestAuth>()
        private val executor = Executors.newSingleThreadExecutor()
        private val httpClient = OkHttpClient()

        /**
         * One instance per app, so every caller shares that app's sign-in state.
         */
        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseRestAuth {
            synchronized(instances) {
                return instances.getOrPut(app.name) { FirebaseRestAuth(app) }
            }
        }
    }
}

/**
 * Watches the ID token's expiry while a bound lifecycle owner is started. The server offers no
 * token refresh, only custom-token sign-in, so an expired user is signed out; the next sign-in
 * then trades a new custom token for fresh tokens.
 */
class FirebaseTokenRefresher internal constructor(private val auth: FirebaseRestAuth) : DefaultLifecycleObserver {

    private val handler = Handler(Looper.getMainLooper())
    private var startedOwners = 0
    private val check = Runnable { checkExpiration() }

    fun bindTo(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        startedOwners++
        checkExpiration()
    }

    override fun onStop(owner: LifecycleOwner) {
        startedOwners--
        if (startedOwners <= 0) {
            startedOwners = 0
            handler.removeCallbacks(check)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }

    /**
     * Signs out an expired user; otherwise checks again when the token expires.
     */
    private fun checkExpiration() {
        handler.removeCallbacks(check)
        val user = auth.currentUser ?: return

        if (ExpirationUtils.isExpired(user)) {
            auth.signOut()
        } else {
            handler.postDelayed(check, ExpirationUtils.expiresInSeconds(user) * 1000)
        }
    }
}
