/*
 * Gathers many values into one object: ten strings, one AdInfoBean, one ChoseInfoBean, five lists
 * of nested item beans and one int. Each field is private and reached only through a getter and
 * setter that neither check nor copy. A list passed to a setter is the very list the getter later
 * returns, so changes made through either are shared. The nested static classes follow the same
 * pattern and can be created without an outer instance. No call order is needed; a field read
 * before its setter yields null, or 0 for an int.
 */
package com.privitro.taolischool.bean;

import java.util.List;

public class HomeBean {

    /**
     * A nested object, so it stays null until set; read its images and links only after a null
     * check.
     */
    private AdInfoBean ad_info;
    private String province_det;
    private ChoseInfoBean choseInfo;
    private String collegePage;
    /**
     * These strings are stored exactly as given; nothing in this class checks their form or builds
     * one from another.
     */
    private String guide_final_exam_url;
    private String register_for_url;
    private String exam_entrance_url;
    private String admission_score_url;
    private String achievement_url;
    private String exam_subject_url;
    private String boutique_course_url;
    private String ckBanner;
    /**
     * Each list stays null, not empty, until its setter runs, so callers must tell null apart from
     * an empty list.
     */
    private List<FinalExamInfoBean> final_exam_info;
    /**
     * Its element type is HomeBeanNew.RotationChartInfoBean; objects of the nested
     * RotationChartInfoBean declared below are a separate type and do not fit this list.
     */
    private List<HomeBeanNew.RotationChartInfoBean> rotation_chart_info;
    private List<GoodsInfoBean> goods_info;
    private List<MajorInfoBean> major_info;
    private List<IocnInfoBean> iocnInfo;
    /**
     * A primitive int, so a value never supplied reads 0 and cannot be told apart from a real 0.
     */
    private int bannerJumpID;

    public int getBannerJumpID() {
        return bannerJumpID;
    }
    public void setBannerJumpID(int bannerJumpID) {
        this.bannerJumpID = bannerJumpID;
    }

    public String getAchievement_url() {
        return achievement_url;
    }

    public void setAchievement_url(String achievement_url) {
        this.achievement_url = achievement_url;
    }

    public String getGuide_final_exam_url() {
        return guide_final_exam_url;
    }

    public void setGuide_final_exam_url(String guide_final_exam_url) {
        this.guide_final_exam_url = guide_final_exam_url;
    }

    public String getRegister_for_url() {
        return register_for_url;
    }

    public void setRegister_for_url(String register_for_url) {
        this.register_for_url = register_for_url;
    }

    public String getExam_entrance_url() {
        return exam_entrance_url;
    }

    public void setExam_entrance_url(String exam_entrance_url) {
        this.exam_entrance_url = exam_entrance_url;
    }

    public String getExam_subject_url() {
        return exam_subject_url;
    }

    public void setExam_subject_url(String exam_subject_url) {
        this.exam_subject_url = exam_subject_url;
    }

    public String getAdmission_score_url() {
        return admission_score_url;
    }

    public void setAdmission_score_url(String admission_score_url) {
        this.admission_score_url = admission_score_url;
    }

    public String getBoutique_course_url() {
        return boutique_course_url;
    }

    public void setBoutique_course_url(String boutique_course_url) {
        this.boutique_course_url = boutique_course_url;
    }

    public String getCkBanner() {
        return ckBanner;
    }

    public void setCkBanner(String ckBanner) {
        this.ckBanner = ckBanner;
    }

    public AdInfoBean getAd_info() {
        return ad_info;
    }

    public void setAd_info(AdInfoBean ad_info) {
        this.ad_info = ad_info;
    }

    public String getProvince_det() {
        return province_det;
    }

    public void setProvince_det(String province_det) {
        this.province_det = province_det;
    }

    public ChoseInfoBean getChoseInfo() {
        return choseInfo;
    }

    public void setChoseInfo(ChoseInfoBean choseInfo) {
        this.choseInfo = choseInfo;
    }

    public String getCollegePage() {
        return collegePage;
    }

