/*
 * Describes one course product in detail: name, teacher, included courses, course and study-day
 * counts, images, flags and an introduction string. It also holds lists of courses by class type
 * and of packages. Nested classes model the list entries. CourseChgInfoBean is the only one that
 * implements Parcelable, so it alone can be written to a Parcel, for example to travel in an
 * Intent extra or a Bundle. The top-level class and the other nested classes are plain holders
 * with getters and setters, and several carry a choose flag that code can flip to mark a
 * selection.
 */
package com.privitro.taolischool.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GoodInfoNewBean {

    /**
     * is_taoli and is_collect are ints rather than booleans, and both start at 0.
     */
    private int is_taoli;
    private String goods_name;
    private String includeCourse;
    private int course_num;
    private String teacher_name;
    private int study_days;
    private String images;
    private List<CourseChgInfoBean> courseChgInfo;
    private int lastClickCourse;
    private int lastClickClassType;
    /**
     * Unlike the int flags, flag is a list of strings and is null until set.
     */
    private List<String> flag;
    private int is_collect;
    private String wap_introduce;
    /**
     * unBuyChgCourseInfo holds UnBuyChgCourseInfoBean entries, which have no is_buy and no
     * Parcelable support. courseChgInfo, by contrast, holds CourseChgInfoBean entries.
     */
    private List<UnBuyChgCourseInfoBean> unBuyChgCourseInfo;
    private List<PackageInfoBean> packageInfo;

    public int getIs_taoli() {
        return is_taoli;
    }

    public void setIs_taoli(int is_taoli) {
        this.is_taoli = is_taoli;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getIncludeCourse() {
        return includeCourse;
    }

    public void setIncludeCourse(String includeCourse) {
        this.includeCourse = includeCourse;
    }

    public int getCourse_num() {
        return course_num;
    }

    public void setCourse_num(int course_num) {
        this.course_num = course_num;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public int getStudy_days() {
        return study_days;
    }

    public void setStudy_days(int study_days) {
        this.study_days = study_days;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public List<CourseChgInfoBean> getCourseChgInfo() {
        return courseChgInfo;
    }

    public void setCourseChgInfo(List<CourseChgInfoBean> courseChgInfo) {
        this.courseChgInfo = courseChgInfo;
    }

    public int getLastClickCourse() {
        return lastClickCourse;
    }

    public void setLastClickCourse(int lastClickCourse) {
        this.lastClickCourse = lastClickCourse;
    }

    public int getLastClickClassType() {
        return lastClickClassType;
    }

    public void setLastClickClassType(int lastClickClassType) {
        this.lastClickClassType = lastClickClassType;
    }

    public List<String> getFlag() {
        return flag;
    }

    public void setFlag(List<String> flag) {
        this.flag = flag;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public String getWap_introduce() {
        return wap_introduce;
    }

    public void setWap_introduce(String wap_introduce) {
        this.wap_introduce = wap_introduce;
    }

    public List<UnBuyChgCourseInfoBean> getUnBuyChgCourseInfo() {
        return unBuyChgCourseInfo;
    }

    public void setUnBuyChgCourseInfo(List<UnBuyChgCourseInfoBean> unBuyChgCourseInfo) {
        this.unBuyChgCourseInfo = unBuyChgCourseInfo;
    }

    public List<PackageInfoBean> getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(List<PackageInfoBean> packageInfo) {
        this.packageInfo = packageInfo;
    }

    /**
     * Parcelable requires the reads in the Parcel constructor and the writes in writeToParcel to
     * match field for field, in the order int, String, int, int, String.
     */
    public static class CourseChgInfoBean implements Parcelable {

        private int is_buy;
        private String classPrice;
        private int courseId;
        private int classType;
        private String courseName;

        /**
         * Because this is the only constructor, the class cannot be built with new and no
         * arguments. Each value is read in exactly the order writeToParcel wrote it. If the
         * courseId and classType reads were swapped, course 5 of class type 2 would come back as
         * course 2 of type 5.
         */
        protected CourseChgInfoBean(Parcel in) {
            is_buy = in.readInt();
            classPrice = in.readString();
            courseId = in.readInt();
            classType = in.readInt();
            courseName = in.readString();
        }

        /**
         * The Parcelable framework looks up a public static field named CREATOR to rebuild
         * instances. Without it, reading this type from a Parcel fails.
         */
        public static final Creator<CourseChgInfoBean> CREATOR = new Creator<CourseChgInfoBean>() {
            @Override
            public CourseChgInfoBean createFromParcel(Parcel in) {
                return new CourseChgInfoBean(in);
            }

            @Override
            public CourseChgInfoBean[] newArray(int size) {
                // Returns an array of the requested size with every slot null.
                return new CourseChgInfoBean[size];
            }
        };

        public int getIs_buy() {
            return is_buy;
        }

        public void setIs_buy(int is_buy) {
            this.is_buy = is_buy;
        }

        public String getClassPrice() {
            return classPrice;
        }

        public void setClassPrice(String classPrice) {
            this.classPrice = classPrice;
        }

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public int getClassType() {
            return classType;
        }

        public void setClassType(int classType) {
            this.classType = classType;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        @Override
        public int describeContents() {
            // 0 means the written data holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes in the same order the Parcel constructor reads. Any new field must be added
            // at the same position in both methods.
            dest.writeInt(is_buy);
            dest.writeString(classPrice);
            dest.writeInt(courseId);
            dest.writeInt(classType);
            dest.writeString(courseName);
        }
    }

    /**
     * Has the same courseId, classType, courseName and classPrice fields as CourseChgInfoBean, but
     * no is_buy. It is not Parcelable, and classPrice has a getter only.
     */
    public static class UnBuyChgCourseInfoBean {

        private int courseId;
        private int classType;
        private String courseName;
        private String classPrice;

        public String getClassPrice() {
            return classPrice;
        }

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public int getClassType() {
            return classType;
        }

        public void setClassType(int classType) {
            this.classType = classType;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }
    }

    public static class PackageInfoBean {

        private int packageNum;
        /**
         * totalFee is a double, unlike the String prices in the course classes. It can be summed
         * directly but carries binary rounding: 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double totalFee;
        private String packageName;
        /**
         * choose starts false, and setChoose is the only way to change it.
         */
        private boolean choose;

        public int getPackageNum() {
            return packageNum;
        }

        public void setPackageNum(int packageNum) {
            this.packageNum = packageNum;
        }

        public double getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(double totalFee) {
            this.totalFee = totalFee;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }

    /**
     * Groups one course with its class-type options in childInfo. The course and each option have
     * separate choose flags, so setting one leaves the others unchanged.
     */
    public static class UnBuyCourseInfoBean {

        private int courseId;
        private String courseName;
        private List<ChildInfoBean> childInfo;
        private boolean choose;

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public List<ChildInfoBean> getChildInfo() {
            return childInfo;
        }

        public void setChildInfo(List<ChildInfoBean> childInfo) {
            this.childInfo = childInfo;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        /**
         * Keeps classType as an int alongside classTypeExt as a String. is_buy is an int and
         * classPrice a String.
         */
        public static class ChildInfoBean {

            private int classType;
            private String classTypeExt;
            private String classPrice;
            private int is_buy;
            private boolean choose;

            public int getClassType() {
                return classType;
            }

            public void setClassType(int classType) {
                this.classType = classType;
            }

            public String getClassTypeExt() {
                return classTypeExt;
            }

            public void setClassTypeExt(String classTypeExt) {
                this.classTypeExt = classTypeExt;
            }

            public String getClassPrice() {
                return classPrice;
            }

            public void setClassPrice(String classPrice) {
                this.classPrice = classPrice;
            }

            public int getIs_buy() {
                return is_buy;
            }

            public void setIs_buy(int is_buy) {
                this.is_buy = is_buy;
            }

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }
        }
    }

    /**
     * No field in GoodInfoNewBean holds this type. It carries a course name with a choose flag
     * that starts false.
     */
    public static class CourseInfoBean {

        private String courseName;
        private boolean choose;

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        /**
         * Shares the simple name ChildInfoBean with the class inside UnBuyCourseInfoBean, so code
         * using both must write CourseInfoBean.ChildInfoBean and
         * UnBuyCourseInfoBean.ChildInfoBean. No field of CourseInfoBean holds this type.
         */
        public static class ChildInfoBean {

            private String classTypeExt;
            private boolean choose;

            public String getClassTypeExt() {
                return classTypeExt;
            }

            public void setClassTypeExt(String classTypeExt) {
                this.classTypeExt = classTypeExt;
            }

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }
        }
    }
}
