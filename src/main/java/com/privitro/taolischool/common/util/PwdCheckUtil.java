/*
 * Password rule check with one static method.
 */
package com.privitro.taolischool.common.util;

/**
 * 密码规则
 */
public class PwdCheckUtil {

    /**
     * 只由字母和数字组成，且两者都有
     */
    public static boolean isLetterDigit(String str) {
        // The two lookaheads require at least one letter and one digit, and the body allows only
        // ASCII letters and digits: "abc123" passes, "abcdef" fails, and "abc_12" fails.
        return str != null && str.matches("(?=.*[a-zA-Z])(?=.*\\d)[a-zA-Z0-9]+");
    }
}