    public void setCollegePage(String collegePage) {
        this.collegePage = collegePage;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * bean.
     */
    public List<FinalExamInfoBean> getFinal_exam_info() {
        return final_exam_info;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show here too; null is
     * accepted without a check.
     */
    public void setFinal_exam_info(List<FinalExamInfoBean> final_exam_info) {
        this.final_exam_info = final_exam_info;
    }

    public List<HomeBeanNew.RotationChartInfoBean> getRotation_chart_info() {
        return rotation_chart_info;
    }

    public void setRotation_chart_info(List<HomeBeanNew.RotationChartInfoBean> rotation_chart_info) {
        this.rotation_chart_info = rotation_chart_info;
    }

    public List<GoodsInfoBean> getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(List<GoodsInfoBean> goods_info) {
        this.goods_info = goods_info;
    }

    public List<MajorInfoBean> getMajor_info() {
        return major_info;
    }

    public void setMajor_info(List<MajorInfoBean> major_info) {
        this.major_info = major_info;
    }

    public List<IocnInfoBean> getIocnInfo() {
        return iocnInfo;
    }

    public void setIocnInfo(List<IocnInfoBean> iocnInfo) {
        this.iocnInfo = iocnInfo;
    }

    /**
     * Pairs one images string with one links string, a single value each rather than lists.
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
     * Seven independent strings; nothing here checks one against another, so teach_city is not
     * tied to teach_province by anything in this class.
     */
    public static class ChoseInfoBean {

        private String chooseProvince;
        private String apply_direct;
        private String apply_school;
        private String apply_subject;
        private String teach_province;
        private String teach_city;
        private String chooseCat;

        public String getChooseProvince() {
            return chooseProvince;
        }

        public void setChooseProvince(String chooseProvince) {
            this.chooseProvince = chooseProvince;
        }

        public String getApply_direct() {
            return apply_direct;
        }

        public void setApply_direct(String apply_direct) {
            this.apply_direct = apply_direct;
        }

        public String getApply_school() {
            return apply_school;
        }

        public void setApply_school(String apply_school) {
            this.apply_school = apply_school;
        }

        public String getApply_subject() {
            return apply_subject;
        }

        public void setApply_subject(String apply_subject) {
            this.apply_subject = apply_subject;
        }

        public String getTeach_province() {
            return teach_province;
        }

        public void setTeach_province(String teach_province) {
            this.teach_province = teach_province;
        }

        public String getTeach_city() {
            return teach_city;
        }

        public void setTeach_city(String teach_city) {
            this.teach_city = teach_city;
        }

        public String getChooseCat() {
            return chooseCat;
        }

        public void setChooseCat(String chooseCat) {
            this.chooseCat = chooseCat;
        }
    }

    /**
     * Every field is a string, including add_time, so sorting by it compares characters rather
     * than instants; for example "9" sorts after "10".
     */
    public static class FinalExamInfoBean {

        private String url;
        private String cover_image;
        private String short_content;
        private String add_time;
        /**
         * flag is a String here, while RotationChartInfoBean.flag is an int and GoodsInfoBean.flag
         * is a list, so the same name carries a different type in each class.
         */
        private String flag;

        public String getCover_image() {
            return cover_image;
        }

        public void setCover_image(String cover_image) {
            this.cover_image = cover_image;
        }

        public String getShort_content() {
            return short_content;
        }

        public void setShort_content(String short_content) {
            this.short_content = short_content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Holds one image string, one links string and six int fields; each int reads 0 until set, so
     * a goods_id, subject_id or exam_id of 0 looks the same as one never supplied.
     */
    public static class RotationChartInfoBean {

        private String image_url;
        private int flag;
        /**
         * goods_id is an int here but a String in GoodsInfoBean, so matching the two needs a
         * conversion such as Integer.parseInt or String.valueOf.
         */
        private int goods_id;
        private String links;
        private int subject_id;
        private int exam_id;
        private int diffDat;
        private int istime;

        public int getDiffDat() {
            return diffDat;
        }

        public void setDiffDat(int diffDat) {
            this.diffDat = diffDat;
        }

        public int getIstime() {
            return istime;
        }

        public void setIstime(int istime) {
            this.istime = istime;
        }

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

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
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

    /**
     * Both prices are strings, so comparing a discount with a retail price needs parsing first;
     * for example "59.00" and "99.00" must become numbers before they can be subtracted.
     */
    public static class GoodsInfoBean {

        private String goods_id;
        private String goods_name;
        private String images;
        private String speak_precise_discount_price;
        private String speak_precise_retail_price;
        private int is_listen;
        /**
         * count and is_listen are ints that read 0 when unset.
         */
        private int count;
        /**
         * Here flag is a list of strings, null until set, not an empty list.
         */
        private List<String> flag;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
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

        public String getSpeak_precise_discount_price() {
            return speak_precise_discount_price;
        }

        public void setSpeak_precise_discount_price(String speak_precise_discount_price) {
            this.speak_precise_discount_price = speak_precise_discount_price;
        }

        public String getSpeak_precise_retail_price() {
            return speak_precise_retail_price;
        }

        public void setSpeak_precise_retail_price(String speak_precise_retail_price) {
            this.speak_precise_retail_price = speak_precise_retail_price;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getIs_listen() {
            return is_listen;
        }

        public void setIs_listen(int is_listen) {
            this.is_listen = is_listen;
        }

        public List<String> getFlag() {
            return flag;
        }

        public void setFlag(List<String> flag) {
            this.flag = flag;
        }
    }

    /**
     * cat_id is an int and the other four fields are strings; major_names is one string, so any
     * splitting into separate names is left to callers.
     */
    public static class MajorInfoBean {

        private int cat_id;
        private String cat_name;
        private String title;
        private String images;
        private String major_names;

        public int getCat_id() {
            return cat_id;
        }

        public void setCat_id(int cat_id) {
            this.cat_id = cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getMajor_names() {
            return major_names;
        }

        public void setMajor_names(String major_names) {
            this.major_names = major_names;
        }
    }

    /**
     * Same shape as AdInfoBean but with desc in place of links; the two types are not
     * interchangeable.
     */
    public static class IocnInfoBean {

        private String images;
        private String desc;

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
