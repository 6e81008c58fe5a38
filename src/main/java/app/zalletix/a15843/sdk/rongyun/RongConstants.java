/*
 * Holds string literals shared by the IM code: cache keys, the two user-id prefixes that
 * RongManager adds and strips, intent keys for the conversation screen, and typing-status text.
 */
package app.zalletix.a15843.sdk.rongyun;

public final class RongConstants {

    private RongConstants(){

    }

    public static final String LOGIN_TOKEN = "loginToken";
    public static final String EMPTY_VALUE = "";
    public static final String RONG = "rong";
    public static final String RC_KEY = "rcKey";

    //用户id前缀
    public static final String GUIDER_ID_PREFIX = "dg_";
    /**
     * Customer ids become IM user ids through this prefix; customer 42, for example, is "ldy_42".
     */
    public static final String CUSTOMER_ID_PREFIX = "ldy_";

    //布尔字符串
    public interface BooleanText{
        String TRUE = "true";
        String FALSE = "false";
    }

    //会话页携带参数key
    public interface ConversationExtraKeys{
        String TARGET_ID = "targetId";

        String TITLE = "title";

        String IS_FROM_PUSH = "isFromPush";
    }

    //融云对方正在输入字符串
    public interface TypingStatusText{
        String TYPING = "对方正在输入...";
        String SPEAKING = "对方正在讲话...";
    }
}
