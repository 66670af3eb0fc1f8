/*
 * Stands in for Umeng share's UMWeb (com.umeng.socialize), which is not served here: the link,
 * title and description of a web page to share.
 */
package com.umeng.socialize.media;

/**
 * No thumbnail setter here, unlike the library's UMWeb.
 */
public class UMWeb {

    private final String mUrl;
    private String mTitle;
    private String mDescription;

    public UMWeb(String url) {
        mUrl = url;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    @Override
    public String toString() {
        return "UMWeb{url=" + mUrl + ", title=" + mTitle + ", description=" + mDescription + "}";
    }
}
