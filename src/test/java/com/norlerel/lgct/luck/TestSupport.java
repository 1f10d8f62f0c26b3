package com.norlerel.lgct.luck;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.talnora.core.res.EfunResConfiguration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Starts the app and the stand-in server, and waits for replies that arrive on other threads. */
final class TestSupport {

    private TestSupport() {
    }

    /** The launcher activity, with the stand-in server of the settings up. */
    static AppActivity startApp() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        StandInServer.start(URI.create(EfunResConfiguration.getEfunPayPreferredUrl(activity)).getPort());
        return activity;
    }

    /** Runs the main looper until done holds; replies come from background threads. */
    static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** What the Lua stand-in received, one entry a call. */
    static List<String> luaCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LuaBridge")) {
            calls.add(item.msg);
        }
        return calls;
    }

    /** The activity that the given one started last, built and shown. */
    static <T extends Activity> T nextStarted(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }
}
