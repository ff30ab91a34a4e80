/*
 * Holds one flat record of mixed strings and ints, with a plain getter and setter per field and no
 * other logic. Setters store values as given. Strings stay null and ints stay 0 until set, so a 0
 * in live_status, is_buy or isLive cannot be told apart from a value never supplied.
 */
package com.privitro.taolischool.bean;

public class LiveListNewBean {

    private String channelId;
    /**
     * goods_id is an int here, while HomeBean.GoodsInfoBean keeps goods_id as a String, so
     * comparing the two needs a conversion.
     */
    private int goods_id;
    private String goods_name;
    private String images;
    private String video_url;
    private String directoryName;
    /**
     * course_ids is one string, not a list; this class never splits it, so any separator handling
     * belongs to callers.
     */
    private String course_ids;
    private String teacher;
    private int livedCon;
    private int directory_id;
    /**
     * live_status and isLive are two separate ints; nothing here keeps them consistent, so each
     * must be set on its own.
     */
    private int live_status;
    /**
     * liveTime is text, not a parsed time, so ordering or comparing it compares characters.
     */
    private String liveTime;
    private String teacherImg;
    private int is_buy;
    /**
     * liveLinks and video_url are separate strings; setting one leaves the other unchanged.
     */
    private String liveLinks;
    private int isLive;
    private String head_pic;
    private String nickname;

    public String getLiveLinks() {
        return liveLinks;
    }

    public void setLiveLinks(String liveLinks) {
        this.liveLinks = liveLinks;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getCourse_ids() {
        return course_ids;
    }

    public void setCourse_ids(String course_ids) {
        this.course_ids = course_ids;
    }


    public String getTeacherImg() {
        return teacherImg;
    }

    public void setTeacherImg(String teacherImg) {
        this.teacherImg = teacherImg;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public int getLivedCon() {
        return livedCon;
    }

    public void setLivedCon(int livedCon) {
        this.livedCon = livedCon;
    }

    public int getDirectory_id() {
        return directory_id;
    }

    public void setDirectory_id(int directory_id) {
        this.directory_id = directory_id;
    }

    public String getDirectoryName() {
        return directoryName;
    }

    public void setDirectoryName(String directoryName) {
        this.directoryName = directoryName;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public int getIsLive() {
        return isLive;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
