package app.zalletix.shop.view.storeService.cardarea;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.model.event.ToolbarStyleEvent;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuPropsBean;
import app.zalletix.shop.model.javabean.storeService.CardContentListBean;
import app.zalletix.shop.model.javabean.storeService.CardDetailBean;
import app.zalletix.a15843.sdk.IM.ContactTypeHelper;
import app.zalletix.a15843.sdk.IM.IMConfig;
import app.zalletix.a15843.sdk.IM.IMUnReadView;
import app.zalletix.a15843.sdk.rongyun.RongManager;
import app.zalletix.a15843.sdk.udesk.UdeskManager;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.share.ShareHelper;
import app.zalletix.a15843.view.productDetail.NewProdetailSkuDialog;
import app.zalletix.a15843.view.productDetail.TouchWebView;
import app.zalletix.a15843.view.productDetail.widget.SlideDetailsLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.network.NetworkUtil;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.sylarix.module.dialog.BaseDialog;
import com.sylarix.rongcloud.RongMessageManager;
import com.sylarix.rongcloud.d.UnreadCountCallback;
import com.sylarix.rongcloud.c.PlainMessageItem;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CardDetailActivity extends BaseActivity2 implements CardContract.CardView2 {

    @Bind(R.id.card_detail_img_vp)
    BannerViewPager cardDetailImgVp;
    @Bind(R.id.card_detail_info_view)
    CardDetailInfoView cardDetailInfoView;
    @Bind(R.id.card_detail_content_view)
    CardDetailContentView cardDetailContentView;
    @Bind(R.id.card_detail_scroll_view)
    NestedScrollView cardDetailScrollView;
    @Bind(R.id.card_detail_web_view)
    TouchWebView cardDetailWebView;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rlTitle)
    Toolbar rlTitle;
    @Bind(R.id.detail_error_info_tv)
    TextView detailErrorInfoTv;
    @Bind(R.id.card_empty_ll)
    LinearLayout cardEmptyLl;
    @Bind(R.id.guider_alias_tv)
    TextView guiderAliasTv;
    @Bind(R.id.card_guider_message)
    IMUnReadView cardGuiderMessage;
    @Bind(R.id.buy_btn)
    Button buyBtn;
    @Bind(R.id.card_detail_footer_ll)
    LinearLayout cardDetailFooterLl;
    @Bind(R.id.pro_img_page_tv)
    TextView proImgPageTv;
    @Bind(R.id.card_detail_banner_rl)
    RelativeLayout cardDetailBannerRl;
    @Bind(R.id.ll_card_detail)
    LinearLayout llCardDetail;
    @Bind(R.id.sdl_card)
    SlideDetailsLayout sdlCard;
    @Bind(R.id.view_empty)
    View viewEmtpy;

    private CardBannerAdapter imagePagerAdapter;
    private NewProdetailSkuDialog skuDialog;
    private CardDetailBean cardDetail;

    private ProSkuInfoBean skuInfo;
    private String cardId = "";

    private boolean isScrolledPastThreshold;

    @Override
    public
    @NonNull
    Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void initActivity() {
        setupViews();
        requestCardDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!ContactTypeHelper.isDefaultContactService()) {
            RongMessageManager.getInstance().getConversationUnreadCount(Conversation.ConversationType.PRIVATE, "dg_" + SessionManager.currentUser.getGuiderId(), new UnreadCountCallback() {
                @Override
                public void onUnreadCount(int unreadCount) {
                    if (cardGuiderMessage != null) cardGuiderMessage.setUnreadCount(unreadCount, false);
                }
            });
        }
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(rlTitle, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_detail;
    }

    public
    @NonNull
    CardPresenter buildPresenter() {
        return new CardPresenter(this);
    }

    private void setupViews() {
        EventBus.getDefault().register(this);

        setupImmersionBar();
        getWindow().setBackgroundDrawable(null);
        skuDialog = new NewProdetailSkuDialog(this);
        cardDetailImgVp.setScrollDuration(this, 1500);
        llCardDetail.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight() + com.blankj.utilcode.util.BarUtils.getActionBarHeight(), 0, 0);
        showTransparentTitle();
        setupListeners();

        if (ContactTypeHelper.isDefaultContactService()) {
            guiderAliasTv.setText("客服");
        } else {
            guiderAliasTv.setText(StringUtil.isEmpty(AppCache.getGuiderAlias(this)) ? "导购" : AppCache.getGuiderAlias(this));
        }

        if (NetworkUtil.isNetworkAvailable(this)) showErrorState(false, null);
        else showErrorState(true, "当前网络连接不可用");
    }

    private void requestCardDetail() {
        Intent intent = getIntent();
        if (intent != null) {
            cardId = intent.getStringExtra("cardId");
        }

        ((CardPresenter) getTypedPresenter()).fetchCardDetail(cardId, "" + App.getInstance().customerLng,
                "" + App.getInstance().customerLat);
    }

    private void setupListeners() {
        rlTitle.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        sdlCard.setOnSlideDetailsListener(new SlideDetailsLayout.OnSlideDetailsListener() {
            @Override
            public void onStatusChanged(SlideDetailsLayout.Status status) {

            }

            @Override
            public void onScroll(int percent) {
                if (percent >= 30) {
                    isScrolledPastThreshold = true;
                    showOpaqueTitle();
                } else {
                    isScrolledPastThreshold = false;
                    showTransparentTitle();
                }
            }
        });

        cardDetailImgVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                proImgPageTv.setText((position + 1) + "/" + imagePagerAdapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        skuDialog.setListener(new NewProdetailSkuDialog.OnSkuConfirmListener() {
            @Override
            public void onAddCart(Map<String, Object> map, Button button) {

            }

            @Override
            public void onBuyNow(Map<String, Object> map, Button button) {
                if (StringUtil.isEmpty(cardDetail.getCardId()) || StringUtil.isEmpty(map.get("ItemCount").toString())) {
                    return;
                }

                Map<String, String> param = new HashMap<>();
                param.put("CustomerId", "" + SessionManager.getCustomerId());
                param.put("CardId", cardDetail.getCardId());
                param.put("ItemCount", map.get("ItemCount").toString());

                ((CardPresenter) getTypedPresenter()).addCardToCart(CardDetailActivity.this, button, param);
            }
        });
    }

    private void showTransparentTitle() {
        rlTitle.setBackgroundColor(ColorUtils.blendARGB(0x00000000, ContextCompat.getColor(this, R.color.u1city_frame_toolbar_bg_color), 0f));
        tvTitle.setText("");
    }

    private void showOpaqueTitle() {
        tvTitle.setText("卡详情");
        rlTitle.setBackgroundColor(getResources().getColor(R.color.background_color));

        rlTitle.setBackgroundColor(ColorUtils.blendARGB(0x00000000, ContextCompat.getColor(this, R.color.u1city_frame_toolbar_bg_color), 1f));
    }

    @Override
    public void showCardDetail(CardDetailBean cardDetailBean) {
        viewEmtpy.setVisibility(View.GONE);
        sdlCard.setVisibility(View.VISIBLE);

        cardDetail = cardDetailBean;

        setupImagePager();
        cardDetailInfoView.setUiData(cardDetail);
        cardDetailContentView.setUiData(cardDetail);
        cardDetailWebView.loadUrl(cardDetail.getCardDetailUrl());
        updateBuyButton();
    }

    @Override
    public void showError(String errMsg) {
        try {
            viewEmtpy.setVisibility(View.GONE);
            JSONObject jsonObject = new JSONObject(errMsg);
            if (TextUtils.equals("001", jsonObject.optString("Code"))) {
                showBargainDialog("次卡内暂无有效服务\n去看看其他次卡", "返回卡专区");
            } else {
                showErrorState(true, "获取卡详情失败~");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showErrorState(true, "获取卡详情失败~");
        }
    }

    @Override
    public void showCardContent(boolean isSucceed, CardContentListBean cardContentListBean) {

    }

    private void setupImagePager() {
        if (cardDetail.getPicUrlList() == null || cardDetail.getPicUrlList().length == 0) {
            cardDetailImgVp.setBackgroundResource(R.drawable.ic_default_pro_bg);
            cardDetail.setPicUrlList(new String[]{""});
        }

        String[] imgUrls = cardDetail.getPicUrlList();
        ArrayList<BaseModel> imgUrlLists = new ArrayList<>();

        if (imgUrls != null && imgUrls.length > 0) {
            for (int i = 0; i < imgUrls.length; i++) {
                BaseModel model = new BaseModel();
                model.setPicUrl(imgUrls[i]);
                imgUrlLists.add(model);
            }
        }

        int screenWidth = DimensionUtil.getScreenWidth(this);

        imagePagerAdapter = new CardBannerAdapter(this, imgUrlLists, screenWidth, ImageView.ScaleType.FIT_CENTER,
                1, R.drawable.ic_default_pro_bg);

        cardDetailImgVp.setAdapter(imagePagerAdapter);

        proImgPageTv.setText("1/" + imagePagerAdapter.getCount());
    }

    private void updateBuyButton() {
        /* 购买按钮颜色和文案 */
        int bgColor = StringUtil.isEmpty(cardDetail.getButtonBackgroundColor()) ? (IntParser.parseInt(cardDetail.getStatus()) == 1 ? Color.parseColor("#ff5252") : Color.parseColor("#cccccc")) : Color.parseColor(cardDetail.getButtonBackgroundColor());
        buyBtn.setBackgroundColor(bgColor);
        buyBtn.setEnabled(IntParser.parseInt(cardDetail.getStatus()) == 1);
        buyBtn.setText(cardDetail.getButtonTitle());
    }

    private void showErrorState(boolean isError, String errMsg) {
        if (isError) {
            cardEmptyLl.setVisibility(View.VISIBLE);
            cardDetailBannerRl.setVisibility(View.GONE);
            sdlCard.setVisibility(View.GONE);
            cardDetailFooterLl.setVisibility(View.GONE);
            detailErrorInfoTv.setText(errMsg);
        } else {
            cardDetailFooterLl.setVisibility(View.VISIBLE);
            cardEmptyLl.setVisibility(View.GONE);
            cardDetailBannerRl.setVisibility(View.VISIBLE);
            sdlCard.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_share, R.id.contact_guider_rl, R.id.buy_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                shareCard();
                break;
            case R.id.contact_guider_rl:
                if (ContactTypeHelper.isDefaultContactService()) {
                    if (AppCache.isUdeskToken()) {
                        UdeskManager.getInstance().openChat();
                    }
                } else {
                    RongManager.getInstance().openPrivateChat(this, "" + SessionManager.currentUser.getGuiderId());
                }
                break;
            case R.id.buy_btn:// 立即购买弹窗
                fillSkuInfo();
                if (skuDialog != null && skuInfo != null) {
                    skuDialog.show();
                }
                break;
        }
    }

    private void fillSkuInfo() {

        if (skuInfo == null) {
            skuInfo = new ProSkuInfoBean();
        }

        skuInfo.setTitle(cardDetail.getTitle());
        skuInfo.setStoreCount(IntParser.parseInt(cardDetail.getStockCount()));
        skuInfo.setMemberPrice(cardDetail.getMemberPrice());
        skuInfo.setLocalItemId(cardDetail.getCardId());
        skuInfo.setBusinessType(3);
        skuInfo.setItemStatus(0);
        skuInfo.setPicUrl(cardDetail.getPicUrlList() == null ? "" : (cardDetail.getPicUrlList().length == 0 ? "" : cardDetail.getPicUrlList()[0]));
        skuInfo.setSkuProps(new ProSkuPropsBean[0]);
        skuInfo.setDeliveryTypeList(new ArrayList<>());

        skuDialog.showSkuInfo(skuInfo, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CardDetailBean result) {
        if (result != null) {
            ((CardPresenter) getTypedPresenter()).fetchCardDetail(cardId, "" + App.getInstance().customerLng,
                    "" + App.getInstance().customerLat);
        }
    }

    /**
     * 收到导购的融云消息时刷新未读数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRcMessageNum(PlainMessageItem messageItem) {
        if (messageItem == null) {
            return;
        }

        if (ContactTypeHelper.isDefaultContactService()) {
            return;
        }

        if (cardGuiderMessage == null) {
            return;
        }

        if (messageItem.getMessage() == null) {
            return;
        }

        if (!TextUtils.equals("dg_" + SessionManager.currentUser.getGuiderId(), messageItem.getMessage().getTargetId())) {
            return;
        }

        RongMessageManager.getInstance().getConversationUnreadCount(Conversation.ConversationType.PRIVATE, messageItem.getMessage().getTargetId(), new UnreadCountCallback() {
            @Override
            public void onUnreadCount(int unreadCount) {
                if (cardGuiderMessage != null) cardGuiderMessage.setUnreadCount(unreadCount, false);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessageNum(IMConfig imConfig) {
        if (imConfig == null) return;

        if (!ContactTypeHelper.isDefaultContactService()) return;
        if (cardGuiderMessage == null) return;

        if (AppCache.isUdeskToken()) {
            cardGuiderMessage.setUnreadCount(UdeskManager.getInstance().getUnreadCount(), false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToolbarStyleEvent toolbarStyleEvent) {
        if (toolbarStyleEvent != null) {

            if (toolbarStyleEvent.isDark()) {
                getImmersionBar().setStatusBarColorDark(R.color.black,false);
            }else {
                getImmersionBar().setStatusBarColorDark(isScrolledPastThreshold ? R.color.u1city_frame_toolbar_bg_color : R.color.transparents,true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void shareCard() {
        if (cardDetail != null) {
            if (cardDetail.getPicUrlList().length > 0) {
                String shareUrl = cardDetail.getShareUrl();
                String shareImg = cardDetail.getPicUrlList()[0];
                ShareContent shareContent = new ShareContent();
                shareContent.setTitle("我发现了一个超值的服务卡，分享给你~~");
                shareContent.setContent(cardDetail.getTitle());
                shareContent.setImageDesc(shareImg);
                shareContent.setTargetUrl(shareUrl);
                Platform[] platforms = app.zalletix.a15843.util.ShareHelper.getPlatformsForRoute(shareContent);
                ShareHelper.share(context, shareContent, platforms, null, null);
            } else {
                showSnackbar("获取不到次卡图片,无法分享");
            }
        }
    }

    private void showBargainDialog(String contentStr, String btnStr) {
        BaseDialog baseDialog = new BaseDialog(this, R.layout.layout_bargin_pro_detail_dialog, 0) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_bargin_dialog:
                        IntentNavigator.openServiceCardArea(CardDetailActivity.this);
                        CardDetailActivity.this.finish();
                        break;
                }
            }
        };

        baseDialog.setCancelable(false);
        baseDialog.findViewById(R.id.btn_bargin_dialog).setOnClickListener(baseDialog);
        ((TextView) baseDialog.findViewById(R.id.tv_bargin_dialog_content)).setText(contentStr);
        ((Button) baseDialog.findViewById(R.id.btn_bargin_dialog)).setText(btnStr);

        baseDialog.show();
    }
}
