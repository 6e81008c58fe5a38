/*
 * Shows the top of a bargain product page: an image or video banner, prices, a label, a start time
 * or countdown, cross-border tax tips and a commission area with a share button. The constructor
 * inflates and binds the layout, makes the banner square and attaches a page listener. setUIData
 * then stores one ProDetailBean and fills every part from it, and the page listener and onClick
 * later read that stored bean, so they rely on setUIData having run first. With a video URL,
 * loadBanners creates one VideoLayout that the page listener, the overlay click, the cover
 * callback and the volume keys all act on.
 */
package app.zalletix.a15843.view.bargain.product;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailBean;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.a15843.view.product.productList.NewNationalPavilionActivity;
import app.zalletix.a15843.view.video.ReadyCallback;
import app.zalletix.a15843.view.video.VideoLayout;
import app.zalletix.view.ImageBannerAdapter;
import app.zalletix.view.VideoBannerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pili.pldroid.player.PlayerState;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.SpannableUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.customView.dialog.CommonDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 砍价产品顶部View
 */

public class BarginProHeadUI extends FrameLayout {

    /**
     * Filled by ButterKnife.bind in the constructor, and cleared to null again when the binder
     * unbinds.
     */
    @Bind(R.id.tv_bargin_member_price)
    TextView tvBarginMemberPrice;
    @Bind(R.id.tv_bargin_label)
    TextView tvBarginLabel;
    @Bind(R.id.barginTimeCountView)
    BarginTimeCountView barginTimeCountView;
    @Bind(R.id.tv_bargin_start_time)
    TextView tvBarginStartTime;
    @Bind(R.id.tv_bargin_value)
    TextView tvBarginValue;
    @Bind(R.id.tv_bargin_num)
    TextView tvBarginNum;
    @Bind(R.id.tv_bargin_title)
    TextView tvBarginTitle;
    @Bind(R.id.tv_bargin_describe)
    TextView tvBarginDescribe;
    @Bind(R.id.bargin_detail_img_vp)
    ViewPager barginDetailImgVp;
    @Bind(R.id.bargin_img_page_tv)
    TextView barginImgPageTv;
    @Bind(R.id.bargin_detail_banner_rl)
    RelativeLayout barginDetailBannerRl;
    @Bind(R.id.flag_icon_iv)
    ImageView flagIconIv;
    @Bind(R.id.country_name_tv)
    TextView countryNameTv;
    @Bind(R.id.cross_border_info_tips_tv)
    TextView crossBorderInfoTipsTv;
    @Bind(R.id.cross_border_info_tips_two_tv)
    TextView crossBorderInfoTipsTwoTv;
    @Bind(R.id.cross_border_tips_ll)
    LinearLayout crossBorderTipsLl;
    /**
     * An image over the first banner page. Tapping it calls resetVideo, which starts the video and
     * hides this image.
     */
    @Bind(R.id.id_video_pro_detail)
    ImageView proDetailVideoView;
    @Bind(R.id.tv_income_hint)
    TextView tvIncomeHint;
    @Bind(R.id.tv_income_price)
    TextView tvIncomePrice;
    @Bind(R.id.tv_income_percent)
    TextView tvIncomePercent;
    @Bind(R.id.rl_income)
    RelativeLayout rlIncome;
    @Bind(R.id.tv_income_close)
    TextView tvIncomeClose;
    @Bind(R.id.btn_share)
    Button btnShare;
    @Bind(R.id.tv_bargin_price)
    TextView tvBarginPrice;

    private Context context;
    /**
     * Created on the first tap on the income hint and reused for every later tap.
     */
    private CommonDialog dialog;
    /**
     * Assigned only in loadBanners when the bean has a video URL. getVideoLayout can therefore
     * return null.
     */
    private VideoLayout videoLayout;
    /**
     * Each load sets only one of the two adapters, chosen by whether the bean has a video URL. The
     * page listener picks which adapter to read with the same test.
     */
    private ImageBannerAdapter imageAdapter;
    private VideoBannerAdapter bannerVideoAdapter;
    /**
     * The main picture comes first, followed by the extra pictures that differ from it. The list
     * is rebuilt on every setUIData.
     */
    private ArrayList<BaseModel> banners;
    /**
     * The last non-null bean passed to setUIData.
     */
    private ProDetailBean proDetail;

