/*
 * Shows a full-screen dialog holding a product share poster, and turns that poster into an image
 * that can be saved to the album or sent to WeChat friends, WeChat Moments, QQ or Weibo. The
 * constructor inflates the layout, sizes the scroll view and wires the click handlers. bindPoster,
 * or showPoster, which wraps plain fields in a SharePosterBean, fills in the image, title, prices,
 * QR code and marketing texts according to show type and promotion type, then calls show(). The
 * product image loads asynchronously, and fitBitmap resizes it and caps the scroll view height
 * after layout. The first save or share click captures the info layout into posterBitmap, later
 * clicks reuse it, and results are reported to the ShareCallback set through setShareCallback.
 */
package app.zalletix.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.share.SharePosterBean;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.PriceFormatUtils;
import app.zalletix.a15843.view.bargain.BargainDetailActivity;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.gilde.RoundedCornersTransformation;
import com.sylarix.androidframe.Component.imageLoader.callback.LoadCallback;
import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.common.file.FileParams;
import com.sylarix.androidframe.common.file.FileUtil;
import com.sylarix.androidframe.common.image.BitmapUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareListener;
import welrevio.umengcenter.share.engine.QqEngine;
import welrevio.umengcenter.share.engine.WeChatCircleShareEngine;
import welrevio.umengcenter.share.engine.WeChatShareEngine;
import welrevio.umengcenter.share.engine.SinaEngine;

/**
 * Desc : 分享 - 海报
 */
public class SharePosterDialog extends Dialog {
    /**
     * Empty marker annotation with SOURCE retention, so it is not kept in the class files.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PosterStyle {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType {

    }

    /**
     * 海报布局
     */
    @LayoutRes
    private static final int LAYOUT_RES = R.layout.dialog_qr_poster;

    /**
     * Passed as-is to ImageLoader for the marketing images, and converted with dp2px before it is
     * applied to goodsImage.
     */
    private static final int CORNER_RADIUS_DP = 5;  // 图片圆角dp
    /**
     * Show type codes, compared in bindPoster against SharePosterBean.getShowType(); showPoster
     * also passes TYPE_FREE_ORDER as the promotion type.
     */
    private static final int TYPE_FREE_ORDER = 0;           // 免单
    private static final int TYPE_BARGAIN = 1;              // 砍价
    private static final int TYPE_GROUPON = 2;              // 拼团
    private static final int TYPE_PROMOTION = 3;            // 活动
    private static final int TYPE_SHOP_GIFT = 4;            // 开店礼包
    /**
     * Shared by initViews and fitBitmap so that the scroll view and the product image get the same
     * width: on a 1080 px wide screen, 1080 * 0.878 = 948.24, which truncates to 948 px.
     */
    public static final float SCALE_RATIO = .878f;       // 宽度比例
    /**
     * throttleFirst keeps the first click in each 500 ms window and drops the rest, so one quick
     * double tap cannot share twice.
     */
    private static final long CLICK_THROTTLE_MS = 500;


    /**
     * Texts used only by bindTypeLabels for TYPE_PROMOTION posters; customerMask is put in front
     * of the invite lines.
     */
    private static final String TITLE_FLASH_SALE = "超值好物 限时疯抢";
    private static final String TITLE_GROUP_BUY_INVITE = "邀你一起低价拼购";
    private static final String TIP_HELP_POWER = "邀你帮忙助力~";
    private static final String TIP_HELP_CUT_PRICE = "邀你帮忙砍价~";
    private static final String LABEL_GROUP_BUY = "拼团";
    private static final String LABEL_FREE = "免单";
    private static final String LABEL_CUT_PRICE = "砍价";
    private static final String LABEL_SHOP_GIFT = "开店礼包";
    private static final String LABEL_GROUP_BUY_SAVE = "拼团立省";
    private static final String LABEL_SAVE = "立省";

