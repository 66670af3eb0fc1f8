/*
 * Holds one article's body two levels down, at getData().getInformation().getContent(); either
 * step is null when the reply lacks it.
 */
package com.cyvolix.newindex.bean;

/**
 * Reply of information/GetInformationInfo: the body of a news article.
 */
public class TouTiaoDetailResponseBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private InformationBean information;

        public InformationBean getInformation() {
            return information;
        }

        public static class InformationBean {

            /**
             * This is markup, so showing it as plain text would show the tags; it needs an
             * HTML-capable view.
             */
            private String content; // HTML

            public String getContent() {
                return content;
            }
        }
    }
}
