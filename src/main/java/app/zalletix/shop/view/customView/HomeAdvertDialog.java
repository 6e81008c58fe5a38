/*
 * Shows a home-page advert as a dialog that a touch outside it does not close. The constructor
 * binds the views, loads the advert picture with Glide, and builds a link model from the advert's
 * link fields. onClick sends taps on the close icon or on the picture to the optional listener,
 * along with the advert's record id. A picture tap also navigates through the link model, and
 * either tap then dismisses the dialog. The listener must be set with setAdvertClickListener
 * before a tap if the caller wants to be told of it.
 */
package app.zalletix.shop.view.customView;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.homepage.HomeAdvertBean;
import app.zalletix.a15843.util.IntentNavigator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.dialog.BaseDialog;

/**
 * 首页广告弹窗
 */
public class HomeAdvertDialog extends BaseDialog {
    @Bind(R.id.iv_advert_bg)
    RoundedImageView mAdvertBg;
    @Bind(R.id.close_iv)
    ImageView mCloseIv;

    private Activity activity;
    private HomeAdvertBean advert;
    private OnAdvertClickListener listener;
    private BaseModel linkModel;

    public HomeAdvertDialog(Activity activity, HomeAdvertBean advertBean) {
        super(activity, R.layout.dialog_home_advert, R.style.dialog_common);
        // mAdvertBg is used by the Glide load below, so binding has to happen first.
        ButterKnife.bind(this);

        this.activity = activity;
        this.advert = advertBean;

        initDialog();
        setCanceledOnTouchOutside(false);
        // The default image shows while the picture loads, when the load fails, and when the
        // picture URL is null.
        Glide.with(activity)
                .load(advertBean.getAdvertisementPicUrl())
                .placeholder(R.drawable.ic_img_default)
                .error(R.drawable.ic_img_default)
                .fallback(R.drawable.ic_img_default)
                .centerCrop()
                .dontAnimate()
                .into(mAdvertBg);

        // The model holds the link id, the advertisement type parsed to an int, and the link
        // value. It is later passed to IntentNavigator when the picture is tapped.
        if (linkModel == null) {
            linkModel = new BaseModel();
        }
        linkModel.setLinkId(advertBean.getLinkId());
        linkModel.setType(IntParser.parseInt(advertBean.getAdvertisementType()));
        linkModel.setLinkValue(advertBean.getLinkValue());
    }

    public HomeAdvertBean getAdvert() {
        return advert;
    }

    @Override
    public void initListener() {
        super.initListener();
        mCloseIv.setOnClickListener(this);
        mAdvertBg.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                // A tap on the close icon is reported only when both a listener and an advert
                // exist. The dialog is then dismissed at once.
                if (listener != null && advert != null) {
                    listener.onAdvertClick(view, advert.getRecordId());
                }
                dismiss();
                break;
            case R.id.iv_advert_bg:
                if (listener != null) {
                    listener.onAdvertClick(view, advert.getRecordId());
                }
                if (!StringUtil.isEmpty(linkModel.getLinkId() + "")) {
                    IntentNavigator.navigateByModel(activity, linkModel);
                }
                // After a picture tap, dismissal is posted on the tapped view with a 1000 ms
                // delay. Navigation therefore starts while the dialog is still showing.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HomeAdvertDialog.this.dismiss();
                    }
                }, 1000);
                break;
            default:
                break;
        }
    }

    public void setAdvertClickListener(OnAdvertClickListener listener) {
        this.listener = listener;
    }

    /**
     * 广告点击回调
     */
    public interface OnAdvertClickListener {
        void onAdvertClick(View view, String recordId);
    }

}
