// Stand-in for the RongCloud IM kit (io.rong.imkit), not the SDK: a local messaging service without network.
package io.rong.imkit.plugin;

import android.content.Context;
import android.graphics.drawable.Drawable;


public class ImagePlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getDrawable(android.R.drawable.ic_menu_gallery);
    }

    @Override
    public String obtainTitle(Context context) {
        // The title is fixed and the context unused; the SDK reads it from localized resources.
        return "图片";
    }
}
