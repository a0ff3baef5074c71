package com.ixsanix.jshlht.view.activity;

import static com.ixsanix.jshlht.Screens.binding;
import static com.ixsanix.jshlht.Screens.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsanix.jshlht.databinding.ActivityMainBinding;
import com.ixsanix.jshlht.databinding.FragmentMineBinding;
import com.ixsanix.jshlht.view.fragment.MineFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** What the notice, web, agreement and about tests share: Main started from the launcher, the Mine tab. */
final class InfoScreens {

    private InfoScreens() {
    }

    /** Signs the user in, then starts the app from its launcher intent (with the given extras) up to Main. */
    static MainActivity signedInMain(String extra) throws InterruptedException {
        AccountScreens.signIn();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (extra != null) {
            launch.putExtra(extra, true);
        }
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        assertNotNull(toMain);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
    }

    /** Switches Main to the Mine tab and gives its views. */
    static FragmentMineBinding mineTab(MainActivity main) {
        ActivityMainBinding views = binding(main);
        ((View) views.bottomTabLayout.getTitleView(MainActivity.MINE_INDEX).getParent()).performClick();
        ShadowLooper.idleMainLooper();
        return binding(fragment(main, MineFragment.class));
    }

    /** True when a visible TextView under root shows exactly this text. */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE
                && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
