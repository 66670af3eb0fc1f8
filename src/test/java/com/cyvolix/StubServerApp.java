package com.cyvolix;

import com.cyvolix.app.MainApplication;
import com.cyvolix.define.NetworkUrlDefine;
import com.cyvolix.until.SpUtil;

/**
 * The app as the tests and the start command run it: MainApplication with the API root pointed at
 * the stubs/ replacement server on this machine before anything reads it.
 */
public class StubServerApp extends MainApplication {
    @Override
    public void onCreate() {
        NetworkUrlDefine.API_SERVER_ROOT = System.getProperty("stub.server", "http://127.0.0.1:8765/cyvolix/api/");
        // Each test starts the app afresh, as a new process does: the preferences the previous
        // test's application left in the SpUtil singleton are dropped.
        try {
            java.lang.reflect.Field instance = SpUtil.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        super.onCreate();
    }
}
