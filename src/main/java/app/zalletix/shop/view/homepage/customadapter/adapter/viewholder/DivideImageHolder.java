/*
 * Lays out a row of banner ad images inside a nested RecyclerView grid, splitting the row among
 * the ads and opening the tapped ad through AdClickHandler. The constructor binds the views with
 * ButterKnife and installs one inner adapter. bindData must then run for each item, because it
 * sets the shared fields bannerAd, adBeans, modularHeight and imageWidth, which the adapter's item
 * binding and the click handler read later. Heights come from calculateHeight and widths from
 * calculateItemWidth, and each image is requested through ImageUrl.sizedImageUrl at that size,
 * either at once or after its layout changes.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.homepage.BannarAd;
import app.zalletix.shop.model.javabean.homepage.BannerAdBean;
import app.zalletix.a15843.view.customizedView.AdClickHandler;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15843.view.customizedView.BannerViewFactory;
import app.zalletix.a15843.util.LayoutListeners;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.image.ImageUrl;

import java.util.List;

/**
 * 分割图片类型：图片均分
 */

public class DivideImageHolder {
    /**
     * Design heights used only when the module's stored height is 0: two ads take TWO_ITEM_HEIGHT
     * and any other count takes DEFAULT_HEIGHT, before the value goes through
     * BannerViewFactory.calcHeight.
     */
    private static final int DEFAULT_HEIGHT = 250;
    private static final int TWO_ITEM_HEIGHT = 245;

    //内间距和首尾边距
    private static final int EDGE_MARGIN = SizeUtils.dp2px(10f);
    /**
     * Gap before each image after the first when spacing is on; EDGE_MARGIN pads the two outer
     * ends of the row.
     */
    private static final int ITEM_SPACING = SizeUtils.dp2px(7f);

    /**
     * Current module, read by isShowSpace and, for each image, by the adapter to decide its
     * margins.
     */
    private BannarAd bannerAd;
    @Bind(R.id.recy)
    RecyclerView recyclerView;
    private Context context;
    private DivideImageAdapter adapter;
    private List<BannerAdBean> adBeans;
    /**
     * Set in bindData and read by the adapter at bind time and at layout time; both values feed
     * the size of the image URL.
     */
    private int modularHeight;
    private int imageWidth;
    private int screenWidth;

