/*
 * Shows a product's live sessions as a FrameLayout that starts hidden. setLiveInfo shows it for a
 * non-empty list and rebuilds the container with one ProLiveInfoItemView per LiveBean, in list
 * order.
 */
package app.zalletix.a15843.view.productDetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.liveShow.LiveBean;
import app.zalletix.a15843.view.productDetail.widget.ProLiveInfoItemView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.util.CollectionUtils;

import java.util.List;

public class ProDetailLiveInfoUI extends FrameLayout {

    @Bind(R.id.pro_detail_live_content_ll)
    LinearLayout proDetailLiveContentLl;
    private Context context;

    public ProDetailLiveInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailLiveInfoUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailLiveInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pro_detail_live_info_view, this);
        this.context = context;
        ButterKnife.bind(this, this);
        setVisibility(GONE);
    }

    /**
     * A null or empty list hides the view without removing the item views added earlier.
     */
    public void setLiveInfo(List<LiveBean> liveBeans) {
        if (CollectionUtils.isEmpty(liveBeans)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The container is emptied first, so each call replaces the previous items; for example,
        // calls with 3 and then 2 beans leave 2 rows.
        proDetailLiveContentLl.removeAllViews();
        for (LiveBean bean : liveBeans) {
            ProLiveInfoItemView proLiveInfoItemView = new ProLiveInfoItemView(context);
            proLiveInfoItemView.bindData(bean);
            proDetailLiveContentLl.addView(proLiveInfoItemView);
        }
    }
}
