/*
 * Describes a question bank screen as one ad plus a list of subject libraries, and each library
 * holds a list of KuarrBean entries. A KuarrBean carries its own library_id and subject_id. A
 * caller holding an entry from the nested list can therefore use it without going back up to the
 * SubjectInfoBean that held it.
 */
package com.privitro.taolischool.bean;

import java.util.List;

public class QuestionBankBean {

    private AdInfoBean ad_info;
    private List<SubjectInfoBean> subject_info;

    public AdInfoBean getAd_info() {
        return ad_info;
    }

    public void setAd_info(AdInfoBean ad_info) {
        this.ad_info = ad_info;
    }

    public List<SubjectInfoBean> getSubject_info() {
        return subject_info;
    }

    public void setSubject_info(List<SubjectInfoBean> subject_info) {
        this.subject_info = subject_info;
    }

    /**
     * Same two fields as HomeBeanNew.AdInfoBean, declared in the other order, but a separate type,
     * so values cannot be passed between the two without copying.
     */
    public static class AdInfoBean {

        private String links;
        private String images;

        public String getLinks() {
            return links;
        }

        public void setLinks(String links) {
            this.links = links;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }
    }

    /**
     * library_name is a String on the library, while the numeric library_id sits on each KuarrBean
     * below it.
     */
    public static class SubjectInfoBean {

        private String library_name;
        private List<KuarrBean> kuarr;

        public String getLibrary_name() {
            return library_name;
        }

        public void setLibrary_name(String library_name) {
            this.library_name = library_name;
        }

        public List<KuarrBean> getKuarr() {
            return kuarr;
        }

        public void setKuarr(List<KuarrBean> kuarr) {
            this.kuarr = kuarr;
        }

        public static class KuarrBean {

            /**
             * classImage and classFont are plain strings, both null until set.
             */
            private String classImage;
            private String classFont;
            /**
             * Both ids are ints defaulting to 0, so an entry that was never filled reads as
             * library 0 and subject 0, and a caller cannot tell that apart from a real id 0.
             */
            private int library_id;
            private int subject_id;

            public String getClassImage() {
                return classImage;
            }

            public void setClassImage(String classImage) {
                this.classImage = classImage;
            }

            public String getClassFont() {
                return classFont;
            }

            public void setClassFont(String classFont) {
                this.classFont = classFont;
            }

            public int getLibrary_id() {
                return library_id;
            }

            public void setLibrary_id(int library_id) {
                this.library_id = library_id;
            }

            public int getSubject_id() {
                return subject_id;
            }

            public void setSubject_id(int subject_id) {
                this.subject_id = subject_id;
            }
        }
    }
}
