/*
 * Runs the share flow for every dialog: share turns the requested platforms into ShareItems
 * through the factory, hands them to populate and then calls show. Subclasses call
 * notifyPlatformClicked to forward taps to the one registered listener.
 */
package welrevio.umengcenter.share.dialog;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import com.sylarix.androidframe.common.text.StringUtil;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;

public abstract class ShareDialogBase implements ShareLauncher {
    private PlatformClickListener listener;

    private ShareItemFactory itemFactory;

    public ShareDialogBase(ShareItemFactory shareItemFactory) {
        itemFactory = shareItemFactory;
    }

    public ShareDialogBase() {
        this(new DefaultShareItemFactory());
    }

    @Override
    public final void setListener(PlatformClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void share(Platform[] platforms, ShareContent content) {
        List<ShareItem> items = new ArrayList<ShareItem>();
        for (Platform platform : platforms) {
            ShareItem shareItem = itemFactory.createItem(platform);
            if (shareItem != null) {
                // Forces the platform back to the requested one, so an item the factory built for
                // another platform still reports the right one on click.
                if (shareItem.platform != platform) {
                    shareItem.platform = platform;
                }

                // 修改二维码title （分享渠道）
                if (content != null && shareItem.platform == Platform.QR_POSTER && !StringUtil.isEmpty(content.getAlias())) {
                    shareItem.title = content.getAlias();
                }
                items.add(shareItem);
            }
        }
        // populate always runs before show, so the dialog opens with its buttons in place, even
        // when no platform produced an item.
        populate(items);

        show();
    }

    protected final void notifyPlatformClicked(Platform platform) {
        // Taps before setListener, or after setting null, are ignored.
        if (listener != null) {
            listener.onPlatformClick(platform);
        }
    }

    protected abstract void show();

    protected abstract void populate(List<ShareItem> items);

    public static class ShareItem {
        public Platform platform;
        public String title;
        public int iconRes;
        public Drawable icon;
    }

    public interface ShareItemFactory {
        ShareItem createItem(Platform platform);
    }
}
