/*
 * Shows a web page for a live show's detail article. The constructors inflate and bind the layout
 * and start hidden. setData shows the view and loads a URL, or keeps it hidden when no URL is
 * given, and unbindViews releases the bound field.
 */
package app.zalletix.shop.view.liveShow;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.zalletix.shop.R;
import app.zalletix.a15843.view.productDetail.TouchWebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.text.StringUtil;

public class LiveShowDetailArticleView extends FrameLayout {
    @Bind(R.id.live_show_detail_web_view)
    TouchWebView liveShowDetailWebView;
    private Context context;

    public LiveShowDetailArticleView(@NonNull Context context) {
        this(context, null);
    }

    public LiveShowDetailArticleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveShowDetailArticleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.layout_live_show_detail_article, this);
        ButterKnife.bind(this, this);
        // Starting hidden means the view takes no space until setData receives a non-empty URL.
        setVisibility(GONE);
    }

    /**
     * An empty URL hides the view again, so calling it repeatedly with changing data toggles
     * visibility correctly.
     */
    public void setData(String url) {
        if (StringUtil.isEmpty(url)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            liveShowDetailWebView.loadUrl(url);
        }
    }

    /**
     * After this, liveShowDetailWebView is null, so setData with a non-empty URL must not be
     * called afterwards.
     */
    public void unbindViews() {
        ButterKnife.unbind(this);
    }
}
