/*
 * Turns a dynamic's pictures into image cells, at most nine, each loaded from a thumbnail URL
 * built from the half-size URL. The size of a cell depends on how many items are shown: a single
 * picture gets a square half the screen wide, and otherwise each cell is one third of the screen
 * width less 44dp tall. Tapping a cell opens the dynamic detail screen for the id set through
 * setGuiderId and passes the cell's one-based position.
 */
package app.zalletix.shop.view.guiderTalking;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.model.javabean.guiderTalking.DynamicItemGoodsImageBean;
import app.zalletix.a15843.util.IntentNavigator;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.module.base.ListAdapter;

import java.util.List;

public class ShopGuideImageAdapter extends ListAdapter<DynamicItemGoodsImageBean> {

    /**
     * Set after the items by GuiderTalkingAdapter; the string concatenation at the click turns a
     * null value into "null".
     */
    private String guiderId;

    private View.OnClickListener clickListener=new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int position= (int) v.getTag(R.id.tag_position);
            // The getContext() cast requires this adapter to be built with an Activity, and
            // position+1 makes the index one-based within this adapter's own list.
            IntentNavigator.openDynamicDetail((Activity) getContext(),
                    guiderId+"",(position+1));
        }
    };

    public ShopGuideImageAdapter(Context context, List<DynamicItemGoodsImageBean> items) {
        super(context, items);
    }

    public void setGuiderId(String guiderId) {
        this.guiderId = guiderId;
    }

    public ShopGuideImageAdapter(Context context) {
        super(context);
    }

    public ShopGuideImageAdapter() {
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        // Limits the display to the first nine pictures, for example twelve show nine cells.
        return count<=9?count:9;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView= LayoutInflater.from(getContext()).inflate(R.layout.item_home_shop_guide_image,null);
        }
        ImageView imageView= ViewHolder.get(convertView,R.id.item_home_shop_guide_image_iv);
        imageView.setOnClickListener(clickListener);
        imageView.setTag(R.id.tag_position,position);
        DynamicItemGoodsImageBean imageBean=items.get(position);
        if(imageBean!=null){
            ViewGroup.LayoutParams layoutParams=imageView.getLayoutParams();
            if(getCount()!=1) {
                // For example, on a 1080px screen where 44dp is 132px, each cell is (1080-132)/3 =
                // 316px tall, and its width is left to the grid.
                layoutParams.height = (DimensionUtil.getScreenWidth(getContext())-DimensionUtil.dpToPx(getContext(),44))/3;
            }else {
                // A single shown picture gets a square of half the screen width, 540 by 540px on a
                // 1080px screen.
                layoutParams.width = DimensionUtil.getScreenWidth(getContext()) /2;
                layoutParams.height = DimensionUtil.getScreenWidth(getContext()) /2;
            }
            imageView.setLayoutParams(layoutParams);
            String picUrl=imageBean.getHalfUrl();
            picUrl= ImageUrl.thumbnailUrl(App.getInstance(),picUrl,200);
            ImageLoader.getInstance().loadWithPlaceholder(picUrl, R.drawable.list_loading_goods2,imageView);
        }
        return convertView;
    }
}
