/*
 * Holds one parsed student record, read from a JSON object under the key student_info, with Gson
 * matching each JSON key to the field of the same name. StudentInfoBean carries the flat profile
 * values plus several lists, and three of those lists hold nested static types for project, fee
 * and group entries. Nothing here validates, computes or converts values: every method just stores
 * or returns a field. A missing key leaves an int field at 0 and a String or List field at null,
 * so readers must handle both.
 */
package com.privitro.taolischool.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Outer wrapper whose single field mirrors the top-level JSON key. Gson sets fields by name
 * through reflection, not through the setters, so renaming student_info would silently leave it
 * null after parsing.
 */
public class MyInfoBean {

    /**
     * Null when the response has no student_info key or sends it as JSON null, so any chain such
     * as getStudent_info().getName() needs a null check first.
     */
    private StudentInfoBean student_info;

    public StudentInfoBean getStudent_info() {
        return student_info;
    }

    public void setStudent_info(StudentInfoBean student_info) {
        this.student_info = student_info;
    }

    /**
     * Static nested class, so Gson can build it through its implicit no-argument constructor
     * without an enclosing MyInfoBean instance. Its snake_case field names are the JSON keys
     * themselves. Adding a field picks up the matching key with no other change, and renaming one
     * drops that key from the parse.
     */
    public static class StudentInfoBean {

        /**
         * Kept as raw text, so any date or time format stays exactly as the server sent it.
         * Nothing here parses it or checks its shape.
         */
        private String add_time;
        private String address;
        private String belong_admin;
        private String biye_school;
        private String biye_time;
        private String card_type;
        private String email;
        private String emergency_contact;
        /**
         * An int cannot be null, so an absent key and an explicit 0 both read back as 0. Callers
         * cannot tell the two apart from this field.
         */
        private int flag;
        private int flag2;
        private String idcard;
        private String job;
        private String major;
        private String min_zu;
        private String mobile;
        private String name;
        private String nickname;
        private String password;
        private String qq;
        private String remark;
        private String school_code;
        private String sex;
        /**
         * A JSON number such as 1024 maps straight to 1024. A fractional value such as 3.5 makes
         * Gson's int reading fail and aborts the parse of the whole object.
         */
        private int student_id;
        /**
         * try is a reserved word in Java, so it cannot be a field name. The annotation binds the
         * JSON key "try" to tryX, and removing it would leave tryX at 0 because no key named tryX
         * exists.
         */
        @SerializedName("try")
        private int tryX;
        private int type;
        private int valid;
        private String work_status;
        private String xueli;
        private String xuexinwang_picture;
        private String zzmm;
        private String province_det;
        /**
         * Each of these lists is null when its key is absent and empty when the JSON sends [].
         * Callers must check for null before calling size() or iterating.
         */
        private List<String> agreement;
        private List<String> category;
        private List<String> diploma_photo;
        /**
         * Each JSON array element becomes one FeeDetBean. Elements whose keys do not match
         * FeeDetBean's field names simply leave those fields at their defaults.
         */
        private List<FeeDetBean> feeDet;
        private List<String> front_idcard_photo;
        private List<GroupNameDetBean> groupNameDet;
        private List<String> other_file;
        private List<String> payment_document;
        private List<ProjectDetBean> projectDet;

        public int getStudent_id() {
            return student_id;
        }

