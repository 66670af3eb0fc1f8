package com.cyvolix;

import com.android.volley.RequestQueue;
import com.cyvolix.app.MainApplication;
import com.cyvolix.define.NetworkUrlDefine;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * The app as the tests and the start command run it: MainApplication with the API root pointed at
 * the stubs/ replacement server on this machine before anything reads it.
 */
public class StubServerApp extends MainApplication {
    @Override
    public void onCreate() {
        NetworkUrlDefine.API_SERVER_ROOT = System.getProperty("stub.server", "http://127.0.0.1:8765/cyvolix/api/");
        // Each test starts as a fresh install: stop the previous test's request queue (its requests
        // were cancelled as it ended, AppTestBase.noLateReplies), and drop the singletons still
        // holding its preferences, database and file roots.
        for (String[] singleton : new String[][]{{"com.cyvolix.network.comm.RequestManager", "sRequestQueue"},
                {"com.cyvolix.until.SpUtil", "sInstance"},
                {"com.cyvolix.dao.DaoHelper", "gDaoHelper"}, {"com.cyvolix.dao.DaoManager", "gDaoManager"},
                {"android.support.v4.content.FileProvider", "sCache"}}) {
            try {
                Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
                field.setAccessible(true);
                if (field.get(null) instanceof RequestQueue) {
                    ((RequestQueue) field.get(null)).stop();
                }
                field.set(null, field.getType() == HashMap.class ? new HashMap<>() : null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        super.onCreate();
    }
}
