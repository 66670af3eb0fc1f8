/*
 * A non-instantiable holder; final fixes the list reference, but the list itself stays mutable and
 * starts empty.
 */
package com.zalrerex.whiteboard.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Whiteboard settings. IMAGE_LOAD_OPTION holds the groups of interchangeable image hosts
 * ImageLoader may try an image on; none here, so an image loads from its own address.
 */
public final class Constants {
    public static final List<List<String>> IMAGE_LOAD_OPTION = new ArrayList<>();

    private Constants() {
    }
}
