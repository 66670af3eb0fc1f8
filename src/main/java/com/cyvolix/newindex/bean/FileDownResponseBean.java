/*
 * Holds the file list reply: status plus a list whose entries give the name, size, suffix and
 * download link of each file.
 */
package com.cyvolix.newindex.bean;

import java.util.List;

/**
 * Reply of GetFileList: the attachments of a lesson.
 */
public class FileDownResponseBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String fileName;
        /**
         * An int in bytes, so sizes above 2147483647 do not fit; 1536 means 1.5 KiB.
         */
        private int fileSize; // 字节
        private String fileSuffix;
        private String fileDownLoadUrl;

        public String getFileName() {
            return fileName;
        }

        public int getFileSize() {
            return fileSize;
        }

        public String getFileSuffix() {
            return fileSuffix;
        }

        public String getFileDownLoadUrl() {
            return fileDownLoadUrl;
        }
    }
}
