/*
 * Sets up app-wide services at process start. Crash reporting over HTTP is configured in
 * attachBaseContext, which runs before onCreate, so failures during the rest of startup can still
 * be reported. onCreate then configures the API client and Firebase, logs a start event, restores
 * auth state from shared preferences, sends RxJava's unhandled errors to Crashlytics and tags
 * crash reports with app metadata. The companion object sets the server before URL_CRASH is built
 * from it.
 */
package se.belvato

import android.app.Application
import android.content.Context
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.plugins.RxJavaPlugins
import org.acra.config.httpSender
import org.acra.data.StringFormat
import org.acra.ktx.initAcra
import se.evvinor.pej.BuildConfig
import se.evvinor.pej.R
import se.belvato.analytics.FirebaseHelper
import se.belvato.services.PejAuthService
import se.belvato.services.core.Config
import se.belvato.services.core.PejFirebaseService

class MainApplication : Application() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        initAcra {
            buildConfigClass = BuildConfig::class.java
            reportFormat = StringFormat.KEY_VALUE_LIST
            httpSender {
                uri = URL_CRASH
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        Config.pejConfig()
            .setApiKey(resources.getString(R.string.LocalsApiKey))
            .setApplicationContext(applicationContext)
            .setGoogleApiKey(getString(R.string.google_maps_api_key))

        PejFirebaseService
            .setApiKey(resources.getString(R.string.google_api_key))
            .setApplicationId(resources.getString(R.string.google_app_id))
            .setProjectId(resources.getString(R.string.project_id))
            .setContext(this)
        // The setters above run first, so the configuration is complete by the time app() is
        // called.
        PejFirebaseService.app()
        FirebaseHelper.init(this)

        FirebaseHelper.getFirebaseAnalytics(this).logEvent("start_app", null)
        val prefs = getSharedPreferences("se.evvinor.pej-preferences", Context.MODE_PRIVATE)
        PejAuthService.setFromPreferencesLegacy(prefs)

        // RxJava passes errors that no subscriber handles to this handler, which records them as
        // non-fatal Crashlytics exceptions, wrapping OnErrorNotImplementedException in
        // CaughtOnErrorNotImplemented.
        RxJavaPlugins.setErrorHandler{ e: Throwable ->
            FirebaseCrashlytics.getInstance().recordException(
                if (e is OnErrorNotImplementedException) CaughtOnErrorNotImplemented(e)
                else e)
        }

        FirebaseCrashlytics.getInstance().setCustomKeys(CustomKeysAndValues.Builder()
            .putBoolean("IS_SANDBOX", false)
            .putString("APP_NAME", getString(R.string.app_name))
            .putString("VERSION", "Name: 757 - Code: 757")
            .build())
    }

    companion object {
        init {
            Config.pejConfig().setServer(Constants.getServer())
        }

        /**
         * Companion members initialize in declaration order, so the init block has already set the
         * server when this path is appended to it.
         */
        var URL_CRASH: String = Config.pejConfig().getServer() + "/_crash"
    }
}
