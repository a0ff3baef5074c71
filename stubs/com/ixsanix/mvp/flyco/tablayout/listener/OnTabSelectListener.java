// Stand-in for the FlycoTabLayout library (renamed package): only the members this app calls.
package com.ixsanix.mvp.flyco.tablayout.listener;

/**
 * Taps on the tabs of a tab layout: a tap on another tab selects it, a tap on the current tab
 * reselects it.
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
