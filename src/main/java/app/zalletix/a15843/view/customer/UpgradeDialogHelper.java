/*
 * Shows the dialog a member sees after moving up a VIP level, and picks the layout from the gift
 * list. No gifts gives a plain level-up panel, two or more give a panel pointing to the gift list
 * screen, and exactly one shows that gift inline. One SimpleCloseableDialog is created on the
 * first call and reused, with its content layout replaced each time. The level passed to the
 * constructor fills the level text in every layout.
 */
package app.zalletix.a15843.view.customer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.customer.GiftBean;
import app.zalletix.a15843.view.coupon.NewCouponActivity;
import app.zalletix.shop.view.customView.SimpleCloseableDialog;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.click.FastClickChecker;
import com.sylarix.androidframe.common.text.SpanStringUtil;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.List;

public class UpgradeDialogHelper {

    private Activity activity;
    private SimpleCloseableDialog dialog;
    private int level;
    /**
     * Only the no-gift button consults this guard; the other buttons start their screens on every
     * tap.
     */
    private FastClickChecker clickGuard = new FastClickChecker();

    public UpgradeDialogHelper(Activity activity, int level) {
        this.activity = activity;
        this.level = level;
    }

    public void showUpgradeDialog(List<GiftBean> gifts) {
        if (dialog == null) {
            dialog = new SimpleCloseableDialog(activity);
        }
        // A null list and an empty list both take the plain level-up branch.
        if (gifts == null || gifts.size() <= 0) {
            //等级升级板
            dialog.setContentLayout(R.layout.dialog_member_level_up);
            ViewGroup contentLayout = dialog.getContentLayout();
            setLevelText(contentLayout, R.id.tv_level_and_ramark, level);
            TextView closeBtn = (TextView) contentLayout.findViewById(R.id.tv_level_up_btn);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickGuard.isFastClick()) {
                        return;
                    }
                    Intent intent = new Intent(activity, MyPrivilegeActivity.class);
                    activity.startActivity(intent);
                    dialog.dismiss();
                }
            });
        } else if (gifts != null && gifts.size() > 1) {  //多礼包
            dialog.setContentLayout(R.layout.dialog_content_upgrade_privilege);
            ViewGroup contentLayout = dialog.getContentLayout();
            setLevelText(contentLayout, R.id.dialog_content_upgrade_privilege_level_tv, level);
            Button birthdayBtn = (Button) contentLayout.findViewById(R.id.dialog_content_upgrade_privilege_birthday_btn);
            birthdayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, UpgradeGiftActivity.class);
                    // The level travels under the key EXTRA_VIP_LEVEL, which UpgradeGiftActivity
                    // reads back with -1 as its default.
                    intent.putExtra("EXTRA_VIP_LEVEL", level);
                    activity.startActivity(intent);
                    dialog.dismiss();
                }
            });
        } else { //单礼包
            dialog.setContentLayout(R.layout.dialog_content_gift);
            ViewGroup contentLayout = dialog.getContentLayout();
            setLevelText(contentLayout,R.id.dialog_content_gift_level_tv,level);
            GiftBean giftBean = gifts.get(0);
            // When the summary is empty the label "升级奖励：" is used alone; otherwise the summary is
            // appended after it.
            String giftInfoText = StringUtil.isEmpty(giftBean.getSummary()) == true ? "升级奖励：" : "升级奖励：" + giftBean.getSummary();
            TextView giftTextView = (TextView) contentLayout.findViewById(R.id.dialog_content_gift_detail_tv);
            // The highlight starts at 5, the length of the label, so with summary "100" the red
            // run covers "100" and the label stays plain.
            giftTextView.setText(SpanStringUtil.highlight(giftInfoText, "#FE5D56", 5));
            ImageView giftImageView = (ImageView) contentLayout.findViewById(R.id.dialog_content_gift_iv);
            TextView giftNoticeTextView = (TextView) contentLayout.findViewById(R.id.dialog_content_gift_notice_tv);
            Button giftBtn = (Button) contentLayout.findViewById(R.id.dialog_content_gift_btn);
            // Type 1 loads the gift's picture and offers a button to the coupon list, and type 0
            // shows the points icon and hides the button; any other type leaves the image, notice
            // and button as the layout defines them.
            if (giftBean.getType() == 1) {    // type 1 代表优惠券
                ImageLoader.getInstance().loadImage(giftBean.getPicUrl(), giftImageView);
                giftNoticeTextView.setText("获得礼券可在[我的券]中查看");
                giftBtn.setVisibility(View.VISIBLE);
                giftBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(UpgradeDialogHelper.this.activity, NewCouponActivity.class);
                        activity.startActivity(intent);
                        dialog.dismiss();
                    }
                });
            } else if (giftBean.getType() == 0) {   // type  0  代表积分
                giftImageView.setImageResource(R.drawable.ic_integration_round);
                giftNoticeTextView.setText("获得积分可在[我的积分]中查看");
                giftBtn.setVisibility(View.GONE);
            }
        }

        dialog.show();
    }

    /**
     * 设置等级文本
     */
    private void setLevelText(ViewGroup contentLayout, int levelTextViewId, int level) {
        TextView levelTextView = (TextView) contentLayout.findViewById(levelTextViewId);
        String levelMes = "Lv" + level;
        // The highlight runs from the end of the 7-char prefix to the end of the level label, so
        // level 3 colors "Lv3" from 7 to 10 and leaves the rest plain.
        levelTextView.setText(SpanStringUtil.highlight("已经成功升级至" + levelMes + "等级", "#FE5D56", "已经成功升级至".length(), "已经成功升级至".length() + levelMes.length()));
    }


}
