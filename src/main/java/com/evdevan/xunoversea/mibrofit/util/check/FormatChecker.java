/*
 * Validates phone numbers, email addresses and passwords with regular expressions and simple
 * string tests. Each method returns true only when every one of its checks passes.
 */
package com.evdevan.xunoversea.mibrofit.util.check;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatChecker {
    /**
     * 手机校验
     */
    public static boolean checkPhone(String phone,int areaCodeMinPhoneLenght) {
        Pattern pattern = Pattern.compile("^(\\+86)?\\d{11}$");
        //可选 +86 前缀，手机号码为11位数字
        //创建 Matcher 匹配对象，可以将输入的字符串和模式对象匹配
        Matcher m = pattern.matcher(phone);
        // A match is exactly 11 digits with an optional +86, so it is 11 or 14 characters long.
        // The caller's minimum length decides the rest.
        return m.matches()&&(phone.length() <= 18) && (phone.length() >= areaCodeMinPhoneLenght);
    }

    /**
     * 邮箱
     */
    public static boolean checkEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        if (email.length() < 3) {
            return false;
        }
        if (!email.contains("@") || !email.contains(".")) {
            return false;
        }
        if (email.startsWith("@") || email.endsWith("@") || email.endsWith(".")) {
            return false;
        }
        return true;
    }

    /**
     * 密码
     * 如果密码中不能全部为数字和不能全部为字母，并且长度为8~16个字符
     */
    public static boolean checkPassword(String password) {
        // "abcd1234" passes, while "12345678", "abcdefgh" and "abcd_123" fail.
        return Pattern.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$", password);
    }

    /**
     * 客户端先校验最小的基本条件
     * 1. 至少需要8位数
     * 2. 长度不超过16位
     */
    public static boolean checkPassword1(String password) {
        return (password.length() >= 8) && (password.length() <= 16);
    }

    public static boolean checkPassword2(String newpwd) {
        // Applies the same letter-and-digit rule as checkPassword, but accepts lengths from 1 to
        // 16.
        return Pattern.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{1,16}$", newpwd);
    }
}
