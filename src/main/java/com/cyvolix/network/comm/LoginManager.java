/*
 * Provides one shared UserLogin, built in init, which at once tries an automatic login from stored
 * user defaults; mUserLogin is null until init is called.
 */
package com.cyvolix.network.comm;

import android.content.Context;

import com.cyvolix.login.UserLogin;

public class LoginManager {

    private static volatile LoginManager gLoginManager;

    public static LoginManager getInstance() {
        if (gLoginManager == null) {
            synchronized (LoginManager.class) {
                if (gLoginManager == null) {
                    gLoginManager = new LoginManager();
                }
            }
        }

        return gLoginManager;
    }

    public UserLogin mUserLogin;

    public void init(Context context) {
        mUserLogin = new UserLogin(context);

        mUserLogin.loginWithUserDefaults(1); // 自动登录
    }



}
