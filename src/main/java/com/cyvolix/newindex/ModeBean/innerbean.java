/*
 * Keeps a nullable isDefault flag behind accessors; isDefault() reads an unset flag as false, and
 * the setter always stores a non-null value.
 */
package com.cyvolix.newindex.ModeBean;

public class innerbean {
    /**
     * isDefault : false
     */

    private Boolean isDefault;

    public boolean isDefault() {
        return isDefault != null && isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }
}
