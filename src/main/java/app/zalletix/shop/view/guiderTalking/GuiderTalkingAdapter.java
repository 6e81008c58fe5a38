/*
 * Binds each guider dynamic in a BaseQuickAdapter list to the item_shop_guide row: its text, a
 * shortened date, like and comment counts, a preview of the first comment, a picture block and a
 * goods block. convert casts each item and passes it to convertItem. convertItem creates new
 * ShopGuideImageAdapter and ShopGuideGoodsAdapter instances on every bind and fills them from the
 * bean's picture and goods lists. The number of pictures picks the layout: one large image for
 * one, a two-column grid for two or four, two large images plus a three-column grid for five, and
 * a three-column grid otherwise. Taps on like, comment and first comment are registered with the
 * holder so the owning screen can handle them.
 */
package app.zalletix.shop.view.guiderTalking;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.comment.CommentBean;
import app.zalletix.a15843.model.javabean.guiderTalking.DynamicGoodsBean;
import app.zalletix.a15843.model.javabean.guiderTalking.DynamicItemGoodsImageBean;
import app.zalletix.a15843.model.javabean.guiderTalking.GuiderTalkingDynamicItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.emojimaster.EmojiconTextView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.androidframe.customView.ExactlyListView;

import java.util.ArrayList;

public class GuiderTalkingAdapter extends BaseQuickAdapter {

    /**
     * Set once in the constructor and used for the nested adapters and for the screen-width
     * calculations in convertItem.
     */
    private Context context;

