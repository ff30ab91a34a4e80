/*
 * Models a tree of entries. A top-level LiveTreeBean holds a list of ChildrenBean, and each
 * ChildrenBean holds its own list of ChildrenBean, so nesting can reach any depth. Both levels
 * share most fields, such as directory_id, pid, level, live_status and the link strings, plus an
 * icShow flag that starts true. ChildrenBean adds is_down and isAdd, which start false, along with
 * isLive, nickname and head_pic. Nothing here builds or walks the tree, and a children list is
 * null until set, so code that recurses must stop on null as well as on an empty list.
 */
package com.privitro.taolischool.bean;

import java.util.List;

public class LiveTreeBean {

    /**
     * Starts true, so a new node counts as shown until setIcShow(false) is called.
     */
    private boolean icShow = true;

    private int directory_id;
    private String directory_name;
    /**
     * pid and level are plain ints stored as given; nothing here checks them against where a node
     * actually sits in the children lists.
     */
    private int pid;
    private int level;
    private String video_url;
    private int course_id;
    private int class_type;
    private int live_status;
    private String channelId;
    private String liveTime;
    private String liveLinks;
    private int is_view;

    public String getLiveLinks() {
        return liveLinks;
    }

    public void setLiveLinks(String liveLinks) {
        this.liveLinks = liveLinks;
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

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public int getClass_type() {
        return class_type;
    }

    public void setClass_type(int class_type) {
        this.class_type = class_type;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public int getIs_view() {
        return is_view;
    }

    public void setIs_view(int is_view) {
        this.is_view = is_view;
    }

    /**
     * Declared after the accessors above, which Java allows anywhere in a class body. The list is
     * kept by reference, so adding to the returned list changes this node's children directly.
     */
    private List<ChildrenBean> children;

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    /**
     * A recursive node type: children is a list of this same class, which lets the tree nest to
     * any depth. A leaf is a node whose list is null or empty.
     */
    public static class ChildrenBean {
        /**
         * is_down and isAdd have no private modifier, so code in the same package can read or
         * write them directly without the accessors.
         */
        boolean is_down = false;
        /**
         * Its accessors are isAdd and setAdd(boolean add), so bean-style tools see this field as a
         * property named add.
         */
        boolean isAdd = false;
        private boolean icShow = true;

        private int directory_id;
        private String liveLinks;

        /**
         * isLive exists only on ChildrenBean; the top-level LiveTreeBean has no such field or
         * accessor.
         */
        public int getIsLive() {
            return isLive;
        }

        public void setIsLive(int isLive) {
            this.isLive = isLive;
        }

        private int isLive;
        private String directory_name;
        private int pid;
        private int level;
        private String video_url;
        private int course_id;
        private int class_type;
        private int live_status;
        private String channelId;
        private String liveTime;
        private int is_view;

        /**
         * nickname and head_pic also exist only on ChildrenBean, not on the top-level bean.
         */
        private String nickname;
        private String head_pic;

        public String getLiveLinks() {
            return liveLinks;
        }

        public void setLiveLinks(String liveLinks) {
            this.liveLinks = liveLinks;
        }
        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public boolean isIs_down() {
            return is_down;
        }

        public void setIs_down(boolean is_down) {
            this.is_down = is_down;
        }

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

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public int getCourse_id() {
            return course_id;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public int getClass_type() {
            return class_type;
        }

        public void setClass_type(int class_type) {
            this.class_type = class_type;
        }

        public int getLive_status() {
            return live_status;
        }

        public void setLive_status(int live_status) {
            this.live_status = live_status;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getLiveTime() {
            return liveTime;
        }

        public void setLiveTime(String liveTime) {
            this.liveTime = liveTime;
        }

        public int getIs_view() {
            return is_view;
        }

        public void setIs_view(int is_view) {
            this.is_view = is_view;
        }

        /**
         * Returns the stored list, not a copy; a caller that adds a ChildrenBean to it grows this
         * subtree in place.
         */
        public List<ChildrenBean> getChildren() {
            return children;
        }

        /**
         * Replaces the whole subtree by reference; null is accepted and turns this node into a
         * leaf.
         */
        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        private List<ChildrenBean> children;


    }


}
