/*
 * Builds the live-show share poster: a sized top background, cover image, title, live time and a
 * QR code, inside a bordered layout wrapped by a height-capped scroll view. The constructor
 * inflates and binds the layout, sizes the background, applies the border and raises maxHeight.
 * setData then fills the views from a ShareContent, and getPrintLayout exposes the bordered
 * layout. release unbinds the fields, so setData must not run after it.
 */
package app.zalletix.a15843.view.customer.member;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.common.util.CollectionUtils;

import app.zalletix.a15843.util.BorderStyler;

import java.util.List;

import welrevio.umengcenter.share.ShareContent;

/**
 * @desc:直播海报
 */
public class LiveShowPosterView extends PosterBaseView {
    @Bind(R.id.top_bg_iv)
    ImageView mTopBgIv;
    @Bind(R.id.cover_iv)
    ImageView mCoverIv;
    @Bind(R.id.title_tv)
    TextView mTitleTv;
    @Bind(R.id.qrcode_iv)
    ImageView mQrcodeIv;
    @Bind(R.id.time_tv)
    TextView mTimeTv;
    @Bind(R.id.base_ll)
    LinearLayout mBaseLl;
    @Bind(R.id.base_sv)
    ScrollView mBaseSv;

    private Context context;

    public LiveShowPosterView(Context context) {
        super(context);
        this.context = context;
        inflate(context, R.layout.view_live_show_poster, this);
        ButterKnife.bind(this);
        // The background is the screen width times PosterDialog.widthRatio, and its height is
        // 0.616 of that. For example, a 1080 px screen with a ratio of 0.8 gives 864 x 532 px,
        // since 532.224 is truncated.
        int imageWidth = (int) (ScreenUtils.getScreenWidth() * PosterDialog.widthRatio);
        float heightRatio = 0.616F;
        int imageHeigh = (int) (imageWidth * heightRatio);
        //背景
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageWidth, imageHeigh);
        mTopBgIv.setLayoutParams(layoutParams);
        //边框
        BorderStyler.getInstance().applyColoredBorder(mBaseLl, SizeUtils.dp2px(10), R.color.white);

        // This replaces the 0.65 screen-height cap set by PosterBaseView's constructor, which runs
        // first, with 0.67.
        maxHeight = (int) (ScreenUtils.getScreenHeight() * 0.67f);
    }

    @Override
    public void release() {
        ButterKnife.unbind(this);
    }

    @Override
    protected void setData(ShareContent shareContent) {
        ImageLoader.getInstance().loadWithPlaceholder(shareContent.getImageDesc(), R.drawable.ic_default_pro_bg, mCoverIv);
        List<Object> extrList = shareContent.getExtras();
        // Extras take priority when present: entry 0 is the title and entry 1 the live time, and
        // non-string entries are skipped. With no extras, the ShareContent title is used.
        if (!CollectionUtils.isEmpty(extrList)) {
            if (extrList.get(0) instanceof String) {
                mTitleTv.setText((String) extrList.get(0));
            }
            if (extrList.size() > 1 && extrList.get(1) instanceof String) {
                String time = (String) extrList.get(1);
                // drop the seconds from a "yyyy-MM-dd HH:mm:ss" value
                if (!StringUtils.isEmpty(time) && time.length() == 19) {
                    time = time.substring(0, time.length() - 3);
                }
                // A time of any length other than 19 is shown as given after the fixed prefix.
                mTimeTv.setText("直播时间：" + time);
            }
        } else {
            mTitleTv.setText(shareContent.getTitle());
        }

        // Without a share link, a 58dp square QR code is generated locally from the target URL.
        // With one, the link itself is loaded as the QR image.
        if (StringUtils.isEmpty(shareContent.getShareLink())) {
            String url = shareContent.getTargetUrl();
            QrImageCreator qrImageCreator = new QrImageCreator();
            int qrSize = SizeUtils.dp2px(58);
            qrImageCreator.setQrSize(qrSize, qrSize);
            qrImageCreator.showQrCodeWithMargin(url, mQrcodeIv);
        } else {
            ImageLoader.getInstance().loadImage(shareContent.getShareLink(), mQrcodeIv);
        }

        //控制高度
        mBaseSv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout pass, so the cap is checked once
                // per setData. A scroll view taller than maxHeight is fixed to maxHeight, and its
                // content scrolls.
                mBaseSv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (mBaseSv.getHeight() > maxHeight) {
                    ViewGroup.LayoutParams layoutParams = mBaseSv.getLayoutParams();
                    layoutParams.height = maxHeight;
                    mBaseSv.setLayoutParams(layoutParams);
                }
            }
        });
    }

    @Override
    protected View getPrintLayout() {
        return mBaseLl;
    }

}
