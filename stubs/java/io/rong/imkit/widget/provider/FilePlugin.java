// Stand-in for the RongCloud IM kit (io.rong.imkit), not the SDK: a local messaging service without network.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.drawable.Drawable;

import io.rong.imkit.plugin.IPluginModule;

public class FilePlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getDrawable(android.R.drawable.ic_menu_upload);
    }

    @Override
    public String obtainTitle(Context context) {
        // The title is fixed and the context unused; the SDK reads it from localized resources.
        return "文件";
    }
}
