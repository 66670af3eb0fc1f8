/*
 * Generic findViewById whose return type is inferred at the call site.
 */
package com.cyvolix.UniteTools;

import android.view.View;

/**
 * findViewById with the cast done by the compiler.
 */
public class ViewFindUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        // A wrong target type fails with ClassCastException at the caller's assignment, not here.
        return (T) view.findViewById(id);
    }
}
