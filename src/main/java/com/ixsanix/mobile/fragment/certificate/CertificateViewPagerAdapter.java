/*
 * Serves a caller-owned list of fragments to a ViewPager; the count and items come straight from
 * that list, so positions must stay within its size.
 */
package com.ixsanix.mobile.fragment.certificate;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class CertificateViewPagerAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragments;

    public CertificateViewPagerAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> fragments) {
        super(fm, behavior);
        this.fragments=fragments;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    /**
     * Returning null gives the ViewPager no saved adapter state, so pages are not restored from
     * saved fragment state.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
