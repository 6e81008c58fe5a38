/*
 * Shows a product's brand row and supplier row, each only when the bean carries data for it. The
 * view inflates its layout, binds its fields and stays hidden until bindData decides what to show.
 * bindData keeps the bean and the source tag so that a later tap on the brand row can open the
 * brand page. Each highlighted value is colored by finding it inside its formatted sentence.
 */
package app.zalletix.a15843.view.productDetail.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.TextSpanUtil;

/**
 * function: 详情页 品牌信息 ui
 */
public class ProDetailBrandInfoUI extends FrameLayout {

    private Context context;

    @Bind(R.id.brand_logo_iv)
    ImageView brandLogoIv;
    @Bind(R.id.brand_name_tv)
    TextView brandNameTv;
    @Bind(R.id.brand_pro_count_tv)
    TextView brandProCountTv;
    @Bind(R.id.brand_info_rl)
    RelativeLayout brandInfoRl;
    @Bind(R.id.product_provide_tv)
    TextView productProvideTv;
    @Bind(R.id.product_supplier_rl)
    RelativeLayout productSupplierRl;
    @Bind(R.id.supplier_icon)
    ImageView supplierIcon;

    /**
     * Set by the last bindData call with a non-null bean; onClick reads it, so data must be bound
     * before the brand row is tapped.
     */
    private ProDetailBean detailBean;

    private String sourceTag;

    public ProDetailBrandInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailBrandInfoUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so every path inflates, binds and starts hidden.
     */
    public ProDetailBrandInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.pro_detail_brand_info_view, this);
        ButterKnife.bind(this, this);
        setVisibility(GONE);
    }

    public void bindData(ProDetailBean bean, String sourceTag) {
        // A null bean hides the whole view and keeps the earlier bean and tag.
        if (bean == null) {
            setVisibility(GONE);
        } else {
            detailBean = bean;
            this.sourceTag = sourceTag;
            setVisibility(VISIBLE);

            // A brand counts as present when brandId is non-zero. A supplier counts only when the
            // zone flag is non-zero and supplierId parses to a non-zero value. With neither, the
            // block is hidden again just after being made visible.
            if (bean.getBrandId() == 0 && (bean.getIsShowSupplierZone() == 0 || IntParser.parseWithDefault(0, bean.getSupplierId()) == 0)) {
                //都不显示
                setVisibility(GONE);
            } else {
                if (bean.getBrandId() == 0) {
                    //没有品牌，不显示
                    brandInfoRl.setVisibility(GONE);
                } else {
                    //有品牌
                    showBrand(bean);
                }

                // Same supplier test as above; for example, flag 1 with supplierId "0" still hides
                // the supplier row.
                if (bean.getIsShowSupplierZone() == 0 || IntParser.parseWithDefault(0, bean.getSupplierId()) == 0) {
                    //不显示供应商
                    productSupplierRl.setVisibility(GONE);
                } else {
                    //显示供应商
                    showSupplier(bean);
                }
            }
        }
    }

    private void showBrand(ProDetailBean bean) {

        brandNameTv.setText(bean.getBrandName());

        ImageLoader.getInstance().loadCircle(bean.getBrandLogo(), brandLogoIv);

        // With a count of 12 the text is 共有商品12件; indexOf finds "12" at 4, so the main color spans
        // 4 to 6.
        String itemStr = String.format("共有商品%s件", bean.getBrandItemNum());
        int start = itemStr.indexOf(String.valueOf(bean.getBrandItemNum()));
        if (start != -1) {
            int end = start + String.valueOf(bean.getBrandItemNum()).length();
            SpannableStringBuilder spannableStringBuilder = TextSpanUtil.foregroundColorSpan(itemStr, getResources().getColor(R.color.main_color), start, end);
            brandProCountTv.setText(spannableStringBuilder);
        }
    }

    private void showSupplier(ProDetailBean bean) {

        productSupplierRl.setVisibility(VISIBLE);

        // With the name ABC the text is 商品由ABC提供, with start 3 and end 6, so only the name is
        // drawn in the dark text color.
        String supplierName = "" + bean.getSupplierName();
        String providerStr = String.format("商品由%s提供", supplierName);
        int start = providerStr.indexOf(String.valueOf(supplierName));
        if (start != -1) {
            int end = start + String.valueOf(supplierName).length();
            SpannableStringBuilder spannableStringBuilder = TextSpanUtil.foregroundColorSpan(providerStr, getResources().getColor(R.color.dark_text_color), start, end);
            productProvideTv.setText(spannableStringBuilder);
        }
    }

    @OnClick({R.id.brand_info_rl, R.id.product_supplier_rl})
    public void onClick(View view) {
        // Dispatches on the tapped view's id; the brand row opens the brand page with the stored
        // brand id and name and the source tag parsed as an int.
        switch (view.getId()) {
            case R.id.brand_info_rl:
                IntentNavigator.openBrandPrefecture(context, detailBean.getBrandId(), IntParser.parse(sourceTag),detailBean.getBrandName());
                break;
        }
    }
}
