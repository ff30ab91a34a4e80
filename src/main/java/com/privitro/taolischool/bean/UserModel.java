/*
 * ObjectBox entity that stores a student id and a token as plain strings; it is also Serializable,
 * so it can be passed as a whole.
 */
package com.privitro.taolischool.bean;

import java.io.Serializable;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class UserModel implements Serializable {

    @Id
    long id;
    private String student_id;
    private String token;

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
