/*
 * Shows how a product can be delivered on the product detail page. setDeliveryModeData picks one
 * of three displays: a quick-delivery entry with a coloured title and an optional fee subtitle, a
 * next-day-service entry, or a row that lists delivery type names. It hides the whole view for
 * pre-sale products, for products with a member price label, and when the only delivery type has
 * id 1. setCityDelivery must run before setDeliveryModeData for the fee subtitle to use it, and
 * showingQuickDelivery tells onClick which entry is showing.
 */
package app.zalletix.a15843.view.productDetail.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15843.model.javabean.shopcart.CityDeliveryBean;
import app.zalletix.a15843.util.IntentNavigator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.List;

/**
 * 商品详情支持配送模式View
 */
public class ProDetailDeliveryModeUI extends FrameLayout {

    private Context context;
    /**
     * May stay null; the quick-delivery subtitle is then hidden.
     */
    private CityDeliveryBean cityDelivery;
    /**
     * Set true by the quick-delivery branch and false by the next-day branch. The list branch
     * leaves it unchanged but hides the entry that reads it.
     */
    private boolean showingQuickDelivery;

    @Bind(R.id.delivery_mode_content_tv)TextView deliveryModeContentTv;
    @Bind(R.id.delivery_mode_ll)LinearLayout deliveryModeLl;
    @Bind(R.id.quick_delivery_title_tv)TextView quickDeliveryTitleTv;
    @Bind(R.id.quick_delivery_subtitle_tv)TextView  quickDeliverySubtitleTv;
    @Bind(R.id.quick_delivery_entry_rl)RelativeLayout quickDeliveryEntryRl;

    /**
     * Only stored here; it takes effect at the next setDeliveryModeData call.
     */
    public void setCityDelivery(CityDeliveryBean cityDelivery) {
        this.cityDelivery = cityDelivery;
    }

    public ProDetailDeliveryModeUI(Context context) {
        this(context, null);
    }

    public ProDetailDeliveryModeUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailDeliveryModeUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.pro_detail_delivery_mode_view, this);
        ButterKnife.bind(this, this);
        setVisibility(GONE);
    }

    /**
     * 外部调用- 设置商品详情页支持配送模式的数据
     * @param productDetail
     */
    public void setDeliveryModeData(ProDetailBean productDetail) {

        // An empty list hides the view, and so does a one-entry list whose type id is 1; a
        // one-entry list with another id, or any longer list, goes on.
        if(productDetail == null
                || productDetail.getDeliveryTypeList() == null
                || productDetail.getDeliveryTypeList().size() == 0
                || (productDetail.getDeliveryTypeList().size() == 1 && productDetail.getDeliveryTypeList().get(0).getDeliveryTypeId() == 1)) {
            setVisibility(GONE);
        }else if (productDetail.getIsPreSale() == 1 ){
                //预售商品隐藏配送方式
                setVisibility(GONE);
        }else {
            // The view is made visible first; later checks in the list branch can hide it again.
            setVisibility(View.VISIBLE);
            List<DeliveryTypeBean> deliveryTypeList = productDetail.getDeliveryTypeList();
            // A member price label overrides every delivery display and hides the view.
            if(StringUtil.isEmpty(productDetail.getMemberPriceLabel())){
                if(productDetail.getIsShowQuickDelivery() == 1){
                    showingQuickDelivery = true;
                    quickDeliveryEntryRl.setVisibility(VISIBLE);
                    deliveryModeLl.setVisibility(GONE);
                    String quickDeliveryTitle = productDetail.getQuickDeliveryTitle();
                    SpannableStringBuilder promotionPriceStyle = new SpannableStringBuilder(quickDeliveryTitle);
                    // Asks SpanUtil to colour the range from 5 to the title's length, which leaves
                    // the first five characters out of that range.
                    quickDeliveryTitleTv.setText(SpanUtil.setColor(promotionPriceStyle, "#FF5252", 5,
                            quickDeliveryTitle.length()));
                    if (cityDelivery != null){
                        // The subtitle is hidden only when both amounts parse to zero. A minimum
                        // of "20" with a fee of "0" still shows "¥20起送，配送费：¥0".
                        if(IntParser.parseDouble(cityDelivery.getMinDeliveryAmount())==0 && IntParser.parseDouble(cityDelivery.getDeliveryFee())==0){
                            quickDeliverySubtitleTv.setVisibility(GONE);
                        }else {
                            quickDeliverySubtitleTv.setVisibility(View.VISIBLE);
                            String subText = "¥" + cityDelivery.getMinDeliveryAmount() + "起送，配送费：" + "¥" + cityDelivery.getDeliveryFee();
                            quickDeliverySubtitleTv.setText(subText);
                        }
                    }else {
                        quickDeliverySubtitleTv.setVisibility(GONE);
                    }
                }else if (productDetail.getIsShowNextDayService() == 1){
                    showingQuickDelivery = false;
                    quickDeliveryEntryRl.setVisibility(VISIBLE);
                    deliveryModeLl.setVisibility(GONE);

                    // Same title styling as quick delivery, with the next-day title and the tips
                    // as the subtitle.
                    String quickDeliveryTitle = productDetail.getNextDayServiceTitle();
                    SpannableStringBuilder promotionPriceStyle = new SpannableStringBuilder(quickDeliveryTitle);
                    quickDeliveryTitleTv.setText(SpanUtil.setColor(promotionPriceStyle, "#FF5252", 5,
                            quickDeliveryTitle.length()));
                    if(StringUtil.isEmpty(productDetail.getNextDayServiceTips())){
                        quickDeliverySubtitleTv.setVisibility(GONE);
                    }else {
                        quickDeliverySubtitleTv.setText(productDetail.getNextDayServiceTips());
                    }
                }else {
                    quickDeliveryEntryRl.setVisibility(GONE);
                    if(!CollectionUtils.isEmpty(deliveryTypeList)) {
                        deliveryModeLl.setVisibility(View.VISIBLE);
                        // Each name is followed by "、", and the last character is cut off below:
                        // "A" and "B" give "A、B、", which becomes "A、B".
                        StringBuilder deliveryMode = new StringBuilder();
                        boolean overlay = false;
                        for(DeliveryTypeBean deliveryTypeBean : deliveryTypeList){
                            // overlay becomes true when any entry's business type parses to 1.
                            if(IntParser.parseInt(deliveryTypeBean.getDeliveryBusinessType()) == 1) {
                                overlay = true;
                            }
                            deliveryMode.append(deliveryTypeBean.getDeliveryTypeName() + "、") ;
                        }
                        // Hides the view when the only entry has business type 1 and the product
                        // has a group activity id; the text is still filled in below.
                        if(overlay && deliveryTypeList.size() == 1 && !StringUtil.isEmpty(productDetail.getGroupActivityId())){
                            setVisibility(GONE);
                        }
                        if(StringUtil.isEmpty(deliveryMode.toString())){
                            setVisibility(GONE);
                        }else {
                            // The list is non-empty and each name adds a separator, so the builder
                            // holds at least one character and the cut cannot go below zero.
                            deliveryModeContentTv.setText(deliveryMode.substring(0, deliveryMode.length() - 1));
                        }
                    }
                }
            }else {
               setVisibility(GONE);
            }
        }
    }

    @OnClick({R.id.quick_delivery_entry_rl, R.id.delivery_mode_ll})
    public void onClick(View view){
        // Only the entry case acts; a click on the delivery-mode row matches no case and does
        // nothing.
        switch (view.getId()){
            case R.id.quick_delivery_entry_rl:
                // The choice of page follows which entry is showing.
                if(showingQuickDelivery){
                    IntentNavigator.openSpeedinessPrefecture(context);
                }else {
                    IntentNavigator.openNextDayService(context);
                }
                break;
        }
    }
}
