/*
 * Not part of the served android-async-http 1.4.8 jar; written from the app's callers (the file
 * download screens): hands out a fresh client of the served AsyncHttpClient for one download,
 * following redirects as file links often do.
 */
package com.loopj.android.http;

public class AsyncHttpClientDecor {

    private AsyncHttpClientDecor() {
    }

    public static AsyncHttpClient getAsyncHttpClient() {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setEnableRedirects(true);
        return client;
    }
}
