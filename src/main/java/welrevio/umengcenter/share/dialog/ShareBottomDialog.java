/*
 * Shows a bottom-anchored, full-width share dialog with two horizontal rows of platform buttons
 * and a header container that callers may fill with their own views. ShareDialogBase.share passes
 * the item list to populate and then calls show. Because populate clears both scroll views before
 * adding new rows, the same instance can be shared again with a different platform list. Tapping a
 * button dismisses the dialog and then notifies the listener.
 */
package welrevio.umengcenter.share.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import com.sylarix.androidframe.common.display.DimensionUtil;

import welrevio.umengcenter.R;
import welrevio.umengcenter.share.Platform;

public class ShareBottomDialog extends ShareDialogBase {
    //指定context属性
    protected Context context;

    private Dialog dialog;

    private LinearLayout headContainer;

    public ShareBottomDialog(Context context, ShareItemFactory shareItemFactory) {
        super(shareItemFactory);
        this.context = context;
        setupDialog();
    }

    /**
     * Relies on the no-argument ShareDialogBase constructor, which installs a
     * DefaultShareItemFactory.
     */
    public ShareBottomDialog(Context context) {
        this.context = context;
        setupDialog();
    }

    private void setupDialog() {
        dialog = new Dialog(context, R.style.dialog_bottom);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_default_share);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        dialog.getWindow().setAttributes(lp);

        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Looked up once after the content view is set; getHeadContainer hands out this same view,
        // so callers can add header content at any time after construction.
        headContainer = (LinearLayout) dialog.findViewById(R.id.default_share_head_container);
    }

    public LinearLayout getHeadContainer() {
        return headContainer;
    }

    @Override
    protected void show() {
        dialog.show();
    }

    @Override
    protected void populate(List<ShareItem> items) {
        boolean needShowInner = false;
        HorizontalScrollView out_view = (HorizontalScrollView) dialog.findViewById(R.id.sv_out_share);
        HorizontalScrollView innerView = (HorizontalScrollView) dialog.findViewById(R.id.sv_in_share);
        View devideView = dialog.findViewById(R.id.view_share_devide);

        // Fresh row layouts are created on every populate; earlier rows are removed from the
        // scroll views before the new ones are added.
        LinearLayout outlayout = new LinearLayout(context);
        LinearLayout innerLayout = new LinearLayout(context);

        // 复制链接、二维码、短信放在下面一行
        for (int i = 0; i < items.size(); i++) {
            // COPY_URL, QRCODE and SMS form the lower row and all other platforms the upper row,
            // each in input order; e.g. [QQ, COPY_URL] puts QQ above and COPY_URL below and shows
            // the divider.
            if (items.get(i).platform == Platform.COPY_URL || items.get(i).platform == Platform.QRCODE
                    || items.get(i).platform == Platform.SMS) {
                needShowInner = true;
                addItemView(items, i, innerLayout);
            } else {
                addItemView(items, i, outlayout);
            }
        }

        // With no lower-row platform, both the divider and the lower scroll view are GONE, leaving
        // a single row.
        devideView.setVisibility(needShowInner ? View.VISIBLE : View.GONE);
        innerView.setVisibility(needShowInner ? View.VISIBLE : View.GONE);
        // A HorizontalScrollView accepts only one direct child, so on a repeat share the previous
        // row must go before the new one is added.
        out_view.removeAllViews();
        out_view.addView(outlayout);
        innerView.removeAllViews();
        innerView.addView(innerLayout);
    }

    /**
     * 添加item
     */
    private void addItemView(final List<ShareItem> items, int index, LinearLayout linearLayout) {
        View item = View.inflate(context, R.layout.layout_base_share_item, null);

        ImageView ivIcon = (ImageView) item.findViewById(R.id.iv_item_icon);
        TextView tvTitle = (TextView) item.findViewById(R.id.tv_item_name);

        final ShareItem shareItem = items.get(index);
        tvTitle.setText(shareItem.title);
        // A positive resource id is preferred; otherwise the ShareItem's Drawable is used, and a
        // null Drawable leaves the icon empty.
        if (shareItem.iconRes > 0) {
            ivIcon.setImageResource(shareItem.iconRes);
        } else {
            ivIcon.setImageDrawable(shareItem.icon);
        }

        linearLayout.addView(item);
        // The cast works only after addView, since the inflated view has no layout params until
        // the LinearLayout assigns its own.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) item.getLayoutParams();
        lp.rightMargin = DimensionUtil.dpToPx(context, 20.0F);
        item.setLayoutParams(lp);

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                notifyPlatformClicked(shareItem.platform);
            }
        });
    }
}
