// Stand-in for the RongCloud IM kit (io.rong.imkit), not the SDK: a local messaging service without network.
package io.rong.imkit.plugin;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** An entry of the chat input's extension panel. */
public interface IPluginModule {
    /**
     * Unlike the SDK's interface, this has no onClick or onActivityResult.
     */
    Drawable obtainDrawable(Context context);

    String obtainTitle(Context context);
}
