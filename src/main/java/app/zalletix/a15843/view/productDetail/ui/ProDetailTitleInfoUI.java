/*
 * Renders the title block of a product detail page: the product name, a selling-point or pre-sale
 * delivery line, and a cross-border row with a flag, a country name and a tax tip. The widget
 * starts hidden, and bindData reveals it and fills it from a ProDetailBean. The isClose flag
 * decides whether the tax tip is fixed tax-included text or the bean's own tip. bindData also
 * keeps the bean so that onClick can read its country id when the flag or country name is tapped.
 */
package app.zalletix.a15843.view.productDetail.ui;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailBean;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.a15843.view.product.productList.NewNationalPavilionActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.SpannableUtil;
import com.sylarix.androidframe.common.text.StringUtil;

public class ProDetailTitleInfoUI extends FrameLayout implements View.OnClickListener {
    @Bind(R.id.ll_detail_title)
    LinearLayout llDetailTitle;
    @Bind(R.id.pro_detail_title_tv)
    TextView proDetailTitleTv;
    @Bind(R.id.pro_sale_point_tv)
    TextView proSalePointTv;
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
     * Set only by a non-null bindData, which is also the only place the click listeners are
     * attached, so onClick always reads a bound bean.
     */
    private ProDetailBean detailBean;
    /**
     * Kept to convert dp to pixels for padding and to start the country pavilion screen.
     */
    private Context context;

