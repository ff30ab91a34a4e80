/*
 * Holds one homework entry as seven strings: an add time, a work item with its file type and name,
 * and a reply with its file type and name.
 */
package com.privitro.taolischool.bean;

public class HomeWorkBean {

    /**
     * add_time is a plain String; any parsing into a date is left to the caller.
     */
    private String add_time;
    private String fileTypework;
    /**
     * The work side and the reply side are each described by three fields that are set separately,
     * and nothing here keeps a value, its file type and its name consistent with one another.
     */
    private String work;
    private String workName;
    private String reply;
    private String fileTypereply;
    private String replyName;

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getFileTypework() {
        return fileTypework;
    }

    public void setFileTypework(String fileTypework) {
        this.fileTypework = fileTypework;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getFileTypereply() {
        return fileTypereply;
    }

    public void setFileTypereply(String fileTypereply) {
        this.fileTypereply = fileTypereply;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }
}
