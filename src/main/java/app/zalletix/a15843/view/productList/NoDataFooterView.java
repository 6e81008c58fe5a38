/*
 * Footer view for a pull-to-refresh list that shows a no-data message in place of a loading
 * indicator. Its layout is inflated into itself once, and most of the pull, release and label
 * callbacks of BaseLoadingLayout change nothing.
 */
package app.zalletix.a15843.view.productList;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import com.sylarix.module.pulltorefresh.BaseLoadingLayout;

/**
 * 没有数据提示
 */

public class NoDataFooterView extends BaseLoadingLayout {

    private LinearLayout mInnerLayout;

    private AnimationDrawable mLoadingAnimation;

    public NoDataFooterView(Context context) {
        super(context);
        // Inflating with this as root attaches the layout directly to this view, so the
        // findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.footer_adapterview_none_data, this);
        this.mInnerLayout = (LinearLayout) findViewById(R.id.fl_inner);
        TextView textView = (TextView) findViewById(R.id.none_data_tv);
        textView.setText("");
        reset();
    }




    @Override
    public int getContentSize() {
        // Reports 0 until the inner layout has been laid out.
        return mInnerLayout.getHeight();
    }

    @Override
    public void pullToRefresh() {

    }


    @Override
    public void refreshing() {
        if (mLoadingAnimation == null){
            return;
        }
    }

    @Override
    public void onPull(float scaleOfLayout) {

    }

    @Override
    public void releaseToRefresh() {

    }

    @Override
    public void reset() {
        // Returns early when no animation is held. Otherwise it stops the animation and drops the
        // reference, so a second reset does nothing.
        if (mLoadingAnimation == null){
            return;
        }
        mLoadingAnimation.stop();
        mLoadingAnimation = null;
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {

    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {

    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {

    }

    @Override
    public void setNote(String note) {

    }
}
