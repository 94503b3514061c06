/*
 * Tells whether a whole string looks like an email address; null gives false.
 */
package com.ixvetor.mine.transform;

import java.util.regex.Pattern;

/**
 * 邮箱格式校验
 */
public class EmailValidator {
    /**
     * Dots may only separate runs, so two dots in a row fail, and domain labels cannot start or
     * end with a hyphen.
     */
    private static final Pattern EMAIL = Pattern.compile(
            "[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?");

    public static boolean isValid(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
