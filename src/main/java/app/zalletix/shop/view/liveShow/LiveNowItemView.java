/*
 * Shows one live room as a list item. The constructors inflate the item layout into this
 * FrameLayout and bind the view fields through ButterKnife. bindData then fills the pictures, the
 * viewer count, the title and the anchor name from a LiveBean, and shows or hides the header and
 * footer. A tap on the content area opens that room by its live id, with repeated taps held back
 * by a shared click guard.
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
import app.zalletix.a15843.util.IntentNavigator;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.click.ClickGuard;
import com.sylarix.androidframe.common.image.ImageMaskUtil;
import com.sylarix.androidframe.common.text.StringUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * @function 直播大厅正在直播item
 */

public class LiveNowItemView extends FrameLayout {

    @Bind(R.id.v_live_room_type_devices)
    View vLiveRoomTypeDevices;
    @Bind(R.id.iv_live_room_live)
    ImageView ivLiveRoomLive;
    @Bind(R.id.llyt_live_room_head)
    RelativeLayout llytLiveRoomHead;
    @Bind(R.id.item_live_room_live_pic)
    ImageView itemLiveRoomLivePic;
    @Bind(R.id.item_live_room_mask_iv)
    ImageView itemLiveRoomMaskIv;
    @Bind(R.id.tv_live_looking_num)
    TextView tvLiveLookingNum;
    @Bind(R.id.iv_live_room_anchor_logo)
    ImageView ivLiveRoomAnchorLogo;
    @Bind(R.id.tv_live_room_anchor_nick)
    TextView tvLiveRoomAnchorNick;
    @Bind(R.id.tv_live_room_title)
    TextView tvLiveRoomTitle;
    @Bind(R.id.anchor_info_rl)
    RelativeLayout anchorInfoRl;
    @Bind(R.id.llyt_live_room_content)
    RelativeLayout llytLiveRoomContent;
    @Bind(R.id.latest_footer)
    View latestFooter;

    // ignores repeated clicks within 2 seconds
    private ClickGuard clickGuard = new ClickGuard(2000L);

    /**
     * Both shorter constructors chain to the three-argument one, so the layout is inflated and
     * bound exactly once.
     */
    public LiveNowItemView(Context context) {
        this(context, null);
    }

    public LiveNowItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveNowItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating must come before ButterKnife.bind, because bind looks up the ids among the
        // children added here and throws if any is missing.
        inflate(context, R.layout.layout_live_liveroom, this);
        ButterKnife.bind(this,this);
    }

    public void bindData(final LiveBean bean, final int position){

        // Placeholder drawables are shown until the cover and the circular anchor logo finish
        // loading.
        ImageLoader.getInstance().loadWithPlaceholder(bean.getLivePicUrl(),R.drawable.ic_img_default, itemLiveRoomLivePic);
        ImageLoader.getInstance().loadCircleWithPlaceholder(bean.getAnchorLogoUrl(),R.drawable.img_default_guider, ivLiveRoomAnchorLogo);
        ImageMaskUtil.applyMask(itemLiveRoomMaskIv);

        //直播间浏览数量
        StringUtil.setText(tvLiveLookingNum,String.format("直播中%s人观看","" + bean.getNum()));

        //直播间标题
        StringUtil.setText(tvLiveRoomTitle,bean.getLiveTitle());

        //主播姓名
        StringUtil.setText(tvLiveRoomAnchorNick,bean.getAnchorNick());

        // GONE rather than INVISIBLE removes the header and footer from the layout, so items
        // without them take no space for them.
        llytLiveRoomHead.setVisibility(bean.isShowHead() ? View.VISIBLE : View.GONE);
        latestFooter.setVisibility(bean.isShowFoot() ? View.VISIBLE : View.GONE);

        // Alpha runs from 0 to 255, so 90 makes the anchor info background about 35% opaque.
        anchorInfoRl.getBackground().setAlpha(90);
        // Each bindData call replaces the listener, so a reused item opens the live id of the bean
        // it was last bound to.
        llytLiveRoomContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickGuard belongs to this item, so taps within 2 seconds on this item are
                // dropped, while taps on other items are guarded separately.
                if (!clickGuard.isFastClick()) {
                    IntentNavigator.openLiveShowRealTime(getContext(), bean.getLiveId());
                }
            }
        });
    }
}
