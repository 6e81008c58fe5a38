/*
 * Shows a banner of images in a ViewPager, with one page per item. One view is inflated per item
 * up front and kept in itemViews, which is indexed the same way as items. instantiateItem attaches
 * the view for a position, loads that item's picture, tags the image with the position and wires
 * the shared click listener, which reads the tag to find the item again. setItems replaces the
 * list and rebuilds all views before notifying. A click opens a picture viewer in mode 1 and
 * navigates by item in any other mode. getItemPosition relies on the BannerViewPager given to the
 * three-argument constructor.
 */
package app.zalletix.shop.view.storeService.cardarea;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.R;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.pictureSaver.PictureSaver;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.click.ClickFilter;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CardBannerAdapter extends PagerAdapter {
    private Context context;
    private static final String TAG = "BannerAdapter";
    private ArrayList<View> itemViews;
    private List<BaseModel> items;
    private int itemHeight;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    private PictureSaver pictureSaver;
    /**
     * Stays -1 unless a constructor sets it; it is passed unchanged to the image loader as the
     * placeholder.
     */
    private int placeholderResId = -1;
    /**
     * Used only in mode 1, to drop clicks that follow too quickly.
     */
    private ClickFilter clickFilter = new ClickFilter();
    private BannerViewPager viewPager;
    /**
     * 点击模式：1 为查看大图，其他为按数据跳转
     */
    private int mode = 0;

    public CardBannerAdapter(Context context, ArrayList<BaseModel> items, int itemHeight) {
        init(context, items, itemHeight);
    }

    public CardBannerAdapter(Context context, ArrayList<BaseModel> items, int itemHeight, ImageView.ScaleType scaleType, int mode) {
        this.mode = mode;
        this.scaleType = scaleType;
        init(context, items, itemHeight);
    }

    public CardBannerAdapter(Context context, ArrayList<BaseModel> items, int itemHeight, ImageView.ScaleType scaleType, int mode, int placeholderResId) {
        this.placeholderResId = placeholderResId;
        this.mode = mode;
        this.scaleType = scaleType;
        init(context, items, itemHeight);
    }

    public CardBannerAdapter(Context context, ArrayList<BaseModel> items) {
        // The default height is 150 dp converted to pixels for the screen density.
        this(context, items, DimensionUtil.dp2px(context, 150.0F));
    }

    public CardBannerAdapter(Context context, int itemHeight) {
        // Without items the count is zero until setItems is called.
        this(context, null, itemHeight);
    }

    public CardBannerAdapter(Context context, int itemHeight, BannerViewPager viewPager) {
        this(context, null, itemHeight);
        // Only this constructor sets viewPager, which getItemPosition reads.
        this.viewPager = viewPager;
    }

    private void init(Context context, ArrayList<BaseModel> items, int itemHeight) {
        this.items = items;
        this.context = context;
        this.itemHeight = itemHeight;

        itemViews = new ArrayList<View>();

        pictureSaver = new PictureSaver();

        // Runs after the fields are assigned, because it reads items and context.
        createItemViews();

        onPrepare();
    }

    private void onPrepare() {
    }

    private void createItemViews() {
        itemViews.clear();
        // A null list leaves itemViews empty, so getCount returns 0.
        if(items != null){
            for (int index = 0; index < items.size(); index++) {
                // 图片view
                View view = LayoutInflater.from(context).inflate(R.layout.layout_card_banner_item, null);
                itemViews.add(view);
            }
        }
    }

    public List<BaseModel> getItems() {
        return this.items;
    }

    public void setItems(List<BaseModel> items) {
        this.items = items;

        createItemViews();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count follows itemViews rather than items; the two keep the same length because the
        // views are rebuilt on every change of items.
        return itemViews == null ? 0 : itemViews.size();
    }

    /* 复用判断 */
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    /* 加载当前页面 */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The check avoids adding a view that is already a child, which ViewGroup.addView rejects
        // with an exception.
        if (container.indexOfChild(itemViews.get(position)) == -1) {
            container.addView(itemViews.get(position));
        }

        View singleLayout = itemViews.get(position);
        ImageView imageView = (ImageView) singleLayout.findViewById(R.id.iv_card);

        String url = items.get(position).getPicUrl();
        ImageLoader.getInstance().loadWithPlaceholder(url, placeholderResId, imageView);

        // The same position tag is read by the click listener and by getItemPosition.
        imageView.setTag(R.id.tag_position, position);

        imageView.setOnClickListener(onItemClickListener);

        return itemViews.get(position);
    }

    /* 销毁当前页面 */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the stored view while that position still exists; otherwise it falls back to
        // removing the container's child at that index.
        if (itemViews.size() > position && itemViews.get(position) != null) {
            container.removeView(itemViews.get(position));
        } else {
            if (container.getChildAt(position) != null) {
                container.removeViewAt(position);
            }
        }
    }

    @Override
    public int getItemPosition(Object object) {
        View view = (View) object;
        int position = (int) view.getTag(R.id.tag_position);

        // For example, if the pager reports its new current item as 2 and this view is tagged 2,
        // POSITION_NONE makes the pager drop and re-instantiate it, which reloads its image. Other
        // pages get the base answer, POSITION_UNCHANGED, and stay.
        if (viewPager.getNewCurrentItem() == position) {
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.tag_position);
            BaseModel item = items.get(position);
            // A null entry at the tagged position makes the click do nothing.
            if (item != null) {
                switch (mode) {
                    case 1:
                        // Mode 1 records an analytics event and then opens the picture viewer over
                        // all items, starting at this position.
                        if (!clickFilter.isFastClick()) {
                            MobclickAgent.onEvent(context, "goodsDetailPictureEvent");
                            pictureSaver.showPictures(context, items, position);
                            pictureSaver.showPicture(v);
                        }
                        break;
                    default:
                        IntentNavigator.navigateByModel(context, item);
                        break;
                }
            }
        }
    };
}
