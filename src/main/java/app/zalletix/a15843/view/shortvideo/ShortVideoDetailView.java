/*
 * Overlays a short video with the publisher's avatar and nickname, the description and an optional
 * goods block. setData fills the views from a ShortVideoBean and fades the overlay to full
 * opacity. Taps on the goods block post a sticky ShortVideoEvent2 that stops playback and then
 * open the product detail page. Taps on the description show a ShortVideoContentDialog bound to
 * the same video. That dialog is created once per view and reused, rebound to the current video
 * before each show.
 */
package app.zalletix.a15843.view.shortvideo;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.model.event.ShortVideoEvent2;
import app.zalletix.shop.model.javabean.shortvideo.ShortVideoBean;
import app.zalletix.shop.model.javabean.shortvideo.ShortVideoGoodBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.StringUtil;

import org.greenrobot.eventbus.EventBus;

public class ShortVideoDetailView extends FrameLayout {

    @Bind(R.id.iv_item_short_video_head)
    ImageView ivItemShortVideoHead;
    @Bind(R.id.tv_item_short_video_name)
    TextView tvItemShortVideoName;
    @Bind(R.id.tv_item_short_video_content)
    TextView tvItemShortVideoContent;
    @Bind(R.id.iv_item_short_video_goods)
    ImageView ivItemShortVideoGoods;
    @Bind(R.id.tv_item_short_video_goods_name)
    TextView tvItemShortVideoGoodsName;
    @Bind(R.id.tv_item_short_video_goods_price)
    TextView tvItemShortVideoGoodsPrice;
    @Bind(R.id.rl_item_short_video_goods)
    RelativeLayout rlItemShortVideoGoods;
    @Bind(R.id.ll_item_short_video_info)
    LinearLayout llItemShortVideoInfo;

    private Animation fadeAnimation;
    private ShortVideoBean video;
    private ShortVideoContentDialog contentDialog;
    /**
     * Kept for image sizing, navigation and the dialog. The dialog path casts it to Activity, so a
     * view built with any other context fails there.
     */
    private Context context;

    public ShortVideoDetailView(@NonNull Context context) {
        this(context, null);
    }

    public ShortVideoDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so every instance inflates its layout into itself and
     * binds its fields before any setData call.
     */
    public ShortVideoDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.layout_short_video_detail, this);
        ButterKnife.bind(this, this);
    }

    /**
     * The video must be non-null. Visibility is set to VISIBLE before the fade starts so the alpha
     * animation is visible rather than running on a hidden view.
     */
    public void setData(ShortVideoBean video) {
        setVisibility(View.VISIBLE);
        // Passing GONE animates alpha up to 1, which fades the overlay in.
        fadeVisibility(View.GONE);
        this.video = video;
        ShortVideoGoodBean goodBean = video.getShortVideoGoodBean();
        ImageLoader.getInstance().loadCircleWithPlaceholder(video.getPublisherAvatar(),
                R.drawable.img_default_customer, ivItemShortVideoHead);
        StringUtil.setText(tvItemShortVideoName, video.getPublisherNick());
        StringUtil.setText(tvItemShortVideoContent, video.getDescribe());
        // The goods block is shown only when the product has a non-empty local item id, the value
        // a tap passes to the product detail page. A product without one still gets its image and
        // texts filled but stays hidden.
        rlItemShortVideoGoods.setVisibility(goodBean == null || StringUtil.isEmpty(goodBean.getLocalItemId()) ? GONE : VISIBLE);
        if (goodBean != null) {
            // The image corners are rounded by one dp, converted to pixels for this context's
            // screen density.
            ImageLoader.getInstance().loadRoundedAllWithPlaceholder(goodBean.getPicUrl(),
                    R.drawable.ic_img_default,
                    ivItemShortVideoGoods, DimensionUtil.dpToPx(context, 1f));
            StringUtil.setText(tvItemShortVideoGoodsName, goodBean.getTitle());
            StringUtil.setText(tvItemShortVideoGoodsPrice, "¥" + goodBean.getMemberPrice());
        }
    }

    /**
     * VISIBLE fades the view to alpha 0, and any other value fades it to alpha 1, over 300 ms; the
     * view's own visibility is not changed here. Clearing the listener drops any listener left on
     * this view's animator by an earlier use.
     */
    public void fadeVisibility(final int visibility) {
        animate().alpha(visibility == View.VISIBLE ? 0f : 1f).setDuration(300).setListener(null);
    }

    @OnClick({R.id.rl_item_short_video_goods, R.id.tv_item_short_video_content})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_item_short_video_goods:
                if (video != null
                        && video.getShortVideoGoodBean() != null) {
                    ShortVideoEvent2 event2 = new ShortVideoEvent2();
                    event2.setPlaying(false);
                    EventBus.getDefault().postSticky(event2);
                    IntentNavigator.openProductDetail(context, video.getShortVideoGoodBean().getLocalItemId());
                }
                break;
            case R.id.tv_item_short_video_content:
                // Nothing happens before setData has stored a video.
                if (video != null) {
                    // The dialog is built on the first tap only. Later taps rebind the same
                    // instance, which is why bindData resets every view it toggles.
                    if (contentDialog == null) {
                        contentDialog = new ShortVideoContentDialog((Activity) context);
                    }
                    contentDialog.bindData(video);
                    contentDialog.show();
                }
                break;
        }
    }
}
