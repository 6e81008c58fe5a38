/*
 * Lists promotion entries in the product detail promotion dialog using two row layouts. The row
 * layout is chosen by each item's type: 5 uses the gift row and 0 uses the plain row. convert
 * passes each row to bindItem, which hands the context and item to the row's custom view. The
 * plain rows also receive the text set through setText.
 */
package app.zalletix.a15843.view.productDetail.ui;

import android.content.Context;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.productDetail.PromotionTagListBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 商品详情促销dialog适配器
 */
public class PromotionDialogAdapter extends BaseMultiItemQuickAdapter<PromotionTagListBean.PromotionTagInfoBean, BaseViewHolder> {

    private Context context;
    /**
     * Passed only to type 0 rows. setText does not refresh the list, so rows already bound keep
     * their old text until they are bound again.
     */
    private String text;

    public PromotionDialogAdapter(Context context) {
        // Starts with an empty list, and the data is supplied later through the base adapter.
        super(new ArrayList<>());
        this.context = context;
        addItemType(5, R.layout.item_dialog_promotion_gift);
        addItemType(0, R.layout.item_dialog_promotion);
    }

    public void setText(String text){
        this.text=text;
    }

    protected void bindItem(BaseViewHolder helper, PromotionTagListBean.PromotionTagInfoBean item) {
        switch (helper.getItemViewType()) {
            case 5:
                ItemPromotionDialogGiftView promotionDialogView = helper.getView(R.id.item_promotion_gift_view);
                promotionDialogView.setData(context, item);
                break;
            case 0:
                ItemPromotionDialogView promotionDialogView1 = helper.getView(R.id.item_promotion_dialog_view);
                promotionDialogView1.setData(context, text,item);
                break;
            // Types other than 5 and 0 have no branch here and bind nothing.
            default:
                break;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, PromotionTagListBean.PromotionTagInfoBean item) {
        bindItem(helper, item);
    }
}
