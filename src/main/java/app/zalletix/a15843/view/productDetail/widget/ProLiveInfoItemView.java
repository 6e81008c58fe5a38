/*
 * A card that shows one live-show entry: its cover, title, anchor name, round anchor avatar and a
 * status strip. The constructors inflate the item layout into the view itself and bind the views,
 * so bindData can be called right after construction. It can also be called again to refill the
 * same view with another LiveBean. bindData picks between two looks and two tap targets by the
 * bean's status string.
 */
package app.zalletix.a15843.view.productDetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.model.javabean.liveShow.LiveBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.anim.AnimUtil;
import com.sylarix.androidframe.common.click.ClickThrottle;

public class ProLiveInfoItemView extends RelativeLayout {
    @Bind(R.id.live_pic_iv)
    ImageView livePicIv;
    @Bind(R.id.live_title_tv)
    TextView liveTitleTv;
    @Bind(R.id.twinkle_view)
    ImageView twinkleView;
    @Bind(R.id.live_status_tv)
    TextView liveStatusTv;
    @Bind(R.id.status_ll)
    LinearLayout statusLl;
    @Bind(R.id.to_live_iv)
    ImageView toLiveIv;
    @Bind(R.id.live_anchor_circle_logo_iv)
    ImageView liveAnchorCircleLogoIv;
    @Bind(R.id.live_anchor_name_tv)
    TextView liveAnchorNameTv;
    @Bind(R.id.item_live_info_fl)
    FrameLayout itemLiveInfoFl;

    private Context context;

    // Ignores repeated taps within 2 seconds
    private ClickThrottle clickThrottle = new ClickThrottle(2000);

    /**
     * The shorter constructors pass through to the three-argument one, so inflation and binding
     * happen once whichever constructor is used.
     */
    public ProLiveInfoItemView(Context context) {
        this(context, null);
    }

    public ProLiveInfoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProLiveInfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with this as root adds the layout's views as children, which ButterKnife.bind
        // then looks up.
        inflate(context, R.layout.item_live_info_pro, this);
        ButterKnife.bind(this, this);
    }

    public void bindData(final LiveBean bean) {
        ImageLoader.getInstance().loadWithPlaceholder(bean.getLivePicUrl(), R.drawable.list_loading_banner, livePicIv);
        liveTitleTv.setText(bean.getLiveTitle());
        liveAnchorNameTv.setText(bean.getAnchorNick());
        ImageLoader.getInstance().loadCircle(bean.getAnchorLogoUrl(), liveAnchorCircleLogoIv);
        // Sets the status strip's background alpha to 70 out of 255 on every bind.
        statusLl.getBackground().setAlpha(70);
        // Only the exact string "3" takes this branch, with the blinking indicator and
        // openLiveShowRealTime; any other value, null included, shows the bean's hour text and
        // opens openVodPlay instead.
        if ("3".equals(bean.getLiveStatus())) {
            liveStatusTv.setText("直播中");
            toLiveIv.setVisibility(GONE);
            twinkleView.setVisibility(VISIBLE);
            AnimUtil.startTwinkle(twinkleView);

            // Each bind replaces the previous listener, so a reused view opens the current bean's
            // live id.
            itemLiveInfoFl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isFastClick is true for a tap inside the throttle window, so only the first
                    // tap of a burst navigates.
                    if(!clickThrottle.isFastClick()){
                        IntentNavigator.openLiveShowRealTime(context, bean.getLiveId());
                    }
                }
            });

        } else {
            twinkleView.setVisibility(GONE);
            liveStatusTv.setText(bean.getLiveHour());
            toLiveIv.setVisibility(VISIBLE);
            liveStatusTv.setCompoundDrawables(null, null, null, null);
            itemLiveInfoFl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentNavigator.openVodPlay(context, bean.getLiveId());
                }
            });
        }
    }
}
