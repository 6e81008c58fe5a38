/*
 * Lists the promotion labels on the product detail page, one row per tag, each showing a label
 * name and a content line. Promotion type 5 is a gift promotion, which replaces the content with
 * fixed text and can add a five-column grid of gift images and a delivery condition line. The
 * inner GiftPicAdapter fills that grid with one image per gift.
 */
package app.zalletix.a15843.view.productDetail.ui;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.productDetail.PromotionTagListBean;
import app.zalletix.a15843.view.productDetail.PromotionLabelTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.List;

/**
 * 商品详情促销标签适配器
 */

public class PromotionLabelAdapter extends BaseQuickAdapter<PromotionTagListBean.PromotionTagInfoBean, BaseViewHolder> {

    private Context context;

    public PromotionLabelAdapter(Context context) {
        super(R.layout.item_promotion_label);
        this.context = context;
    }

    /**
     * The row's views come from item_promotion_label.
     */
    protected void bindLabel(BaseViewHolder holder, PromotionTagListBean.PromotionTagInfoBean label) {
        PromotionLabelTextView promotionLabel = holder.getView(R.id.tv_promotion_label);
        RecyclerView rcvGiftPic = holder.getView(R.id.rcv_gift_pic);
        TextView tvGiftDelivery = holder.getView(R.id.tv_gift_delivery);
        // Gift views are hidden first because rows are reused, so a non-gift row never keeps a
        // gift grid or condition line from an earlier item.
        rcvGiftPic.setVisibility(View.GONE);
        tvGiftDelivery.setVisibility(View.GONE);
        promotionLabel.setLabelText(label.getPromotionTagName());
        // For type 5 the discount info is replaced by fixed gift text, and every other type shows
        // getPromotionDiscountInfo.
        promotionLabel.setContent(IntParser.parseInt(label.getPromotionType())==5?"下单赠送(赠完即止)":label.getPromotionDiscountInfo());
        if(IntParser.parseInt(label.getPromotionType())==5){
            // The grid shows only when the gift list has entries, and the condition line shows
            // only when there is condition text.
            rcvGiftPic.setVisibility(CollectionUtils.isEmpty(label.getPromotionDiscountList())? View.GONE:View.VISIBLE);
            tvGiftDelivery.setVisibility(StringUtil.isEmpty(label.getOtherConditionInfo())?View.GONE:View.VISIBLE);
            StringUtil.setText(tvGiftDelivery,label.getOtherConditionInfo());
            bindGiftPics(rcvGiftPic,label.getPromotionDiscountList());
        }
    }

    private void bindGiftPics(RecyclerView rcvGiftPic, List<PromotionTagListBean.PromotionTagInfoBean.PromotionDiscountBean>list){
        // Each bind gives the grid a new five-column layout manager and a new GiftPicAdapter,
        // replacing what the reused row held before. For example, seven gifts fill one row of five
        // and a second row of two.
        GridLayoutManager manager=new GridLayoutManager(context,5);
        rcvGiftPic.setLayoutManager(manager);
        GiftPicAdapter giftPicAdapter=new GiftPicAdapter();
        rcvGiftPic.setAdapter(giftPicAdapter);
        giftPicAdapter.setNewData(list);
    }


    @Override
    protected void convert(BaseViewHolder helper, PromotionTagListBean.PromotionTagInfoBean item) {
        bindLabel(helper, item);
    }


    /**
     * A non-static inner class, so each instance is tied to its outer adapter.
     */
    class GiftPicAdapter extends BaseQuickAdapter<PromotionTagListBean.PromotionTagInfoBean.PromotionDiscountBean,BaseViewHolder>{

        public GiftPicAdapter() {
            super(R.layout.item_promotion_pic);
        }

        @Override
        protected void convert(BaseViewHolder helper, PromotionTagListBean.PromotionTagInfoBean.PromotionDiscountBean item) {
            bindItem(helper,item);
        }

        protected void bindItem(BaseViewHolder holder, PromotionTagListBean.PromotionTagInfoBean.PromotionDiscountBean giftBean) {
            ImageView ivGiftPic = holder.getView(R.id.iv_gift);
            // Each gift shows its picture URL, with ic_img_default as the placeholder.
            ImageLoader.getInstance().loadWithPlaceholder(giftBean.getPicUrl(), R.drawable.ic_img_default, ivGiftPic);
        }
    }
}