    /**
     * Binding must come before the recyclerView calls below, since the field is null until
     * ButterKnife fills it.
     */
    public DivideImageHolder(Context context, View itemView) {
        this.context = context;
        ButterKnife.bind(this, itemView);
        adapter = new DivideImageAdapter(R.layout.item_divide_item);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes adBeans, the same list handed to the adapter in bindData, so
                // the tapped image and the clicked ad match.
                AdClickHandler.handleClick(DivideImageHolder.this.context,adBeans.get(position));
            }
        });
        // The inner grid neither takes focus nor nested-scrolls, which leaves scrolling to the
        // enclosing list; fixed size lets it skip resizing when its items change.
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        // Cached screen width, the base of every item width.
        screenWidth = ScreenUtils.getScreenWidth();
    }

    /**
     * A new GridLayoutManager is set on each bind so the column count follows the caller's column
     * argument, while image width is split by the ad count instead; the two agree when column
     * equals the list size. The recyclerView's height is forced to the module height before the
     * adapter is refilled.
     */
    public  void bindData(BaseDataBean<BannarAd> data, int column) {
        bannerAd = data.getData();
        //注意对几列要同步才可以
        recyclerView.setLayoutManager(new GridLayoutManager(context, column));
        adBeans = data.getData().getModularDateList();
        modularHeight = calculateHeight(data);
        // An empty or null ad list gives a width of 0 instead of a division by zero.
        imageWidth = calculateItemWidth(isShowSpace(),CollectionUtils.isEmpty(adBeans) ? 0 : adBeans.size());
        // The cast throws ClassCastException unless the view's params are
        // RecyclerView.LayoutParams.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) recyclerView.getLayoutParams();
        params.height = modularHeight;
        recyclerView.setLayoutParams(params);
        recyclerView.invalidate();
        // Called last, after modularHeight and imageWidth are set, because item binding reads
        // those fields.
        adapter.setItems(adBeans,modularHeight);
    }

    /**
     * bindData dereferences data before this call, so the null branch is not reached from there.
     * Example: a stored height of 0 with two ads passes 245 on, with three ads 250; a stored
     * height of 300 passes 300 unchanged.
     */
    private int calculateHeight(BaseDataBean<BannarAd> data) {
        return data == null ? 0 : BannerViewFactory.calcHeight(750,
                data.getModularHeight() == 0 ? data.getData().getModularDateList().size() == 2 ? TWO_ITEM_HEIGHT : DEFAULT_HEIGHT : data.getModularHeight());
    }


    /**
     * Inner adapter for the images; it reads the outer holder's bannerAd, imageWidth and
     * modularHeight, so it works only with its enclosing DivideImageHolder.
     */
    class DivideImageAdapter extends BaseQuickAdapter<BannerAdBean, BaseViewHolder> {
        private int imageHeight;

        DivideImageAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        /**
         * The height is stored before setNewData so items bound for the new list get the new
         * height.
         */
        private void setItems(List<BannerAdBean> data,int modularHeight) {
            this.imageHeight = modularHeight;
            setNewData(data);
        }

        @Override
        protected void convert(BaseViewHolder holder, BannerAdBean item) {
            bindItem(holder, item);
        }

        protected void bindItem(BaseViewHolder holder, final BannerAdBean data) {
            final ImageView imageView = holder.getView(R.id.img);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();

            //原有高度
            int laySize = params.height;
            // With spacing on and three images: the first gets left 10dp and right 0, the second
            // left 7dp and right 0, the third left 7dp and right 10dp. A single image gets 10dp on
            // both sides. Each branch sets both margins, so a recycled view keeps none from its
            // earlier position.
            if(bannerAd.getIsShowSpace() == 1){//是否显示内间距和边距
                //首个item设置左边距
                if (holder.getAdapterPosition() == 0) {
                    params.leftMargin = EDGE_MARGIN;//左边距
                }else {
                    params.leftMargin = ITEM_SPACING;
                }
                //末项设置右边距
                if (holder.getAdapterPosition() == getItemCount() - 1) {
                    params.rightMargin = EDGE_MARGIN;
                }else {
                    params.rightMargin = 0;
                }
            }else {
                //没有边距
                params.leftMargin = 0;
                params.rightMargin = 0;
            }

            // Every image takes the full module height passed through setItems.
            params.height = imageHeight;
            imageView.setLayoutParams(params);
            imageView.invalidate();

            final String bannerUrl = data.getBannerUrl();
            // The listener from the previous bind is removed before the new one is added, so a
            // recycled view loads once after each layout.
            LayoutListeners.replace(imageView, R.id.img, new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // imageWidth and modularHeight are read when the layout happens, so a layout
                    // after a later bindData uses the newer size.
                    String imageUrl = ImageUrl.sizedImageUrl(mContext,bannerUrl,imageWidth,modularHeight,true);
                    ImageLoader.getInstance().loadImage(imageUrl,imageView);
                }
            });

            // Example: a recycled view already at the module height sees equal sizes and loads
            // here, while a first bind starting from the layout file's height loads in the
            // listener above.
            if (laySize == params.height) {//没有重绘时候触发加载，布局变化会触发
                String imageUrl = ImageUrl.sizedImageUrl(mContext,bannerUrl,imageWidth, modularHeight,true);
                ImageLoader.getInstance().loadImage(imageUrl,imageView);
            }
        }
    }

    /**
     * 根据列数计算item的宽度
     */
    private int calculateItemWidth(boolean isShowSpace,int columnCount) {
        // No ads: width 0, so the division below never sees a zero count.
        if(columnCount == 0){
            return 0;
        }

        if(isShowSpace){
           // With spacing on, (count - 1) gaps of ITEM_SPACING are subtracted from the screen
           // width and two EDGE_MARGIN amounts added before dividing by the count.
           return (screenWidth - (columnCount - 1) * ITEM_SPACING + EDGE_MARGIN * 2) / columnCount;
        }else{
            // With spacing off, four ads on a 1080-pixel screen each get 1080 / 4 = 270 pixels.
            return screenWidth / columnCount;
        }
    }

    /**
     * Spacing counts as on only for the value 1; a null module means off.
     */
    private boolean isShowSpace(){
        return bannerAd != null && bannerAd.getIsShowSpace() == 1;
    }

}
