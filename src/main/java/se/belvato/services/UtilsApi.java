/*
 * Fetches the Android client configuration and posts user feedback through the authenticated
 * Retrofit client, returning jdeferred promises. A lazily created single instance holds the client
 * and a cache map. Config reads go through QueryFactory with that cache unless the caller bypasses
 * it.
 */
package se.belvato.services;

import java.util.HashMap;
import java.util.Map;

import org.jdeferred.Promise;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import se.belvato.models.inputs.FeedbackInput;
import se.belvato.models.responses.ConfigResponse;
import se.belvato.services.core.ApiError;
import se.belvato.services.core.Connection;
import se.belvato.services.core.QueryFactory;
import se.belvato.services.utils.PromiseHelper;

public class UtilsApi {


    protected interface Resources {

        @GET("configs/{configId}")
        Call<ConfigResponse> configGet(
                @Path("configId") String configId
        );

        @POST("utils/feedback")
        Call<Void> feedbackPost(@Body FeedbackInput data);
    }

    private final Resources service = Connection.INSTANCE.getRfAuthed().create(Resources.class);
    /**
     * Holds only the "configGet" entry written through QueryFactory.cachedGet.
     */
    private Map<String, Object> cache = new HashMap<>();

    private static volatile UtilsApi instance;

    /**
     * Double-checked locking on a volatile field, so only one instance is created even when
     * threads race.
     */
    public static UtilsApi utilsService() {
        if (instance == null) {
            synchronized (UtilsApi.class) {
                if (instance == null) instance = new UtilsApi();
            }
        }
        return instance;
    }

    /**
     * Package-private, so callers outside the package go through utilsService().
     */
    UtilsApi() {}

    /**
     * Bypassing sends the request directly, without reading or writing the cache. Otherwise the
     * result is cached under "configGet" with a TTL of 3600, and the loader ignores the etag it is
     * given. Both paths request the "android-client" config id.
     */
    public Promise<ConfigResponse, ApiError, Void> configGet(boolean bypassCache) {
        if (bypassCache) {
            return PromiseHelper.callToPromiseApi(service.configGet("android-client"));
        }
        return QueryFactory.cachedGet((s, c, etag) -> service.configGet("android-client"), cache, "configGet", 60L * 60L);
    }

    public Promise<Void, ApiError, Void> feedbackPost(FeedbackInput feedback) {
        return PromiseHelper.callToPromiseApi(service.feedbackPost(feedback));
    }

}
