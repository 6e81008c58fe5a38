/*
 * Shows the header of a live show: the anchor's circular photo, nickname and viewer count, laid
 * over a bordered info block. The constructor inflates the layout, binds the child fields and
 * styles the block, so every setter can rely on those fields until unbind is called. setData fills
 * all parts from a LiveBean, and setViewerCount can also be called on its own to refresh only the
 * count.
 */
package app.zalletix.a15843.view.liveShow.realtime;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.BorderStyler;
import app.zalletix.shop.model.javabean.liveShow.LiveBean;
import app.zalletix.shop.view.liveShow.LiveDataContract;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;

public class LiveShowHeadView extends LinearLayout {

    @Bind(R.id.info_rl)
    RelativeLayout mInfoRl;

    @Bind(R.id.photo_iv)
    ImageView mPhotoIv;
    @Bind(R.id.name_tv)
    TextView mNameTv;
    @Bind(R.id.num_tv)
    TextView mNumTv;

    private Context context;
    private LiveDataContract.LiveDetailView listener;

    public LiveShowHeadView(Context context) {
        this(context, null);
    }

    public LiveShowHeadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so inflation, binding and styling run exactly once, whichever
     * constructor code or the layout inflater uses.
     */
    public LiveShowHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.view_live_show_head, this);
        // Must come after inflate, because binding looks up children that exist only once the
        // layout is attached to this view.
        ButterKnife.bind(this);
        // The border size is 20dp, converted to pixels for the current screen density.
        BorderStyler.getInstance().applySizedBorder(mInfoRl, SizeUtils.dp2px(20f), Color.parseColor("#67000000"));
    }

    public void unbind() {
        ButterKnife.unbind(this);
    }

    public void setView(LiveDataContract.LiveDetailView listener) {
        this.listener = listener;
    }

    public void setData(LiveBean live) {
        // A null bean leaves whatever was shown before.
        if (live == null) {
            return;
        }
        String url = ImageUrl.thumbnailUrl(context, live.getAnchorLogoUrl(), 100);
        ImageLoader.getInstance().loadCircleWithPlaceholder(url, R.drawable.img_default_customer, mPhotoIv);

        StringUtil.setText(mNameTv, live.getAnchorNick());
        // Only a live status of "4" hides the count. Any other status, null included, shows it,
        // because equals is called on the literal.
        if ("4".equals(live.getLiveStatus())) {
            mNumTv.setVisibility(View.GONE);
        } else {
            mNumTv.setVisibility(View.VISIBLE);
            setViewerCount(live.getNum());
        }
    }

    public void setViewerCount(int count) {
        // Forcing visibility here means a direct call shows the label again even after status "4"
        // hid it.
        mNumTv.setVisibility(View.VISIBLE);
        // Counts of zero or less are shown as 1. For example, 0 becomes 1 and 37 stays 37 before
        // being formatted into the label.
        count = count <= 1 ? 1 : count;
        mNumTv.setText(String.format("%d人观看", count));
    }

}
