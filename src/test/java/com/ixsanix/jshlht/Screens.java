package com.ixsanix.jshlht;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixsanix.standin.server.StandInServer;
import com.valnotia.helper.HttpHelper;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import util.ClickUtils;

/** What the screen tests share: the stand-in backend, waiting for answers, and the screens' bindings. */
public final class Screens {

    private Screens() {
    }

    /**
     * Starts the stand-in backend and points the app's hosts at it (call stopBackend after). As in a
     * freshly started app, ClickUtils has no last click: its static time outlives a test while each
     * test's clock starts again, so a first click could be dropped as a double click. Nor has it
     * the event bus of the screens that earlier tests left registered.
     */
    public static void startBackend() {
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", Long.MIN_VALUE);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        StandInServer.start();
        HttpHelper.setHostOverride(StandInServer.HOST);
    }

    public static void stopBackend() {
        HttpHelper.setHostOverride(null);
        StandInServer.stop();
    }

    /** Runs the main looper until done holds (HTTP answers arrive from OkHttp's threads), 30 s at most. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Waits for the screen to start another one and returns that Intent as the system hands it on:
     * a parcelled copy, so the next screen does not share the extras' objects with this one.
     */
    public static Intent nextStarted(Activity from) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent started = shadowOf(from).getNextStartedActivity();
        if (started == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            started.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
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
