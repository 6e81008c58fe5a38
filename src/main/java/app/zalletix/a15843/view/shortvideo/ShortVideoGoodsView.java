/*
 * Floating product card shown over a short video. It inflates its layout, has its child views
 * bound, and fills them from a goods bean in setData, choosing between a commission layout and a
 * plain price layout. setData leaves the card transparent, fadeIn later animates it to full
 * opacity, and the close icon fades it out and then hides it. Taps on the card or on its buy and
 * share controls post a sticky playback event and open the product detail screen for the bean's
 * local item id. A registered OnViewHideListener is told of each fade-in and each close.
 */
package app.zalletix.a15843.view.shortvideo;

import android.animation.Animator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.event.ShortVideoEvent2;
import app.zalletix.shop.model.javabean.shortvideo.ShortVideoGoodBean;
import app.zalletix.a15843.util.IntentNavigator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.NumberParser;
import com.sylarix.androidframe.common.text.StringUtil;

/**
 * 短视频选购商品 view
 */
public class ShortVideoGoodsView extends FrameLayout {
    @Bind(R.id.iv_item_short_video_goods_float)
    ImageView ivItemShortVideoGoodsFloat;
    @Bind(R.id.tv_item_short_video_goods_float_name)
    TextView tvItemShortVideoGoodsFloatName;
    @Bind(R.id.iv_item_short_video_goods_float_close)
    ImageView ivItemShortVideoGoodsFloatClose;
    @Bind(R.id.ll_short_video_goods_title)
    LinearLayout llShortVideoGoodsTitle;
    @Bind(R.id.tv_item_short_video_goods_float_price)
    TextView tvItemShortVideoGoodsFloatPrice;
    @Bind(R.id.tv_item_short_video_goods_float_commission)
    TextView tvItemShortVideoGoodsFloatCommission;
    @Bind(R.id.ll_short_video_goods_price)
    LinearLayout llShortVideoGoodsPrice;
    @Bind(R.id.btn_item_short_video_goods_float_buy)
    Button btnItemShortVideoGoodsFloatBuy;
    @Bind(R.id.btn_item_short_video_goods_float_share)
    Button btnItemShortVideoGoodsFloatShare;
    @Bind(R.id.tv_item_short_video_goods_float_bottom_price)
    TextView tvItemShortVideoGoodsFloatBottomPrice;
    @Bind(R.id.iv_item_short_video_goods_float_buy)
    ImageView ivItemShortVideoGoodsFloatBuy;
    @Bind(R.id.ll_item_short_video_goods_float_bottom)
    LinearLayout llItemShortVideoGoodsFloatBottom;
    @Bind(R.id.rl_item_short_video_goods_float)
    RelativeLayout rlItemShortVideoGoodsFloat;

    private Animation fadeAnimation;
    private Animation hideAnimation;
    private ShortVideoGoodBean goodBean;
    private OnViewHideListener viewHideListener;
    private Context context;
    /**
     * Only stored and reported here: setData resets it to false, and other code sets and reads it
     * through the accessors.
     */
    private boolean endTimer; //是否结束计时器

    public ShortVideoGoodsView(@NonNull Context context) {
        this(context, null);
    }

