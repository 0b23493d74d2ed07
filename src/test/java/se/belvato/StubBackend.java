package se.belvato;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.io.IOException;
import java.net.BindException;
import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test support: the stub backend at the address that pej.server (set by surefire) names, and waiting on the app. */
public final class StubBackend {
    private StubBackend() {
    }

    /** Starts the stub backend once per JVM; call it from @BeforeClass. */
    public static void start() throws IOException {
        // Android's runtime always has a default handler (ACRA wraps it); a bare JVM has none.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> error.printStackTrace());
        }
        try {
            backend.StubServer.start(URI.create(Constants.getServer()).getPort(), "stubs/backend/seed.json");
        } catch (BindException alreadyRunning) {
            // started by an earlier test class
        }
    }

    /** Runs the main looper and Robolectric's clock until the condition holds, for at most ten seconds of real time. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
