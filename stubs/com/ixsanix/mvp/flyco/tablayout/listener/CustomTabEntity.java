// Stand-in for the FlycoTabLayout library (renamed package): only the members this app calls.
package com.ixsanix.mvp.flyco.tablayout.listener;

/**
 * One tab of a {@link com.ixsanix.mvp.flyco.tablayout.CommonTabLayout}: its title and its icons
 * (drawable resource ids, 0 for none).
 */
public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
