/*
 * Shows a short video's publisher, its full description and, when the video carries a product, a
 * goods panel, all in a full-width dialog pinned to the bottom of the screen. bindData chooses
 * between two goods layouts based on the commission value. onClcik turns taps on the goods panel
 * or its buttons into a sticky ShortVideoEvent2 that stops playback, then opens the product detail
 * page. The video passed to bindData is kept so the click handler can read the product's local
 * item id later; until bindData runs, product taps do nothing.
 */
package app.zalletix.a15843.view.shortvideo;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.model.event.ShortVideoEvent2;
import app.zalletix.shop.model.javabean.shortvideo.ShortVideoBean;
import app.zalletix.shop.model.javabean.shortvideo.ShortVideoGoodBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.dialog.BaseDialog;

import org.greenrobot.eventbus.EventBus;

public class ShortVideoContentDialog extends BaseDialog {

    @Bind(R.id.iv_dialog_short_video_head)
    ImageView ivDialogShortVideoHead;
    @Bind(R.id.tv_dialog_short_video_name)
    TextView tvDialogShortVideoName;
    @Bind(R.id.iv_dialog_short_video_close)
    ImageView ivDialogShortVideoClose;
    @Bind(R.id.ll_dialog_short_video)
    LinearLayout llDialogShortVideo;
    @Bind(R.id.view_dialog_short_video_name)
    View viewDialogShortVideoName;
    @Bind(R.id.tv_dialog_short_video_content)
    TextView tvDialogShortVideoContent;
    @Bind(R.id.view_dialog_short_video_content)
    View viewDialogShortVideoContent;
    @Bind(R.id.iv_dialog_short_video_goods)
    ImageView ivDialogShortVideoGoods;
    @Bind(R.id.tv_dialog_short_video_goods_name)
    TextView tvDialogShortVideoGoodsName;
    @Bind(R.id.tv_dialog_short_video_goods_price)
    TextView tvDialogShortVideoGoodsPrice;
    @Bind(R.id.tv_dialog_short_video_goods_commission)
    TextView tvDialogShortVideoGoodsCommission;
    @Bind(R.id.ll_dialog_short_video_goods_price)
    LinearLayout llDialogShortVideoGoodsPrice;
    @Bind(R.id.btn_dialog_short_video_goods_bottom_buy)
    Button btnDialogShortVideoGoodsBottomBuy;
    @Bind(R.id.btn_dialog_short_video_goods_share)
    Button btnDialogShortVideoGoodsShare;
    @Bind(R.id.tv_dialog_short_video_goods_bottom_price)
    TextView tvDialogShortVideoGoodsBottomPrice;
    @Bind(R.id.btn_dialog_short_video_goods_buy)
    Button btnDialogShortVideoGoodsBuy;
    @Bind(R.id.ll_dialog_short_video_goods_bottom)
    LinearLayout llDialogShortVideoGoodsBottom;
    @Bind(R.id.rl_dialog_short_video_goods)
    RelativeLayout rlDialogShortVideoGoods;
    /**
     * Set by bindData and read by onClcik; null until the first bindData call.
     */
    private ShortVideoBean video;

