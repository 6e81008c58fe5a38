/*
 * String constants for request options: eight key names in a to h, then five plain values in i to
 * m. Two of the values are the words true and false, and three are other words. No code here reads
 * any of them.
 */
package anetwork.channel.g;

public class a_2 {

    // Request option keys
    public static final String a = "APPKEY";
    public static final String b = "ENVIRONMENT";
    public static final String c = "AuthCode";
    public static final String d = "EnableCookie";
    public static final String e = "KeepCustomCookie";
    public static final String f = "EnableSchemeReplace";
    public static final String g = "EnableHttpDns";
    public static final String h = "CheckContentLength";

    /**
     * Values
     */
    public static final String i = "true";
    public static final String j = "false";
    public static final String k = "online";
    public static final String l = "pre";
    public static final String m = "test";
}
