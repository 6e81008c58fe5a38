/*
 * Shows a video duration label inside a product detail widget. The constructor inflates the layout
 * and binds timeTv, and setVideoDuration either shows the given text or hides the label.
 */
package app.zalletix.a15843.view.productDetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.text.StringUtil;

public class ProDetailVideoPlayUI extends FrameLayout {

    @Bind(R.id.iv_video_time)
    TextView timeTv;

    public ProDetailVideoPlayUI(Context context) {
        this(context, null);
    }

    public ProDetailVideoPlayUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailVideoPlayUI(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.pro_detail_video_play_view, this);
        ButterKnife.bind(this, this);
    }

    /**
     * 设置播放时间
     */
    public void setVideoDuration(String duration) {
        // An empty or null duration hides the label instead of showing blank text.
        if (StringUtil.isNotEmpty(duration)) {
            timeTv.setText(duration);
            timeTv.setVisibility(VISIBLE);
        } else {
            timeTv.setVisibility(GONE);
        }
    }
}