    public ProDetailTitleInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailTitleInfoUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailTitleInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view before ButterKnife binds, because the bound fields
        // are looked up inside it.
        inflate(context, R.layout.pro_detail_title_info_view, this);
        ButterKnife.bind(this, this);
        // Hidden until bindData receives a non-null bean.
        setVisibility(GONE);
        this.context = context;
    }

    /**
     * 商品详情--绑定名称,标签,描述数据
     */
    public void bindData(ProDetailBean detailBean, int isClose) {
        if (detailBean == null) {
            setVisibility(GONE);
        } else {
            this.detailBean = detailBean;
            setVisibility(VISIBLE);
            flagIconIv.setOnClickListener(this);
            countryNameTv.setOnClickListener(this);
            // Top padding is 12dp only for a promotion item that has no group activity id and is
            // not pre-sale, and 16dp otherwise.
            if (detailBean.getIsPromotion() == 1 && StringUtil.isEmpty(detailBean.getGroupActivityId())&&detailBean.getIsPreSale()==0) {
                proDetailTitleTv.setPadding(DimensionUtil.dp2px(context, 15), DimensionUtil.dp2px(context, 12), DimensionUtil.dp2px(context, 15), 0);
            } else {
                proDetailTitleTv.setPadding(DimensionUtil.dp2px(context, 15), DimensionUtil.dp2px(context, 16), DimensionUtil.dp2px(context, 15), 0);
            }
              // A non-empty member price label overrides both cases: top becomes 16dp and right
              // becomes 16dp, even for a promotion that first got 12dp.
              if (!StringUtil.isEmpty(detailBean.getMemberPriceLabel())){
                  proDetailTitleTv.setPadding(DimensionUtil.dp2px(context, 15), DimensionUtil.dp2px(context, 16), DimensionUtil.dp2px(context, 16), 0);
            }
            // An empty title leaves whatever text the view already had.
            if (!StringUtil.isEmpty(detailBean.getTitle())) {
                proDetailTitleTv.setText(detailBean.getTitle());
            }

           // The prefix is followed by the expected delivery time, and its length sets how much of
           // the pre-sale line is colored.
           String tips= "预计发货时间:"+detailBean.getExpectDeliverGoodsTime();
            if (detailBean.getIsPreSale()==1){
                StringBuilder stringBuilder=new StringBuilder(tips);
                if (!StringUtil.isEmpty(detailBean.getSellPointTips())){
                    stringBuilder.append("|").append(detailBean.getSellPointTips());
                    // For example, a 7-character prefix plus a 1-character time gives tips length
                    // 8, and the end is passed as 9 so the colored range extends over the "|"
                    // separator appended after it.
                    proSalePointTv.setText(SpannableUtil.getColoredText(stringBuilder.toString(),getResources().getColor(R.color.main_color),0,tips.length()+1));
                }else {
                    // Without selling-point text, the string is just tips, so the whole line is
                    // colored.
                    proSalePointTv.setText(SpannableUtil.getColoredText(stringBuilder.toString(),getResources().getColor(R.color.main_color),0,tips.length()));
                }

                proSalePointTv.setVisibility(VISIBLE);
            }else {
                if (!StringUtil.isEmpty(detailBean.getSellPointTips())) {
                    proSalePointTv.setText(detailBean.getSellPointTips());
                    proSalePointTv.setVisibility(VISIBLE);
                } else {
                    proSalePointTv.setVisibility(GONE);
                }
            }
            // Trade type 0 hides the cross-border row. Any other type shows the row only when
            // there is tax tip text, and otherwise leaves its visibility as it was.
            if(detailBean.getItemTradeType()==0){
                crossBorderTipsLl.setVisibility(GONE);
            }else {
                if(!StringUtil.isEmpty(detailBean.getItemTaxTips())){
                    if (!StringUtil.isEmpty(detailBean.getFlagIconUrl())) {
                        ImageLoader.getInstance().loadWithPlaceholder(detailBean.getFlagIconUrl(), R.drawable.ic_no_picture, flagIconIv);
                    }
                    if (!StringUtil.isEmpty(detailBean.getCountry())) {
                        StringUtil.setText(countryNameTv, detailBean.getCountry());

                        // A country name longer than 6 characters switches to the second tips
                        // view. For example, a 7-character name shows crossBorderInfoTipsTwoTv and
                        // hides crossBorderInfoTipsTv.
                        if (detailBean.getCountry().length() > 6) {
                            crossBorderInfoTipsTwoTv.setVisibility(VISIBLE);
                            crossBorderInfoTipsTv.setVisibility(GONE);
                        }else {
                            crossBorderInfoTipsTwoTv.setVisibility(GONE);
                            crossBorderInfoTipsTv.setVisibility(VISIBLE);
                        }

                    }else {
                        crossBorderInfoTipsTwoTv.setVisibility(GONE);
                        crossBorderInfoTipsTv.setVisibility(VISIBLE);
                    }
                    crossBorderTipsLl.setVisibility(VISIBLE);
                    // Both tips views always get the same text, so whichever one is visible shows
                    // it.
                    if(isClose==1){
                        StringUtil.setText(crossBorderInfoTipsTv, "本商品已含税，无需另外支付税费");
                        StringUtil.setText(crossBorderInfoTipsTwoTv, "本商品已含税，无需另外支付税费");
                    }else {
                        // Only a tax fee that parses to more than 0.0 is searched for and colored
                        // in the tip text.
                        if (IntParser.parseDouble(0.0, detailBean.getTaxFee()) > 0.0) {
                            highlightTaxText(detailBean.getItemTaxTips(),detailBean.getTaxFee());
                        }else {
                            StringUtil.setText(crossBorderInfoTipsTv, detailBean.getItemTaxTips());
                            StringUtil.setText(crossBorderInfoTipsTwoTv, detailBean.getItemTaxTips());
                        }
                    }

                }
            }
        }
    }

    /**
     * Both tips views are highlighted, so whichever one is visible shows the tax text.
     */
    private void highlightTaxText(String text,String tax){
        SpannableStringBuilder s;
        // When the fee string does not occur in the text, both views fall back to the plain tip
        // without coloring.
        int startIndex = text.indexOf(tax);
        // The end index reaches one character past the fee, e.g. fee "12.5" found at 4 colors
        // indices 4 to 9, covering one trailing character when the text has one.
        int endIndex = Math.min(startIndex+tax.length()+1, text.length());
        if (startIndex != -1) {
            s = SpannableUtil.getColoredText(text,getResources().getColor(R.color.main_color), startIndex, endIndex);
            crossBorderInfoTipsTv.setText(s);
            crossBorderInfoTipsTwoTv.setText(s);
        } else {
            StringUtil.setText(crossBorderInfoTipsTv, text);
            StringUtil.setText(crossBorderInfoTipsTwoTv, text);
        }
    }


    @Override
    public void onClick(View v) {
        // The flag image and the country name share one action.
        switch (v.getId()) {
            case R.id.flag_icon_iv:
            case R.id.country_name_tv:
                // An empty country id or "0" does nothing, and any other id opens the national
                // pavilion screen with the current store id as a string.
                if (!StringUtil.isEmpty(detailBean.getCountryId())&& TextUtils.equals("0",detailBean.getCountryId())==false){
                    context.startActivity(new Intent(context,NewNationalPavilionActivity.class).putExtra("storeId",String.valueOf(AppCache.getStoreId(context))).putExtra("CountryId",detailBean.getCountryId()));
                }
                break;
        }
    }
}
