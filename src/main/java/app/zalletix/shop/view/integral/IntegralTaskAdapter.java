/*
 * Binds each point-task row of a list adapter and routes its clicks by task type. convert hands
 * every item to bindTask, which fills the title, subtitle, icon and counters, then shows either an
 * action button (types 3 to 6 get a right arrow instead). Button clicks open SignInActivity,
 * MyInfoActivity or the share flow. Row clicks open MainActivity with a tab broadcast,
 * EvaluatsCenterActivity or StoreHotNewsActivity. share reads the session and app cache at click
 * time and uses the sharePoints value set on the adapter.
 */
package app.zalletix.shop.view.integral;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.integral.IntegralTaskListBean;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.view.MainActivity;
import app.zalletix.a15843.view.customer.MyInfoActivity;
import app.zalletix.a15843.view.evaluate.EvaluatsCenterActivity;
import app.zalletix.a15843.view.homepage.storehotnews.StoreHotNewsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;
import app.zalletix.a15843.model.sharing.ShareUrlBuilder;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.utils.share.ShareHelper;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.engine.ShareImage;
import welrevio.umengcenter.share.dialog.ShareCallback;

public class IntegralTaskAdapter extends BaseQuickAdapter<IntegralTaskListBean.PointNumTask, BaseViewHolder> {
    /**
     * Context from the constructor; every navigation, the broadcast, the color lookups and the
     * share dialog go through it.
     */
    private Context context;
    /**
     * Points shown in the default share message; it stays 0 until setSharePoints is called.
     */
    private int sharePoints;

    public IntegralTaskAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    /**
     * Read when share runs, not during binding, so a later call takes effect on the next share
     * without rebinding any row.
     */
    public void setSharePoints(int sharePoints) {
        this.sharePoints = sharePoints;
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralTaskListBean.PointNumTask item) {
        bindTask(helper, item);
    }

