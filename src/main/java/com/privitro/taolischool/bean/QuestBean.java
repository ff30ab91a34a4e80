/*
 * Carries one question together with its reply and the related names and picture strings between
 * Android components. It does this by implementing Parcelable: writeToParcel flattens the fields
 * in a fixed sequence, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same sequence.
 */
package com.privitro.taolischool.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestBean implements Parcelable {

    private int question_id;
    private String name;
    private String problem;
    private String add_time;
    private String reply;
    private String ask_time;
    private String reply_time;
    private String teacher_name;
    private String head_pic;
    private String teacher_pic;

    /**
     * Reads fields in exactly the order writeToParcel writes them: the int first, then nine
     * strings. Swapping any two reads, such as reply and ask_time, would silently put each value
     * into the other field.
     */
    protected QuestBean(Parcel in) {
        question_id = in.readInt();
        name = in.readString();
        problem = in.readString();
        add_time = in.readString();
        reply = in.readString();
        ask_time = in.readString();
        reply_time = in.readString();
        teacher_name = in.readString();
        head_pic = in.readString();
        teacher_pic = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel. It must stay
     * public, static and named CREATOR.
     */
    public static final Creator<QuestBean> CREATOR = new Creator<QuestBean>() {
        @Override
        public QuestBean createFromParcel(Parcel in) {
            return new QuestBean(in);
        }

        @Override
        public QuestBean[] newArray(int size) {
            return new QuestBean[size];
        }
    };

    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getAsk_time() {
        return ask_time;
    }

    public void setAsk_time(String ask_time) {
        this.ask_time = ask_time;
    }

    public String getReply_time() {
        return reply_time;
    }

    public void setReply_time(String reply_time) {
        this.reply_time = reply_time;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getTeacher_pic() {
        return teacher_pic;
    }

    public void setTeacher_pic(String teacher_pic) {
        this.teacher_pic = teacher_pic;
    }

    /**
     * Zero means the parcel holds no file descriptors. The flattened fields are just an int and
     * strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(question_id);
        dest.writeString(name);
        dest.writeString(problem);
        dest.writeString(add_time);
        dest.writeString(reply);
        dest.writeString(ask_time);
        dest.writeString(reply_time);
        dest.writeString(teacher_name);
        dest.writeString(head_pic);
        dest.writeString(teacher_pic);
    }
}
