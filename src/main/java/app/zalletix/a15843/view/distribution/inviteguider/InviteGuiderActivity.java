/*
 * Shows a screen that invites friends to become a guider and shares the invite link. initActivity
 * sets up the toolbar and the invite button, then asks the presenter to load data. The presenter
 * answers through showGuiderInfo, which stores the bean and fills the titles, process tips, award
 * carousel and profit card. The stored bean is the only state that sharing reads, so the invite
 * button does nothing until data has arrived. A tap builds share content and a target URL from the
 * bean and the session user's ids, and the dialog result is shown as a snackbar.
 */
package app.zalletix.a15843.view.distribution.inviteguider;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.sharing.ShareUrlBuilder;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.util.ShareHelper;
import app.zalletix.shop.utils.ScrollTopHelper;
import app.zalletix.a15843.view.customizedView.BargainSuccessView;
import app.zalletix.a15843.view.customizedView.RollingCarouselView;

import butterknife.Bind;

import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.utils.log.DebugConfig;

import java.util.ArrayList;
import java.util.List;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareListener;
import welrevio.umengcenter.share.dialog.ProductShareDialog;

/**
 * 功能：邀请导购
 */

public class InviteGuiderActivity extends BaseActivity2 implements InviteGuiderContract.InviteGuiderView {

