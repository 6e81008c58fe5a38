/*
 * Shows the merchant name from a product detail bean, and hides the whole bar whenever there is no
 * name to show; only setShopInfoData can make it visible.
 */
package app.zalletix.a15843.view.productDetail.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailBean;

/**
 * 商品详情的店铺信息栏：显示商家名称，没有商家名称时隐藏
 */
public class ProDetailShopInfoUI extends FrameLayout {

    private TextView shopNameTv;

    public ProDetailShopInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailShopInfoUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailShopInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pro_detail_shop_info_view, this);
        shopNameTv = (TextView) findViewById(R.id.pro_detail_shop_name_tv);
        // The bar starts hidden, so an empty bar never shows before setShopInfoData runs.
        setVisibility(GONE);
    }

    public void setShopInfoData(ProDetailBean proDetailBean) {
        // A null bean and a null or empty name both hide the bar; any earlier name stays in the
        // text view.
        if (proDetailBean == null || TextUtils.isEmpty(proDetailBean.getBusinessName())) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        shopNameTv.setText(proDetailBean.getBusinessName());
    }
}