      @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Every item must be a GuiderTalkingDynamicItemBean; any other type throws
        // ClassCastException here.
        final GuiderTalkingDynamicItemBean homepageItem=(GuiderTalkingDynamicItemBean)item;
        convertItem(holder, homepageItem);
    }

    public GuiderTalkingAdapter(Context context) {
        super(R.layout.item_shop_guide);
        this.context = context;
    }

    protected void convertItem(BaseViewHolder helper, GuiderTalkingDynamicItemBean homepageItem) {
        LinearLayout itemLayout=helper.getView(R.id.item_shop_guide_ll);
        ImageView oneImg=helper.getView(R.id.item_shop_guide_one_image_iv);
        View twoImgLayout=helper.getView(R.id.item_shop_guide_two_image_layout);
        ImageView twoAImg=helper.getView(R.id.item_shop_guide_two_image_a_iv);
        ImageView twoBImg=helper.getView(R.id.item_shop_guide_two_image_b_iv);
        TextView dateTv=helper.getView(R.id.item_shop_guide_date_tv);
        TextView shareTv=helper.getView(R.id.item_shop_guide_share_tv);
        ExactlyGridView egv=helper.getView(R.id.item_shop_guide_egv);
        TextView contentTv=helper.getView(R.id.item_shop_guide_content_tv);
        TextView likeTv=helper.getView(R.id.item_shop_guide_like_tv);
        TextView commentTv=helper.getView(R.id.item_shop_guide_comment_tv);
        EmojiconTextView firstCommentTv=helper.getView(R.id.item_shop_guide_first_comment_tv);
        ExactlyGridView goodsEgv=helper.getView(R.id.item_shop_guide_goods_egv);
        ExactlyListView oneGoodsLv=helper.getView(R.id.item_shop_one_goods_lv);
        //绑定数据
        StringUtil.setText(contentTv,homepageItem.getDynamicContents());
        String date=homepageItem.getCreated();
        if(!StringUtil.isEmpty(date)){
            // A 19-character value in the form yyyy-MM-dd HH:mm:ss becomes "MM-dd" followed by
            // three spaces and " HH:mm", because substring(10,16) keeps the space before the hour.
            // Any other length is shown unchanged, and an empty value leaves the previous text.
            dateTv.setText(date.length()==19?date.substring(5,10)+"   "+date.substring(10,16):date);
        }
        likeTv.setCompoundDrawablesWithIntrinsicBounds(homepageItem.isPraised() ?
                 R.drawable.guider_station_collection_selected_ic : R.drawable.guider_station_collection_unselected_ic,
                0, 0, 0);
        StringUtil.setText(likeTv,""+homepageItem.getPraiseNum());
        firstCommentTv.setUseSystemDefault(false);
        // A count of 0 shows the label text "评论" instead of a number, 1000 or more shows "999+",
        // and 42 shows "42".
        StringUtil.setText(commentTv,
                homepageItem.getCommentTotal()==0?"评论":homepageItem.getCommentTotal()>999?"999+":
                        ""+homepageItem.getCommentTotal());
        ArrayList<CommentBean> commentList=homepageItem.getCommentContentList();
        if(!CollectionUtils.isEmpty(commentList)){
            CommentBean commentBean=commentList.get(0);
            // Only the first comment is previewed, and only when it has a commenter name; the name
            // and its colon are coloured #666666 because the span ends at name length + 1.
            if(commentBean!=null && !StringUtil.isEmpty(commentBean.getCommentName())){
                String firstComment=commentBean.getCommentName()+":  "+commentBean.getCommentContent();
                firstCommentTv.setVisibility(View.VISIBLE);
                firstCommentTv.setText(SpanUtil.colorSpan(firstComment, "#666666", 0, commentBean.getCommentName().length() + 1));
            }
        }else {
            firstCommentTv.setVisibility(View.GONE);
        }
        // New adapters on every bind keep lists from a recycled row from carrying over, and the
        // casts further down depend on these exact adapter types.
        egv.setAdapter(new ShopGuideImageAdapter(context));
        goodsEgv.setAdapter(new ShopGuideGoodsAdapter(context));
        oneGoodsLv.setAdapter(new ShopGuideGoodsAdapter(context));
        ArrayList<DynamicItemGoodsImageBean> imgList=homepageItem.getPicUrlList();
        if(!CollectionUtils.isEmpty(imgList)){
            // These params are changed by the chosen case and applied once at the end of the
            // switch.
            ViewGroup.LayoutParams layoutParams=egv.getLayoutParams();
            // All three picture views are hidden first so that only the views of the matching case
            // are shown.
            egv.setVisibility(View.GONE);
            twoImgLayout.setVisibility(View.GONE);
            oneImg.setVisibility(View.GONE);
            switch (imgList.size()){
                // The single image loads the half-size URL directly, while the grid, which stays
                // hidden here, still receives the list below.
                case 1:oneImg.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadWithPlaceholder(imgList.get(0).getHalfUrl(),R.drawable.list_loading_goods2,oneImg);
                    break;
                case 2:egv.setVisibility(View.VISIBLE);
                    layoutParams.width=DimensionUtil.getScreenWidth(context);
                    egv.setNumColumns(2);
                    break;
                case 4:
                    egv.setVisibility(View.VISIBLE);
                    // For example, if the screen is 1080px and 44dp and 130dp come to 132px and
                    // 390px, the width is (1080-132)*2/3+390 = 1022px, narrower than the full
                    // width used for two images.
                    layoutParams.width=(DimensionUtil.getScreenWidth(context)-DimensionUtil.dpToPx(context,44))*2/3+DimensionUtil.dipToPx(context,130f);
                    egv.setNumColumns(2);
                    break;
                case 5:
                    // the first two images go to the large slots, the rest to the grid
                    twoImgLayout.setVisibility(View.VISIBLE);
                    egv.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadWithPlaceholder(imgList.get(0).getHalfUrl(),R.drawable.list_loading_goods2,twoAImg);
                    ImageLoader.getInstance().loadWithPlaceholder(imgList.get(1).getHalfUrl(),R.drawable.list_loading_goods2,twoBImg);
                    // The grid gets a copy without the first two images, so the bean's own list
                    // stays intact and binding the same item again gives the same layout.
                    imgList=new ArrayList<DynamicItemGoodsImageBean>(imgList.subList(2,imgList.size()));
                    // With the same sizes (1080px screen, 44dp as 132px, 20dp as 60px) the width
                    // is 1080-132+60 = 1008px for the three-column grid.
                    layoutParams.width=DimensionUtil.getScreenWidth(context)-DimensionUtil.dpToPx(context,44)+DimensionUtil.dipToPx(context,20f);
                    egv.setNumColumns(3);
                    break;
                // Covers three pictures and six or more; the image adapter shows at most nine.
                default:
                    egv.setVisibility(View.VISIBLE);
                    egv.setNumColumns(3);
                    layoutParams.width=DimensionUtil.getScreenWidth(context)-DimensionUtil.dpToPx(context,44)+DimensionUtil.dipToPx(context,20f);
                    break;
            }
            egv.setLayoutParams(layoutParams);
            // When the image list is empty, the grid keeps the empty adapter set above and all
            // image views are hidden.
            ShopGuideImageAdapter adapter=(ShopGuideImageAdapter)egv.getAdapter();
            adapter.setItems(imgList);
            // The theme id becomes the guider id that the image adapter passes when a picture is
            // tapped.
            adapter.setGuiderId(homepageItem.getThemeId());
        }else {
            egv.setVisibility(View.GONE);
            twoImgLayout.setVisibility(View.GONE);
            oneImg.setVisibility(View.GONE);
        }
        ArrayList<DynamicGoodsBean> goodsList=homepageItem.getLocalItems();
        if(!CollectionUtils.isEmpty(goodsList)){
                // A single goods item goes to the list view, where ShopGuideGoodsAdapter also
                // shows its title and price; two or more go to the grid as images only, at most
                // five.
                if(goodsList.size()==1){
                    oneGoodsLv.setVisibility(View.VISIBLE);
                    goodsEgv.setVisibility(View.GONE);
                    ((ShopGuideGoodsAdapter)oneGoodsLv.getAdapter()).setItems(goodsList);
                }else {
                    goodsEgv.setVisibility(View.VISIBLE);
                    oneGoodsLv.setVisibility(View.GONE);
                    ((ShopGuideGoodsAdapter)goodsEgv.getAdapter()).setItems(goodsList);
                }
        }else {
            oneGoodsLv.setVisibility(View.GONE);
            goodsEgv.setVisibility(View.GONE);
        }
        // The like count, comment count and first-comment preview are registered as clickable, so
        // their taps go to the adapter's child-click listener and are not handled here.
        helper.addOnClickListener(R.id.item_shop_guide_like_tv);
        helper.addOnClickListener(R.id.item_shop_guide_comment_tv);
        helper.addOnClickListener(R.id.item_shop_guide_first_comment_tv);
    }
}
