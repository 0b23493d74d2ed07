/*
 * Gathers the Firebase settings through chained setters and builds one shared FirebaseApp from
 * them on the first call to app(). All setters must run before that call, because app() reads the
 * settings once. Setters called later leave the built app unchanged.
 */
package se.belvato.services.core

import android.content.Context

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions

import kotlin.jvm.JvmStatic

object PejFirebaseService {
    private var apiKey: String? = null
    private var applicationId: String? = null
    private var context: Context? = null
    private var projectId: String? = null
    val useRestAuth: Boolean
       get() = useRestAuthFlag
    private var useRestAuthFlag = false

    private var app: FirebaseApp? = null

    fun setApiKey(apiKey: String): PejFirebaseService {
        this.apiKey = apiKey
        return this
    }

    fun setApplicationId(applicationId: String): PejFirebaseService {
        this.applicationId = applicationId
        return this
    }

    fun setContext(context: Context): PejFirebaseService {
        this.context = context
        return this
    }

    fun setProjectId(projectId: String): PejFirebaseService {
        this.projectId = projectId
        return this
    }

    fun setUseRestAuth(useRestAuth: Boolean): PejFirebaseService {
        this.useRestAuthFlag = useRestAuth
        return this
    }

    @JvmStatic
    fun app(): FirebaseApp {
        if (app == null) {
            synchronized(this) {
                if (app == null) {
                    val options = FirebaseOptions.Builder()
                            .setApiKey(apiKey!!)
                            .setApplicationId(applicationId!!)
                            .setProjectId(projectId)
                            .setDatabaseUrl("https://${projectId}.firebaseio.com")
                            .build()
                    app = FirebaseApp.initializeApp(context!!, options)
                }
            }
        }
        return app!!
    }

}
