/*
 * Models one question, holding its title, options, right and chosen answers, analysis, timestamps,
 * material and student data. It implements Parcelable so an instance can pass between Android
 * components inside a Parcel. writeToParcel writes 34 values, and the Parcel constructor reads
 * them back in exactly the same order and with matching types. The two must be changed together,
 * or every later field is read from the wrong slot. titleDisct, questionOptions, right_positions
 * and student_info are not written, so a parceled copy comes back with them null. getFrom is the
 * only accessor with logic.
 */
package com.privitro.taolischool.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class QuestionInfoBean implements Parcelable {
    /**
     * number : null
     * option_type : 1
     * is_new : 0
     * question_id : 8584
     * askAnswer :
     * from :
     * question_title : <p><span>2019年</span><span>7</span><span>月，我国领先世界水平的超级计算机系统在每秒百万兆次以上计算机技术开发上</span><span>不断取得新突破，超级计算速度（</span> <span>）</span><span>使我国在未来智能计算、区块链和图像识别等前沿科</span><span>技的研发上，提供安全可靠、智能高效的“超级”计算保障环境。</span></p><br/>
     * right_answer : 大于P
     * right_position : 255
     * wrong_position : 156
     * analysis_type : 1
     * question_analysis : <p><p>广告</p></p>
     * admin_avatar :
     * is_write : 0
     * question_options : ["<p>大于R</p>","<p>小于P</p>","<p>大于P</p>","<p>小于Q</p>","<p>大于Q</p>","<p>小于R</p>"]
     * is_pointout : null
     * isAnswer : false
     * choice :
     * material_id : 0
     * difficulty : null
     * score : null
     * up_time : 1565589165
     * add_time : 1565589165
     * titleDisct : #超级计算速度#
     * material_content :
     * reply : null
     * subject_id : 46
     * translate : null
     * is_collect : 0
     * id : 858408
     * topic_type : 1
     * question_type : 2
     * right_positions : [1,2]
     * answers : 4
     */
    private int number;
    private int option_type;//选项排列方式 左右 1  上下 2
    private int is_new;//是否是新题 1是
    private String question_id;
    private String askAnswer;
    private String from;///来源
    private String question_title;
    private String right_answer;//正确答案
    private int right_position;
    private int wrong_position;
    private int analysis_type;//解析类型 1音频 2文字
    private String question_analysis;
    private String admin_avatar;
    private int is_write;
    private List<String> question_options;//选项
    /**
     * A second, typed form of the options; unlike question_options it is not written to the
     * Parcel.
     */
    private List<QuestionOptionBean> questionOptions;
    /**
     * The initializer also runs in the Parcel constructor, but the byte read back then replaces
     * it.
     */
    private boolean isAnswer = false;//是否回答为正确
    private String choice;
    private String material_id;
    private int difficulty;
    private int score;
    private long up_time;//更新时间
    private long add_time;//添加时间
    /**
     * Not parceled, so it is null on the receiving side of a Parcel.
     */
    private String titleDisct;//标题描述
    private String material_content;//文章内容
    private String reply;//回复
    private int subject_id;//科目id
    private String translate;
    private int is_collect;
    private String id;
    private int topic_type;//题目类型 1选词填空 题号
    private int question_type;//题目类型 2单选 3多选
    /**
     * A list of positions, kept apart from the single right_position int; not parceled.
     */
    private List<Integer> right_positions;
    /**
     * The Parcel constructor overwrites this default of 4 with the value read back.
     */
    private int answers = 4;//正确答案个数
    private int point_question_id;
    private String answer;//答案
    /**
     * Not parceled, so it is null after a Parcel round trip.
     */
    private StudentInfoBean student_info;


    public StudentInfoBean getStudent_info() {
        return student_info;
    }

    public void setStudent_info(StudentInfoBean student_info) {
        this.student_info = student_info;
    }

    /**
     * Each read consumes the next slot that writeToParcel filled. Swapping two lines here or there
     * shifts every value after them; for example, moving the read of right_answer above from would
     * put the source text into right_answer. It is reached through CREATOR.
     */
    protected QuestionInfoBean(Parcel in) {
        number = in.readInt();
        option_type = in.readInt();
        is_new = in.readInt();
        question_id = in.readString();
        askAnswer = in.readString();
        from = in.readString();
        question_title = in.readString();
        right_answer = in.readString();
        right_position = in.readInt();
        wrong_position = in.readInt();
        analysis_type = in.readInt();
        question_analysis = in.readString();
        admin_avatar = in.readString();
        is_write = in.readInt();
        // Pairs with writeStringList, and a new ArrayList is built here, so the receiver never
        // shares the sender's list.
        question_options = in.createStringArrayList();
        // isAnswer travels as one byte, 1 for true and 0 for false; any non-zero byte reads back
        // as true.
        isAnswer = in.readByte() != 0;
        choice = in.readString();
        material_id = in.readString();
        difficulty = in.readInt();
        score = in.readInt();
        up_time = in.readLong();
        add_time = in.readLong();
        // content sits in the stream between add_time and material_content, while titleDisct is
        // never written or read.
        content = in.readString();
        material_content = in.readString();
        reply = in.readString();
        subject_id = in.readInt();
        translate = in.readString();
        is_collect = in.readInt();
        id = in.readString();
        topic_type = in.readInt();
        question_type = in.readInt();
        answers = in.readInt();
        point_question_id = in.readInt();
        answer = in.readString();
    }

    /**
     * Android's Parcelable contract looks up this public static CREATOR to rebuild instances;
     * newArray only allocates an empty typed array of the requested size.
     */
    public static final Creator<QuestionInfoBean> CREATOR = new Creator<QuestionInfoBean>() {
        @Override
        public QuestionInfoBean createFromParcel(Parcel in) {
            return new QuestionInfoBean(in);
        }

        @Override
        public QuestionInfoBean[] newArray(int size) {
            return new QuestionInfoBean[size];
        }
    };

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public int getRight_position() {
        return right_position;
    }

    public void setRight_position(int right_position) {
        this.right_position = right_position;
    }

    public int getWrong_position() {
        return wrong_position;
    }

    public void setWrong_position(int wrong_position) {
        this.wrong_position = wrong_position;
    }

    public int getAnalysis_type() {
        return analysis_type;
    }

    public void setAnalysis_type(int analysis_type) {
        this.analysis_type = analysis_type;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getAskAnswer() {
        return askAnswer;
    }

    public void setAskAnswer(String askAnswer) {
        this.askAnswer = askAnswer;
    }

    public String getQuestion_title() {
        return question_title;
    }

    public void setQuestion_title(String question_title) {
        this.question_title = question_title;
    }

    public String getTitleDisct() {
        return titleDisct;
    }

    public void setTitleDisct(String titleDisct) {
        this.titleDisct = titleDisct;
    }

    public String getRight_answer() {
        return right_answer;
    }

    public void setRight_answer(String right_answer) {
        this.right_answer = right_answer;
    }

    public String getQuestion_analysis() {
        return question_analysis;
    }

    public void setQuestion_analysis(String question_analysis) {
        this.question_analysis = question_analysis;
    }

    public String getAdmin_avatar() {
        return admin_avatar;
    }

    public void setAdmin_avatar(String admin_avatar) {
        this.admin_avatar = admin_avatar;
    }

    public int getIs_write() {
        return is_write;
    }

    public void setIs_write(int is_write) {
        this.is_write = is_write;
    }

    public List<String> getQuestion_options() {
        return question_options;
    }

    public void setQuestion_options(List<String> question_options) {
        this.question_options = question_options;
    }

    public List<QuestionOptionBean> getQuestionOptions() {
        return questionOptions;
    }

    public void setQuestionOptions(List<QuestionOptionBean> questionOptions) {
        this.questionOptions = questionOptions;
    }

    public int getQuestion_type() {
        return question_type;
    }

    public void setQuestion_type(int question_type) {
        this.question_type = question_type;
    }

    public int getAnswers() {
        return answers;
    }

    public void setAnswers(int answers) {
        this.answers = answers;
    }

    public boolean isAnswer() {
        return isAnswer;
    }

    /**
     * This overload sets the isAnswer flag. A second setAnswer taking a String sets answer
     * instead, and Java picks between them by argument type.
     */
    public void setAnswer(boolean answer) {
        isAnswer = answer;
    }

    public String getChoice() {
        return choice;
    }

    public void setChoice(String choice) {
        this.choice = choice;
    }

    public String getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public long getUp_time() {
        return up_time;
    }

    public void setUp_time(long up_time) {
        this.up_time = up_time;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public String getMaterial_content() {
        return material_content;
    }

    public void setMaterial_content(String material_content) {
        this.material_content = material_content;
    }

    /**
     * Declared apart from the other fields but still part of the Parcel stream, after add_time.
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public List<Integer> getRight_positions() {
        return right_positions;
    }

    public void setRight_positions(List<Integer> right_positions) {
        this.right_positions = right_positions;
    }

    public String getTranslate() {
        return translate;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTopic_type() {
        return topic_type;
    }

    public void setTopic_type(int topic_type) {
        this.topic_type = topic_type;
    }

    public int getOption_type() {
        return option_type;
    }

    public void setOption_type(int option_type) {
        this.option_type = option_type;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public int getPoint_question_id() {
        return point_question_id;
    }

    public void setPoint_question_id(int point_question_id) {
        this.point_question_id = point_question_id;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, so callers always get a
     * non-null value; for example, null becomes "". The field itself is left unchanged.
     */
    public String getFrom() {
        if (TextUtils.isEmpty(from)) {///来源
            return "";
        }
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(number);
        dest.writeInt(option_type);
        dest.writeInt(is_new);
        dest.writeString(question_id);
        dest.writeString(askAnswer);
        dest.writeString(from);
        dest.writeString(question_title);
        dest.writeString(right_answer);
        dest.writeInt(right_position);
        dest.writeInt(wrong_position);
        dest.writeInt(analysis_type);
        dest.writeString(question_analysis);
        dest.writeString(admin_avatar);
        dest.writeInt(is_write);
        dest.writeStringList(question_options);
        dest.writeByte((byte) (isAnswer ? 1 : 0));
        dest.writeString(choice);
        dest.writeString(material_id);
        dest.writeInt(difficulty);
        dest.writeInt(score);
        dest.writeLong(up_time);
        dest.writeLong(add_time);
        dest.writeString(content);
        dest.writeString(material_content);
        dest.writeString(reply);
        dest.writeInt(subject_id);
        dest.writeString(translate);
        dest.writeInt(is_collect);
        dest.writeString(id);
        dest.writeInt(topic_type);
        dest.writeInt(question_type);
        dest.writeInt(answers);
        dest.writeInt(point_question_id);
        dest.writeString(answer);
    }



    /**
     * A non-static inner class, so creating one needs an enclosing QuestionInfoBean instance,
     * unlike the static nested beans elsewhere; it is also left out of the Parcel.
     */
    public class StudentInfoBean {
        /**
         * student_id :
         * name :
         * head_pic :
         */
        private int student_id;
        private String name;
        private String head_pic;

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

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }
    }
}
