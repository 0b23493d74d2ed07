/*
 * Stands in for the network side of Google's client libraries for Cloud Firestore, the Realtime
 * Database, Firebase Auth and Places, whose servers can't be had here: the stand-ins in
 * com.google.firebase.firestore/.database/.auth and com.google.android.libraries.places read
 * their data from the stub backend (stubs/backend) over HTTP through this class. The server base
 * URL (ending with "/") is the system property pej.server, by default the app's own server.
 */
package pej.stubs;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class StubClient {
    private static final String TAG = "StubClient";
    /** The literal of se.belvato.Constants.getServer(), which reads the same property. */
    private static final String DEFAULT_SERVER = "https://api.service.example/";
    private static final long POLL_MILLIS = 1000;
    private static final int TIMEOUT_MILLIS = 10000;

    /**
     * Whole numbers come out as Long and fractions as Double, the types Firebase hands out;
     * properties a class does not have are skipped.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.USE_LONG_FOR_INTS, true)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private static final ScheduledExecutorService EXECUTOR = Executors.newScheduledThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, TAG);
        thread.setDaemon(true);
        return thread;
    });

    private StubClient() {
    }

    /** A status and the JSON body as Map, List, String, Long, Double, Boolean or null. */
    public static final class Reply {
        public final int status;
        public final Object body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }

        /** The backend's error message, else the status. */
        public String message() {
            Object message = body instanceof Map ? ((Map<?, ?>) body).get("message") : null;
            return message != null ? message.toString() : "HTTP " + status;
        }

        boolean sameAs(Reply other) {
            return other != null && status == other.status
                    && (body == null ? other.body == null : body.equals(other.body));
        }
    }

    public static ObjectMapper mapper() {
        return MAPPER;
    }

    public static Reply get(String path) throws IOException {
        return request("GET", path, null);
    }

    public static Reply post(String path, Object body) throws IOException {
        return request("POST", path, body);
    }

    /** Runs work off the main thread. */
    public static void background(Runnable work) {
        EXECUTOR.execute(work);
    }

    /** "a/b c/" -> "a/b%20c": each segment encoded, empty ones dropped. */
    public static String encodePath(String path) {
        StringBuilder out = new StringBuilder();
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) continue;
            if (out.length() > 0) out.append('/');
            out.append(encode(segment));
        }
        return out.toString();
    }

    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String json(Object value) {
        try {
            return MAPPER.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Reply request(String method, String path, Object body) throws IOException {
        String server = System.getProperty("pej.server", DEFAULT_SERVER);
        HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestProperty("Accept", "application/json");
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(MAPPER.writeValueAsBytes(body));
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            byte[] bytes = in == null ? new byte[0] : readAll(in);
            return new Reply(status, bytes.length == 0 ? null : MAPPER.readValue(bytes, Object.class));
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    /** Gets each reply that differs from the one before, the first included, on the polling thread. */
    public interface PollListener {
        void onReply(Reply reply, Poll poll);
    }

    /** A GET repeated every second until stop(). */
    public static final class Poll {
        private volatile boolean stopped;
        private volatile boolean ended;
        private ScheduledFuture<?> future;
        private Reply last;

        public synchronized void stop() {
            stopped = true;
            if (future != null) future.cancel(false);
        }

        /** Runs delivery on the main thread, unless stop() came first. */
        public void onMain(Runnable delivery) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!stopped) delivery.run();
            });
        }

        /** Polls no more; lastDelivery still runs on the main thread, unless stop() came first. */
        public synchronized void end(Runnable lastDelivery) {
            ended = true;
            if (future != null) future.cancel(false);
            onMain(lastDelivery);
        }

        private synchronized void start(ScheduledFuture<?> future) {
            this.future = future;
            if (stopped || ended) future.cancel(false);
        }
    }

    public static Poll poll(String path, PollListener listener) {
        Poll poll = new Poll();
        poll.start(EXECUTOR.scheduleWithFixedDelay(() -> {
            if (poll.stopped || poll.ended) return;
            Reply reply;
            try {
                reply = get(path);
            } catch (IOException e) {
                // The server is out of reach: asked again next round, as a client waits for its connection.
                Log.w(TAG, "GET " + path + ": " + e);
                return;
            }
            if (reply.sameAs(poll.last)) return;
            poll.last = reply;
            listener.onReply(reply, poll);
        }, 0, POLL_MILLIS, TimeUnit.MILLISECONDS));
        return poll;
    }
}
