/*
 * Gives the Robolectric screen tests shared helpers. It runs a StubServer on port 8089 that serves
 * files under stubs/server/data. It makes the shadowed ConnectivityManager report Wi-Fi or mobile,
 * and it drains the main looper until an asynchronous condition holds. Its click first clears the
 * static ClickUtils.lastClickTime. The server sits in one static field, so starting and stopping
 * it affects every test class in the same JVM. A test that stops it must start it again, usually
 * in a finally block.
 */
package com.galvovex.zhujiangyuantou;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.galvovex.zhujiangyuantou.digital.util.ClickUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.BindException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stub.StubServer;

/** Shared by the tests and the launcher: the server stand-in, idling and clicks. */
public class ScreenTestSupport {
    /**
     * Null before the first start and after stopServer. It also stays null when binding failed
     * because another server already holds the port, in which case stopServer has nothing to stop.
     */
    private static StubServer server;

    /** Starts the server stand-in on the port that server_url names, once per run. */
    public static void startServer() throws IOException {
        if (server == null) {
            try {
                // The data path is relative, so it resolves against the working directory of the
                // test JVM.
                server = new StubServer(8089, Paths.get("stubs/server/data")).start();
            } catch (BindException alreadyRunning) {
                // a server of an earlier sandbox answers on the port
            }
        }
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
            // Clearing the field is what lets a later startServer bind a new server.
            server = null;
        }
    }

    /** Puts the device on Wi-Fi, or on a mobile network. */
    public static void setWifi(boolean wifi) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Only the network type differs between the two cases. The state is always CONNECTED and
        // available, so code that checks for a link sees one either way.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Runs the main looper until the condition holds (the server has answered), at most 10 s. */
    public static void idleUntil(BooleanSupplier done) {
        // A wall-clock deadline is needed because idle() only runs work already posted to the main
        // looper and cannot wait for replies on other threads. The loop therefore alternates
        // idling with 20 ms sleeps until done holds or 10000 ms have passed.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked after idling, so work already queued runs before the first
            // check.
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks as a user would, past the fast-click guards, and runs what the click posted. */
    public static void click(View view) {
        try {
            // The field is static, which is why setLong takes null as its target. Setting it to 0
            // makes the next click look far from any earlier one.
            Field last = ClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        // performClick runs the listeners synchronously; idle then runs whatever they posted to
        // the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
