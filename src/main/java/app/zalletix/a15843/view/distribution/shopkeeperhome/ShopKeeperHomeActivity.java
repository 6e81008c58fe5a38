/*
 * Shows the shop-keeper's profile, commission figures, invite reward cards, upgrade guidance and
 * privilege lists, and turns taps into copying, dialogs or navigation. initActivity first prepares
 * the toolbar and three RecyclerViews with empty adapters, then asks the ShopkeeperHomePresenter
 * to load data, which answers through showHome or showError. showHome stores the bean in
 * mShopkeeperHome. Every bind method and several click actions read that bean afterwards, so those
 * actions rely on a load having succeeded. Dialogs are built on first use and then reused.
 */
package app.zalletix.a15843.view.distribution.shopkeeperhome;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.utils.PriceFormatUtils;
import app.zalletix.a15843.view.distribution.ContactInviterDialog;
import app.zalletix.a15843.view.distribution.myprivilege.PrivilegeIntroActivity;
import app.zalletix.a15843.view.distribution.upgrade.ShopkeeperUpgradeAdapter;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.gilde.RoundedCornersTransformation;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.view.Presenter;

/**
 * 文件描述：ShopKeeperHomeActivity
 * 店主专区导购首页
 */
public class ShopKeeperHomeActivity extends BaseActivity2 implements ShopkeeperHomeContract.View {
    /**
     * This title shows until data arrives; showHome replaces it with the guider alias followed by
     * 专区.
     */
    private static final String PAGE_TITLE = "店主专区";

    /**
     * Column count for the next-level comparison grid.
     */
    private static final int GRID_SPAN_COUNT = 3;// 列数
    private static final int CORNER_RADIUS = 8;// 图片圆角

    @LayoutRes
    private static final int ACTIVITY_LAYOUT = R.layout.activity_shopkeeper_home;

    @LayoutRes
    private static final int UPGRADE_INTRO_ITEM_LAYOUT = R.layout.item_upgrade_intro_tip;

    @LayoutRes
    private static final int KEEPER_COMPARE_ITEM_LAYOUT = R.layout.item_shopkeeper_home_keeper_compare;

    @LayoutRes
    private static final int PRIVILEGE_ITEM_LAYOUT = R.layout.item_shopkeeper_home_my_privilege;

    /**
     * Pixel sizes are converted from dp once when the class loads. AVATAR_SIZE and LOGO_SIZE size
     * the thumbnail requests; the last two pad the horizontal privilege list.
     */
    private static final int AVATAR_SIZE = SizeUtils.dp2px(40.0F);
    private static final int LOGO_SIZE = SizeUtils.dp2px(36.0F);
    private static final int ITEM_EDGE_MARGIN = SizeUtils.dp2px(10.0F);
    private static final int ITEM_GAP = SizeUtils.dp2px(1.0F);

    /**
     * Bound fields are package-private because the ButterKnife view binder in this package assigns
     * them directly; a private field would break that assignment.
     */
    @Bind(R.id.shopkeeper_home_toolbar)
    Toolbar mToolbar;

    @Bind(R.id.shopkeeper_home_toolbar_title_tv)
    TextView mTvPageTitle;

    @Bind(R.id.shopkeeper_home_portrait_iv)
    ImageView mIvPortrait;

    @Bind(R.id.shopkeeper_home_keeper_name_tv)
    TextView mTvKeeperName;

    @Bind(R.id.shopkeeper_home_invite_code_tv)
    TextView mTvInviteCode;

    @Bind(R.id.shopkeeper_home_invite_tv)
    TextView mTvContactInvite;

    @Bind(R.id.shopkeeper_home_sale_amount_this_month_tv)
    TextView mTvSaleAmountThisMonth;

    @Bind(R.id.shopkeeper_home_accumulative_commission_tv)
    TextView mTvAccumulateCommission;

    @Bind(R.id.shopkeeper_home_waiting_settled_commission_tv)
    TextView mTvWaitSetteledCommission;

    @Bind(R.id.shopkeeper_home_enable_withdraw_commission_tv)
    TextView mTvEnableWithDrawCommission;

    @Bind(R.id.shopkeeper_home_invite_reward_rl)
    RelativeLayout mRlInviteReward;

