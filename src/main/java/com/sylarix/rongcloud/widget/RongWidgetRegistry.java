/*
 * Installs an extension module on the RongManager singleton. Its plugin list is built fresh on
 * each request and holds the image and album plugins for every conversation type, plus the
 * location plugin for every type except chat rooms.
 */
package com.sylarix.rongcloud.widget;

import android.content.Context;

import com.sylarix.rongcloud.RongManager;
import com.sylarix.rongcloud.plugin.AlbumPlugin;
import com.sylarix.rongcloud.plugin.ImageSendPlugin;
import com.sylarix.rongcloud.plugin.LocationSendPlugin;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/**
 * 会话输入栏扩展：用自己的图片、相册、位置插件替换融云默认的扩展模块
 */
public class RongWidgetRegistry {

    /**
     * Private: the class only offers the static register.
     */
    private RongWidgetRegistry() {
    }

    public static void register(Context context) {
        RongManager.getInstance().setExtensionModule(new ExtensionModule());
    }

    private static class ExtensionModule implements IExtensionModule {

        @Override
        public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
            // A new list is made on each call and filled in a fixed order: image, album, then
            // location.
            List<IPluginModule> plugins = new ArrayList<>();
            plugins.add(new ImageSendPlugin());
            plugins.add(new AlbumPlugin());
            // 聊天室不发送位置
            if (conversationType != Conversation.ConversationType.CHATROOM) {
                plugins.add(new LocationSendPlugin());
            }
            return plugins;
        }
    }
}
