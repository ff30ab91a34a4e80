/*
 * Declares an empty class with no fields or methods.
 */
package com.privitro.taolischool.bean;

public class SubjectListBean {
}