    @Bind(R.id.shopkeeper_home_single_award_root_cl)
    ConstraintLayout mClSingleAwardRoot;

    @Bind(R.id.shopkeeper_home_single_award_bg_iv)
    ImageView mIvSingleBg;

    @Bind(R.id.shopkeeper_home_award_title_tv)
    TextView mTvAwardTitle;

    @Bind(R.id.shopkeeper_home_award_content_tv)
    TextView mTvAwardContent;

    @Bind(R.id.shopkeeper_home_2_award_root_ll)
    LinearLayout mLl2AwardRoot;

    @Bind(R.id.shopkeeper_home_2_award_invite_keeper_title_tv)
    TextView mTvInviteAwardTitle;

    @Bind(R.id.shopkeeper_home_2_award_invite_keeper_content_tv)
    TextView mTvInviteAwardContent;

    @Bind(R.id.shopkeeper_home_2_award_open_vip_title_tv)
    TextView mTvOpenVipAwardTitle;

    @Bind(R.id.shopkeeper_home_2_award_open_vip_content_tv)
    TextView mTvOpenVipAwardContent;

    // 店主升级情况介绍
    @Bind(R.id.shopkeeper_home_update_cv)
    CardView mCardUpdateIntro;

    @Bind(R.id.shopkeeper_home_promotion_condition_tip_tv)
    TextView mTvPromotionConIntro;

    @Bind(R.id.shopkeeper_home_next_level_cv)
    CardView mCardNextLevel;

    @Bind(R.id.shopkeeper_home_promotion_intro_rv)
    RecyclerView mRvUpgradeIntro;

    // 下一级店主权益对比
    @Bind(R.id.shopkeeper_home_keeper_compare_rv)
    RecyclerView mRvKeeperCmp;

    @Bind(R.id.shopkeeper_home_keeper_compare_tv)
    TextView mTvKeeperCmp;

    // 我的权益
    @Bind(R.id.shopkeeper_home_privilege_rv)
    RecyclerView mRvPrivilege;

    // 底部下载导购App提示
    @Bind(R.id.shopkeeper_home_bottom_download_dg_apk_rl)
    RelativeLayout mRlBottomDownLoadDgApk;

    @Bind(R.id.shopkeeper_home_bottom_tip_tv)
    TextView mTvDownTip;

    @Bind(R.id.shopkeeper_home_bottom_dg_icon_iv)
    ImageView mIvLogo;

    @Bind(R.id.shopkeeper_home_next_level_rl)
    RelativeLayout mRlKeeperNextLevel;

    @Bind(R.id.shopkeeper_home_keeper_compare_iv)
    ImageView mIvKeeperNextLevel;

    /**
     * Holds the last non-null bean passed to showHome; it stays null until the first successful
     * load.
     */
    private ShopkeeperHomeBean mShopkeeperHome;
    /**
     * Built once, on first use, from the inviter name and QR url in the bean current at that
     * moment; later loads do not change it.
     */
    private ContactInviterDialog mInviteShareDialog;
    private NextPrivilegeAdapter mKeeperCompareAdapter;
    private PrivilegeAdapter mPrivilegeAdapter;

    private ClipboardManager mClipboardManager;

    private ShopkeeperUpgradeAdapter mUpgradeIntroAdapter;
    private com.sylarix.androidframe.customView.dialog.CommonDialog mMessageDialog;

    /**
     * The presenter handed out here comes from createPresenter; the cast in requestData assumes
     * the presenter is that ShopkeeperHomePresenter.
     */
    @NonNull
    public Presenter buildPresenter() {
        return createPresenter();
    }

    @NonNull
    public ShopkeeperHomePresenter createPresenter() {
        return new ShopkeeperHomePresenter(this);
    }

    /**
     * Order matters: views and adapters must be set up before requestData, because showHome feeds
     * data into the adapters created in initSections.
     */
    @Override
    protected void initActivity() {
        setupImmersionBar();
        initSections();

        requestData();
    }

    private void initSections() {
        initPageToolbar();
        initUpgradeIntroList();
        initKeeperCompareList();
        initPrivilegeList();
    }

