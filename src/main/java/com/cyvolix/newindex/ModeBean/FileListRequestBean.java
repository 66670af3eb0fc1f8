/*
 * Identifies one lesson within a course by its course and lesson ids.
 */
package com.cyvolix.newindex.ModeBean;

public class FileListRequestBean {

    /**
     * courseId : 1
     * lessonId : 14
     */

    public int courseId;
    public int lessonId;

}
