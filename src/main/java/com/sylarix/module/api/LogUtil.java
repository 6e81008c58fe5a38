/*
 * Splits long messages into pieces of at most 4000 characters and hands each to the Logger library
 * at the chosen level, with or without a tag. Every level method follows the same loop: messages
 * of 4000 characters or fewer go out in one call, and longer ones are cut at fixed character
 * offsets. In the tagged forms, each piece gets its chunk index appended to the tag. The JSON
 * helpers strip escaped quotes and slashes before logging at debug level.
 */
package com.sylarix.module.api;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;

/**
 * 使用第三方日志框架 Logger，超过4000字符的日志分段打印
 */
public class LogUtil {

    /**
     * Log Verbose
     */
    public static void verbose(String tag, String message) {
        // Example: a 9500-character message loops with i = 0, 4000 and 8000, logging under tag(0),
        // tag(1) and tag(2), the last piece 1500 characters; exactly 4000 characters takes the
        // else branch with the bare tag. A null message throws here.
        if (message.length() > 4000) {
            for (int i = 0; i < message.length(); i += 4000) {
                // The strict < sends a final piece that ends exactly at the length to the else
                // branch, which takes the same substring.
                if (i + 4000 < message.length())
                    Logger.t(tag + "(" + i / 4000 + ")").v(message.substring(i, i + 4000));
                else
                    Logger.t(tag + "(" + i / 4000 + ")").v(message.substring(i, message.length()));
            }
        } else {
            Logger.t(tag).v(message);
        }
    }

    /**
     * Log Verbose
     */
    public static void verbose(String message) {
        // Untagged form: the pieces carry no index, so consecutive lines are told apart only by
        // their order.
        if (message.length() > 4000) {
            for (int i = 0; i < message.length(); i += 4000) {
                if (i + 4000 < message.length())
                    Logger.v(message.substring(i, i + 4000));
                else
                    Logger.v(message.substring(i, message.length()));
            }
        } else {
            Logger.v(message);
        }
    }

    /**
     * Log Debug
     */
    public static void debug(String tag, String message) {
        // Same split as verbose, at debug level; the tag suffix is the integer i / 4000, so the
        // second piece is tagged tag(1).
        if (message.length() > 4000) {
            for (int i = 0; i < message.length(); i += 4000) {
                if (i + 4000 < message.length())
                    Logger.t(tag + "(" + i / 4000 + ")").d(message.substring(i, i + 4000));
                else
                    Logger.t(tag + "(" + i / 4000 + ")").d(message.substring(i, message.length()));
            }
        } else {
            Logger.t(tag).d(message);
        }
    }

    /**
     * Log Debug
     */
    public static void debug(String message) {
        if (message.length() > 4000) {
            for (int i = 0; i < message.length(); i += 4000) {
                if (i + 4000 < message.length())
                    Logger.d(message.substring(i, i + 4000));
                else
                    Logger.d(message.substring(i, message.length()));
            }
        } else {
            Logger.d(message);
        }
    }


    /**
     * Log Info
     */
    public static void info(String tag, String message) {
        // Same split at info level; only the over-4000 path appends an index, so short and long
        // messages from one caller land under different tag texts.
        if (message.length() > 4000) {
            for (int i = 0; i < message.length(); i += 4000) {
                if (i + 4000 < message.length())
                    Logger.t(tag + "(" + i / 4000 + ")").i(message.substring(i, i + 4000));
                else
                    Logger.t(tag + "(" + i / 4000 + ")").i(message.substring(i, message.length()));
            }
        } else {
            Logger.t(tag).i(message);
        }
    }

    /**
     * Log Info
     */
    public static void info(String message) {
        if (message.length() > 4000) {
            for (int i = 0; i < message.length(); i += 4000) {
                if (i + 4000 < message.length())
                    Logger.i(message.substring(i, i + 4000));
                else
                    Logger.i(message.substring(i, message.length()));
            }
        } else {
            Logger.i(message);
        }
    }

    /**
     * Log Warn
     */
    public static void warn(String tag, String message) {
        // Warn level follows the identical loop; a change to the piece size has to be repeated in
        // every method, since each carries its own 4000 literals.
        if (message.length() > 4000) {
            for (int i = 0; i < message.length(); i += 4000) {
                if (i + 4000 < message.length())
                    Logger.t(tag + "(" + i / 4000 + ")").w(message.substring(i, i + 4000));
                else
                    Logger.t(tag + "(" + i / 4000 + ")").w(message.substring(i, message.length()));
            }
        } else {
            Logger.t(tag).w(message);
        }
    }

