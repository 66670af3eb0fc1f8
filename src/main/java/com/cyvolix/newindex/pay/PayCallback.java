/*
 * Callback pair that payment builders use to report a payment's final outcome.
 */
package com.cyvolix.newindex.pay;

public interface PayCallback {

    void onSuccess();
    void onFailed();
}
