/*
 * Wraps one private SharedPreferences file as a lazily created, process-wide singleton bound to
 * the application context. Scalar getters return fixed defaults when a key is absent. List savers
 * turn lists into JSON with one shared Gson, and the typed readers parse it back, returning null
 * when nothing was saved. All writes use apply, so they take effect in memory at once and reach
 * disk in the background.
 */
package com.cyvolix.until;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolix.app.MainApplication;
import com.cyvolix.network.bean.Intention;
import com.cyvolix.network.bean.XClass;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The app's key/value store: the "SharedName" preferences that UserLogin also reads directly.
 * Lists are kept as Gson JSON text under their key.
 */
public class SpUtil {

    public static final String SP_NAME = "SharedName";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile SpUtil sInstance;

    private final SharedPreferences mSp;
    private final Gson mGson = new Gson();

    private SpUtil(Context context) {
        mSp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SpUtil getInstance() {
        if (sInstance == null) {
            synchronized (SpUtil.class) {
                if (sInstance == null) {
                    // The application context is used, so the singleton holds no Activity.
                    sInstance = new SpUtil(MainApplication.getInstance());
                }
            }
        }
        return sInstance;
    }

    public void setStringValue(String key, String value) {
        // apply makes the value readable at once and writes it to disk asynchronously, without
        // blocking the caller.
        mSp.edit().putString(key, value).apply();
    }

    /**
     * "" when the key is absent.
     */
    public String getStringValue(String key) {
        return mSp.getString(key, "");
    }

    public void setIntValue(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }

    /**
     * 0 when the key is absent.
     */
    public int getIntValue(String key) {
        return mSp.getInt(key, 0);
    }

    public void setLongValue(String key, long value) {
        mSp.edit().putLong(key, value).apply();
    }

    /**
     * 0 when the key is absent, so "UserIDKey" reads 0 for a guest.
     */
    public Long getLongValue(String key) {
        return mSp.getLong(key, 0L);
    }

    public void setBooleanValue(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    /**
     * false when the key is absent.
     */
    public boolean getBooleanValue(String key) {
        return mSp.getBoolean(key, false);
    }

    public void removeValue(String key) {
        mSp.edit().remove(key).apply();
    }

    /** Interests chosen as a guest ("saveInterst"). */
    public void saveList(String key, List<Intention> list) {
        // All three Intention savers store the same JSON form, so any of them can be read back by
        // getList or getUserList.
        putJson(key, list);
    }

    /**
     * null when nothing is stored.
     */
    public List<Intention> getList(String key) {
        return getIntentions(key);
    }

    /** A logged-in user's interests, stored under the user id. */
    public void saveUserList(String key, List<Intention> list) {
        putJson(key, list);
    }

    public List<Intention> getUserList(String key) {
        return getIntentions(key);
    }

    /** The home tab categories ("recommend"). */
    public void saveRecommendList(String key, List<Intention> list) {
        putJson(key, list);
    }

    /** The bought courses with their end times. */
    public void saveListXclass(String key, List<XClass> list) {
        putJson(key, list);
    }

    public List<XClass> getListXclass(String key) {
        // A null default, not "", separates "never saved" from a stored list; an empty list saved
        // earlier comes back as an empty list.
        String json = mSp.getString(key, null);
        if (json == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds XClass
        // objects rather than maps.
        return mGson.fromJson(json, new TypeToken<List<XClass>>() {
        }.getType());
    }

    private void putJson(String key, Object value) {
        mSp.edit().putString(key, mGson.toJson(value)).apply();
    }

    private List<Intention> getIntentions(String key) {
        String json = mSp.getString(key, null);
        if (json == null) {
            return null;
        }
        return mGson.fromJson(json, new TypeToken<List<Intention>>() {
        }.getType());
    }
}
