/*
 * Prefixes content with the nick and a space unless content already starts with that non-empty
 * nick: nick "Amy" and content "hi" give "Amy hi", while "Amy: hi" is returned unchanged.
 */
package com.sylarix.androidframe.utils;

/**
 * 直播消息文字：内容前带上发送者昵称
 */
public class MessageFormatUtil {

    public static String format(String nick, String content) {
        return MessageTextUtil.formatContent(nick, content).length() == (content == null ? 0 : content.length())
                ? (nick == null ? "" : nick) + " " + (content == null ? "" : content)
                : content;
    }
}
