/*
 * Lazily gets the Umeng PushAgent for the application instance and caches it in a static field.
 * The check is repeated inside the class lock, so the lock is taken only while the cache is still
 * empty.
 */
package com.cyvolix.newindex.upush;

import com.cyvolix.app.MainApplication;
import com.umeng.message.PushAgent;

public class UPushUntil {

    private static PushAgent mmPushAgent;
    //采用懒汉单例模式，避免重复的获取AgentPushInstance
    public static PushAgent registPushAgentInstance(){

        if (mmPushAgent == null){
            synchronized (UPushUntil.class){
                if (mmPushAgent == null){
                    mmPushAgent = PushAgent.getInstance(MainApplication.getInstance());
                }
            }

        }
        return mmPushAgent;
    }

    private String mdeviceToken="";
}