    protected void bindTask(BaseViewHolder holder, final IntegralTaskListBean.PointNumTask task) {
        ImageView iconImg = holder.getView(R.id.icon);
        TextView btnTv = holder.getView(R.id.get_integral_btn);
        TextView lineTv = holder.getView(R.id.line);
        ImageView arrow_rightImg = holder.getView(R.id.arrow_right);
        LinearLayout rootView = holder.getView(R.id.root_view);
        TextView today_get_num_tv = holder.getView(R.id.today_get_num_tv);

        // With an empty title the TextView is left untouched, so a recycled row keeps whatever
        // title it showed before.
        if (!StringUtil.isEmpty(task.getTitle())) {
            holder.setText(R.id.title, task.getTitle());
        }

        // Splitting on the point number needs that number to appear in the subtitle: if it is
        // absent, the plain subtitle is shown. Types 3 to 6 and completed tasks
        // keep the plain subtitle. The isEmpty check on a number plus "" is never true.
        if (!StringUtil.isEmpty(task.getSubTitle()) && !StringUtil.isEmpty(task.getSendPointNum() + "") && task.getSubTitle().contains(task.getSendPointNum() + "") && (task.getTaskType() < 3 || task.getTaskType() > 6) && task.getIsCompleted() != 1) {
            // Limit -1 keeps a trailing empty piece, so sub[1] exists even when the number ends
            // the subtitle. Example: "Sign in for 10 points" with 10 points gives ["Sign in for ",
            // " points"] and renders "Sign in for +10 points" with "+10" in orange.
            String[] sub = task.getSubTitle().split(task.getSendPointNum() + "", -1);
            holder.setText(R.id.subtitle,
                    Html.fromHtml(sub[0] + "<font color='#fe8900'>+" + task.getSendPointNum() + "</font>" + sub[1])
            );
        } else {
            holder.setText(R.id.subtitle, task.getSubTitle());
        }

        // Without a URL no load starts and the icon keeps its current image.
        if (!StringUtil.isEmpty(task.getPicUrl())) {
            ImageLoader.getInstance().loadWithPlaceholder(task.getPicUrl(), R.drawable.list_loading_goods2, iconImg);
        }

        // The separator line shows only for type 3.
        if (!StringUtil.isEmpty(task.getTaskType() + "") && task.getTaskType() == 3) {
            lineTv.setVisibility(View.VISIBLE);
        } else {
            lineTv.setVisibility(View.GONE);
        }

        // The daily counter shows only for types 5 and 6 with a non-zero point count; for example,
        // 8 points gives "今日+8". A zero count hides it again.
        if (StringUtil.isEmpty(task.getTaskType() + "") || !(task.getTaskType() == 5 || task.getTaskType() == 6)) {
            today_get_num_tv.setVisibility(View.GONE);
        } else {
            today_get_num_tv.setVisibility(View.VISIBLE);
            if (task.getSendPointNum() != 0) {
                today_get_num_tv.setText("今日+" + task.getSendPointNum());
            } else {
                today_get_num_tv.setVisibility(View.GONE);
            }
        }

        // The isEmpty test is never true, so the outer else branch never runs. Types 0 to 2 and
        // others above 6 show the button and hide the arrow.
        if (!StringUtil.isEmpty(task.getTaskType() + "")) {
            if (task.getTaskType() == 3 || task.getTaskType() == 4) {
                arrow_rightImg.setVisibility(View.VISIBLE);
                btnTv.setVisibility(View.GONE);
            } else if (task.getTaskType() == 5 || task.getTaskType() == 6) {
                arrow_rightImg.setVisibility(View.VISIBLE);
                btnTv.setVisibility(View.GONE);
            } else {
                arrow_rightImg.setVisibility(View.GONE);
                btnTv.setVisibility(View.VISIBLE);
            }
        } else {
            arrow_rightImg.setVisibility(View.GONE);
            btnTv.setVisibility(View.VISIBLE);
        }

        // Completed tasks get a disabled, plain button, and open tasks (0) get the highlighted,
        // clickable one. Any other value leaves the text, style and enabled state as they were.
        if (!StringUtil.isEmpty(task.getIsCompleted() + "") && task.getIsCompleted() == 1) {
            btnTv.setText("已完成");
            btnTv.setBackgroundResource(R.drawable.bg_border_ffffff);
            btnTv.setTextColor(context.getResources().getColor(R.color.dark_text_color));
            btnTv.setEnabled(false);
        } else if (!StringUtil.isEmpty(task.getIsCompleted() + "") && task.getIsCompleted() == 0) {
            btnTv.setBackgroundResource(R.drawable.bg_frame_main_color);
            btnTv.setText("赚积分");
            btnTv.setTextColor(context.getResources().getColor(R.color.main_color));
            btnTv.setEnabled(true);
        }

        // Only types 0, 1 and 2 act on a button click. The button is disabled for completed tasks,
        // so those clicks never reach this switch.
        btnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (task.getTaskType()) {
                    case 0:
                        context.startActivity(new Intent(context, SignInActivity.class));
                        break;
                    case 1:
                        context.startActivity(new Intent(context, MyInfoActivity.class));
                        break;
                    case 2:
                        share();
                        break;
                }
            }
        });

        // Row clicks serve the arrow types. Types 3 and 5 start MainActivity and then send the
        // ACTION_TO_GOODS_FRAGMENT broadcast. Type 4 opens EvaluatsCenterActivity, and type 6
        // opens StoreHotNewsActivity with EXTRA_HAS_TO_CALL_REFREASH set to false. Other types do
        // nothing.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(task.getTaskType() + "")) return;
                if (task.getTaskType() == 3 || task.getTaskType() == 5) {
                    Intent intent = new Intent();
                    intent.setClass(context, MainActivity.class);
                    context.startActivity(intent);
                    Intent switchTabIntent = new Intent();
                    switchTabIntent.setAction("ACTION_TO_GOODS_FRAGMENT");
                    context.sendBroadcast(switchTabIntent);
                } else if (task.getTaskType() == 4) {
                    Intent intent = new Intent();
                    intent.setClass(context, EvaluatsCenterActivity.class);
                    context.startActivity(intent);
                } else if (task.getTaskType() == 6) {
                    Intent it = new Intent(context, StoreHotNewsActivity.class);
                    it.putExtra("EXTRA_HAS_TO_CALL_REFREASH", false);
                    context.startActivity(it);
                }
            }
        });
    }

    /**
     * Builds the invite share from session and cache values and hands it to the share helper, with
     * a callback that carries the reward text.
     */
    private void share() {
        String imagePath = SessionManager.getAppLogo();
        // currentUser is dereferenced below for the business name, so it is loaded first when
        // absent.
        if (SessionManager.currentUser == null) {
            SessionManager.loadUser();
        }
        String title = "重要的事只说一遍！“" + SessionManager.currentUser.getBusinessName() + "”会员身份限量领取啦！";
        // Example: with H5 base B and customer id 42 the link is
        // B/downShare?share=1&easyAgentId=42. For a guider, guideId and storeId are appended
        // below.
        String url = SessionManager.getH5Url() + "/downShare?share=1&easyAgentId=" + SessionManager.getCustomerId();
        String content = "领特殊身份，享会员特权，还能召唤暖暖的专属" + AppCache.getGuiderAlias(context) + "哦！";
        String text = "成功邀请好友并下载即可获得 " + sharePoints + " 积分哦~";
        // the user is a guider: reward text and link carry the guider's own ids
        if (IntParser.parseInt(AppCache.getSelfGuiderId()) != 0) {
            text = "您已是" + AppCache.getGuiderAlias(context) + "身份，将按照" + AppCache.getGuiderAlias(context) + "身份计算邀请奖励";
            // Wrapped in a font tag because the message goes through Html.fromHtml before it is
            // set on the callback.
            text = "<font color='#333333'>" + text + "</font>";
            url += "&guideId=" + AppCache.getSelfGuiderId() + "&storeId=" + AppCache.getSelfStoreId();
        }
        ShareContent shareContent = new ShareContent();
        shareContent.setTitle(title);
        shareContent.setContent(content);
        shareContent.setImageDesc(imagePath);
        shareContent.setTargetUrl(ShareUrlBuilder.normalizeShareUrl(url));
        ShareImage shareImage = new ShareImage();
        shareImage.setValue("扫码限量领取会员身份");
        shareContent.setTargetType(shareImage);
        // Two classes named ShareHelper are used here. This fully qualified one picks the
        // platforms for the content, and the imported one on the last line performs the share.
        Platform[] shareArray = app.zalletix.a15843.util.ShareHelper.getPlatformsForRoute(shareContent);
        ShareCallback shareCallback = new ShareCallback(context);
        shareCallback.setMessage(Html.fromHtml(text));
        ShareHelper.share(context, shareContent, shareArray, null, shareCallback);
    }
}