    /**
     * Log Warn
     */
    public static void warn(String message) {
        if (message.length() > 4000) {
            for (int i = 0; i < message.length(); i += 4000) {
                if (i + 4000 < message.length())
                    Logger.w(message.substring(i, i + 4000));
                else
                    Logger.w(message.substring(i, message.length()));
            }
        } else {
            Logger.w(message);
        }
    }

    /**
     * Log Error
     */
    public static void error(String tag, String message) {
        if (message.length() > 4000) {
            for (int i = 0; i < message.length(); i += 4000) {
                if (i + 4000 < message.length())
                    Logger.t(tag + "(" + i / 4000 + ")").e(message.substring(i, i + 4000));
                else
                    Logger.t(tag + "(" + i / 4000 + ")").e(message.substring(i, message.length()));
            }
        } else {
            Logger.t(tag).e(message);
        }
    }

    /**
     * Log Error
     */
    public static void error(String tag, String message, Throwable throwable) {
        // The same throwable is passed with every piece, so a long message logs it once per piece.
        if (message.length() > 4000) {
            for (int i = 0; i < message.length(); i += 4000) {
                if (i + 4000 < message.length())
                    Logger.t(tag + "(" + i / 4000 + ")").e(throwable, message.substring(i, i + 4000));
                else
                    Logger.t(tag + "(" + i / 4000 + ")").e(throwable, message.substring(i, message.length()));
            }
        } else {
            Logger.t(tag).e(throwable, message);
        }
    }

    /**
     * Log Error
     */
    public static void error(String message) {
        if (message.length() > 4000) {
            for (int i = 0; i < message.length(); i += 4000) {
                if (i + 4000 < message.length())
                    Logger.e(message.substring(i, i + 4000));
                else
                    Logger.e(message.substring(i, message.length()));
            }
        } else {
            Logger.e(message);
        }
    }

    /**
     * Log Error
     */
    public static void error(String message, Throwable throwable) {
        if (message.length() > 4000) {
            for (int i = 0; i < message.length(); i += 4000) {
                if (i + 4000 < message.length())
                    Logger.e(throwable, message.substring(i, i + 4000));
                else
                    Logger.e(throwable, message.substring(i, message.length()));
            }
        } else {
            Logger.e(throwable, message);
        }
    }

    /**
     * 去除多余的转义字符后打印json
     *
     * @param json the json content
     */
    public static void debugJson(String tag, String json) {
        // Unescapes first, so the length checked for splitting is that of the shortened text.
        debug(tag, unescapeJson(json));
    }

    /**
     * 去除json里的字符串存日志时多于的转义字符
     */
    public static String unescapeJson(String json) {
        // The text {\"url\":\"a\/b\"} becomes {"url":"a/b"}; other escape sequences, such as
        // backslash-n, are left as they are.
        return json.replace("\\\"", "\"").replace("\\/", "/");
    }

    /**
     * 去除多余的转义字符后打印json
     *
     * @param json the json content
     */
    public static void debugJson(String json) {
        debug(unescapeJson(json));
    }

    /**
     * Log xml
     */
    public static void logXml(String tag, String xml) {
        // XML is cut at character offsets like plain text, so a piece may end inside an element.
        if (xml.length() > 4000) {
            for (int i = 0; i < xml.length(); i += 4000) {
                if (i + 4000 < xml.length())
                    Logger.t(tag + "(" + i / 4000 + ")").xml(xml.substring(i, i + 4000));
                else
                    Logger.t(tag + "(" + i / 4000 + ")").xml(xml.substring(i, xml.length()));
            }
        } else {
            Logger.t(tag).xml(xml);
        }
    }

    /**
     * Log xml
     */
    public static void logXml(String xml) {
        if (xml.length() > 4000) {
            for (int i = 0; i < xml.length(); i += 4000) {
                if (i + 4000 < xml.length())
                    Logger.xml(xml.substring(i, i + 4000));
                else
                    Logger.xml(xml.substring(i, xml.length()));
            }
        } else {
            Logger.xml(xml);
        }
    }

    /**
     * to clear all logs.
     */
    public static void clear() {
        Logger.resetSettings();
    }

    public static void logObject(Object object) {
        // Serializes with FastJson and always logs at error level, untagged and without splitting.
        Logger.e(JSON.toJSONString(object));
    }
}
