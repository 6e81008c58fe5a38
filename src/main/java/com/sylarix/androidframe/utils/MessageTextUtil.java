/*
 * Strips a leading copy of the nick from content, case-sensitively, keeping the rest as is: "Amy"
 * and "Amy hello" give " hello". Null content gives "", and an empty or null nick leaves content
 * unchanged.
 */
package com.sylarix.androidframe.utils;

/**
 * 直播消息文字：昵称单独显示时，去掉内容开头重复的昵称
 */
public class MessageTextUtil {

    public static String formatContent(String nick, String content) {
        if (content == null) {
            return "";
        }
        if (nick != null && nick.length() > 0 && content.startsWith(nick)) {
            return content.substring(nick.length());
        }
        return content;
    }
}
