/*
 * Shows the goods attached to a dynamic, at most five, each as a thumbnail image with a
 * placeholder. With exactly one item the row also shows the title and the RMB-prefixed promotion
 * price; with several, only the images are shown. One shared click listener reads the tapped
 * position from the image's tag, looks the bean up in items and opens its product detail.
 */
package app.zalletix.shop.view.guiderTalking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.model.javabean.guiderTalking.DynamicGoodsBean;
import app.zalletix.a15843.util.IntentNavigator;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.base.ListAdapter;

public class ShopGuideGoodsAdapter extends ListAdapter<DynamicGoodsBean> {

    /**
     * One listener is shared by all rows; it depends on getView storing the position under
     * tag_position on every image it binds.
     */
    private View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position= (int) v.getTag(R.id.tag_position);
            DynamicGoodsBean goodsBean=items.get(position);
            if(goodsBean!=null){
                // Taps on goods without a local item id do nothing.
                if(!StringUtil.isEmpty(goodsBean.getLocalItemId())){
                    IntentNavigator.openProductDetail(getContext(),goodsBean.getLocalItemId());
                }
            }
        }
    };

    public ShopGuideGoodsAdapter(Context context) {
        super(context);
    }

    public ShopGuideGoodsAdapter() {
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        // Limits the display to the first five goods, for example eight goods show five cells,
        // while items keeps all of them.
        return count<=5?count:5;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView= LayoutInflater.from(getContext()).inflate(R.layout.item_shop_guide_goods,null);
        }
        ImageView imageView= ViewHolder.get(convertView,R.id.item_home_shop_guide_goods_iv);
        LinearLayout layout= ViewHolder.get(convertView,R.id.item_home_shop_guide_goods_ll);
        TextView titleTv= ViewHolder.get(convertView,R.id.item_home_shop_guide_title_tv);
        TextView priceTv= ViewHolder.get(convertView,R.id.item_home_shop_guide_price_tv);
        TextView memberPriceTv= ViewHolder.get(convertView,R.id.item_home_shop_guide_memberPrice_tv);
        DynamicGoodsBean goodsBean=items.get(position);
        if(goodsBean!=null){
            String picUrl=goodsBean.getPicUrl();
            picUrl= ImageUrl.thumbnailUrl(App.getInstance(),picUrl,100);
            ImageLoader.getInstance().loadWithPlaceholder(picUrl, R.drawable.list_loading_goods2,imageView);
            // This checks the size of the whole list, not the capped count, and it matches the
            // single-goods list view in GuiderTalkingAdapter.
            if(items.size()==1) {
                layout.setVisibility(View.VISIBLE);
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(goodsBean.getTitle());
                // The member price text is the RMB string resource followed by the promotion
                // price.
                memberPriceTv.setText(App.getInstance().getResources().getString(R.string.RMB) + goodsBean.getPromotionPrice());
            }else {
                layout.setVisibility(View.GONE);
                titleTv.setVisibility(View.GONE);
            }
            imageView.setOnClickListener(clickListener);
            imageView.setTag(R.id.tag_position,position);
        }
        return convertView;
    }
}
