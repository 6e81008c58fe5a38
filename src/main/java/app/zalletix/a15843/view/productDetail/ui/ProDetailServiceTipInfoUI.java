/*
 * Shows a one-line summary of a product's service tips and opens a dialog with their details on
 * tap. bindServiceTips parses the JSON list, hides the view when there is nothing to show, and
 * otherwise joins the titles. onClick reuses one CommodityDescriptionDialog filled with the last
 * bound tips.
 */
package app.zalletix.a15843.view.productDetail.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.productDetail.ItemServiceTipsBean;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15843.view.productDetail.CommodityDescriptionDialog;

import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.utils.json.JsonUtils;

import java.util.List;

/**
 * 商品详情的服务说明：一行列出各项服务标题，点开底部弹窗看每项说明
 */
public class ProDetailServiceTipInfoUI extends FrameLayout implements View.OnClickListener {

    private Context context;
    private TextView serviceTipTv;
    private List<ItemServiceTipsBean> serviceTips;
    private CommodityDescriptionDialog descriptionDialog;

    public ProDetailServiceTipInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailServiceTipInfoUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProDetailServiceTipInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.pro_detail_service_tip_view, this);
        serviceTipTv = (TextView) findViewById(R.id.service_tip_tv);
        findViewById(R.id.service_tip_ll).setOnClickListener(this);
        // Hidden until bindServiceTips finds at least one tip.
        setVisibility(GONE);
    }

    /**
     * @param serviceTipsJson 服务说明列表（json 数组）
     */
    public void bindServiceTips(ProDetailBean proDetailBean, String serviceTipsJson) {
        // An empty or null string skips parsing. proDetailBean is only checked for null.
        serviceTips = TextUtils.isEmpty(serviceTipsJson) ? null
                : JsonUtils.getInstance().fromJsonList(serviceTipsJson, ItemServiceTipsBean.class);
        if (proDetailBean == null || CollectionUtils.isEmpty(serviceTips)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        StringBuilder titles = new StringBuilder();
        for (ItemServiceTipsBean tip : serviceTips) {
            // Separators go between titles only, so tips A and B read "A · B".
            if (titles.length() > 0) {
                titles.append(" · ");
            }
            titles.append(tip.getItemServiceTtile());
        }
        serviceTipTv.setText(titles);
    }

    @Override
    public void onClick(View v) {
        // The dialog needs an Activity, so a view inflated with another kind of Context ignores
        // taps, as it does before any tips are bound.
        if (CollectionUtils.isEmpty(serviceTips) || !(context instanceof Activity)) {
            return;
        }
        // Created on the first tap and reused. Tips are set again before each show so a later bind
        // is reflected, and a tap while the dialog is open does nothing.
        if (descriptionDialog == null) {
            descriptionDialog = new CommodityDescriptionDialog((Activity) context);
        }
        if (!descriptionDialog.isShowing()) {
            descriptionDialog.setServiceTips(serviceTips);
            descriptionDialog.show();
        }
    }
}
