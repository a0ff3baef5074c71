/*
 * Supplies pager pages built by a caller-provided `TabFactory`, one page per `Tab` in the list,
 * with titles from the same factory. Each fragment the pager instantiates is recorded by position
 * so callers can fetch it with `getFragment`. `BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT` keeps only
 * the visible page's fragment resumed.
 */
package com.ixsanix.jshlht.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixsanix.jshlht.entity.Tab;

import java.util.List;

public class TabFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    private List<Tab> tabs;
    private TabFactory factory;

    /**
     * Keyed by page position and written in `instantiateItem`; nothing in this class removes
     * entries.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();

    public TabFragmentStatePagerAdapter(FragmentManager fm, List<Tab> tabs, TabFactory factory) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.factory = factory;
        this.tabs = tabs;
    }

    /**
     * Gives null when index is negative, not below the page count, or no fragment is recorded there.
     */
    public Fragment getFragment(int index){
        if (index  < getCount() && index  > -1){
            return fragments.get(index);
        }
        return null;
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The superclass calls this only when it holds no fragment or saved state to reuse for the
        // position.
        return factory.createFragment(tabs.get(position), position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return factory.createTitle(tabs.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass returns either a newly created fragment or one it already holds, so
        // recording here captures both cases.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    public interface TabFactory{
        Fragment createFragment(Tab tab, int position);

        String createTitle(Tab tab);
    }
}