    @DrawableRes
    private static final int PLACEHOLDER_IMAGE = R.drawable.image_base_no_net;
    /**
     * Computed once when the class loads, using the display density at that moment, and used for
     * both QR dimensions.
     */
    private static final int QR_CODE_SIZE = SizeUtils.dp2px(82f);
    private static final DecimalFormat PRICE_FORMAT = new DecimalFormat("0.00");

    // 二维码旁提示文字
    private static final String[] TIP_TEXTS = new String[]{
            "【长按识别帮好友砍一刀】",
            "【长按识别参与活动】",
            "长按识别，查看详情"
    };

    /**
     * Indexed by show type in bindPoster: 0 for bargain, 1 for groupon, 2 for free order. The
     * TIP_TEXTS entries are used as 0 for free order and bargain, 1 for groupon, and 2 for every
     * promotion type.
     */
    private static final String[] INVITE_TEXTS = new String[]{
            "邀你帮忙砍价~",
            "邀您一起低价拼购",
            "邀你帮忙助力~"
    };

    /**
     * Found once in initViews and reused by every bindPoster call, so visibility or text set by an
     * earlier bind stays until a later bind changes it.
     */
    private ScrollView scrollView;
    private ConstraintLayout infoLayout;
    private RelativeLayout tipContainer;
    private ImageView closeButton;
    private RoundedImageView goodsImage;
    private ImageView tagImage;
    private TextView customerTipText;
    private TextView goodsTitleText;
    private TextView currentPriceText;
    private TextView marketPriceText;
    private ImageView qrCodeImage;
    private TextView proDetailTagText;
    private TextView proDetailCustomerTipText;
    private TextView grouponPriceTipText;
    private TextView qrCodeTipText;
    private ImageView salePointHeadImage;//营销点顶部图片
    private TextView salePointText;//营销点文案
    private ImageView salePointBottomImage;//营销点底部图片
    private TextView qqText;
    private TextView weiboText;

    /**
     * Captured lazily on the first save or share click and kept for the dialog's lifetime, so a
     * later bindPoster on the same dialog is not reflected in it.
     */
    private Bitmap posterBitmap;
    /**
     * Wraps posterBitmap as a thumbnail, is built together with it, and is reused by every share
     * engine.
     */
    private ShareContent shareImage;
    /**
     * Handed to the QR creator on the logo path instead of the view itself.
     */
    private WeakReference<ImageView> qrCodeImageRef;
    /**
     * May stay null; every use checks it first, so a dialog without a callback still saves and
     * shares but reports nothing.
     */
    private BargainDetailActivity.ShareCallback shareCallback;

    // 邀请人
    private String customerMask;

    /**
     * Forwards each share engine's result code to shareCallback unchanged; the platform argument
     * is ignored.
     */
    private ShareListener shareListener = new ShareListener() {
        @Override
        public void onResult(int results, Platform platform) {
            if (shareCallback != null) {
                shareCallback.onShareResult(results);
            }
        }
    };
    /**
     * This is 73% of the screen height, read from ScreenUtils.getScreenHeight() when the dialog is built. It is used only
     * to cap the scroll view in fitBitmap.
     */
    protected int maxHeight = (int) (ScreenUtils.getScreenHeight() * 0.73f);
    private Context context;

    /**
     * Defaults to the full-screen dialog style.
     */
    public SharePosterDialog(@NonNull Context context) {
        this(context, R.style.dialog_fullscreen);
    }

