/*
 * Shows a live show's title, anchor portrait, anchor nickname and remark in a RelativeLayout that
 * fills its parent. The constructor inflates the layout into this view and then binds the four
 * fields, so setData can be used between construction and release. setData copies values out of a
 * LiveBean and does nothing when given null.
 */
package app.zalletix.a15843.view.liveShow.realtime;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.liveShow.LiveBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

/**
 * 主播介绍页
 */

public class LiveShowExplainView extends RelativeLayout {
    @Bind(R.id.portrait_iv)
    ImageView mPortraitIv;
    @Bind(R.id.name_tv)
    TextView mNameTv;
    @Bind(R.id.introduce_tv)
    TextView mIntroduceTv;
    @Bind(R.id.title_tv)
    TextView mTitleTv;

    public LiveShowExplainView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        // Inflating must come before binding, since ButterKnife looks the fields up among the
        // children this adds.
        inflate(context, R.layout.view_live_show_explain,this);
        ButterKnife.bind(this);
    }

    public void release() {
        // The bound fields are null afterwards, so setData must not be called again.
        ButterKnife.unbind(this);
    }

    public void setData(LiveBean liveBean) {
        if(liveBean != null){
            mTitleTv.setText(liveBean.getLiveTitle());
            // The portrait is drawn as a circle, with the default guider image shown until the URL
            // loads.
            ImageLoader.getInstance().loadCircleWithPlaceholder(liveBean.getAnchorLogoUrl(), R.drawable.img_default_guider, mPortraitIv);
            mNameTv.setText(liveBean.getAnchorNick());
            mIntroduceTv.setText(liveBean.getRemark());
        }
    }
}
