/*
 * Renders one non-gift promotion row in the promotion dialog: tag label, type name, discount text
 * and a remark, with the remark's source and colour and the "more" arrow chosen by the numeric
 * promotion type. setData stores the context and the promotion for later use by
 * showDiscountDialog, which lists the promotion's discount entries in a FreeShippingDialog created
 * on first use.
 */
package app.zalletix.a15843.view.productDetail.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.productDetail.PromotionTagListBean;
import app.zalletix.a15843.view.productDetail.FreeShippingDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;

public class ItemPromotionDialogView extends FrameLayout {

    @Bind(R.id.tv_promotion_dialog_content)
    TextView tvPromotionDialogContent;
    @Bind(R.id.tv_promotion_dialog_remark)
    TextView tvPromotionDialogRemark;
    @Bind(R.id.iv_more)
    ImageView ivMore;
    @Bind(R.id.tv_promotion_label)
    TextView tvPromotionDialogLabel;
    @Bind(R.id.tv_promotion_title)
    TextView tvPromotionDialogTitle;

    private Context context;

    private PromotionTagListBean.PromotionTagInfoBean promotionInfo;
    private FreeShippingDialog discountDialog;


    public ItemPromotionDialogView(Context context) {
        this(context, null);
    }

    public ItemPromotionDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemPromotionDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_dialog_promotion, this);
        ButterKnife.bind(this, this);

    }

    /**
     * Does nothing when the discount list is empty. The dialog is built once and reused, so its
     * region title comes from the promotion held when it was first created. The stored context
     * must be an Activity for the cast to succeed.
     */
    private void showDiscountDialog() {
        if (!CollectionUtils.isEmpty(promotionInfo.getPromotionDiscountList())) {
            if (discountDialog == null) {
                discountDialog = new FreeShippingDialog((Activity) context);
                discountDialog.setRegionTitle(promotionInfo.getPromotionTypeName() + "指定区域：");
            }
            discountDialog.showDiscountList(promotionInfo.getPromotionDiscountList());
            discountDialog.show();
        }
    }

    public void setData(Context context, String promotionDiscountInfo, PromotionTagListBean.PromotionTagInfoBean promotionInfo) {
        this.context = context;
        this.promotionInfo = promotionInfo;

        StringUtil.setText(tvPromotionDialogLabel,promotionInfo.getPromotionTagName());
        StringUtil.setText(tvPromotionDialogTitle, promotionInfo.getPromotionTypeName());
        StringUtil.setText(tvPromotionDialogContent, promotionInfo.getPromotionDiscountInfo());
        // For type 2 the remark is the promotionDiscountInfo argument, and every other type uses
        // otherConditionInfo; either way the remark is hidden when its text is empty.
        if (IntParser.parseInt(promotionInfo.getPromotionType()) == 2) {
            tvPromotionDialogRemark.setVisibility(StringUtil.isEmpty(promotionDiscountInfo) ? View.GONE : View.VISIBLE);
            StringUtil.setText(tvPromotionDialogRemark, promotionDiscountInfo);
        } else {
            tvPromotionDialogRemark.setVisibility(StringUtil.isEmpty(promotionInfo.getOtherConditionInfo()) ? View.GONE : View.VISIBLE);
            StringUtil.setText(tvPromotionDialogRemark, promotionInfo.getOtherConditionInfo());
        }

        // Types 1, 5, 6 and 7 colour the remark #ff8034; all other types use #bebebe.
        tvPromotionDialogRemark.setTextColor(
                IntParser.parseInt(promotionInfo.getPromotionType()) == 1
                || IntParser.parseInt(promotionInfo.getPromotionType()) == 5
                || IntParser.parseInt(promotionInfo.getPromotionType()) == 6
                || IntParser.parseInt(promotionInfo.getPromotionType()) == 7
                ? Color.parseColor("#ff8034")
                : Color.parseColor("#bebebe"));
        // && binds tighter than ||, so the arrow is hidden for type 4, or for type 2 with an empty
        // discount list. Type 2 with entries, and every other type, shows it.
        ivMore.setVisibility(IntParser.parseInt(promotionInfo.getPromotionType()) == 4 ||
                IntParser.parseInt(promotionInfo.getPromotionType()) == 2 && CollectionUtils.isEmpty(promotionInfo.getPromotionDiscountList()) ? View.GONE : View.VISIBLE);
    }

}