        public void setStudent_id(int student_id) {
            this.student_id = student_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getProvince_det() {
            return province_det;
        }

        public void setProvince_det(String province_det) {
            this.province_det = province_det;
        }

        /**
         * Returns the raw number with no mapping to named cases, so the meaning of each value
         * lives with whoever reads it.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getBelong_admin() {
            return belong_admin;
        }

        public void setBelong_admin(String belong_admin) {
            this.belong_admin = belong_admin;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getValid() {
            return valid;
        }

        public void setValid(int valid) {
            this.valid = valid;
        }

        /**
         * Accessor names follow the Java field tryX, not the JSON key. Serializing back through
         * Gson still writes the key "try" because the annotation applies both ways.
         */
        public int getTryX() {
            return tryX;
        }

        public void setTryX(int tryX) {
            this.tryX = tryX;
        }

        public String getEmergency_contact() {
            return emergency_contact;
        }

        public void setEmergency_contact(String emergency_contact) {
            this.emergency_contact = emergency_contact;
        }

        /**
         * Returns the stored list reference itself, so changes a caller makes to it are visible to
         * every later reader of this bean.
         */
        public List<String> getOther_file() {
            return other_file;
        }

        public void setOther_file(List<String> other_file) {
            this.other_file = other_file;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getZzmm() {
            return zzmm;
        }

        public void setZzmm(String zzmm) {
            this.zzmm = zzmm;
        }

        public String getMin_zu() {
            return min_zu;
        }

        public void setMin_zu(String min_zu) {
            this.min_zu = min_zu;
        }

        public String getCard_type() {
            return card_type;
        }

        public void setCard_type(String card_type) {
            this.card_type = card_type;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getWork_status() {
            return work_status;
        }

        public void setWork_status(String work_status) {
            this.work_status = work_status;
        }

        public String getXueli() {
            return xueli;
        }

        public void setXueli(String xueli) {
            this.xueli = xueli;
        }

        public String getSchool_code() {
            return school_code;
        }

        public void setSchool_code(String school_code) {
            this.school_code = school_code;
        }

        public String getMajor() {
            return major;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        public String getBiye_time() {
            return biye_time;
        }

        public void setBiye_time(String biye_time) {
            this.biye_time = biye_time;
        }

        public String getBiye_school() {
            return biye_school;
        }

        public void setBiye_school(String biye_school) {
            this.biye_school = biye_school;
        }

        public String getXuexinwang_picture() {
            return xuexinwang_picture;
        }

        public void setXuexinwang_picture(String xuexinwang_picture) {
            this.xuexinwang_picture = xuexinwang_picture;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public int getFlag2() {
            return flag2;
        }

        public void setFlag2(int flag2) {
            this.flag2 = flag2;
        }

        /**
         * The wildcard gives no element type. Gson then chooses the element objects from the JSON
         * values themselves, so any read needs an instanceof check or a cast.
         */
        public List<?> getBlue_passport_photo() {
            return blue_passport_photo;
        }

        /**
         * Accepts a list of any element type. A list stored here is what getBlue_passport_photo
         * hands back, unchanged.
         */
        public void setBlue_passport_photo(List<?> blue_passport_photo) {
            this.blue_passport_photo = blue_passport_photo;
        }

        public List<String> getDiploma_photo() {
            return diploma_photo;
        }

        public void setDiploma_photo(List<String> diploma_photo) {
            this.diploma_photo = diploma_photo;
        }

        public List<String> getFront_idcard_photo() {
            return front_idcard_photo;
        }

        public void setFront_idcard_photo(List<String> front_idcard_photo) {
            this.front_idcard_photo = front_idcard_photo;
        }

        public List<?> getReverse_idcard_photo() {
            return reverse_idcard_photo;
        }

        public void setReverse_idcard_photo(List<?> reverse_idcard_photo) {
            this.reverse_idcard_photo = reverse_idcard_photo;
        }

        public List<String> getAgreement() {
            return agreement;
        }

        public void setAgreement(List<String> agreement) {
            this.agreement = agreement;
        }

        public List<String> getPayment_document() {
            return payment_document;
        }

        public void setPayment_document(List<String> payment_document) {
            this.payment_document = payment_document;
        }

        public List<String> getCategory() {
            return category;
        }

        public void setCategory(List<String> category) {
            this.category = category;
        }

        public List<ProjectDetBean> getProjectDet() {
            return projectDet;
        }

        public void setProjectDet(List<ProjectDetBean> projectDet) {
            this.projectDet = projectDet;
        }

        public List<FeeDetBean> getFeeDet() {
            return feeDet;
        }

        public void setFeeDet(List<FeeDetBean> feeDet) {
            this.feeDet = feeDet;
        }

        public List<GroupNameDetBean> getGroupNameDet() {
            return groupNameDet;
        }

        public void setGroupNameDet(List<GroupNameDetBean> groupNameDet) {
            this.groupNameDet = groupNameDet;
        }

        /**
         * Declared after the methods, but Gson maps by field name, not by position in the source.
         * These two fields are parsed like the ones at the top.
         */
        private List<?> blue_passport_photo;
        private List<?> reverse_idcard_photo;

        /**
         * One entry of projectDet. It pairs a single name with a list of group names, and nothing
         * links it to the entries of groupNameDet.
         */
        public static class ProjectDetBean {

            private String enterProjectParametersName;
            /**
             * Null when the key is absent. An entry with an empty array yields an empty list
             * rather than null.
             */
            private List<String> student_group_name;

            public String getEnterProjectParametersName() {
                return enterProjectParametersName;
            }

            public void setEnterProjectParametersName(String enterProjectParametersName) {
                this.enterProjectParametersName = enterProjectParametersName;
            }

            public List<String> getStudent_group_name() {
                return student_group_name;
            }

            public void setStudent_group_name(List<String> student_group_name) {
                this.student_group_name = student_group_name;
            }
        }

        /**
         * One entry of feeDet, mixing int amounts with String fields. None of its methods derives
         * one value from another: totals, counts and dates are stored exactly as received. Any
         * arithmetic across these fields is left to the caller.
         */
        public static class FeeDetBean {
            /**
             * Most fee fields come in pairs, a base int and a matching _ext int, for example
             * ask_fee and ask_fee_ext. The two are independent fields: setting one never changes
             * the other. For {"ask_fee": 300} without ask_fee_ext, the result is ask_fee 300 and
             * ask_fee_ext 0.
             */
            private int ask_fee;
            private int ask_fee_ext;
            private String choose_ttype;
            private String classType;
            /**
             * Text, unlike the int fee fields, so combining it with them needs parsing first. For
             * example, "450" must go through Integer.parseInt before it can be added to first_pay.
             */
            private String fenqi_amount;
            private String fenqi_way;
            private int first_pay;
            private int first_pay_ext;
            /**
             * Stored as an int, not a boolean, so any nonzero value the server sends is kept as is
             * and tested by the caller.
             */
            private int is_fenqi;
            private String next_pay_time;
            private int now_should_pay;
            private int other_fee;
            private int other_fee_ext;
            private String parentName;
            private String payFeeParametersName;
            private String pay_name;
            private String pay_name_first;
            private String payfee_date;
            /**
             * Plain int with no link to fenqi_amount or payfee_date. Nothing here checks that the
             * number of periods matches any list or amount.
             */
            private int periods;
            private int picture_color_fee;
            private int picture_color_fee_ext;
            private int school_fee;
            private int school_fee_ext;
            private int service_fee;
            private int service_fee_ext;
            /**
             * Text, and not computed from the int fee fields. For example, with tuition_fee 1000
             * and other_fee 200, sum_fee still holds whatever string arrived, which may or may not
             * read "1200".
             */
            private String sum_fee;
            private int teach_fee;
            private int teach_fee_ext;
            private int train_fee;
            private int train_fee_ext;
            private int tuition_fee;
            private int tuition_fee_ext;
            private int tuition_fee_second;
            private int tuition_fee_second_ext;
            private int unified_fee;
            private int unified_fee_ext;

            /**
             * Accessors are grouped in a different order from the fields. Order has no effect on
             * parsing or on what each getter returns.
             */
            public int getService_fee_ext() {
                return service_fee_ext;
            }

            public void setService_fee_ext(int service_fee_ext) {
                this.service_fee_ext = service_fee_ext;
            }

            public int getTuition_fee_ext() {
                return tuition_fee_ext;
            }

            public void setTuition_fee_ext(int tuition_fee_ext) {
                this.tuition_fee_ext = tuition_fee_ext;
            }

            public int getTuition_fee_second_ext() {
                return tuition_fee_second_ext;
            }

            public void setTuition_fee_second_ext(int tuition_fee_second_ext) {
                this.tuition_fee_second_ext = tuition_fee_second_ext;
            }

            public int getTrain_fee_ext() {
                return train_fee_ext;
            }

            public void setTrain_fee_ext(int train_fee_ext) {
                this.train_fee_ext = train_fee_ext;
            }

            public int getPicture_color_fee_ext() {
                return picture_color_fee_ext;
            }

            public void setPicture_color_fee_ext(int picture_color_fee_ext) {
                this.picture_color_fee_ext = picture_color_fee_ext;
            }

            public int getTeach_fee_ext() {
                return teach_fee_ext;
            }

            public void setTeach_fee_ext(int teach_fee_ext) {
                this.teach_fee_ext = teach_fee_ext;
            }

            public int getUnified_fee_ext() {
                return unified_fee_ext;
            }

            public void setUnified_fee_ext(int unified_fee_ext) {
                this.unified_fee_ext = unified_fee_ext;
            }

            public int getFirst_pay_ext() {
                return first_pay_ext;
            }

            public void setFirst_pay_ext(int first_pay_ext) {
                this.first_pay_ext = first_pay_ext;
            }

            public int getSchool_fee_ext() {
                return school_fee_ext;
            }

            public void setSchool_fee_ext(int school_fee_ext) {
                this.school_fee_ext = school_fee_ext;
            }

            public int getAsk_fee_ext() {
                return ask_fee_ext;
            }

            public void setAsk_fee_ext(int ask_fee_ext) {
                this.ask_fee_ext = ask_fee_ext;
            }

            public int getOther_fee_ext() {
                return other_fee_ext;
            }

            public void setOther_fee_ext(int other_fee_ext) {
                this.other_fee_ext = other_fee_ext;
            }

            public String getParentName() {
                return parentName;
            }

            public void setParentName(String parentName) {
                this.parentName = parentName;
            }

            public String getPayFeeParametersName() {
                return payFeeParametersName;
            }

            public void setPayFeeParametersName(String payFeeParametersName) {
                this.payFeeParametersName = payFeeParametersName;
            }

            public int getTeach_fee() {
                return teach_fee;
            }

            public void setTeach_fee(int teach_fee) {
                this.teach_fee = teach_fee;
            }

            public int getUnified_fee() {
                return unified_fee;
            }

            public void setUnified_fee(int unified_fee) {
                this.unified_fee = unified_fee;
            }

            public int getSchool_fee() {
                return school_fee;
            }

            public void setSchool_fee(int school_fee) {
                this.school_fee = school_fee;
            }

            public int getAsk_fee() {
                return ask_fee;
            }

            public void setAsk_fee(int ask_fee) {
                this.ask_fee = ask_fee;
            }

            public int getOther_fee() {
                return other_fee;
            }

            public void setOther_fee(int other_fee) {
                this.other_fee = other_fee;
            }

            public int getService_fee() {
                return service_fee;
            }

            public void setService_fee(int service_fee) {
                this.service_fee = service_fee;
            }

            public int getTuition_fee() {
                return tuition_fee;
            }

            public void setTuition_fee(int tuition_fee) {
                this.tuition_fee = tuition_fee;
            }

            public int getTuition_fee_second() {
                return tuition_fee_second;
            }

            public void setTuition_fee_second(int tuition_fee_second) {
                this.tuition_fee_second = tuition_fee_second;
            }

            public int getTrain_fee() {
                return train_fee;
            }

            public void setTrain_fee(int train_fee) {
                this.train_fee = train_fee;
            }

            public int getPicture_color_fee() {
                return picture_color_fee;
            }

            public void setPicture_color_fee(int picture_color_fee) {
                this.picture_color_fee = picture_color_fee;
            }

            public String getPay_name() {
                return pay_name;
            }

            public void setPay_name(String pay_name) {
                this.pay_name = pay_name;
            }

            public int getFirst_pay() {
                return first_pay;
            }

            public void setFirst_pay(int first_pay) {
                this.first_pay = first_pay;
            }

            public String getPay_name_first() {
                return pay_name_first;
            }

            public void setPay_name_first(String pay_name_first) {
                this.pay_name_first = pay_name_first;
            }

            public int getPeriods() {
                return periods;
            }

            public void setPeriods(int periods) {
                this.periods = periods;
            }

            public String getFenqi_way() {
                return fenqi_way;
            }

            public void setFenqi_way(String fenqi_way) {
                this.fenqi_way = fenqi_way;
            }

            public String getFenqi_amount() {
                return fenqi_amount;
            }

            public void setFenqi_amount(String fenqi_amount) {
                this.fenqi_amount = fenqi_amount;
            }

            public String getPayfee_date() {
                return payfee_date;
            }

            public void setPayfee_date(String payfee_date) {
                this.payfee_date = payfee_date;
            }

            public String getClassType() {
                return classType;
            }

            public void setClassType(String classType) {
                this.classType = classType;
            }

            public String getSum_fee() {
                return sum_fee;
            }

            public void setSum_fee(String sum_fee) {
                this.sum_fee = sum_fee;
            }

            public String getNext_pay_time() {
                return next_pay_time;
            }

            public void setNext_pay_time(String next_pay_time) {
                this.next_pay_time = next_pay_time;
            }

            public String getChoose_ttype() {
                return choose_ttype;
            }

            public void setChoose_ttype(String choose_ttype) {
                this.choose_ttype = choose_ttype;
            }

            public int getIs_fenqi() {
                return is_fenqi;
            }

            public void setIs_fenqi(int is_fenqi) {
                this.is_fenqi = is_fenqi;
            }

            public int getNow_should_pay() {
                return now_should_pay;
            }

            public void setNow_should_pay(int now_should_pay) {
                this.now_should_pay = now_should_pay;
            }
        }

        /**
         * One entry of groupNameDet. All of its fields are text except extIds, so dates and codes
         * are kept as raw strings.
         */
        public static class GroupNameDetBean {
            private String parentName;
            private String groupParametersName;
            private String juniorBatch;
            private String regularBatch;
            private String arrangement;
            private String junior_major_name;
            private String regular_major_name;
            private String platform;
            private String company_name;
            private String created_date;
            private String junior_enrollmt_school;
            private String regular_enrollmt_school;
            private String junior_admission_teacher;
            /**
             * The field name is the JSON key, spelled as it stands here. Changing the spelling on
             * either side means this field stays null after parsing.
             */
            private String regular_admission_teache;
            /**
             * Separate from StudentInfoBean's school_code field. The two are parsed from different
             * JSON objects and nothing keeps them equal.
             */
            private String school_code;
            private String xuezhi;
            /**
             * JSON numbers become Integer elements. A non-integral element such as 2.5 fails the
             * parse, while an absent key leaves the list null.
             */
            private List<Integer> extIds;

            public String getParentName() {
                return parentName;
            }

            public void setParentName(String parentName) {
                this.parentName = parentName;
            }

            public String getGroupParametersName() {
                return groupParametersName;
            }

            public void setGroupParametersName(String groupParametersName) {
                this.groupParametersName = groupParametersName;
            }

            public String getJuniorBatch() {
                return juniorBatch;
            }

            public void setJuniorBatch(String juniorBatch) {
                this.juniorBatch = juniorBatch;
            }

            public String getRegularBatch() {
                return regularBatch;
            }

            public void setRegularBatch(String regularBatch) {
                this.regularBatch = regularBatch;
            }

            public String getArrangement() {
                return arrangement;
            }

            public void setArrangement(String arrangement) {
                this.arrangement = arrangement;
            }

            public String getJunior_major_name() {
                return junior_major_name;
            }

            public void setJunior_major_name(String junior_major_name) {
                this.junior_major_name = junior_major_name;
            }

            public String getRegular_major_name() {
                return regular_major_name;
            }

            public void setRegular_major_name(String regular_major_name) {
                this.regular_major_name = regular_major_name;
            }

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public String getCompany_name() {
                return company_name;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }

            public String getCreated_date() {
                return created_date;
            }

            public void setCreated_date(String created_date) {
                this.created_date = created_date;
            }

            public String getJunior_enrollmt_school() {
                return junior_enrollmt_school;
            }

            public void setJunior_enrollmt_school(String junior_enrollmt_school) {
                this.junior_enrollmt_school = junior_enrollmt_school;
            }

            public String getRegular_enrollmt_school() {
                return regular_enrollmt_school;
            }

            public void setRegular_enrollmt_school(String regular_enrollmt_school) {
                this.regular_enrollmt_school = regular_enrollmt_school;
            }

            public String getJunior_admission_teacher() {
                return junior_admission_teacher;
            }

            public void setJunior_admission_teacher(String junior_admission_teacher) {
                this.junior_admission_teacher = junior_admission_teacher;
            }

            public String getRegular_admission_teache() {
                return regular_admission_teache;
            }

            public void setRegular_admission_teache(String regular_admission_teache) {
                this.regular_admission_teache = regular_admission_teache;
            }

            public String getSchool_code() {
                return school_code;
            }

            public void setSchool_code(String school_code) {
                this.school_code = school_code;
            }

            public String getXuezhi() {
                return xuezhi;
            }

            public void setXuezhi(String xuezhi) {
                this.xuezhi = xuezhi;
            }

            /**
             * Returns the stored list itself, so editing it changes this group entry for every
             * holder of the bean.
             */
            public List<Integer> getExtIds() {
                return extIds;
            }

            public void setExtIds(List<Integer> extIds) {
                this.extIds = extIds;
            }
        }
    }
}
