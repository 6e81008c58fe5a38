/*
 * Shows a bottom-anchored, full-width share dialog with a tip line and a description line above
 * two rows of platform buttons. ShareDialogBase.share fills the rows through populate and then
 * opens the dialog, while updateCommission and the public show methods each rewrite the same tip
 * and description views, so whichever runs last decides their text and visibility.
 * updateCommission reads shareType and, for TYPE_INFO, the stored tipText and descText, so those
 * setters need to run before it.
 */
package welrevio.umengcenter.share.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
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
 * 有tip的分享
 */
public class ProductShareDialog extends ShareDialogBase {
    public static final int MODE_PRODUCT = 1;
    public static final int MODE_INFO = 2;

    /**
     * Compared against TYPE_PRODUCT and TYPE_INFO in updateCommission; any other value, including
     * the default 0, takes the non-product text branch there.
     */
    private int shareType;
    public static final int TYPE_PRODUCT = 1;//商品分享获利
    public static final int TYPE_INFO = 2;//资讯分享获利

    private Context context;
    private String tipText, descText;

    private Dialog dialog;

    public ProductShareDialog(Context context, ShareItemFactory shareItemFactory) {
        super(shareItemFactory);
        this.context = context;
        dialog = new Dialog(context, R.style.dialog_bottom);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_product_share);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        dialog.getWindow().setAttributes(lp);
        // An image view closes this dialog; it only dismisses and reports no platform to the
        // listener.
        ImageView iv_cancle = (ImageView) dialog.findViewById(R.id.iv_cancel);
        iv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public void setDescText(String descText) {
        this.descText = descText;
    }

    public ProductShareDialog(Context context) {
        this(context, new DefaultShareItemFactory());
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

        LinearLayout outlayout = new LinearLayout(context);
        LinearLayout innerLayout = new LinearLayout(context);

        // 复制链接、二维码、短信放在下面一行
        for (int i = 0; i < items.size(); i++) {
            // COPY_URL, QRCODE and SMS go to the lower row and the rest to the upper row; the
            // lower row and its divider are shown only if at least one of those three is present.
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
        if (shareItem.iconRes > 0) {
            ivIcon.setImageResource(shareItem.iconRes);
        } else {
            ivIcon.setImageDrawable(shareItem.icon);
        }

        linearLayout.addView(item);
        // Read after addView, because the inflated view gets LinearLayout.LayoutParams only when
        // the row adds it; the 20 dp right margin then spaces the buttons.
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


    public void updateCommission(String commission) {
        TextView tipTv = (TextView) dialog.findViewById(R.id.tv_tip);
        TextView descTv = (TextView) dialog.findViewById(R.id.tv_desc);
        // Empty text, a value that parses to 0.0, or the literal range "0.00-0.00" all count as no
        // commission and hide both lines.
        if (StringUtil.isEmpty(commission) || IntParser.toDouble(commission) == 0.0 || "0.00-0.00".equals(commission)) {
            tipTv.setVisibility(View.GONE);
            descTv.setVisibility(View.GONE);
        } else {
            String desc = "";
            // With commission "12.5", TYPE_PRODUCT shows "赚12.5" plus the fixed pricing note,
            // while any other type shows "赚12.5元" and a description sentence containing 12.5.
            if (shareType == ProductShareDialog.TYPE_PRODUCT) {
                desc = "成交价格受会员等级，促销活动等优惠影响。佣金存在上下浮动。";
                tipTv.setText(String.format("赚%s", commission));
            } else {
                desc = String.format("分享该商品给好友购买，您就能赚到至少%s元的佣金喔~", commission);
                tipTv.setText(String.format("赚%s元", commission));
            }
            StringUtil.setText(descTv, desc);
        }
        //资讯
        if (shareType == ProductShareDialog.TYPE_INFO) {
            if (StringUtil.isEmpty(commission) || IntParser.toDouble(commission) == 0.0 || "0.00-0.00".equals(commission)) {
                tipTv.setVisibility(View.GONE);
            } else {
                StringUtil.setText(tipTv, tipText);
            }
            descTv.setVisibility(View.VISIBLE);
            descTv.setText(descText);
        }
    }

    public void showPoints(int int_points, int int_point_upper, int pointScene) {
        TextView tipTv = (TextView) dialog.findViewById(R.id.tv_tip);
        TextView descTv = (TextView) dialog.findViewById(R.id.tv_desc);
        // E.g. int_points 5, int_point_upper 50 and pointScene 1 give "+5积分" and a description
        // naming 商品 with a daily cap of 50; any pointScene other than 1 names 资讯. Visibility is
        // left unchanged.
        tipTv.setText("+" + int_points + "积分");
        descTv.setText("分享" + (pointScene == 1 ? "商品" : "资讯") + "返回本应用即可获得积分，每日上限" + int_point_upper + "积分");
    }

    public void showPublishSuccess(Drawable drawable) {
        TextView tipTv = (TextView) dialog.findViewById(R.id.tv_tip);
        // The tip is recoloured and given the drawable on its left with 18-pixel padding; this
        // styling stays on the view for later calls.
        tipTv.setTextColor(Color.parseColor("#F25D56"));
        tipTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tipTv.setCompoundDrawablePadding(18);

        TextView descTv = (TextView) dialog.findViewById(R.id.tv_desc);
        descTv.setText("直播任务已确认，快和你的小伙伴分享吧");
        tipTv.setText("发布成功");
    }

    /**
     * 显示tip标题和描述
     *
     * @param title 标题
     * @param desc  描述
     * @param mode  1：显示tip，其他：隐藏
     */
    public void showTip(CharSequence title, String desc, int mode) {
        TextView tipTv = (TextView) dialog.findViewById(R.id.tv_tip);
        TextView descTv = (TextView) dialog.findViewById(R.id.tv_desc);
        // The 15 sp size applies to the tip in every mode, even when it is then hidden.
        tipTv.setTextSize(15.0F);
        tipTv.setText(title);
        // Only mode 1 shows anything: the tip always, and the description only when desc is
        // non-empty; every other mode hides both.
        switch (mode) {
            case 1:
                tipTv.setVisibility(View.VISIBLE);
                if (!StringUtil.isEmpty(desc)) {
                    descTv.setVisibility(View.VISIBLE);
                    descTv.setTextSize(12.0F);
                    descTv.setTextColor(Color.parseColor("#999999"));
                    descTv.setText(desc);
                } else {
                    descTv.setVisibility(View.GONE);
                }
                break;
            default:
                tipTv.setVisibility(View.GONE);
                descTv.setVisibility(View.GONE);
        }
    }

    /**
     * 顶部 title + desc 文案
     */
    public void showTexts(@Nullable String title, @Nullable String desc) {
        TextView tipTv = (TextView) dialog.findViewById(R.id.tv_tip);
        TextView descTv = (TextView) dialog.findViewById(R.id.tv_desc);
        // An empty or null value hides its view, while a non-empty value sets the text without
        // changing visibility, so the view keeps whatever state an earlier call left.
        if (TextUtils.isEmpty(title)) {
            tipTv.setVisibility(View.GONE);
        } else {
            tipTv.setText(title);
        }
        if (TextUtils.isEmpty(desc)) {
            descTv.setVisibility(View.GONE);
        } else {
            descTv.setText(desc);
        }
    }
}
