/*
 * A list item for one recorded live session, showing a cover picture, title, anchor nick,
 * live-hour text and anchor avatar; a tap opens the VOD player for that live id. The constructors
 * inflate the layout into this frame and bind its fields. bindLive then fills them from a LiveBean
 * and can be called again when the item is reused.
 */
package app.zalletix.shop.view.liveShow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.liveShow.LiveBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;
import app.zalletix.a15843.util.IntentNavigator;

public class LiveBackItemView extends FrameLayout {
    @Bind(R.id.v_live_play_back_devices)
    View vLivePlayBackDevices;
    @Bind(R.id.iv_play_back_live)
    ImageView ivPlayBackLive;
    @Bind(R.id.llyt_play_back_head)
    RelativeLayout llytPlayBackHead;
    @Bind(R.id.iv_live_play_back_live_pic)
    ImageView ivLivePlayBackLivePic;
    @Bind(R.id.tv_play_back_title)
    TextView tvPlayBackTitle;
    @Bind(R.id.iv_play_back_anchor_logo)
    ImageView ivPlayBackAnchorLogo;
    @Bind(R.id.tv_play_back_nick)
    TextView tvPlayBackNick;
    @Bind(R.id.tv_play_back_live_hour)
    TextView tvPlayBackLiveHour;
    @Bind(R.id.rlyt_live_play_back_content)
    RelativeLayout rlytLivePlayBackContent;

    public LiveBackItemView(Context context) {
        this(context, null);
    }

    public LiveBackItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBackItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before ButterKnife.bind, since the bound fields are looked up among
        // the inflated children.
        inflate(context, R.layout.layout_live_playback, this);
        ButterKnife.bind(this, this);
    }

    /**
     * Both images load with placeholders while the texts are set from the bean, and the head row
     * shows only when isShowHead is true.
     */
    public void bindLive(final LiveBean liveBean, int position) {
        ImageLoader.getInstance().loadWithPlaceholder(liveBean.getLivePicUrl(), R.drawable.ic_img_default, ivLivePlayBackLivePic);
        StringUtil.setText(tvPlayBackTitle, liveBean.getLiveTitle());
        StringUtil.setText(tvPlayBackNick, liveBean.getAnchorNick());
        StringUtil.setText(tvPlayBackLiveHour, liveBean.getLiveHour());
        ImageLoader.getInstance().loadRoundedAllWithPlaceholder(liveBean.getAnchorLogoUrl(), R.drawable.img_default_customer, ivPlayBackAnchorLogo, 13);
        llytPlayBackHead.setVisibility(liveBean.isShowHead() ? VISIBLE : GONE);
        // A new listener is set on each call and captures the current bean, so a reused item opens
        // the most recently bound live id.
        rlytLivePlayBackContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openVodPlay(getContext(), liveBean.getLiveId());
            }
        });
    }


}
