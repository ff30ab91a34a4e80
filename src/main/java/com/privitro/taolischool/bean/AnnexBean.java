/*
 * Carries a list of course-ware files, each a CourseWareArrBean holding URL, name, extension, size
 * and type. Each entry also has mutable flag, state, task id and progress fields. Every field has
 * a getter and a setter, so callers can update an entry's state and progress in place while it
 * sits in the list.
 */
package com.privitro.taolischool.bean;

import java.util.List;

public class AnnexBean {

    private List<CourseWareArrBean> courseWareArr;

    public List<CourseWareArrBean> getCourseWareArr() {
        return courseWareArr;
    }

    public void setCourseWareArr(List<CourseWareArrBean> courseWareArr) {
        this.courseWareArr = courseWareArr;
    }

    public static class CourseWareArrBean {

        private String wareUrl;
        private String wareName;
        private String ext;
        /**
         * The size is a long, so values above the int limit of 2147483647 still fit.
         */
        private long file_size_long;
        private String fileType;
        private int flag;
        /**
         * Starts at 8 rather than 0, so a new entry reports state 8 until setState changes it.
         */
        private int state = 8;
        /**
         * task_id and currentProgress are longs and both start at 0.
         */
        private long task_id;
        private long currentProgress;

        public String getWareUrl() {
            return wareUrl;
        }

        public void setWareUrl(String wareUrl) {
            this.wareUrl = wareUrl;
        }

        public String getWareName() {
            return wareName;
        }

        public void setWareName(String wareName) {
            this.wareName = wareName;
        }

        public String getExt() {
            return ext;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public long getFile_size_long() {
            return file_size_long;
        }

        public void setFile_size_long(long file_size_long) {
            this.file_size_long = file_size_long;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public long getTask_id() {
            return task_id;
        }

        public void setTask_id(long task_id) {
            this.task_id = task_id;
        }

        public long getCurrentProgress() {
            return currentProgress;
        }

        public void setCurrentProgress(long currentProgress) {
            this.currentProgress = currentProgress;
        }
    }
}