    public SharePosterDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // Must be assigned before initViews, which inflates with it.
        this.context = context;
        initViews();
    }

    private void initViews() {
        if (null != this.getWindow()) {
            // A transparent window background leaves only the layout's own backgrounds visible
            // around the poster.
            this.getWindow().setBackgroundDrawableResource(R.color.transparents);
        }

        View contentView = LayoutInflater.from(context).inflate(LAYOUT_RES, null);
        setContentView(contentView);

        // 初始化窗口
        getWindow().setGravity(Gravity.CENTER);
        // Clears the decor view padding so that the MATCH_PARENT width set below is not inset by
        // the theme.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);

        // 屏蔽外部点击
        setCanceledOnTouchOutside(false);
        // Outside taps are ignored, but the back key still cancels the dialog.
        setCancelable(true);

        scrollView = contentView.findViewById(R.id.base_sv);
        // The left margin centres the scroll view: with width 948 on a 1080 px screen it is (1080
        // - 948) / 2 = 66 px.
        int measuredWidth = (int) (ScreenUtils.getScreenWidth() * SCALE_RATIO);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(measuredWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins((ScreenUtils.getScreenWidth() - measuredWidth) / 2, 0, 0, 0);
        scrollView.setLayoutParams(layoutParams);
        infoLayout = contentView.findViewById(R.id.poster_info_rl);
        tipContainer = contentView.findViewById(R.id.poster_tip_container_rl);
        goodsImage = contentView.findViewById(R.id.poster_goods_iv);
        tagImage = contentView.findViewById(R.id.poster_tag_iv);
        customerTipText = contentView.findViewById(R.id.poster_customer_tip_tv);
        goodsTitleText = contentView.findViewById(R.id.poster_goods_title_tv);
        currentPriceText = contentView.findViewById(R.id.poster_current_price_tv);
        marketPriceText = contentView.findViewById(R.id.poster_market_price_tv);
        qrCodeImage = contentView.findViewById(R.id.poster_qrcode_iv);
        // Created once here, so it points at the same QR view for every bind.
        qrCodeImageRef = new WeakReference<>(qrCodeImage);
        proDetailTagText = contentView.findViewById(R.id.poster_pro_detail_tag_tv);
        proDetailCustomerTipText = contentView.findViewById(R.id.poster_pro_detail_customer_tip_tv);
        closeButton = contentView.findViewById(R.id.poster_close_iv);
        TextView saveText = contentView.findViewById(R.id.poster_save_tv);
        TextView wechatText = contentView.findViewById(R.id.poster_wechat_tv);
        TextView circleText = contentView.findViewById(R.id.poster_circle_tv);
        qqText = contentView.findViewById(R.id.poster_qq_tv);
        weiboText = contentView.findViewById(R.id.poster_weibo_tv);
        grouponPriceTipText = contentView.findViewById(R.id.poster_groupon_price_tip_tv);
        qrCodeTipText = contentView.findViewById(R.id.poster_qrcode_tip_tv);
        salePointHeadImage = contentView.findViewById(R.id.poster_sale_point_head_iv);
        salePointText = contentView.findViewById(R.id.poster_sale_point_tv);
        salePointBottomImage = contentView.findViewById(R.id.poster_sale_point_bottom_iv);

        // 点击"关闭"
        RxView.clicks(closeButton).subscribe(v -> SharePosterDialog.this.dismiss());

        // 按钮点击事件绑定
        // 点击"保存图片"
        RxView.clicks(saveText).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(v ->
                onShareClick(0));

        // 点击'微信好友'按钮
        RxView.clicks(wechatText).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(
                v -> onShareClick(1)
        );

        // 点击"微信朋友圈"
        RxView.clicks(circleText).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(
                v -> onShareClick(2)
        );

        // 点击"qq"
        RxView.clicks(qqText).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(
                v -> onShareClick(3)
        );

        // 点击"微博"
        RxView.clicks(weiboText).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(
                v -> onShareClick(4)
        );
    }

    /**
     * 显示海报 - 普通商品
     */
    public void showPoster(int showType, String picUrl, String title, String curPrice, String markPrice, String qrTargetUrl) {
        // The bean carries no marketing icons, marketing text, member price label or tag, so those
        // parts take their empty branches in bindPoster.
        SharePosterBean posterBean = new SharePosterBean();
        posterBean.setShowType(showType);
        posterBean.setPicUrl(picUrl);
        posterBean.setTitle(title);
        posterBean.setCurPrice(curPrice);
        posterBean.setLinedPrice(markPrice);
        posterBean.setQrTargetUrl(qrTargetUrl);
        // Read only when showType is TYPE_PROMOTION, where code 0 hides the tip container and the
        // saving label.
        posterBean.setProPromotionType(TYPE_FREE_ORDER);
        bindPoster(posterBean);
    }

    /**
     * 显示海报
     */
    public void bindPoster(SharePosterBean sharePosterBean) {
        // Prefers customer name, then name, then mobile. getMobile must not be null when both
        // names are empty, because mark.length() is called next.
        String mark;
        if (!StringUtil.isEmpty(SessionManager.currentUser.getCustomerName())) {
            mark = SessionManager.currentUser.getCustomerName();
        } else if (!StringUtil.isEmpty(SessionManager.currentUser.getName())) {
            mark = SessionManager.currentUser.getName();
        } else {
            mark = SessionManager.currentUser.getMobile();
        }
        // Masking needs at least 5 characters: the first 2 and last 2 are kept and "**" replaces
        // the rest, e.g. "13812345678" becomes "【13**78】". Shorter names set customerMask to an
        // empty string, so the promotion texts then carry no inviter name.
        if (mark.length() >= 5) {
            customerMask = "【" + mark.substring(0, 2) + "**" + mark.substring(mark.length() - 2) + "】";
        } else {
            customerMask = "";
        }

        //设置营销点顶部图片
        if (!StringUtil.isEmpty(sharePosterBean.getSalePointTopIcon())) {
            salePointHeadImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayRoundedImage(sharePosterBean.getSalePointTopIcon()
                    , CORNER_RADIUS_DP, PLACEHOLDER_IMAGE, RoundedCornersTransformation.CornerType.TOP, salePointHeadImage);
        } else {
            salePointHeadImage.setVisibility(View.GONE);
        }

        //设置营销点顶部文字内容
        if (!StringUtil.isEmpty(sharePosterBean.getSalePointContent())) {
            salePointText.setVisibility(View.VISIBLE);
            //没有顶部图片时把文字背景设置成白色圆角
            salePointText.setText(Html.fromHtml(sharePosterBean.getSalePointContent()));
            // The white rounded background is applied only when no top icon exists, and it is
            // never reset on a later bind.
            if (StringUtil.isEmpty(sharePosterBean.getSalePointTopIcon())) {
                salePointText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_top_radius_5_white));
            }
        } else {
            salePointText.setVisibility(View.GONE);
        }

        //商品图片
        if (StringUtil.isEmpty(sharePosterBean.getSalePointTopIcon())
                && StringUtil.isEmpty(sharePosterBean.getSalePointContent())) {
            // The product image gets rounded corners only when neither the top icon nor the
            // marketing text is present; otherwise its corners are square.
            goodsImage.setCornerRadius(SizeUtils.dp2px((float) CORNER_RADIUS_DP));
        } else {
            goodsImage.setCornerRadius(0);
        }

        // Loads asynchronously. Success and failure both go through fitBitmap, failure with the
        // no-network drawable, so the image area is sized either way.
        ImageLoader.getInstance().loadBitmap(context, sharePosterBean.getPicUrl(), new LoadCallback() {
            @Override
            public void onBitmapLoaded(String imgUrl, Bitmap bitmap) {
                fitBitmap(bitmap, goodsImage, scrollView);
            }

            @Override
            public void onLoadFailed(String imgUrl) {
                Bitmap bitmap = ImageUtils.getBitmap(R.drawable.image_base_no_net);
                fitBitmap(bitmap, goodsImage, scrollView);
            }
        });

        // 商品信息
        //商品标题
        goodsTitleText.setText(sharePosterBean.getTitle());
        // 商品现价
        currentPriceText.setText(StringUtil.isEmpty(sharePosterBean.getMemberPriceLabel()) ?
                PriceFormatUtils.formatPriceWithSize(sharePosterBean.getCurPrice(), 12, 19) : sharePosterBean.getMemberPriceLabel());
        //商品吊牌价，有区间的取最小值
        String markPrice = trimPriceRange(sharePosterBean.getLinedPrice());

        //没有会员价才展示吊牌价，吊牌价和售价不一致时才展示吊牌价
        if (StringUtil.isEmpty(sharePosterBean.getMemberPriceLabel()) && !StringUtil.isEmpty(markPrice)
                && !markPrice.equals(sharePosterBean.getCurPrice())) {
                if (markPrice.contains(".") || !(sharePosterBean.getCurPrice().equals(markPrice))) {
                marketPriceText.setVisibility(View.VISIBLE);
                marketPriceText.setText(buildPriceSpan(markPrice, "¥"));
                // setFlags replaces all paint flags, leaving only strike-through and
                // anti-aliasing.
                marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                marketPriceText.setVisibility(View.INVISIBLE);
            }
        } else {
            marketPriceText.setVisibility(View.INVISIBLE);
        }

        // 二维码
        QrImageCreator qrImageCreator = new QrImageCreator();
        qrImageCreator.setQrSize(QR_CODE_SIZE, QR_CODE_SIZE);

        // The logo variant is used only when the cached setting allows it and the business logo
        // URL is non-empty; 500 is passed through as given.
        if (AppCache.isShowLogoInPoster() && !StringUtil.isEmpty(SessionManager.getUser().getBusinessLogo())) {
            qrImageCreator.loadLogoAndShow(context, sharePosterBean.getQrTargetUrl(), 500, SessionManager.getUser().getBusinessLogo(),
                    qrCodeImageRef);
        } else {
            qrImageCreator.showQrCodeWithMargin(sharePosterBean.getQrTargetUrl(), qrCodeImage);
        }

        //设置营销点底部图片
        if (!StringUtil.isEmpty(sharePosterBean.getSalePointBottomIcon())) {
            salePointBottomImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayRoundedImage(sharePosterBean.getSalePointBottomIcon(), CORNER_RADIUS_DP,
                    PLACEHOLDER_IMAGE, RoundedCornersTransformation.CornerType.BOTTOM, salePointBottomImage);
        } else {
            salePointBottomImage.setVisibility(View.GONE);
        }

        // 按照不同的分享活动不同的海报
        switch (sharePosterBean.getShowType()) {
            case TYPE_FREE_ORDER:
                // 免单文本标识
                tagImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_poster_exemption));
                // 用户文本提示
                customerTipText.setText(String.format("%s %s", buildCustomerMask(), INVITE_TEXTS[2]));
                qrCodeTipText.setText(TIP_TEXTS[0]);
                grouponPriceTipText.setVisibility(View.GONE);
                proDetailTagText.setVisibility(View.GONE);
                proDetailCustomerTipText.setVisibility(View.GONE);
                break;
            case TYPE_BARGAIN:
                // 砍价图标
                tagImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_poster_normal_bargain));
                // 用户提示文案
                customerTipText.setText(String.format("%s %s", buildCustomerMask(), INVITE_TEXTS[0]));
                qrCodeTipText.setText(TIP_TEXTS[0]);
                grouponPriceTipText.setVisibility(View.GONE);
                proDetailTagText.setVisibility(View.GONE);
                proDetailCustomerTipText.setVisibility(View.GONE);
                break;
            case TYPE_GROUPON:
                // 标签图标
                tagImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_poster_groupon));
                customerTipText.setText(String.format("%s %s", buildCustomerMask(), INVITE_TEXTS[1]));
                qrCodeTipText.setText(TIP_TEXTS[1]);
                // 拼团立省价格
                String curPrice = sharePosterBean.getCurPrice();
                String linedPrice = trimPriceRange(sharePosterBean.getLinedPrice());
                setDiffText(grouponPriceTipText, LABEL_GROUP_BUY_SAVE, curPrice, linedPrice);
                proDetailTagText.setVisibility(View.GONE);
                proDetailCustomerTipText.setVisibility(View.GONE);
                break;
            case TYPE_PROMOTION:
                // 活动商品海报
                bindTypeLabels(sharePosterBean.getProPromotionType(), sharePosterBean.getCurPrice(), trimPriceRange(sharePosterBean.getLinedPrice()), sharePosterBean.getProTag());
                break;
        }

        // Showing comes last, after every view is filled; the product image may still arrive later
        // through the load callback.
        show();
    }

    /**
     * 创建大小不同的文本: 价格区间文本风格一致
     */
    private CharSequence buildPriceSpan(String priceText, String currency) {
        // Splits on the dot: "19.90" gives "19" at 10dp after the currency sign and ".90" at 8dp,
        // while "12" gives only the integer part. A string with more than one dot keeps only its
        // first segment.
        String[] section = priceText.split("\\.");
        SpanUtils priceBuilder = new SpanUtils()
                .append(currency)
                .setFontSize(10, true)
                .append(section[0])
                .setFontSize(10, true);
        if (section.length == 2) {
            priceBuilder.append(".")
                    .setFontSize(8, true)
                    .append(section[1])
                    .setFontSize(8, true);
        }
        return priceBuilder.create();
    }

    /**
     * 当价格为区间值, 取最小值
     */
    private String trimPriceRange(String priceText) {
        // Takes the part before "~", or else before "-", only when the split gives exactly two
        // parts: "10-20" becomes "10", while "5" or "1~2~3" come back unchanged. Null and empty
        // input are returned as given.
        if (!StringUtil.isEmpty(priceText)) {
            String[] prices = new String[1];
            if (priceText.contains("~")) {
                prices = priceText.split("~");
            } else {
                if (priceText.contains("-")) {
                    prices = priceText.split("-");
                }
            }
            if (prices.length == 2) {
                priceText = prices[0];
            }
        }
        return priceText;
    }

    /**
     * 显示拼团立省/活动立省
     */
    private void setDiffText(TextView textView, String label, String curPrice, String linedPrice) {
        // When either price is empty, nothing changes, including the view's current visibility.
        // Both values must be plain decimal strings, since the BigDecimal constructor throws
        // NumberFormatException otherwise.
        if (!StringUtil.isEmpty(curPrice) && !StringUtil.isEmpty(linedPrice)) {
            BigDecimal curDecimal = new BigDecimal(curPrice);
            BigDecimal lineDecimal = new BigDecimal(linedPrice);
            // The difference is list minus current: 29.90 - 19.90 gives 10.0, formatted after the
            // label, while an exact zero hides the view.
            double sub = lineDecimal.subtract(curDecimal).doubleValue();
            if (sub == 0) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(String.format("%s %s", label,
                        PriceFormatUtils.formatPriceValue(sub, true)));
            }
        }
    }

    /**
     * Puts the prefix in front of diffAmount's result, separated by a space.
     */
    private String formatDiffText(String prefix, double curPrice, double linedPrice) {
        return String.format("%s %s", prefix, diffAmount(curPrice, linedPrice));
    }

    /**
     * 计算折扣金额
     */
    private String diffAmount(double curPrice, double linedPrice) {
        // The BigDecimals are built from doubles, so they hold the doubles' exact binary values
        // before subtracting; the result is converted back to double for formatting.
        BigDecimal curDecimal = new BigDecimal(curPrice);
        BigDecimal lineDecimal = new BigDecimal(linedPrice);
        return PriceFormatUtils.formatPriceValue(lineDecimal.subtract(curDecimal).doubleValue(), true);
    }


    /**
     * 生成用户名遮掩文本
     */
    private String buildCustomerMask() {
        // A customer name longer than 5 characters is masked in brackets, so "ZhangXiaoMing" gives
        // "【Zh**ng】", while 5 or fewer characters are shown whole. Unlike customerMask, the name
        // field and the 5-character boundary are not used.
        StringBuilder customerMaskBuilder = new StringBuilder();
        String customerName = SessionManager.currentUser.getCustomerName();
        if (!TextUtils.isEmpty(customerName)) {
            if (customerName.length() > 5) {
                customerMaskBuilder.append("【")
                        .append(customerName, 0, 2)
                        .append("**")
                        .append(customerName.substring(customerName.length() - 2))
                        .append("】");
            } else {
                customerMaskBuilder.append(customerName);
            }
        } else {
            String phoneNumber = SessionManager.currentUser.getMobile();
            if (!TextUtils.isEmpty(phoneNumber)) {
                // The mobile fallback has no brackets: "13812345678" gives "13**78". A mobile
                // shorter than 2 characters makes the range append throw.
                customerMaskBuilder.append(phoneNumber, 0, 2)
                        .append("**")
                        .append(phoneNumber, phoneNumber.length() - 2, phoneNumber.length());
            }
        }
        return customerMaskBuilder.toString();
    }

    /**
     * 设置分享回调
     *
     * @param shareCallback 回调
     */
    public void setShareCallback(BargainDetailActivity.ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    /**
     * 生成海报图片并保存或分享
     */
    private void onShareClick(int shareAction) {
        // Capture happens only once. A null result shows a toast and leaves posterBitmap null, so
        // the next click tries again.
        if (posterBitmap == null) {
            posterBitmap = captureBitmap();
            if (posterBitmap == null) {
                ToastUtils.show(context, "图片生成失败");
                return;
            }
        }

        // Built only once around the cached bitmap; the bitmap cannot change after this point
        // because it is never cleared.
        if (shareImage == null) {
            shareImage = new ShareContent();
            shareImage.setThumbnail(posterBitmap);
        }

        switch (shareAction) {
            case 0:
                // 保存到相册
                saveBitmap(posterBitmap);
                break;
            case 1:
                // 微信
                shareToWeChat(shareImage);
                break;
            case 2:
                //微信朋友圈
                shareToWeChatCircle(shareImage);
                break;
            case 3:
                //QQ
                shareToQQ(shareImage);
                break;
            case 4:
                // weibo
                shareToWeibo(shareImage);
                break;
            default:
                break;
        }
    }

    private Bitmap captureBitmap() {
        // The close button is hidden only while the capture runs, so it does not appear in the
        // poster image.
        closeButton.setVisibility(View.INVISIBLE);
        Bitmap bitmap = BitmapUtil.captureView(infoLayout, infoLayout.getWidth(),
                infoLayout.getHeight());
        closeButton.setVisibility(View.VISIBLE);
        return bitmap;
    }

    // 按活动类型设置标签与文案
    private void bindTypeLabels(int type, String curPrice, String linedPrice, String proTag) {
        // Tag image and customer tip are hidden for every promotion type, and only case 5 shows
        // them again.
        tagImage.setVisibility(View.GONE);
        customerTipText.setVisibility(View.GONE);
        qrCodeTipText.setText(TIP_TEXTS[2]);

        // Type is the bean's promotion type: 0 plain, 1 flash sale, 2 group buy, 3 free order, 4
        // bargain, 5 shop gift package. Other values change only the three views set above.
        switch (type) {
            case 0:
                // Plain promotions show no tip block and no saving label.
                tipContainer.setVisibility(View.GONE);
                grouponPriceTipText.setVisibility(View.GONE);
                break;
            case 1:
                // The tag text comes from the bean and may be empty.
                proDetailTagText.setText(proTag);
                proDetailCustomerTipText.setText(TITLE_FLASH_SALE);
                // 立省价格
                setDiffText(grouponPriceTipText, LABEL_SAVE, curPrice, linedPrice);
                break;
            case 2://拼团
                proDetailTagText.setText(LABEL_GROUP_BUY);
                // customerMask was set at the start of bindPoster, so it is empty when the
                // inviter's mark is shorter than 5 characters.
                proDetailCustomerTipText.setText(customerMask + TITLE_GROUP_BUY_INVITE);
                setDiffText(grouponPriceTipText, LABEL_GROUP_BUY_SAVE, curPrice, linedPrice);
                break;
            case 3://免单
                proDetailTagText.setText(LABEL_FREE);
                proDetailCustomerTipText.setText(customerMask + TIP_HELP_POWER);
                grouponPriceTipText.setVisibility(View.GONE);
                break;
            case 4://砍价
                proDetailTagText.setText(LABEL_CUT_PRICE);
                proDetailCustomerTipText.setText(customerMask + TIP_HELP_CUT_PRICE);
                grouponPriceTipText.setVisibility(View.GONE);
                break;
            case 5://开店礼包
                // Uses the tag image and customer tip instead of the detail texts. The text names
                // the guider alias when one is set, and otherwise uses the fixed default wording.
                proDetailTagText.setVisibility(View.GONE);
                proDetailCustomerTipText.setVisibility(View.GONE);

                customerTipText.setVisibility(View.VISIBLE);
                tagImage.setVisibility(View.VISIBLE);
                tagImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_kaidianlibao));
                customerTipText.setText(StringUtil.isEmpty(SessionManager.getUser().getGuiderAlias()) ? customerMask + "邀你一起成为创客" : customerMask + "邀你一起成为" + SessionManager.getUser().getGuiderAlias());
                grouponPriceTipText.setText(LABEL_SHOP_GIFT);
                // QQ and Weibo buttons are hidden for this type, and nothing in this class makes
                // them visible again on a later bind.
                qqText.setVisibility(View.GONE);
                weiboText.setVisibility(View.GONE);
                break;
            default:
                // do nothing
                break;
        }
    }

    /**
     * 保存图片
     */
    private void saveBitmap(Bitmap bitmap) {
        // Saving uses the app's album directory as resolved by FileUtil.
        final FileParams saveOptions = new FileParams();
        // The JPEG itself is written by ImageUtils.save.
        saveOptions.setType(FileParams.TYPE_ALBUM);
        String path = FileUtil.getDirectory(context, saveOptions).getAbsolutePath();
        // The millisecond timestamp keeps file names apart, for example ldyshare_1700000000000.jpg
        // inside the album directory.
        String file = path + "/ldyshare_" + System.currentTimeMillis() + ".jpg";
        boolean saveState = ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG);
        // The full file path is reported on success, and a failure gets its own callback; with no
        // callback set, the result is silent.
        if (saveState) {
            if (shareCallback != null) {
                shareCallback.onSaved(file);
            }
        } else {
            if (shareCallback != null) {
                shareCallback.onSaveFailed();
            }
        }
    }

    /**
     * QQ
     */
    private void shareToQQ(ShareContent shareImage) {
        // A new engine is created for each share, and the result arrives through shareListener.
        new QqEngine().share(context, shareImage, shareListener);
    }

    /**
     * 朋友圈
     */
    private void shareToWeChatCircle(ShareContent shareImage) {
        new WeChatCircleShareEngine().share(context, shareImage, shareListener);
    }

    /**
     * 微信好友
     */
    private void shareToWeChat(ShareContent shareImage) {
        new WeChatShareEngine().share(context, shareImage, shareListener);
    }

    /**
     * weibo
     */
    private void shareToWeibo(ShareContent shareImage) {
        new SinaEngine().share(context, shareImage, shareListener);
    }


    protected void fitBitmap(Bitmap bitmap, ImageView imageView, ScrollView scrollView) {
        if (bitmap != null) {
            // Scales to the poster width while keeping the aspect ratio: an 800x600 bitmap at
            // width 948 gets height 600 * 948 / 800 = 711 in integer math. A null bitmap changes
            // nothing.
            int maxWidth = (int) (ScreenUtils.getScreenWidth() * SCALE_RATIO);
            int scaleHeight = bitmap.getHeight() * maxWidth / bitmap.getWidth();
            imageView.getLayoutParams().width = maxWidth;
            imageView.getLayoutParams().height = scaleHeight;
            imageView.setImageBitmap(bitmap);

            // The height check waits for the next layout pass, since the scroll view's height is
            // only known once the resized image has been measured.
            scrollView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    // The listener removes itself so it runs once per fitBitmap
                                    // call; when the measured height is over maxHeight, the scroll
                                    // view is fixed to maxHeight and scrolls the rest.
                                    scrollView.getViewTreeObserver()
                                            .removeOnGlobalLayoutListener(this);

                                    if (scrollView.getHeight() > maxHeight) {
                                        ViewGroup.LayoutParams params =
                                                scrollView.getLayoutParams();
                                        params.height = maxHeight;
                                        scrollView.setLayoutParams(params);
                                    }
                                }
                            });
        }
    }
}
