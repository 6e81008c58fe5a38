// Stand-in for the umeng push vendor channel (org.android.agoo.oppo), not the library: the vendor's
// push service is no part of this build, so registering only records that the channel is off.
package org.android.agoo.oppo;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class OppoRegister {
    private OppoRegister() {
    }

    /**
     * appKey and appSecret are ignored here; the library registers the device with them.
     */
    public static void register(Context context, String appKey, String appSecret) {
        Log.i("OppoRegister", "OPPO push channel not available in this build; umeng's own channel stays in use");
    }
}