    private void initPageToolbar() {
        mTvPageTitle.setText(PAGE_TITLE);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrent();
            }
        });
    }

    private void initUpgradeIntroList() {
        // upgrade intro
        mRvUpgradeIntro.setLayoutManager(new LinearLayoutManager(this));
        // Tapping a summary in an upgrade item opens the message dialog with that summary's text.
        mUpgradeIntroAdapter = new ShopkeeperUpgradeAdapter(UPGRADE_INTRO_ITEM_LAYOUT);
        mUpgradeIntroAdapter.setListener(new ShopkeeperUpgradeAdapter.OnSummaryClickListener() {
            @Override public void onSummaryClick(@NonNull String content) {
                showUpgradeDialog(content);
            }
        });
        mRvUpgradeIntro.setAdapter(mUpgradeIntroAdapter);
    }

    /**
     * One CommonDialog is created lazily and reused; each call only swaps its content before
     * showing it, and its confirm button just dismisses it.
     */
    private void showUpgradeDialog(String content) {
        if (mMessageDialog == null) {
            mMessageDialog = new com.sylarix.androidframe.customView.dialog.CommonDialog(this, 1);
            mMessageDialog.setConfirmText(getString(R.string.i_know));
            mMessageDialog.setConfirmListener(
                    new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMessageDialog.dismiss();
                }
            });
        }
        mMessageDialog.setContent(content);
        mMessageDialog.show();
    }

    private void initKeeperCompareList() {
        // keeperCmp 下一级店主权益对比
        mRvKeeperCmp.setLayoutManager(new GridLayoutManager(this, GRID_SPAN_COUNT));
        mKeeperCompareAdapter = new NextPrivilegeAdapter(KEEPER_COMPARE_ITEM_LAYOUT);
        mRvKeeperCmp.setAdapter(mKeeperCompareAdapter);
    }

    private void initPrivilegeList() {
        // privilege 我的权益
        mRvPrivilege.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mPrivilegeAdapter = new PrivilegeAdapter(PRIVILEGE_ITEM_LAYOUT);
        mRvPrivilege.setAdapter(mPrivilegeAdapter);
        // The first item gets a wider left margin, the last a wider right margin, and every other
        // edge a small gap; the last-item test reads the adapter's current data size, so it
        // follows each setNewData.
        mRvPrivilege.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(
                    Rect outRect, View view, RecyclerView parent, RecyclerView.State state
            ) {
                // Worked example with 3 items: item 0 gets left 10 and right 1, item 1 gets 1 and
                // 1, item 2 gets 1 and 10 (the SizeUtils.dp2px results of those values). With one item, both
                // sides get ITEM_EDGE_MARGIN.
                int pos = parent.getChildAdapterPosition(view);
                if (pos == 0) {
                    outRect.left = ITEM_EDGE_MARGIN;
                } else {
                    outRect.left = ITEM_GAP;
                }
                if (pos == mPrivilegeAdapter.getData().size() - 1) {
                    outRect.right = ITEM_EDGE_MARGIN;
                } else {
                    outRect.right = ITEM_GAP;
                }
            }
        });
    }

    /**
     * Loading goes through the presenter; the result arrives later through showHome or showError.
     */
    private void requestData() {
        ((ShopkeeperHomePresenter) getTypedPresenter()).loadHomeData();
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, false);
    }

    @Override
    protected int getLayoutId() {
        return ACTIVITY_LAYOUT;
    }

    /**
     * Dismissing the message dialog before destruction keeps a visible dialog from outliving the
     * activity's window.
     */
    @Override
    protected void onDestroy() {
        if (mMessageDialog != null) {
            mMessageDialog.dismiss();
            mMessageDialog = null;
        }
        super.onDestroy();
    }

    /**
     * These ids must match the ones the view binder attaches listeners to; each tap arrives here
     * already debounced.
     */
    @OnClick({
            R.id.shopkeeper_home_invite_code_copy_tv, R.id.shopkeeper_home_invite_tv,
            R.id.shopkeeper_home_sale_amount_this_month_tv,
            R.id.shopkeeper_home_enable_withdraw_commission_ll,
            R.id.shopkeeper_home_waiting_settled_commission_ll,
            R.id.shopkeeper_home_accumulative_commission_ll,
            R.id.shopkeeper_home_2_award_invite_keeper_root_rl,
            R.id.shopkeeper_home_2_award_open_vip_root_rl,
            R.id.shopkeeper_home_my_right_rl,
            R.id.shopkeeper_home_next_level_cv,
            R.id.shopkeeper_home_close_down_dg_apk_iv,
            R.id.shopkeeper_home_bottom_download_tv,
    })
    public void clickBiz(View view) {
        // openDownloadDg gets a different int per entry point: 3 for this month's sales, 1 for
        // withdrawable, 2 for both waiting-settled and accumulative, and 0 for the bottom download
        // button.
        switch (view.getId()) {
            case R.id.shopkeeper_home_invite_code_copy_tv:
                copyInviteCode();
                break;
            case R.id.shopkeeper_home_invite_tv:
                showInviteShareDialog();
                break;

            case R.id.shopkeeper_home_sale_amount_this_month_tv:
                IntentNavigator.openDownloadDg(this, 3);
                break;
            case R.id.shopkeeper_home_enable_withdraw_commission_ll:
                IntentNavigator.openDownloadDg(this, 1);
                break;
            case R.id.shopkeeper_home_waiting_settled_commission_ll:
            case R.id.shopkeeper_home_accumulative_commission_ll:
                IntentNavigator.openDownloadDg(this, 2);
                break;

            case R.id.shopkeeper_home_2_award_invite_keeper_root_rl:
                IntentNavigator.openInviteGuider(this);
                break;
            // Same destination as the single open-card award in bindSingleAward: the store id of
            // the current session user, with the flag true.
            case R.id.shopkeeper_home_2_award_open_vip_root_rl:
                IntentNavigator.openH5PageWithFlag(this,
                        SessionManager.currentUser.getStoreId(), true);
                break;

            case R.id.shopkeeper_home_my_right_rl:
                openPrivilegeIntro();
                break;
            case R.id.shopkeeper_home_next_level_cv:
                IntentNavigator.openNextLevelPage(this);
                break;

            // Closing only hides the download banner in this activity instance; nothing here
            // stores that choice.
            case R.id.shopkeeper_home_close_down_dg_apk_iv:
                mRlBottomDownLoadDgApk.setVisibility(View.GONE);
                break;
            case R.id.shopkeeper_home_bottom_download_tv:
                IntentNavigator.openDownloadDg(this, 0);
                break;
        }
    }

    /**
     * The clipboard service is fetched once and cached. substring(4) skips the four characters of
     * the 邀请码： prefix that bindBaseInfo writes, so only the guider code is copied.
     */
    private void copyInviteCode() {
        if (mClipboardManager == null) {
            mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        }
        // 去掉"邀请码："前缀，只复制邀请码本身
        ClipData pasteData = ClipData.newPlainText("text",
                mTvInviteCode.getText().toString().substring(4));
        mClipboardManager.setPrimaryClip(pasteData);
        showSnackbar("复制成功!");
    }

    /**
     * bindBaseInfo shows the invite view only when hasInviteGuider is true. A successful save
     * closes the dialog with a snackbar; a failed save leaves it open and shows a toast.
     */
    private void showInviteShareDialog() {
        if (mInviteShareDialog == null) {
            mInviteShareDialog = new ContactInviterDialog(this,
                    mShopkeeperHome.getInvitGuiderName(),
                    mShopkeeperHome.getInvitWechatQrCodeUrl());
            mInviteShareDialog.setOnSaveResultListener(
                    new ContactInviterDialog.OnSaveResultListener() {
                        @Override public void onSaveSuccess(String picPath) {
                            mInviteShareDialog.dismiss();
                            showSnackbar("保存图片成功！");
                        }

                        @Override public void onSaveFailed() {
                            showToastRes(R.string.pic_save_fail);
                        }
                    });
        }
        mInviteShareDialog.show();
    }

    /**
     * The whole bean is sent under the key privilege_data, which PrivilegeIntroActivity has to
     * read with that same key; the extra is null if this runs before the first load.
     */
    private void openPrivilegeIntro() {
        Intent intent = new Intent(this, PrivilegeIntroActivity.class);
        intent.putExtra("privilege_data", mShopkeeperHome);
        startActivity(intent);
    }

    /**
     * A null result is ignored, leaving the previous bean and views in place. The bean must be
     * assigned first, because each bind step below reads it from mShopkeeperHome.
     */
    @Override
    public void showHome(ShopkeeperHomeBean data) {
        if (data != null) {
            mShopkeeperHome = data;

            mTvPageTitle.setText(String.format("%s专区", SessionManager.currentUser.getGuiderAlias()));
            bindBaseInfo();
            bindCommissions();
            bindAwardArea();
            bindUpgradeSection();
            bindPrivileges();
            bindAwardLogo();
        }
    }

    /**
     * 信息栏负责展示店主基础信息：头像，名称，邀请码等
     */
    private void bindBaseInfo() {
        String logoUrl = ImageUrl.thumbnailUrl(this, mShopkeeperHome.getLogoUrl(), AVATAR_SIZE);
        ImageLoader.getInstance().loadCircleWithPlaceholder(logoUrl, R.drawable.img_default_guider,
                mIvPortrait);

        mTvKeeperName.setText(mShopkeeperHome.getLevelName());
        // The prefix written here is the one copyInviteCode strips off again by character count.
        mTvInviteCode.setText(String.format("邀请码：%s", mShopkeeperHome.getGuiderCode()));
        mTvContactInvite.setVisibility(hasInviteGuider() ? View.VISIBLE : View.GONE);
    }

    /**
     * True only when both the inviter name and the QR url are non-empty, the two values
     * ContactInviterDialog is built from.
     */
    private boolean hasInviteGuider() {
        return !TextUtils.isEmpty(mShopkeeperHome.getInvitGuiderName())
                && !TextUtils.isEmpty(mShopkeeperHome.getInvitWechatQrCodeUrl());
    }

    /**
     * The flags arrive as strings and count only when equal to 1, so null or any other value means
     * off. Example: invite-reward 1 and open-card 0 shows the single keeper card, both 1 shows the
     * two-card layout, and neither hides the whole reward area.
     */
    private void bindAwardArea() {
        boolean isInviteKeeper = "1".equals(mShopkeeperHome.getIsInviteReward());
        boolean isInviteVip = "1".equals(mShopkeeperHome.getIsInviteOpenCard());
        if (isInviteKeeper && isInviteVip) {
            bindDoubleAward();
        } else if (isInviteKeeper || isInviteVip) {
            bindSingleAward(isInviteKeeper);
        } else {
            mRlInviteReward.setVisibility(View.GONE);
        }
    }

    /**
     * Showing this layout and hiding the other leaves exactly one of the two award layouts visible
     * even after repeated loads.
     */
    private void bindDoubleAward() {
        mLl2AwardRoot.setVisibility(View.VISIBLE);
        mClSingleAwardRoot.setVisibility(View.GONE);

        mTvInviteAwardTitle.setText(mShopkeeperHome.getInviteRewardAmountTitle());
        mTvInviteAwardContent.setText(mShopkeeperHome.getInviteRewardAmountLabel());
        mTvOpenVipAwardTitle.setText(mShopkeeperHome.getInviteOpenCardRewardAmountTitle());
        mTvOpenVipAwardContent.setText(mShopkeeperHome.getInviteOpenCardRewardAmountLabel());
    }

    /**
     * The single card swaps its background, texts and tap action by flag; setOnClickListener
     * replaces any earlier listener, so a later load with the other flag redirects the tap.
     */
    private void bindSingleAward(boolean isInviteKeeper) {
        mClSingleAwardRoot.setVisibility(View.VISIBLE);
        mLl2AwardRoot.setVisibility(View.GONE);

        if (isInviteKeeper) {
            mIvSingleBg.setImageDrawable(ContextCompat.getDrawable(this,
                    R.drawable.bg_shopkeeper_home_award_invite_keeper));
            mTvAwardTitle.setText(mShopkeeperHome.getInviteRewardAmountTitle());
            mTvAwardContent.setText(mShopkeeperHome.getInviteRewardAmountLabel());
            mClSingleAwardRoot.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    IntentNavigator.openInviteGuider(ShopKeeperHomeActivity.this);
                }
            });
        } else {
            mIvSingleBg.setImageDrawable(ContextCompat.getDrawable(this,
                    R.drawable.bg_shopkeeper_home_award_open_vip));
            mTvAwardTitle.setText(mShopkeeperHome.getInviteOpenCardRewardAmountTitle());
            mTvAwardContent.setText(mShopkeeperHome.getInviteOpenCardRewardAmountLabel());
            mClSingleAwardRoot.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    IntentNavigator.openH5PageWithFlag(ShopKeeperHomeActivity.this,
                            SessionManager.currentUser.getStoreId(), true);
                }
            });
        }
    }

    /**
     * The monthly sale amount uses sizes 15 and 33, while the three commission figures use 12 and
     * 15; these go to PriceFormatUtils as the integer and fraction sizes.
     */
    private void bindCommissions() {
        mTvSaleAmountThisMonth.setText(formatAmount(mShopkeeperHome.getSaleAmount(), 15, 33));
        mTvAccumulateCommission.setText(formatAmount(mShopkeeperHome.getTotalWithdrawCommission(), 12, 15));
        mTvWaitSetteledCommission.setText(formatAmount(mShopkeeperHome.getFrozenWithdrawCommission(), 12, 15));
        mTvEnableWithDrawCommission.setText(formatAmount(mShopkeeperHome.getEnableWithdrawCommission(), 12, 15));
    }

    // 格式化金额后去掉首个字符
    private CharSequence formatAmount(String amount, int intSize, int fractSize) {
        CharSequence sequence = PriceFormatUtils.formatPriceWithSize(amount, intSize, fractSize);
        // subSequence(1, length) keeps everything after index 0, so the formatter's result needs
        // at least one character.
        return sequence.subSequence(1, sequence.length());
    }

    /**
     * An empty or missing upgrade list hides both the upgrade intro card and the next-level card;
     * otherwise both are shown and filled.
     */
    private void bindUpgradeSection() {
        if (CollectionUtils.isEmpty(mShopkeeperHome.getUpgradeList())) {
            mCardUpdateIntro.setVisibility(View.GONE);
            mCardNextLevel.setVisibility(View.GONE);
        } else {
            mCardUpdateIntro.setVisibility(View.VISIBLE);
            mCardNextLevel.setVisibility(View.VISIBLE);
            mTvPromotionConIntro.setText(mShopkeeperHome.getUpgradeTips());
            mUpgradeIntroAdapter.setUpgradeList(mShopkeeperHome.getUpgradeList());
            bindKeeperNextLevel();
        }
    }

    /**
     * When upgradePrivSett parses to 1, an uploaded picture replaces the comparison: the text row
     * is hidden and getUpgradePrivPic loads into the image. Any other value shows the heading,
     * with 高级店主 when the next level name is empty, and fills the three-column grid.
     */
    private void bindKeeperNextLevel() {
        boolean isUploadImg =
                IntParser.parse(mShopkeeperHome.getUpgradePrivSett()) == 1;
        mRlKeeperNextLevel.setVisibility(isUploadImg ? View.GONE : View.VISIBLE);
        mIvKeeperNextLevel.setVisibility(isUploadImg ? View.VISIBLE : View.GONE);

        if (isUploadImg) {
            ImageLoader.getInstance().loadImage(mShopkeeperHome.getUpgradePrivPic(),
                    mIvKeeperNextLevel);
        } else {
            mTvKeeperCmp.setText(String.format("升级为%s可享受以下权益",
                    StringUtil.isEmpty(mShopkeeperHome.getNextLevelName()) ? "高级店主" :
                            mShopkeeperHome.getNextLevelName()));
            mKeeperCompareAdapter.setNewData(mShopkeeperHome.getNextPrivilegeList());
        }
    }

    private void bindPrivileges() {
        // setNewData replaces the list, and the item decoration picks up the new size on the next
        // layout pass.
        mPrivilegeAdapter.setNewData(mShopkeeperHome.getPrivilegeList());
    }

    private void bindAwardLogo() {
        mTvDownTip.setText(mShopkeeperHome.getDownloadTips());
        // The logo thumbnail is requested at LOGO_SIZE and drawn with CORNER_RADIUS applied to all
        // corners.
        String url = ImageUrl.thumbnailUrl(context, mShopkeeperHome.getGuiderAppLogo(), LOGO_SIZE);
        ImageLoader.getInstance().loadBorderRoundedImage(url, CORNER_RADIUS,
                R.mipmap.ic_launcher, RoundedCornersTransformation.CornerType.ALL, mIvLogo);
    }

    /**
     * Presenter errors are shown as a snackbar with the message exactly as received.
     */
    @Override
    public void showError(String msg) {
        showSnackbar(msg);
    }
}
