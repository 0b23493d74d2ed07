/*
 * Wraps failures from network calls as a Throwable that carries a string key, a message and an
 * HTTP status code. The static create overloads turn a plain message, a caught Throwable, a
 * Retrofit error response or a raw OkHttp response into one instance. Callers can then branch on
 * key and statusCode instead of on exception types, and statusCode stays 0 where no HTTP response
 * exists.
 */
package se.belvato.services.core;

import android.util.Log;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ApiError extends Throwable {

    /**
     * Machine-readable error code that every create path sets, falling back to "no_key" when
     * nothing more specific is known.
     */
    public String key;
    private String message;
    public int statusCode;

    private static final String TAG = ApiError.class.getSimpleName();

    public static ApiError create(String message) {
        ApiError error = new ApiError();
        error.key = "no_key";
        error.setMessage(message);
        error.statusCode = 0;
        Log.i(TAG, "Created error from String: " + message);
        return error;
    }

    public static ApiError create(String key, String message) {
        ApiError error = new ApiError();
        error.key = key;
        error.setMessage(message);
        error.statusCode = 0;
        Log.i(TAG, "Created error from String: " + message);
        return error;
    }

    public static ApiError create(Throwable t) {
        // An ApiError passed in is returned as is, so wrapping an already wrapped error keeps its
        // key and status.
        if (t instanceof ApiError) {
            return (ApiError) t;
        }
        ApiError error = new ApiError();
        // SocketTimeoutException is a subclass of IOException, so it must be tested first, or
        // timeouts would get the io_exception key.
        if (t instanceof SocketTimeoutException) {
            error.key = "socket_timeout";
            error.setMessage("Network connection timed out");
        } else if (t instanceof IOException) {
            error.key = "io_exception";
            error.setMessage("Network connection failed");
        } else {
            error.key = "no_key";
            error.setMessage(t.getLocalizedMessage());
        }
        error.statusCode = 0;
        Log.i(TAG, "Created error from Throwable: " + t.getLocalizedMessage(), t);
        return error;
    }

    public static ApiError create(Response<?> response) {
        Retrofit r = Connection.INSTANCE.getRfAuthed();
        // Asks the authenticated Retrofit instance for its converter, which deserializes the error
        // body straight into an ApiError with the server's key and message.
        Converter<ResponseBody, ApiError> converter =
                r.responseBodyConverter(ApiError.class, new Annotation[0]);
        try {
            ApiError error = converter.convert(response.errorBody());
            if (error.key == null) {
                error.key = "no_key";
            }
            // The status always comes from the HTTP response, even when the body named no key, so
            // a 404 body without a key yields no_key with status 404.
            error.statusCode = response.code();
            Log.i(TAG, "ApiError parsed: " + error.key + "/" + error.getMessage());
            return error;
        } catch (IOException e) {
            // If the body can't be converted, this generic error still keeps the response status
            // so callers can branch on it.
            ApiError error = new ApiError();
            error.key = "no_key";
            error.setMessage("Error communicating with server. Status code: " + response.code());
            error.statusCode = response.code();
            Log.i(TAG, "Unable to serialize ApiError response. Status code: " + response.code());
            return error;
        }
    }

    public static ApiError create(okhttp3.Response r) {
        ApiError error = new ApiError();
        error.key = "no_key";
        error.setMessage("Server responsed with: " + r.code() + " " + r.message());
        error.statusCode = r.code();
        error.setMessage("Error communicating with third-party server. Status code: " + r.code());
        return error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