    public ShortVideoContentDialog(Activity context) {
        super(context, R.layout.layout_short_video_content_dialog, R.style.dialog_bottom);
        this.activity = context;
        setCanceledOnTouchOutside(true);
        // The window attributes are changed after the base dialog is created with the bottom
        // style. This makes the dialog span the screen width and take only the height its content
        // needs.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams win = window.getAttributes();
            win.width = ViewGroup.LayoutParams.MATCH_PARENT;
            win.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(win);
        }
        init();
    }

    @Override
    public void initView() {
        super.initView();
        // Fields are bound by looking up views in this dialog, so they stay null until this runs.
        // A bindData call before then would fail on the first view it touches.
        ButterKnife.bind(this, this);
    }

    /**
     * Left empty; taps on the bound views reach onClcik through the click listeners that the view
     * binder installs.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * The video must be non-null, since its goods bean is read at once. Each branch of the
     * commission check sets every price and button view that the other branch sets. A dialog
     * reused for a different video therefore keeps nothing from the previous one.
     */
    public void bindData(ShortVideoBean video) {
        this.video = video;
        ShortVideoGoodBean goodBean = video.getShortVideoGoodBean();
        ImageLoader.getInstance().loadCircleWithPlaceholder(video.getPublisherAvatar(),
                R.drawable.img_default_customer, ivDialogShortVideoHead);
        StringUtil.setText(tvDialogShortVideoName, video.getPublisherNick());
        StringUtil.setText(tvDialogShortVideoContent, video.getDescribe());
        if (goodBean != null) {
            // With a product present, viewDialogShortVideoName is hidden,
            // viewDialogShortVideoContent is shown and the goods block appears; the outer else
            // branch reverses all three.
            viewDialogShortVideoName.setVisibility(View.GONE);
            viewDialogShortVideoContent.setVisibility(View.VISIBLE);
            rlDialogShortVideoGoods.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadWithPlaceholder(goodBean.getPicUrl(),
                    R.drawable.ic_img_default,
                    ivDialogShortVideoGoods);
            // Long titles end with an ellipsis. The branch below limits the title to one line when
            // the price row is shown and to two lines otherwise.
            tvDialogShortVideoGoodsName.setEllipsize(TextUtils.TruncateAt.END);
            StringUtil.setText(tvDialogShortVideoGoodsName, goodBean.getTitle());
            // a non-empty, non-zero commission shows the buy and share buttons
            if (!(StringUtil.isEmpty(goodBean.getCommission())
                    || IntParser.parseDouble(goodBean.getCommission()) == 0.0)) {
                // Example: a commission of "3" with a member price of "20" gives the price row
                // "¥20/ " and a commission text ending in 3. The buy and share buttons are shown,
                // and the bottom price and bottom buy are hidden.
                tvDialogShortVideoGoodsName.setMaxLines(1);
                llDialogShortVideoGoodsPrice.setVisibility(View.VISIBLE);
                StringUtil.setText(tvDialogShortVideoGoodsPrice, "¥" + goodBean.getMemberPrice() + "/ ");
                StringUtil.setText(tvDialogShortVideoGoodsCommission, "赚" + goodBean.getCommission());
                btnDialogShortVideoGoodsBuy.setVisibility(View.VISIBLE);
                btnDialogShortVideoGoodsShare.setVisibility(View.VISIBLE);
                tvDialogShortVideoGoodsBottomPrice.setVisibility(View.GONE);
                btnDialogShortVideoGoodsBottomBuy.setVisibility(View.GONE);
            } else {
                // Reached for an empty commission or one that parses to 0.0. With a member price
                // of "20", the bottom price reads "¥20" and only the bottom buy button is offered.
                tvDialogShortVideoGoodsName.setMaxLines(2);
                llDialogShortVideoGoodsPrice.setVisibility(View.GONE);

                btnDialogShortVideoGoodsBuy.setVisibility(View.GONE);
                btnDialogShortVideoGoodsShare.setVisibility(View.GONE);
                tvDialogShortVideoGoodsBottomPrice.setVisibility(View.VISIBLE);
                btnDialogShortVideoGoodsBottomBuy.setVisibility(View.VISIBLE);
                StringUtil.setText(tvDialogShortVideoGoodsBottomPrice, "¥" + goodBean.getMemberPrice());
            }
        } else {
            viewDialogShortVideoName.setVisibility(View.VISIBLE);
            viewDialogShortVideoContent.setVisibility(View.GONE);
            rlDialogShortVideoGoods.setVisibility(View.GONE);
        }
    }

    /**
     * The annotation lists five ids and the switch handles each of them; any other id passes
     * through the switch with no effect.
     */
    @OnClick({R.id.iv_dialog_short_video_close, R.id.rl_dialog_short_video_goods, R.id.btn_dialog_short_video_goods_buy, R.id.btn_dialog_short_video_goods_bottom_buy, R.id.btn_dialog_short_video_goods_share})
    public void onClcik(View view) {
        switch (view.getId()) {
            case R.id.iv_dialog_short_video_close:
                // Only the close icon dismisses the dialog; the other cases leave it open while
                // navigating.
                dismiss();
                break;
            case R.id.btn_dialog_short_video_goods_bottom_buy:
            case R.id.btn_dialog_short_video_goods_buy:
            case R.id.rl_dialog_short_video_goods:
                // Both checks are needed: video is null until bindData runs, and a video without a
                // product has no item id to open.
                if (video != null
                        && video.getShortVideoGoodBean() != null) {
                    // Posting the event sticky makes EventBus keep it, so subscribers that
                    // register after this call still receive it. The event goes out before
                    // navigation starts.
                    ShortVideoEvent2 event2 = new ShortVideoEvent2();
                    event2.setPlaying(false);
                    EventBus.getDefault().postSticky(event2);
                    IntentNavigator.openProductDetail(activity, video.getShortVideoGoodBean().getLocalItemId());
                }
                break;
            case R.id.btn_dialog_short_video_goods_share:
                if (video != null
                        && video.getShortVideoGoodBean() != null) {
                    // Same as the buy path, but the event also carries the share flag. The page
                    // opened is the same product detail page, so sharing depends on whoever reads
                    // that flag.
                    EventBus.getDefault().postSticky(new ShortVideoEvent2()
                            .setShare(true)
                            .setPlaying(false));
                    IntentNavigator.openProductDetail(activity, video.getShortVideoGoodBean().getLocalItemId());
                }
                break;
        }
    }
}
