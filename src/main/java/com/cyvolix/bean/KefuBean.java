/*
 * The class has getters only. An instance whose status was never filled also reads 0, so a success
 * status alone does not prove the URLs are non-null.
 */
package com.cyvolix.bean;

/**
 * Reply of the global-info call: the support chat and feedback page URLs that MainActivity
 * saves to SpUtil ("Chatpath", "Feedback"). status 0 means success.
 */
public class KefuBean {

    private int status;
    private String chatpath; // 在线客服页面地址
    private String feedback; // 意见反馈页面地址

    public int getStatus() {
        return status;
    }

    public String getChatpath() {
        return chatpath;
    }

    public String getFeedback() {
        return feedback;
    }
}
