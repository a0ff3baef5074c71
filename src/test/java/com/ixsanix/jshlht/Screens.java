package com.ixsanix.jshlht;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixsanix.standin.server.StandInServer;
import com.valnotia.helper.HttpHelper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** What the screen tests share: the stand-in backend, waiting for answers, and the screens' bindings. */
public final class Screens {

    private Screens() {
    }

    /** Starts the stand-in backend and points the app's hosts at it (call stopBackend after). */
    public static void startBackend() {
        StandInServer.start();
        HttpHelper.setHostOverride(StandInServer.HOST);
    }

    public static void stopBackend() {
        HttpHelper.setHostOverride(null);
        StandInServer.stop();
    }

    /** Runs the main looper until done holds (HTTP answers arrive from OkHttp's threads), 15 s at most. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits for the screen to start another one and returns that Intent. */
    public static Intent nextStarted(Activity from) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The binding that the screen keeps in its base class's mVBinding field. */
    @SuppressWarnings("unchecked")
    public static <B> B binding(Object screen) {
        for (Class<?> c = screen.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField("mVBinding");
                f.setAccessible(true);
                return (B) f.get(screen);
            } catch (NoSuchFieldException ignored) {
                // look further up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no binding in " + screen);
    }

    public static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