    public ShortVideoGoodsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here. The layout is inflated into this frame before binding,
     * because the binder requires every child id to exist already.
     */
    public ShortVideoGoodsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.layout_short_video_goods, this);
        ButterKnife.bind(this, this);
    }

    //绑定数据
    public void setData(ShortVideoGoodBean bean) {
        // Earlier state is cleared first, so after a rejected bean goodBean stays null, fadeIn
        // keeps the card hidden, and the buy taps do nothing.
        endTimer = false;
        goodBean = null;
        // A bean without a local item id is treated like a null bean, because that id is what
        // opens the product detail screen.
        if (bean != null && !StringUtil.isEmpty(bean.getLocalItemId())) {
            // Alpha is set to 0 before the view becomes visible, so the card takes its place in
            // the layout without showing; fadeIn brings alpha to 1.
            setAlpha(0f);
            setVisibility(VISIBLE);
            goodBean = bean;
            ImageLoader.getInstance().loadWithPlaceholder(bean.getPicUrl(), R.drawable.ic_img_default,
                    ivItemShortVideoGoodsFloat);
            tvItemShortVideoGoodsFloatName.setEllipsize(TextUtils.TruncateAt.END);
            StringUtil.setText(tvItemShortVideoGoodsFloatName, goodBean.getTitle());
            // A commission that is empty or parses to exactly 0.0 selects the plain layout. For
            // example, with commission "0" and member price "39.9", the title may wrap to two
            // lines and only the bottom price "¥39.9" shows, with the buy icon. With commission
            // "5", the title stays on one line, the price row reads "¥39.9/ " followed by "赚5",
            // and the buy and share buttons show.
            if (StringUtil.isEmpty(bean.getCommission()) || NumberParser.parseDouble(bean.getCommission()) == 0.0) {
                tvItemShortVideoGoodsFloatName.setMaxLines(2);
                llShortVideoGoodsPrice.setVisibility(GONE);
                btnItemShortVideoGoodsFloatBuy.setVisibility(GONE);
                btnItemShortVideoGoodsFloatShare.setVisibility(GONE);
                tvItemShortVideoGoodsFloatBottomPrice.setVisibility(VISIBLE);
                ivItemShortVideoGoodsFloatBuy.setVisibility(VISIBLE);
                StringUtil.setText(tvItemShortVideoGoodsFloatBottomPrice, "¥" + bean.getMemberPrice());
            } else {
                tvItemShortVideoGoodsFloatName.setMaxLines(1);
                llShortVideoGoodsPrice.setVisibility(VISIBLE);
                StringUtil.setText(tvItemShortVideoGoodsFloatPrice, "¥" + bean.getMemberPrice() + "/ ");
                StringUtil.setText(tvItemShortVideoGoodsFloatCommission, "赚" + bean.getCommission());
                btnItemShortVideoGoodsFloatBuy.setVisibility(VISIBLE);
                btnItemShortVideoGoodsFloatShare.setVisibility(VISIBLE);
                tvItemShortVideoGoodsFloatBottomPrice.setVisibility(GONE);
                ivItemShortVideoGoodsFloatBuy.setVisibility(GONE);

            }
        } else {
            // With no bean or no item id, the card is removed from the layout entirely.
            setVisibility(GONE);
        }
    }

    public void setEndTimer(boolean endTimer) {
        this.endTimer = endTimer;
    }

    public boolean isEndTimer() {
        return endTimer;
    }

    /**
     * Replaces the bean without touching any view or its visibility, so the texts and image keep
     * showing the bean passed to setData. Only clicks and fadeIn use the new bean.
     */
    public void setmBean(ShortVideoGoodBean bean) {
        goodBean = bean;
    }

    @OnClick({R.id.rl_item_short_video_goods_float, R.id.iv_item_short_video_goods_float_close,
            R.id.btn_item_short_video_goods_float_share, R.id.btn_item_short_video_goods_float_buy,
            R.id.iv_item_short_video_goods_float_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_item_short_video_goods_float:
            case R.id.iv_item_short_video_goods_float_buy:
            case R.id.btn_item_short_video_goods_float_buy:
                // A sticky event with playing false is posted before leaving for the detail
                // screen, so a subscriber that registers later still receives it.
                if (goodBean != null) {
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ShortVideoEvent2().setPlaying(false));
                    IntentNavigator.openProductDetail(context, goodBean.getLocalItemId());
                }
                break;
            case R.id.btn_item_short_video_goods_float_share:
                // Same as the buy path, except that the event also carries share true.
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ShortVideoEvent2().setShare(true).setPlaying(false));
                IntentNavigator.openProductDetail(context, goodBean.getLocalItemId());
                break;
            case R.id.iv_item_short_video_goods_float_close:
                // Fades to transparent over 300 ms; the view is set GONE only in onAnimationEnd,
                // after the fade has run.
                animate().alpha(0f).setDuration(300).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                // The listener is told GONE immediately, while the fade is still running, not when
                // it ends.
                if (viewHideListener != null) {
                    viewHideListener.onHide(GONE);
                }
                break;
        }
    }


    public void setOnViewHideListener(OnViewHideListener viewHideListener) {
        this.viewHideListener = viewHideListener;
    }


    /**
     * Receives GONE when the card is closed and 0 when it fades in.
     */
    public interface OnViewHideListener {
        void onHide(int visibility);
    }

    /**
     * Must follow setData or setmBean, because the card is shown only while a bean with a local
     * item id is held.
     */
    public void fadeIn() {
        if (goodBean == null || StringUtil.isEmpty(goodBean.getLocalItemId())) {
            setVisibility(GONE);
        } else {
            // View.animate() returns the same animator each time, so setListener(null) removes the
            // close listener and finishing this fade-in cannot hide the card again.
            animate().alpha(1f)
                    .setDuration(300)
                    .setListener(null);
            if (viewHideListener != null) {
                // 0 is the value of View.VISIBLE, the counterpart of the GONE sent on close.
                viewHideListener.onHide(0);
            }
        }
    }

}
