/*
 * Carries four ints, a course id, a class type and two positions, all fixed in the constructor;
 * the argument order is course_id, class_type, coursePosition, childPosition, and swapping two of
 * them compiles silently because all share one type.
 */
package com.privitro.taolischool.event;

public class SubjectPositionEvent {

    private int course_id;
    private int class_type;
    private int coursePosition;
    private int childPosition;

    public SubjectPositionEvent(int course_id, int class_type, int coursePosition, int childPosition) {
        this.course_id = course_id;
        this.class_type = class_type;
        this.coursePosition = coursePosition;
        this.childPosition = childPosition;
    }

    public int getCourse_id() {
        return course_id;
    }

    public int getClass_type() {
        return class_type;
    }

    public int getCoursePosition() {
        return coursePosition;
    }

    public int getChildPosition() {
        return childPosition;
    }
}
