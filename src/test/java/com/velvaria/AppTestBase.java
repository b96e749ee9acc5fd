package com.velvaria;

import android.os.Looper;

import com.velvaria.stub.StubServer;

import com.bumptech.glide.Glide;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the server stand-in, started once on a free port of this
 * machine; the setting velvaria.api.root points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private static StubServer server;

    static {
        try {
            server = StubServer.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("the server stand-in did not start", e);
        }
        System.setProperty("velvaria.api.root", server.root());
    }

    /**
     * Glide keeps the first test's Application in a static; each test gets its own. ButterKnife's
     * click debouncer is a static flag turned back on by a post that a finished test may not run; the
     * app's tap guards keep the last tap's time, from an earlier test's clock. The old Glide is let go,
     * not shut down: a late reply may still bind an earlier test's screen, whose requests go to it.
     */
    @Before
    public void freshStatics() throws ReflectiveOperationException {
        java.lang.reflect.Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        glide.set(null, null);
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        for (Class<?> guard : new Class<?>[] {app.core.util.StringUtils.class,
                com.zenmerel.wkxannotationlib.utils.Utils.class}) {
            java.lang.reflect.Field last = guard.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        }
    }

    /** Lets the main looper run until the condition holds: replies come from the network threads. */
    protected static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
