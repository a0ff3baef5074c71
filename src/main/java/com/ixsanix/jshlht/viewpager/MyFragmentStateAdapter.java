/*
 * Backs a ViewPager2 with a caller-supplied list of fragment instances: createFragment hands back
 * the stored instance at a position, and getItemCount reports the list size. The adapter keeps the
 * list by reference, so changes made by the caller or through clearFragments show up directly. The
 * adapter sends no change notification of its own.
 */
package com.ixsanix.jshlht.viewpager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFragmentStateAdapter<F extends Fragment> extends FragmentStateAdapter {

    private final List<F> fragments;

    public MyFragmentStateAdapter(@NonNull FragmentActivity fragmentActivity, List<F> fragments) {
        super(fragmentActivity);
        // A null list becomes an empty ArrayList, so later size, clear and get calls never
        // dereference null.
        if (fragments == null) {
            fragments = new ArrayList<>();
        }

        this.fragments = fragments;
    }

    public synchronized void clearFragments() {
        fragments.clear();
    }

    public synchronized Fragment getFragment(int position) {
        // Positions at or past the end yield null instead of throwing; negative positions are not
        // checked and reach List.get.
        if (fragments.size() <= position) {
            return null;
        }

        return fragments.get(position);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments != null ? fragments.size() : 0;
    }
}
