/*
 * Stands in for FlycoTabLayout's CustomTabEntity (com.flyco.tablayout), which is not served here.
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    /** Drawable id shown above the title on the selected tab; 0 for none. */
    int getTabSelectedIcon();

    /** Drawable id shown above the title on the other tabs; 0 for none. */
    int getTabUnselectedIcon();
}
