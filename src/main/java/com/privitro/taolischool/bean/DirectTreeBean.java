/*
 * Models a course directory as a tree. A top-level node has a name and a list of ChildrenBean
 * entries. Each entry can hold its own childrenBean list of the same type, so nesting can go any
 * number of levels deep. Entries carry an id, a name, a video URL, int type and view values, and
 * boolean download and added flags.
 */
package com.privitro.taolischool.bean;

import java.util.List;

public class DirectTreeBean {

    /**
     * icShow starts true here and in every ChildrenBean, while the other booleans start false.
     */
    private boolean icShow = true;
    private String directory_name;
    private List<ChildrenBean> children;

    public boolean isIcShow() {
        return icShow;
    }

    public void setIcShow(boolean icShow) {
        this.icShow = icShow;
    }

    public String getDirectory_name() {
        return directory_name;
    }

    public void setDirectory_name(String directory_name) {
        this.directory_name = directory_name;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public static class ChildrenBean {

        private boolean is_down;
        private boolean isAdd;
        private boolean icShow = true;
        private int directory_id;
        private String directory_name;
        private String video_url;
        private int type;
        private int is_view;
        /**
         * Its element type is the enclosing class, which is what allows the recursion. It is null
         * until setChildrenBean is called.
         */
        private List<ChildrenBean> childrenBean;

        public boolean isIs_down() {
            return is_down;
        }

        public void setIs_down(boolean is_down) {
            this.is_down = is_down;
        }

        /**
         * Under JavaBeans naming, isAdd and setAdd describe a property called add rather than
         * isAdd, and isIs_down describes is_down.
         */
        public boolean isAdd() {
            return isAdd;
        }

        public void setAdd(boolean add) {
            isAdd = add;
        }

        public boolean isIcShow() {
            return icShow;
        }

        public void setIcShow(boolean icShow) {
            this.icShow = icShow;
        }

        public int getDirectory_id() {
            return directory_id;
        }

        public void setDirectory_id(int directory_id) {
            this.directory_id = directory_id;
        }

        public String getDirectory_name() {
            return directory_name;
        }

        public void setDirectory_name(String directory_name) {
            this.directory_name = directory_name;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIs_view() {
            return is_view;
        }

        public void setIs_view(int is_view) {
            this.is_view = is_view;
        }

        public List<ChildrenBean> getChildrenBean() {
            return childrenBean;
        }

        public void setChildrenBean(List<ChildrenBean> childrenBean) {
            this.childrenBean = childrenBean;
        }
    }
}
