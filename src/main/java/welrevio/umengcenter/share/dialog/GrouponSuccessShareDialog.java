/*
 * Builds a bottom-anchored, full-width share dialog for a successful group purchase, with two
 * horizontal rows of platform buttons and a header showing a people count and an amount.
 * ShareDialogBase.share supplies the item list to populate and then calls show; each button
 * dismisses the dialog before forwarding its platform to the registered listener.
 * showGrouponSuccess fills the header from views created in the constructor, so it does not depend
 * on populate having run.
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

import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.StringUtil;

import welrevio.umengcenter.R;
import welrevio.umengcenter.share.Platform;

/**
 * 拼团成功分享
 */
public class GrouponSuccessShareDialog extends ShareDialogBase {
    private Context context;
    private Dialog dialog;

    public GrouponSuccessShareDialog(Context context) {
        this(context, new DefaultShareItemFactory());
    }

    public GrouponSuccessShareDialog(Context context, ShareItemFactory shareItemFactory) {
        super(shareItemFactory);
        this.context = context;
        // Everything below needs the content view set first, because findViewById on the dialog
        // searches this inflated layout.
        dialog = new Dialog(context, R.style.dialog_bottom);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_share_groupon_success);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Stretches the window to the display's pixel width, e.g. 1080 on a 1080-pixel-wide
        // screen, so the bottom sheet spans edge to edge.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        dialog.getWindow().setAttributes(lp);

        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void show() {
        dialog.show();
    }

    @Override
    protected void populate(List<ShareItem> items) {
        // Becomes true as soon as one lower-row platform appears; otherwise the divider and lower
        // scroll view stay hidden.
        boolean needShowInner = false;
        HorizontalScrollView out_view = (HorizontalScrollView) dialog.findViewById(R.id.sv_out_share);
        HorizontalScrollView innerView = (HorizontalScrollView) dialog.findViewById(R.id.sv_in_share);
        View devideView = dialog.findViewById(R.id.view_share_devide);

        LinearLayout outlayout = new LinearLayout(context);
        LinearLayout innerLayout = new LinearLayout(context);

        // 复制链接、二维码、短信放在下面一行
        for (int i = 0; i < items.size(); i++) {
            // COPY_URL, QRCODE and SMS go to the lower row and everything else to the upper row,
            // each row keeping input order; e.g. [WEIXIN, SMS, QQ] gives WEIXIN, QQ above and SMS
            // below.
            if (items.get(i).platform == Platform.COPY_URL || items.get(i).platform == Platform.QRCODE
                    || items.get(i).platform == Platform.SMS) {
                needShowInner = true;
                addItemView(items, i, innerLayout);
            } else {
                addItemView(items, i, outlayout);
            }
        }

        devideView.setVisibility(needShowInner ? View.VISIBLE : View.GONE);
        innerView.setVisibility(needShowInner ? View.VISIBLE : View.GONE);

        out_view.addView(outlayout);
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
        // A positive resource id wins; with iconRes left at 0 the ShareItem's Drawable is shown
        // instead.
        if (shareItem.iconRes > 0) {
            ivIcon.setImageResource(shareItem.iconRes);
        } else {
            ivIcon.setImageDrawable(shareItem.icon);
        }

        linearLayout.addView(item);
        // The params are read after addView because an inflated root with no parent has none until
        // the LinearLayout assigns its own default LinearLayout.LayoutParams, which makes this
        // cast valid.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) item.getLayoutParams();
        lp.rightMargin = DimensionUtil.dpToPx(context, 20.0F);
        item.setLayoutParams(lp);

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before notifying means the listener runs with the dialog already
                // closing.
                dialog.dismiss();
                notifyPlatformClicked(shareItem.platform);
            }
        });
    }

    public void showGrouponSuccess(String peopleNum, String money) {
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView number = (TextView) dialog.findViewById(R.id.dialog_share_peopleNum_tv);
        TextView name = (TextView) dialog.findViewById(R.id.dialog_share_tip_tv);
        dialog.findViewById(R.id.groupon_pay_success_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_title.setText("分享到");
        StringUtil.setText(number, peopleNum);
        StringUtil.setText(name, money);
        // The people-count area is hidden when peopleNum is empty or parses to zero or less; e.g.
        // "3" keeps it and "0" hides both views. Nothing here makes them visible again on a later
        // call.
        if (StringUtil.isEmpty(peopleNum) || IntParser.toInt(peopleNum) <= 0) {
            dialog.findViewById(R.id.linearLayout2).setVisibility(View.GONE);
            dialog.findViewById(R.id.imageView6).setVisibility(View.GONE);
        }
    }
}
