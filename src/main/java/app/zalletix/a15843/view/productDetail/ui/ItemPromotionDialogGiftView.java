/*
 * Renders one gift-type promotion in the promotion dialog: its tag name, its type name, an
 * optional condition hint, and a vertical list of the discount items it grants, each opening that
 * item's product page when tapped. setData stores the context before building the list, because
 * both the list's layout manager and the click navigation read that field. The context passed to
 * the constructor is not kept.
 */
package app.zalletix.a15843.view.productDetail.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.model.javabean.productDetail.PromotionTagListBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;

public class ItemPromotionDialogGiftView extends FrameLayout {

    @Bind(R.id.tv_promotion_dialog_hint)
    TextView tvPromotionDialogHint;
    @Bind(R.id.rcv_promotion_dialog_gift)
    RecyclerView rcvPromotionDialogGift;
    @Bind(R.id.tv_promotion_label)
    TextView tvPromotionDialogLabel;
    @Bind(R.id.tv_promotion_title)
    TextView tvPromotionTittle;

    private Context context;


    public ItemPromotionDialogGiftView(Context context) {
        this(context, null);
    }

    public ItemPromotionDialogGiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemPromotionDialogGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_dialog_promotion_gift, this);
        ButterKnife.bind(this, this);

    }

    /**
     * Each call installs a new layout manager and GiftAdapter, so a repeated setData replaces the
     * list rather than adding to it.
     */
    private void bindGiftList(PromotionTagListBean.PromotionTagInfoBean promotionTagInfoBean) {
        LinearLayoutManager linearLayoutManager
                = new LinearLayoutManager(context);
        rcvPromotionDialogGift.setLayoutManager(linearLayoutManager);
        GiftAdapter giftAdapter = new GiftAdapter();
        rcvPromotionDialogGift.setAdapter(giftAdapter);
        giftAdapter.setNewData(promotionTagInfoBean.getPromotionDiscountList());
        giftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which is the discount list passed
                // to setNewData.
                PromotionTagListBean.PromotionTagInfoBean.PromotionDiscountBean item = (PromotionTagListBean.PromotionTagInfoBean.PromotionDiscountBean) adapter.getData().get(position);
                // Navigation uses the context stored by setData, not the view's own context.
                IntentNavigator.openProductDetail(context, item.getDiscountId());
            }
        });
    }


    /**
     * promotionInfo must be non-null; its discount list feeds the adapter and its other fields
     * fill the header texts.
     */
    public void setData(Context context, PromotionTagListBean.PromotionTagInfoBean promotionInfo) {
        this.context = context;
        bindGiftList(promotionInfo);

        StringUtil.setText(tvPromotionDialogLabel,promotionInfo.getPromotionTagName());
        StringUtil.setText(tvPromotionTittle,promotionInfo.getPromotionTypeName());
        // The hint is shown only when otherConditionInfo is non-empty, but its text is assigned
        // either way.
        tvPromotionDialogHint.setVisibility(StringUtil.isEmpty(promotionInfo.getOtherConditionInfo()) ? View.GONE: View.VISIBLE);
        StringUtil.setText(tvPromotionDialogHint,promotionInfo.getOtherConditionInfo());
    }


    /**
     * Inflates item_promotion_dialog_pic for each discount entry and fills it through
     * bindGiftItem.
     */
    class GiftAdapter extends BaseQuickAdapter<PromotionTagListBean.PromotionTagInfoBean.PromotionDiscountBean, BaseViewHolder> {

        public GiftAdapter() {
            super(R.layout.item_promotion_dialog_pic);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, PromotionTagListBean.PromotionTagInfoBean.PromotionDiscountBean item) {
            bindGiftItem(baseViewHolder, item);
        }

        protected void bindGiftItem(BaseViewHolder baseViewHolder, PromotionTagListBean.PromotionTagInfoBean.PromotionDiscountBean item) {
            ImageView image = baseViewHolder.getView(R.id.iv_promotion_dialog_pic);
            TextView title = baseViewHolder.getView(R.id.tv_promotion_dialog_title);
            TextView sku = baseViewHolder.getView(R.id.tv_promotion_dialog_sku);
            TextView num = baseViewHolder.getView(R.id.tv_promotion_dialog_num);
            // The picture loads through the shared ImageLoader with ic_img_default as placeholder;
            // the name, SKU and quantity texts come straight from the item.
            ImageLoader.getInstance().loadWithPlaceholder(item.getPicUrl(), R.drawable.ic_img_default, image);
            StringUtil.setText(title,item.getDiscountName());
            StringUtil.setText(sku,item.getSku());
            StringUtil.setText(num,item.getNum());
        }
    }


}
