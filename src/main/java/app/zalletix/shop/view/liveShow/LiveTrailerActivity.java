/*
 * Shows one upcoming live show, passed in the intent as a serialized LiveBean, and lets the user
 * ask for a reminder when it starts. initViews fills the title, anchor name and round avatar,
 * cover picture and formatted start time from the bean. It then shows either the set-reminder
 * button or the underlined already-set text, chosen by the bean's tips flag. A tap on the button
 * runs subscribeNotice, which wraps a callback-based API request in an Rx Observable tied to the
 * activity lifecycle with a loading indicator. On success the flag is flipped and the two views
 * swap; the button stays disabled while the request runs.
 */
package app.zalletix.shop.view.liveShow;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.shop.model.javabean.liveShow.LiveBean;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class LiveTrailerActivity extends BaseActivity {
    @Bind(R.id.trailer_title_tv)
    TextView mTrailerTitleTv;
    @Bind(R.id.trailer_anchor_header_iv)
    ImageView mTrailerAnchorHeaderIv;
    @Bind(R.id.trailer_anchor_nick_tv)
    TextView mTrailerAnchorNickTv;
    @Bind(R.id.trailer_live_cover_iv)
    ImageView mTrailerLiveCoverIv;
    @Bind(R.id.trailer_begin_time_tv)
    TextView mTrailerBeginTimeTv;
    @Bind(R.id.trailer_set_notice_btn)
    ImageButton mTrailerSetNoticeBtn;
    @Bind(R.id.trailer_has_notice_tv)
    TextView mTrailerHasNoticeTv;

    /**
     * Null when the intent carries no "LiveBean" extra; the views then stay empty and a tap on the
     * reminder button does nothing.
     */
    private LiveBean liveBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_trailer;
    }

    @Override
    public void initToolbar() {
        getImmersionBar().setStatusBarDark(false);
    }

    @Override
    protected void initViews() {
        initToolbar();
        // setFlags replaces every paint flag with the underline flag alone, so anti-aliasing has
        // to be switched back on in the next step.
        Paint paint = mTrailerHasNoticeTv.getPaint();
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        paint.setAntiAlias(true);
        liveBean = (LiveBean) getIntent().getSerializableExtra("LiveBean");
        if (liveBean != null) {
            mTrailerTitleTv.setText(liveBean.getLiveTitle());
            mTrailerAnchorNickTv.setText(liveBean.getAnchorNick());
            ImageLoader.getInstance().loadCircleWithPlaceholder(liveBean.getAnchorLogoUrl(), R.drawable.img_default_guider, mTrailerAnchorHeaderIv);
            ImageLoader.getInstance().loadImage(liveBean.getLivePicUrl(), mTrailerLiveCoverIv);
            // The start time is formatted to minute precision, and a fixed start label is appended
            // after it.
            mTrailerBeginTimeTv.setText(StringUtil.formatDate(liveBean.getStartTime(), "yyyy-MM-dd HH:mm")+" 开始");
            // A bean whose tips flag is off has no reminder yet, so only the button is shown;
            // otherwise only the already-set text is shown.
            if (!liveBean.isOpenTips()) {
                mTrailerHasNoticeTv.setVisibility(View.GONE);
                mTrailerSetNoticeBtn.setVisibility(View.VISIBLE);
            } else {
                mTrailerHasNoticeTv.setVisibility(View.VISIBLE);
                mTrailerSetNoticeBtn.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.trailer_set_notice_btn, R.id.trailer_has_notice_tv, R.id.trailer_anchor_info_ll, R.id.trailer_close_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.trailer_set_notice_btn:// 开播提醒
                if (liveBean != null)
                    subscribeNotice(liveBean.getLiveId());
                break;
            // Tapping the already-set text opens LiveShowListActivity.
            case R.id.trailer_has_notice_tv://已设置提醒
                startActivity(new Intent(context, LiveShowListActivity.class));
                break;
            // The anchor info area is bound for clicks, but a click on it has no effect.
            case R.id.trailer_anchor_info_ll:
                break;
            case R.id.trailer_close_iv://关闭
                finishCurrent();
                break;
        }
    }

    /**
     * The button is disabled first so a second tap cannot send a duplicate request; both onSuccess
     * and onFailure below enable it again.
     */
    private void subscribeNotice(String liveId) {
        mTrailerSetNoticeBtn.setEnabled(false);
        // The Observable body forwards the API callbacks to the subscriber. onSuccess emits the
        // response and completes, while onResult, after the base handling, ends the stream with an
        // error carrying the response message. The compose step casts context to
        // RxAppCompatActivity, so this only works when context is such an activity.
        Observable.unsafeCreate(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(Subscriber<? super ApiResponse> subscriber) {
                submitNotice(subscriber);
            }

            public void submitNotice(final Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.getInstance().submitLiveAdvanceNoticePush(liveId, 1,
                        new NetworkRequest(context) {
                            @Override
                            public void onSuccess(ApiResponse homePageData) throws Exception {
                                subscriber.onNext(homePageData);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFinish(int stateCode) {
                            }

                            @Override
                            public void onResult(ApiResponse apiResponse) {
                                super.onResult(apiResponse);
                                subscriber.onError(new Throwable(apiResponse.getMessage()));
                            }
                        });
            }
        }).compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, this)).subscribe(new BaseLoadingSubscriber<ApiResponse>(this) {
            @Override
            public void onSuccess(ApiResponse returnBean) {
                // A response that arrives but reports failure keeps the views unchanged and shows
                // its message instead.
                if (returnBean.isSuccess()) {
                    // The flag string is toggled: an open bean becomes "0" and a closed one
                    // becomes "1". The button is only visible while the flag is off, so a tap
                    // normally sets it to "1" and shows the already-set text.
                    liveBean.setIsOpenTips(liveBean.isOpenTips() ? "0" : "1");
                    mTrailerHasNoticeTv.setVisibility(View.VISIBLE);
                    mTrailerSetNoticeBtn.setVisibility(View.GONE);
                } else {
                    showSnackbar(returnBean.getMessage());
                }
                mTrailerSetNoticeBtn.setEnabled(true);
            }

            // Errors emitted by onResult arrive here, and their response message is shown to the
            // user.
            @Override
            public void onFailure(Throwable e) {
                showSnackbar(e.getMessage());
                mTrailerSetNoticeBtn.setEnabled(true);
            }
        });
    }
}
