/*
 * Holds process-wide SDK settings in one lazily created instance: API keys, the server root, a
 * wave service host and a private SharedPreferences store. Setters return the instance so settings
 * can be chained at startup. The application context must be set before getSharedPreferences
 * returns anything but null.
 */
package se.belvato.services.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class Config {

    private static final String DEFAULT_SERVER = "https://api.service.example/";
    private String apiKey;
    private String server = DEFAULT_SERVER;
    private String waveServiceHost;
    private String googleApiKey;
    private SharedPreferences sharedPreferences;

    /**
     * volatile lets the double-checked lock in pejConfig publish a fully built instance to other
     * threads.
     */
    private static volatile Config instance = null;

    private Config() {

    }

    public static Config pejConfig() {
        if (instance == null) {
            synchronized (Config.class) {
                if (instance == null) {
                    instance = new Config();
                }
            }
        }
        return instance;
    }

    String getApiKey() {
        return apiKey;
    }

    public Config setApiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    String getBackendRoot() {
        // Appends the API version path directly, so a server value must end with a slash, as the
        // default does.
        return server + "v1.1/";
    }

    public String getGoogleApiKey() {
        return googleApiKey;
    }

    public Locale getLocale() {
        return Locale.getDefault();
    }

    String getLocaleLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Reads the current default locale on each call, giving for example sv-SE for Swedish in
     * Sweden.
     */
    String getLocaleString() {
        Locale l = Locale.getDefault();
        return l.getLanguage() + "-" + l.getCountry();
    }

    public Config setGoogleApiKey(String googleApiKey) {
        this.googleApiKey = googleApiKey;
        return this;
    }

    public String getWaveServiceHost() {
        return waveServiceHost;
    }

    public String getServer() {
        return server;
    }

    public Config setWaveServiceHost(String waveServiceHost) {
        this.waveServiceHost = waveServiceHost;
        return this;
    }

    public Config setServer(String server) {
        this.server = server;
        return this;
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public Config setApplicationContext(Context applicationContext) {
        // Every call reopens the same private PejSDK preferences file from the given context.
        sharedPreferences = applicationContext.getSharedPreferences("PejSDK", Context.MODE_PRIVATE);
        return this;
    }
}
