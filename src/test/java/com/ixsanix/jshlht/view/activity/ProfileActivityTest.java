/*
 * Signs in, opens the Mine tab and taps the profile entry, then builds ProfileActivity from the
 * Intent that tap started. The profile is loaded from the backend asynchronously, so the test
 * waits for the name before comparing. It checks that the phone and ID number are shown masked
 * while the name and email appear in full.
 */
package com.ixsanix.jshlht.view.activity;

import static com.ixsanix.jshlht.Screens.binding;
import static com.ixsanix.jshlht.Screens.fragment;
import static com.ixsanix.jshlht.Screens.nextStarted;
import static com.ixsanix.jshlht.Screens.startBackend;
import static com.ixsanix.jshlht.Screens.stopBackend;
import static com.ixsanix.jshlht.Screens.waitFor;
import static com.ixsanix.jshlht.view.activity.AccountScreens.EMAIL;
import static com.ixsanix.jshlht.view.activity.AccountScreens.NAME;
import static com.ixsanix.jshlht.view.activity.AccountScreens.signIn;
import static com.ixsanix.jshlht.view.activity.AccountScreens.tap;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.ixsanix.jshlht.databinding.ActivityMainBinding;
import com.ixsanix.jshlht.databinding.ActivityProfileBinding;
import com.ixsanix.jshlht.databinding.FragmentMineBinding;
import com.ixsanix.jshlht.view.fragment.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job: view the profile, from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Before
    public void setUp() {
        startBackend();
    }

    @After
    public void tearDown() {
        stopBackend();
    }

    @Test
    public void mineTabOpensTheProfileWithTheServersDataMasked() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn()).setup().get();
        ActivityMainBinding mainViews = binding(main);
        ((View) mainViews.bottomTabLayout.getTitleView(MainActivity.MINE_INDEX).getParent()).performClick();
        ShadowLooper.idleMainLooper();
        FragmentMineBinding mineViews = binding(fragment(main, MineFragment.class));
        tap(mineViews.tvProfile);

        Intent toProfile = nextStarted(main);
        assertEquals(ProfileActivity.class.getName(), toProfile.getComponent().getClassName());
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, toProfile).setup().get();
        ActivityProfileBinding views = binding(profile);
        // Waits until the server's data has filled the name.
        waitFor(() -> NAME.contentEquals(views.tvName.getText()));

        assertEquals(NAME, views.tvName.getText().toString());
        // The phone keeps its first three and last four digits with four stars between, for
        // example "138****0001".
        assertEquals("138****0001", views.tvPhone.getText().toString());
        assertEquals(EMAIL, views.tvEmail.getText().toString());
        // The ID number keeps its first three and last three characters with five stars between.
        assertEquals("110*****514", views.ridTv.getText().toString());
    }
}