    /**
     * Stays null until showGuiderInfo receives a non-null bean. shareInvite checks it before doing
     * anything.
     */
    private InviteGuiderBean guideInfo;
    /**
     * The carousel is only filled when there are more than three awards. For example, 4 awards
     * give 4 views, while 3 awards leave the carousel untouched.
     */
    private static final int ROLLING_THRESHOLD = 3;
    /**
     * Written by the view binder when the layout is bound and nulled on unbind, so these fields
     * are only valid between the two.
     */
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title)
    TextView mTvPageTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView mIvTip;
    @Bind(R.id.invite_guider_rolling_view)
    RollingCarouselView mRollingCarouselView;
    @Bind(R.id.invite_guider_to_be_tv)
    TextView mTvTobe;
    @Bind(R.id.invite_guider_invite_intro_tv)
    TextView mTvTitle;
    @Bind(R.id.invite_guider_process_tip_2_tv)
    TextView mTvProcessMidTips;
    @Bind(R.id.invite_guider_process_tip_3_tv)
    TextView mTvProcessTips;
    @Bind(R.id.invite_guider_invite_tip_tv)
    TextView mTvSubTitle;
    @Bind(R.id.invite_guider_card_cl)
    ConstraintLayout mClLifeProfit;
    @Bind(R.id.invite_guider_invite_title_tv)
    TextView mTvInviteTitle;
    @Bind(R.id.invite_guider_invite_subtitle_tv)
    TextView mTvInviteSubTitle;
    @Bind(R.id.invite_guider_invite_tv)
    TextView mTvInviteGuider;

    @NonNull
    @Override
    public Presenter createPresenter() {
        // The presenter is built here so the base class can hold it; requestGuiderInfo later
        // casts it back to InviteGuiderPresenter, so this must keep returning that type.
        return buildPresenter();
    }

    @LayoutRes
    private static final int LAYOUT_ID = R.layout.activity_invite_guider;

    /**
     * Returns the concrete presenter type, which lets requestGuiderInfo call fetchGuiderInfo after
     * casting.
     */
    @NonNull
    public InviteGuiderPresenter buildPresenter() {
        return new InviteGuiderPresenter(this);
    }


    /**
     * Views are configured before the request, so a fast response always finds its listeners and
     * toolbar ready.
     */
    @Override
    protected void initActivity() {
        setupImmersionBar();
        setupPage();
        requestGuiderInfo();
    }

    @Override
    public void setupImmersionBar() {
        // Fits the toolbar under the status bar with dark icons.
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected int getLayoutId() {
        return LAYOUT_ID;
    }

    private void setupPage() {
        initPageToolbar();
        bindInviteButton();
    }

    private void bindInviteButton() {
        // Sharing needs guideInfo, so taps before the data arrives are ignored by
        // shareInvite.
        mTvInviteGuider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareInvite();
            }
        });
    }

    /**
     * The navigation icon closes the screen. The right-hand icon is shown with the help drawable
     * and opens the H5 guide page.
     */
    private void initPageToolbar() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrent();
            }
        });
        mIvTip.setVisibility(View.VISIBLE);
        mIvTip.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_help));
        mIvTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openH5Guide(InviteGuiderActivity.this);
            }
        });
    }

    /**
     * The cast holds only while createPresenter returns an InviteGuiderPresenter.
     */
    private void requestGuiderInfo() {
        ((InviteGuiderPresenter) getTypedPresenter()).fetchGuiderInfo();
    }

    @Override
    public void showGuiderInfo(InviteGuiderBean guideInfo) {
        // A null bean is ignored, so the screen keeps its layout defaults and sharing stays
        // disabled.
        if (guideInfo != null) {
            this.guideInfo = guideInfo;
            mTvPageTitle.setText(String.format("邀请%s", guideInfo.getGuiderAlias()));
            showAwardCarousel(guideInfo);
            mTvTobe.setText(String.format(" 成为%s ", guideInfo.getGuiderAlias()));
            // Only the exact string "0" picks the alias-based texts, and comparing from the
            // literal side keeps a null flag safe. Any other value, null included, uses the server
            // title, with rewardAmount highlighted inside subTitle in the main color.
            if ("0".equals(guideInfo.getIsInviteReward())) {
                mTvTitle.setText(String.format("开启%s权益", guideInfo.getGuiderAlias()));
                mTvSubTitle.setText(String.format("邀请您的好友成为%s,分享赚钱，自购省钱!", guideInfo.getGuiderAlias()));
                mTvProcessTips.setText(String.format("成功即成为%s", guideInfo.getGuiderAlias()));
            } else {
                mTvTitle.setText(guideInfo.getTitle());
                mTvSubTitle.setText(ScrollTopHelper.getHighlightText(guideInfo.getSubTitle(), guideInfo.getRewardAmount(), ContextCompat.getColor(this, R.color.main_color)));
                mTvProcessTips.setText("成功即可获得奖励");
            }
            // The recruit method "1" and "2" each set their own middle step text. Any other value
            // is only logged, so that tip keeps its layout text.
            if ("1".equals(guideInfo.getRecruitMethod())) {
                mTvProcessMidTips.setText("好友打开链接注册");
            } else if ("2".equals(guideInfo.getRecruitMethod())) {
                mTvProcessMidTips.setText("好友购买开店礼包");
            } else {
                DebugConfig.e("商家导购招募方式类型异常：" + guideInfo.getRecruitMethod());
            }
            String inviteSubTitle = guideInfo.getInviteSubTitle();
            // The lifetime profit card is hidden when the invite subtitle is null or empty, or
            // when percent is exactly "0%" or a bare "%". Otherwise percent is highlighted inside
            // the subtitle.
            if (TextUtils.isEmpty(inviteSubTitle) || "0%".equals(guideInfo.getPercent()) || "%".equals(guideInfo.getPercent())) {
                mClLifeProfit.setVisibility(View.GONE);
            } else {
                mClLifeProfit.setVisibility(View.VISIBLE);
                mTvInviteSubTitle.setText(ScrollTopHelper.getHighlightText(inviteSubTitle, guideInfo.getPercent(),
                         ContextCompat.getColor(this,R.color.main_color)));
                mTvInviteTitle.setText(guideInfo.getInviteTitle());
            }

        }
    }

    private void showAwardCarousel(InviteGuiderBean bean) {
        // Each award becomes a full-size BargainSuccessView, with its title as the content and its
        // picUrl as the head image.
        List<InviteGuiderBean.RewardBean> awardList = bean.getAwardList();
        // When there are three awards or fewer, setViews is never called, so the carousel keeps
        // whatever it showed before.
        if (awardList.size() > ROLLING_THRESHOLD) {
            List<View> list = new ArrayList<>();
            for (int i = 0, all = awardList.size(); i < all; i++) {
                BargainSuccessView successView = new BargainSuccessView(this);
                successView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                successView.setContent(awardList.get(i).getTitle());
                successView.setHead(awardList.get(i).getPicUrl());
                list.add(successView);
            }
            mRollingCarouselView.setViews(list);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        showSnackbar(message);
    }

    /**
     * The logo falls back to the app logo when businessLogo is null or empty. The target URL is
     * the H5 base with the recruit path and the business, store and guider ids of the current
     * user, then normalized.
     */
    private void shareInvite() {
        if (guideInfo != null) {
            ShareContent shareContent = new ShareContent();
            shareContent.setTitle(guideInfo.getShareTitle());
            shareContent.setContent(guideInfo.getShareSummary());
            shareContent.setImageDesc(TextUtils.isEmpty(guideInfo.getBusinessLogo()) ?
                    SessionManager.getAppLogo(): guideInfo.getBusinessLogo());
            shareContent.setTargetUrl(ShareUrlBuilder.normalizeShareUrl(SessionManager.getH5Url()
                    +"/shoppingGuideRecruit?tmallShopId="+ SessionManager.currentUser.getBusinessId()
                    +"&storeId="+SessionManager.currentUser.getStoreId()
                    + "&guideId=" + SessionManager.currentUser.getGuiderId()));
            // Type 0 picks the set of platforms offered in the dialog.
            Platform[] platforms = ShareHelper.getPlatformsByType(0);
            ProductShareDialog shareDialog = new ProductShareDialog(context);
            // The dialog gets an empty first text and "分享至" as its heading.
            shareDialog.showTexts("", "分享至");
            // This call goes to the shop utils ShareHelper, not the imported one used for the
            // platforms. It reports back through the listener as a status code.
            app.zalletix.shop.utils.share.ShareHelper.share(context,shareContent,platforms,shareDialog
                    ,new ShareListener() {
                        @Override
                        public void onResult(int status, Platform platform) {
                            InviteGuiderActivity.this.showShareResult(status);
                        }
                    });
        }
    }
    /**
     * Status 0 to 3 map to success, failure, cancel and link copied. Any other code shows nothing.
     */
    private void showShareResult(int status){
        switch (status){
            case 0:
                showSnackbar("分享成功");
                break;
            case 1:
                showSnackbar("分享失败");
                break;
            case 2:
                showSnackbar("取消分享");
                break;
            case 3:
                showSnackbar("链接已复制");
                break;
                default:
                    break;
        }
    }
}
