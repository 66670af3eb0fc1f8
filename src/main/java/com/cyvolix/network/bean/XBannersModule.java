/*
 * Adds a banners list of XBanner entries to whatever XModule carries.
 */
package com.cyvolix.network.bean;

import java.util.List;

public class XBannersModule extends XModule {

    private static final long serialVersionUID = 1L;

    private List<XBanner> banners;

    public List<XBanner> getBanners() {
        return banners;
    }
}
