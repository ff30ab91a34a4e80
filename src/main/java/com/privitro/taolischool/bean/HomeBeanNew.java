/*
 * Groups the data for one home screen load: a tip string, a list of icon entries, a choice record,
 * one ad record, a goods list, a list of rotation chart slides and a college page string. Each
 * nested static class models one of those parts and is reached through the outer class's getters.
 * The result is a tree of plain holders with no logic, validation or shared state. Every getter
 * returns the stored reference as is, and that reference is null until its setter runs.
 */
package com.privitro.taolischool.bean;

import java.util.List;

public class HomeBeanNew {

    private String tip;
    /**
     * The setter stores the list by reference and the getter returns the same reference, so
     * changes a caller makes to it show up in every later getIocnInfo call.
     */
    private List<IocnInfoBean> iocnInfo;
    /**
     * A single object, not a list, unlike the icon, goods and rotation chart parts beside it.
     */
    private ChoseInfoBean choseInfo;
    private AdInfoBean ad_info;
    private List<GoodsInfoBean> goods_info;
    private List<RotationChartInfoBean> rotation_chart_info;
    private String collegePage;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public List<IocnInfoBean> getIocnInfo() {
        return iocnInfo;
    }

    public void setIocnInfo(List<IocnInfoBean> iocnInfo) {
        this.iocnInfo = iocnInfo;
    }

    public ChoseInfoBean getChoseInfo() {
        return choseInfo;
    }

    public void setChoseInfo(ChoseInfoBean choseInfo) {
        this.choseInfo = choseInfo;
    }

    public AdInfoBean getAd_info() {
        return ad_info;
    }

    public void setAd_info(AdInfoBean ad_info) {
        this.ad_info = ad_info;
    }

    public List<GoodsInfoBean> getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(List<GoodsInfoBean> goods_info) {
        this.goods_info = goods_info;
    }

    public List<RotationChartInfoBean> getRotation_chart_info() {
        return rotation_chart_info;
    }

    public void setRotation_chart_info(List<RotationChartInfoBean> rotation_chart_info) {
        this.rotation_chart_info = rotation_chart_info;
    }

    public String getCollegePage() {
        return collegePage;
    }

    public void setCollegePage(String collegePage) {
        this.collegePage = collegePage;
    }

    /**
     * Holds two chosen values, a category and a province, both as strings with no check on their
     * content.
     */
    public static class ChoseInfoBean {

        private String chooseCat;
        private String chooseProvince;

        public String getChooseCat() {
            return chooseCat;
        }

        public void setChooseCat(String chooseCat) {
            this.chooseCat = chooseCat;
        }

        public String getChooseProvince() {
            return chooseProvince;
        }

        public void setChooseProvince(String chooseProvince) {
            this.chooseProvince = chooseProvince;
        }
    }

    /**
     * One ad as an images string and a links string; a separate type from the AdInfoBean classes
     * in ItemBankIndexBean and QuestionBankBean.
     */
    public static class AdInfoBean {

        private String images;
        private String links;

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getLinks() {
            return links;
        }

        public void setLinks(String links) {
            this.links = links;
        }
    }

    /**
     * One icon entry with images, title and url strings; it has the same shape as AdInfoBean with
     * a title added.
     */
    public static class IocnInfoBean {

        private String images;
        private String title;
        private String url;

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One goods item; status is an int, so it reads as 0 when never set, while the three string
     * fields read as null.
     */
    public static class GoodsInfoBean {

        private String images;
        private int status;
        private String goods_name;
        private String goods_id;

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }
    }

    /**
     * One slide of the rotation chart; flag, subject_id and exam_id are ints defaulting to 0,
     * while goods_id is a String, so ids passed between this class and others that use the other
     * form need converting.
     */
    public static class RotationChartInfoBean {

        private String image_url;
        /**
         * Nothing in this class limits the range of flag, so any meaning of its values lives in
         * the code that reads it.
         */
        private int flag;
        private String goods_id;
        private String links;
        private int subject_id;
        private int exam_id;

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getLinks() {
            return links;
        }

        public void setLinks(String links) {
            this.links = links;
        }

        public int getSubject_id() {
            return subject_id;
        }

        public void setSubject_id(int subject_id) {
            this.subject_id = subject_id;
        }

        public int getExam_id() {
            return exam_id;
        }

        public void setExam_id(int exam_id) {
            this.exam_id = exam_id;
        }
    }
}