    public BarginProHeadUI(Context context) {
        this(context, null);
    }

    public BarginProHeadUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarginProHeadUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.layout_bargin_pro_head_ui, this);
        // Binding must follow inflate, because the views only exist once the layout is attached to
        // this.
        ButterKnife.bind(this, this);
        ViewGroup.LayoutParams layoutParams = barginDetailBannerRl.getLayoutParams();
        // The banner is made as tall as the screen is wide. On a 1080 px wide screen, for example,
        // it is 1080 px high.
        layoutParams.height = DimensionUtil.getScreenWidth(context);
        barginDetailBannerRl.setLayoutParams(layoutParams);
        // The listener is added once here rather than in setUIData, so repeated loads do not stack
        // listeners.
        setupPageChangeListener();
    }

    public VideoLayout getVideoLayout() {
        return videoLayout;
    }

    public ArrayList<BaseModel> getBanners() {
        return banners;
    }

    public ViewPager getBarginDetailImgVp(){return barginDetailImgVp;}
    public VideoBannerAdapter getBannerVideoAdapter() {
        return bannerVideoAdapter;
    }

    private void setupPageChangeListener() {
        barginDetailImgVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (StringUtil.isNotEmpty(proDetail.getVideoUrl())) {
                    bannerVideoAdapter.setCurrentPosition(position);
                    // Page 0 holds the video. Coming back to it resumes a video that was paused
                    // when the user left.
                    if (position == 0) {
                        if (videoLayout != null && videoLayout.getPlayerState() == PlayerState.PAUSED) {
                            videoLayout.resumeVideo();
                        }
                        // While the player is in any state other than IDLE, the counter and
                        // overlay stay hidden so they do not cover the video. An idle player shows
                        // the counter and the play overlay.
                        if (videoLayout != null && videoLayout.getPlayerState() != PlayerState.IDLE) {
                            barginImgPageTv.setVisibility(GONE);
                            proDetailVideoView.setVisibility(GONE);
                        } else {
                            barginImgPageTv.setText(position + 1 + "/" + bannerVideoAdapter.getCount());
                            barginImgPageTv.setVisibility(VISIBLE);
                            proDetailVideoView.setVisibility(VISIBLE);
                        }
                    } else {
                        // On any other page the overlay is hidden and a playing video is paused.
                        // It stays paused until the user returns to page 0.
                        proDetailVideoView.setVisibility(GONE);
                        if (videoLayout != null && videoLayout.getPlayerState() == PlayerState.PLAYING) {
                            videoLayout.pauseVideo();
                        }
                        // The counter is 1-based. Page position 2 of 5, for example, shows "3/5".
                        barginImgPageTv.setText(position + 1 + "/" + bannerVideoAdapter.getCount());
                        barginImgPageTv.setVisibility(VISIBLE);
                    }
                } else {
                    barginImgPageTv.setText(position + 1 + "/" + imageAdapter.getCount());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * set data
     */
    public void setUIData(ProDetailBean proDetail) {
        // Hidden first, so a null bean leaves the whole header hidden. Only a non-null bean makes
        // it visible again.
        setVisibility(GONE);
        if (proDetail != null) {
            this.proDetail = proDetail;
            setVisibility(VISIBLE);
            //Setting banner View
            loadBanners(proDetail);
            // The start time shows only when one is given and it is still ahead of the server
            // time. The countdown below uses the opposite condition, so setTimeData runs exactly
            // when the start time is hidden.
            tvBarginStartTime.setVisibility(!StringUtil.isEmpty(proDetail.getBargainStartTime()) && isBargainNotStarted(proDetail) ? View.VISIBLE : View.GONE);
            tvBarginDescribe.setVisibility(StringUtil.isEmpty(proDetail.getSellPointTips()) ? View.GONE : View.VISIBLE);
            tvBarginLabel.setVisibility(StringUtil.isEmpty(proDetail.getBargainLabel()) ? View.GONE : View.VISIBLE);

            // setFlags replaces all paint flags, leaving only strike-through and anti-alias, so
            // the original price is drawn crossed out.
            tvBarginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            setPriceText(proDetail.getBargainPrice(), proDetail.getPrice());
            // For "¥12.50", indexOf(".") is 3, so the 24sp size span gets the range 1 to 4.
            // Without a dot, as in "¥30", the range runs from 1 to the end of the text.
            String priceText = "¥" + proDetail.getBargainPrice();
            if (priceText.contains(".")) {
                tvBarginMemberPrice.setText(SpannableUtil.setSizeSpan(new SpannableStringBuilder(priceText), DimensionUtil.spToPx(context, 24.0F), 1, priceText.indexOf(".") + 1));
            } else {
                tvBarginMemberPrice.setText(SpannableUtil.setSizeSpan(new SpannableStringBuilder(priceText), DimensionUtil.spToPx(context, 24.0F), 1, priceText.length()));
            }
            // A non-empty label from the bean wins. Otherwise bargainType 1 gives "助力免单", and any
            // other type uses isBottomPrice to choose between "砍后价" and "最低砍后价".
            StringUtil.setText(tvBarginLabel, !StringUtil.isEmpty(proDetail.getBargainLabel()) ? proDetail.getBargainLabel() : IntParser.parseInt(proDetail.getBargainType()) == 1 ? "助力免单" : proDetail.isBottomPrice() ? "砍后价" : "最低砍后价");
            StringUtil.setText(tvBarginTitle, proDetail.getTitle());
            StringUtil.setText(tvBarginTitle, proDetail.getTitle());
            StringUtil.setText(tvBarginDescribe, proDetail.getSellPointTips());
            // The text is set even when the visibility rule above hides the view.
            StringUtil.setText(tvBarginStartTime, String.format("开始时间\n%s", StringUtil.formatTime(proDetail.getBargainStartTime(), false)));
            //设置倒计时
            if (StringUtil.isEmpty(proDetail.getBargainStartTime()) || !isBargainNotStarted(proDetail))
                barginTimeCountView.setTimeData(proDetail);
            //设置跨境税信息
            if (IntParser.parseInt(proDetail.getBargainType()) == 2 && IntParser.parseDouble(proDetail.getBargainPrice()) != 0)
                setCrossBorderData(proDetail);

            //setting income info
            // commissionShowMode 0 不显示，1 显示收益，2 显示提示文案
            rlIncome.setVisibility(IntParser.parseInt(proDetail.getCommissionShowMode()) ==0?View.GONE:View.VISIBLE);
            // Inside rlIncome, mode 1 shows the hint, price and percent, and mode 2 shows only the
            // closing text. Any other non-zero mode leaves the container visible with all four
            // views hidden.
            tvIncomeHint.setVisibility(IntParser.parseInt(proDetail.getCommissionShowMode()) ==1?View.VISIBLE:View.GONE);
            tvIncomePrice.setVisibility(IntParser.parseInt(proDetail.getCommissionShowMode()) ==1?View.VISIBLE:View.GONE);
            tvIncomePercent.setVisibility(IntParser.parseInt(proDetail.getCommissionShowMode()) ==1?View.VISIBLE:View.GONE);
            tvIncomeClose.setVisibility(IntParser.parseInt(proDetail.getCommissionShowMode()) ==2?View.VISIBLE:View.GONE);
            StringUtil.setText(tvIncomeClose,proDetail.getCommissionTips());
            if(!StringUtil.isEmpty(proDetail.getCommissionTips())){
                // The tips are split at the full-width bracket. "¥5.00（10%）", for example, becomes
                // the price "¥5.00" and the percent "（10%）"; the bracket is added back because
                // split removes it.
                if(proDetail.getCommissionTips().contains("（")){
                    String []incomes = proDetail.getCommissionTips().split("（");
                    StringUtil.setText(tvIncomePrice,incomes[0]);
                    StringUtil.setText(tvIncomePercent,"（"+incomes[1]);
                }else  StringUtil.setText(tvIncomePrice,proDetail.getCommissionTips());
            }
            // The button text follows the same mode: "分享赚" for mode 1 and "回到归属店" for every other
            // mode.
            btnShare.setText(IntParser.parseInt(proDetail.getCommissionShowMode()) ==1? "分享赚":"回到归属店");
        }
    }

    private void setCrossBorderData(ProDetailBean proDetailBean) {
        // A trade type of 0 hides the whole tips block. A non-zero type with empty tips leaves the
        // block's visibility as it was.
        if (proDetailBean.getItemTradeType() != 0) {
            if (!StringUtil.isEmpty(proDetailBean.getItemTaxTips())) {
                if (!StringUtil.isEmpty(proDetailBean.getFlagIconUrl()))
                    ImageLoader.getInstance().loadWithPlaceholder(proDetailBean.getFlagIconUrl(), R.drawable.ic_no_picture, flagIconIv);
                if (!StringUtil.isEmpty(proDetailBean.getCountry())) {
                    StringUtil.setText(countryNameTv, proDetailBean.getCountry());

                    // Country names longer than 6 characters show the tips in
                    // crossBorderInfoTipsTwoTv instead of crossBorderInfoTipsTv. A 7-character
                    // name, for example, uses the second view.
                    if (proDetailBean.getCountry().length() > 6) {
                        crossBorderInfoTipsTwoTv.setVisibility(View.VISIBLE);
                        crossBorderInfoTipsTv.setVisibility(View.GONE);
                    } else {
                        crossBorderInfoTipsTwoTv.setVisibility(View.GONE);
                        crossBorderInfoTipsTv.setVisibility(View.VISIBLE);
                    }

                } else {
                    crossBorderInfoTipsTwoTv.setVisibility(View.GONE);
                    crossBorderInfoTipsTv.setVisibility(View.VISIBLE);
                }

                crossBorderTipsLl.setVisibility(View.VISIBLE);
                // When IntParser.subtract(0.0, taxFee) is positive, setTaxTips colours the fee
                // inside the first tips view. Otherwise the plain tips go into both views, since
                // either one may be the visible one.
                if (IntParser.subtract(0.0, proDetailBean.getTaxFee()) > 0)
                    setTaxTips(proDetailBean.getItemTaxTips(), proDetailBean.getTaxFee());
                else {
                    StringUtil.setText(crossBorderInfoTipsTv, proDetailBean.getItemTaxTips());
                    StringUtil.setText(crossBorderInfoTipsTwoTv, proDetailBean.getItemTaxTips());
                }
            }
        } else
            crossBorderTipsLl.setVisibility(View.GONE);
    }

    private void setTaxTips(String taxTips, String mTaxFee) {
        // Only the first occurrence of the fee is coloured. For the tips "Tax 3.20 paid" with fee
        // "3.20", start is 4 and end is 4 + 4 + 1 = 9. If the fee is not found, the plain tips are
        // shown.
        int startSize = taxTips.indexOf(mTaxFee);
        if (startSize != -1) {
            int endSize = mTaxFee.length() + startSize + 1;
            SpannableStringBuilder changeColorPrice = SpannableUtil.setColorSpan(taxTips, getResources().getColor(R.color.main_color), startSize, endSize);
            crossBorderInfoTipsTv.setText(changeColorPrice);
        } else
            StringUtil.setText(crossBorderInfoTipsTv, taxTips);
    }

    private void loadBanners(ProDetailBean proDetail) {
        String[] picsPathList = proDetail.getPicsPathList();
        // An extra picture is skipped when it equals the main picture, so the main picture appears
        // once. For main "a" and extras ["a","b","c"], the list is a, b, c. Repeats among the
        // extras themselves are kept.
        banners = new ArrayList<>();
        BaseModel baseModel = new BaseModel();
        baseModel.setPicUrl(proDetail.getPicUrl());
        banners.add(baseModel);

        if (picsPathList != null && picsPathList.length > 0) {
            for (int i = 0; i < picsPathList.length; i++) {
                if (!StringUtil.isEqual(picsPathList[i], proDetail.getPicUrl())) {
                    BaseModel picModel = new BaseModel();
                    picModel.setPicUrl(picsPathList[i]);
                    banners.add(picModel);
                }
            }
        }

        int screenWidth = DimensionUtil.getScreenWidth(context);
        if(StringUtil.isNotEmpty(proDetail.getVideoUrl())) {
            videoLayout = new VideoLayout(context);
            proDetailVideoView.setVisibility(VISIBLE);
            // The counter first reads "1/" followed by the number of banner entries.
            barginImgPageTv.setText("1/" + banners.size());
            setVideoClickListener();
            // The cover callback and the overlay click both call resetVideo.
            videoLayout.setCoverClickListener(new ReadyCallback() {
                @Override
                public void onReady() {
                    resetVideo();
                }
            });
            bannerVideoAdapter = new VideoBannerAdapter(context, banners, screenWidth, ImageView.ScaleType.FIT_CENTER, 1, R.drawable.ic_default_pro_bg, proDetail.getVideoUrl(), videoLayout);
            barginDetailImgVp.setAdapter(bannerVideoAdapter);
            // Playback starts right away. resetVideo hides the overlay and counter that were made
            // visible just above.
            resetVideo();
        }else {
            imageAdapter = new ImageBannerAdapter(context, banners, screenWidth, ImageView.ScaleType.FIT_CENTER, 1, R.drawable.ic_default_pro_bg);
            barginDetailImgVp.setAdapter(imageAdapter);
            barginImgPageTv.setText("1/" + imageAdapter.getCount());

        }
    }

    /**
     * Runs on every video load. setOnClickListener replaces the earlier listener, so clicks do not
     * stack.
     */
    private void setVideoClickListener() {
        if (proDetailVideoView != null) {
            proDetailVideoView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetVideo();
                }
            });
        }
    }

    /**
     * Both strings are parsed with the same pattern and time zone, so the zone cancels out of the
     * difference. A start of 10:00:00 against a server time of 09:59:30 gives 30000 ms, which
     * returns true. A parse error leaves countTime at 0, so the bargain counts as started.
     */
    private boolean isBargainNotStarted(ProDetailBean proDetail) {
        long countTime = 0;
        try {
            if (StringUtil.isEmpty(proDetail.getBargainStartTime()))
                return false;
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date bargainStartDate = dateFormat.parse(proDetail.getBargainStartTime());
            Date serverDate = dateFormat.parse(proDetail.getServerTime());
            countTime = bargainStartDate.getTime() - serverDate.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return countTime > 0;
    }

    /**
     * Does nothing when there is no video. Otherwise it plays the video and hides the overlay and
     * counter.
     */
    private void resetVideo() {
        if (videoLayout != null) {
            videoLayout.play();
            proDetailVideoView.setVisibility(GONE);
            barginImgPageTv.setVisibility(GONE);
        }
    }

    /**
     * The crossed-out price is hidden when it is empty or equal to the bargain price. A range such
     * as "10~20" is shown as "¥10 - ¥20"; only the first two parts of the split are used.
     */
    private void setPriceText(String bargainPrice, String price) {
        if (StringUtil.isEmpty(price)) tvBarginPrice.setVisibility(GONE);
        else if (!StringUtil.isEqual(bargainPrice, price)) {
            tvBarginPrice.setVisibility(VISIBLE);
            if (price.contains("~")) {
                String[] priceRange = price.split("~");
                StringUtil.setText(tvBarginPrice, "¥" + priceRange[0] + " - ¥" + priceRange[1]);
            } else
                StringUtil.setText(tvBarginPrice, "¥" + price);
        } else tvBarginPrice.setVisibility(GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both volume keys only hide the media controller. The event still goes to super, so the
        // default key handling continues.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                onVolumeKeyPressed();
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                onVolumeKeyPressed();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void onVolumeKeyPressed() {
        if (videoLayout != null) {
            videoLayout.hideMediaController();
        }
    }

    @OnClick({R.id.flag_icon_iv, R.id.country_name_tv, R.id.tv_income_hint})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.flag_icon_iv:
            case R.id.country_name_tv:
                // A country id that is empty or "0" makes the tap do nothing. Otherwise the
                // pavilion screen gets the store id as a string and the country id.
                if (proDetail != null && !StringUtil.isEmpty(proDetail.getCountryId()) && !TextUtils.equals("0", proDetail.getCountryId())) {
                    Intent intent = new Intent(context, NewNationalPavilionActivity.class);
                    intent.putExtra("storeId", String.valueOf(AppCache.getStoreId(context)));
                    intent.putExtra("CountryId", proDetail.getCountryId());
                    context.startActivity(intent);
                }
                break;
            case R.id.tv_income_hint:
                showIncomeDialog();
                break;
        }
    }

    private void showIncomeDialog() {
        if(dialog == null){
            // Set up only once. The confirm button dismisses the same instance, so later shows
            // reuse its text and listener.
            dialog = new CommonDialog(context, 1);
            dialog.setConfirmText("我知道了");
            dialog.setContent("预计收益是根据您当前享受的最优价佣金比例计算，实际收益的计算会以订单最终成交金额为准");
            dialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    /**
     * Only calls release() on the countdown view; nothing is started here.
     */
    public void startCountdown() {
        barginTimeCountView.release();
    }
}
