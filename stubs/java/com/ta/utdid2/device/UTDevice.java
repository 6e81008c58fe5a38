// Stand-in for utdid (com.ta.utdid2.device.UTDevice), not the library: umeng push and analytics read the device id
// through it. The id is made once per install (a random UUID) and kept in the app's preferences.
package com.ta.utdid2.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UTDevice {
    public static synchronized String getUtdid(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("stand_in_utdid", Context.MODE_PRIVATE);
        String id = prefs.getString("utdid", null);
        if (id == null) {
            // 32 hex digits without dashes, cut to 24 characters, the length of a real utdid.
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
            prefs.edit().putString("utdid", id).apply();
        }
        return id;
    }
}
