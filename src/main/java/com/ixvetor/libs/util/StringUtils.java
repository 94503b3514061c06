/*
 * True only for null or zero-length input. Unlike BaseTextUtils.isBlank, " " counts as not empty.
 */
package com.ixvetor.libs.util;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
