/*
 * Shows the end-of-live screen: cover picture, title, anchor avatar and nickname, and the viewer
 * count, with a close icon. The constructor keeps the context and a LiveDetailView listener before
 * inflating and binding the views. setData fills everything from a LiveBean and ignores null.
 * Tapping the close icon calls onViewClicked, which asks the listener to finish; release clears
 * the bound views.
 */
package app.zalletix.a15843.view.liveShow.realtime;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.liveShow.LiveBean;
import app.zalletix.shop.view.liveShow.LiveDataContract;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;

/**
 * 直播结束页
 */

public class LiveShowFinishView extends LinearLayout {
    @Bind(R.id.live_pic_iv)
    ImageView mLivePicIv;
    @Bind(R.id.title_tv)
    TextView mTitleTv;
    @Bind(R.id.num_tv)
    TextView mNumTv;
    @Bind(R.id.name_tv)
    TextView mNameTv;
    @Bind(R.id.head_iv)
    ImageView mHeadIv;
    /**
     * Kept so setData can build the avatar thumbnail URL.
     */
    private Context mContext;
    /**
     * Optional; when it is null the close icon does nothing.
     */
    private LiveDataContract.LiveDetailView mListener;

    public LiveShowFinishView(Context context, LiveDataContract.LiveDetailView listener) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        mContext = context;
        mListener = listener;
        inflate(context, R.layout.view_live_show_finish,this);
        ButterKnife.bind(this);
    }

    public void release() {
        ButterKnife.unbind(this);
    }

    public void setData(LiveBean liveBean) {
        if(liveBean != null){
            // The cover is loaded at its full URL, with the default product background shown until
            // it arrives.
            ImageLoader.getInstance().loadWithPlaceholder(liveBean.getLivePicUrl(), R.drawable.ic_default_pro_bg, mLivePicIv);
            StringUtil.setText(mTitleTv,liveBean.getLiveTitle());
            // The avatar URL is first passed through ImageUrl.thumbnailUrl with a size of 100,
            // then loaded as a circle.
            String picUrl = ImageUrl.thumbnailUrl(mContext,liveBean.getAnchorLogoUrl(),100);
            ImageLoader.getInstance().loadCircleWithPlaceholder(picUrl, R.drawable.img_default_customer, mHeadIv);
            StringUtil.setText(mNameTv,liveBean.getAnchorNick());
            // The count gets a fixed suffix, so a num of 35 is shown as "35人观看".
            StringUtil.setText(mNumTv,String.valueOf(liveBean.getNum())+"人观看");
        }
    }


    @OnClick(R.id.close_iv)
    public void onViewClicked() {
        // Without a listener the click is ignored and the screen stays open.
        if(mListener != null){
            mListener.finish();
        }
    }
}
