/*
 * Keeps whether chat opens customer service by default in one static flag for the whole process,
 * read from a server response.
 */
package app.zalletix.a15843.sdk.IM;

import com.sylarix.module.api.ApiResponse;

import org.json.JSONException;

/**
 * 聊天默认入口：客服（udesk）或导购（融云）
 */
public class ContactTypeHelper {

    /** 默认入口为客服 */
    private static final String CONTACT_SERVICE = "1";

    private static boolean defaultContactService;

    /**
     * 保存聊天默认入口
     */
    public static void saveDefaultContactType(ApiResponse response) {
        try {
            // True only when defaultContactType is exactly "1". Any other value, a JSONException,
            // or no save at all leaves it false.
            defaultContactService = CONTACT_SERVICE.equals(response.getResultString("defaultContactType"));
        } catch (JSONException e) {
            defaultContactService = false;
        }
    }

    public static boolean isDefaultContactService() {
        return defaultContactService;
    }
}
