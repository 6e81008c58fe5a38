/*
 * Shows the confirmation after an open-shop package purchase. Its texts use the app's cached alias
 * for the guider role, falling back to a fixed default when that alias is empty. setData ignores
 * the bean: it reads the alias, builds the order notice with a tinted, underlined link, and sizes
 * the background image to the screen width. Either click opens a new screen and then finishes the
 * host Activity, so the view must be created with an Activity context.
 */
package app.zalletix.a15843.view.pay.paysuccess;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.pay.PaySuccessBean;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.utils.AppCache;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.sylarix.androidframe.common.text.StringUtil;

public class PaySuccessOpenShopView extends LinearLayout implements PaySuccessView {

    @Bind(R.id.congratulations_tv)
    TextView congratulationsTv;
    @Bind(R.id.bg_iv)
    ImageView bgIv;
    @Bind(R.id.go_homepage_tv)
    TextView goHomepageTv;
    @Bind(R.id.order_notice_tv)
    TextView orderNoticeTv;

    private Context context;

    public PaySuccessOpenShopView(Context context) {
        this(context, null);
    }

    public PaySuccessOpenShopView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaySuccessOpenShopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        inflate(context, R.layout.view_pay_success_open_shop, this);
        ButterKnife.bind(this);
    }

    @Override
    public void unbindViews() {
        ButterKnife.unbind(this);
    }

    @Override
    public void setData(PaySuccessBean bean) {
        // An empty cached alias falls back to the default word, so both headings always have a
        // role name.
        String distributionAlias = AppCache.getGuiderAlias(context);
        if (StringUtil.isEmpty(distributionAlias)) distributionAlias = "导购";

        congratulationsTv.setText("恭喜你成功开通" + distributionAlias);
        goHomepageTv.setText("进入" + distributionAlias + "专区");

        @ColorInt int color = ContextCompat.getColor(context, R.color.color_distribution_gold);
        // Only the "我的订单" segment is colored and underlined, because SpanUtils styles the segment
        // appended just before the style calls.
        orderNoticeTv.setText(new SpanUtils().append("您可以在").append("我的订单").setForegroundColor(color).setUnderline()
                .append("中查看购买的开店礼包信息").create());

        //背景图置于 success_tv 下方
        int h = (int) (ScreenUtils.getScreenWidth() * 1.105f);
        // The height is 1.105 times the screen width, truncated to an int, e.g. a 1080-pixel width
        // gives 1193.
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        // The BELOW rule only takes effect when bgIv's parent is a RelativeLayout; these params
        // replace any params bgIv had from the layout.
        rlParams.addRule(RelativeLayout.BELOW, R.id.success_tv);
        bgIv.setLayoutParams(rlParams);
    }

    @OnClick({R.id.go_homepage_tv, R.id.order_notice_tv})
    public void onViewClicked(View view) {
        // After either branch, and for any unmatched id, the host Activity is finished.
        switch (view.getId()) {
            case R.id.go_homepage_tv:
                IntentNavigator.openShopKeeperHome(context);
                break;
            case R.id.order_notice_tv:
                IntentNavigator.openOrdersList(context, 0);
                break;
        }
        ((Activity) context).finish();
    }
}
