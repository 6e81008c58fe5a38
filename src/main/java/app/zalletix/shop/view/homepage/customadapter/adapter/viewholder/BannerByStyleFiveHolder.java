/*
 * Shows a banner module as a grid of images. The constructor fixes the grid's gravity, width, two
 * columns and 16dp spacing. Each bindData call builds a new BannerImageAdapter over the module's
 * banner list and its height, then sets it on the grid. The adapter creates one ImageView per
 * banner, sizes it, loads its thumbnail and opens the banner's ad when it is tapped.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.homepage.BannarAd;
import app.zalletix.shop.model.javabean.homepage.BannerAdBean;
import app.zalletix.a15843.view.customizedView.BannerViewFactory;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.module.base.ListAdapter;

import java.util.List;

/**
 * Banner module shown as a two-column image grid.
 */
public class BannerByStyleFiveHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.gridview)
    ExactlyGridView bannerGridView;

    private Context context;

    public BannerByStyleFiveHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        bannerGridView.setGravity(Gravity.CENTER);
        bannerGridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bannerGridView.setNumColumns(2);
        // dpToPx turns the 16dp spacing into pixels for the current screen density.
        bannerGridView.setVerticalSpacing(DimensionUtil.dpToPx(context, 16.0F));
        bannerGridView.setHorizontalSpacing(DimensionUtil.dpToPx(context, 16.0F));
    }

    public void bindData(BaseDataBean<BannarAd> customFivesData){
        //banner样式五
        List<BannerAdBean> mBannerList = customFivesData.getData().getModularDateList();
        // A fresh adapter on each bind replaces the previous one. The column count of 4 passed
        // here sizes the cells and is separate from the grid's two columns.
        BannerImageAdapter adapter = new BannerImageAdapter(context, customFivesData.getModularHeight(), 4);
        adapter.replaceItems(mBannerList);
        bannerGridView.setAdapter(adapter);
    }

    private static class BannerImageAdapter extends ListAdapter<BannerAdBean> {

        private Context context;
        /**
         * The module height from the data bean, which is passed to calcHeight for every cell.
         */
        private int modularHeight;
        private int columnCount;

        public BannerImageAdapter(Context context, int modularHeight, int columnCount) {
            super(context);
            this.context = context;
            this.modularHeight = modularHeight;
            this.columnCount = columnCount;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new ImageView is built on every call, and convertView is not reused.
            final ImageView imageView = new ImageView(context);
            imageView.setBackgroundColor(Color.WHITE);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            final BannerAdBean bannerAd = getItems().get(position);

            int originalHeight;
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // The layout params were just set to WRAP_CONTENT, so originalHeight is always -2 at
            // this point.
            originalHeight = params.height;
            // A column count of 2 or 4 gives half the screen width, and any other count gives a
            // third. For example, a 1080px screen and a count of 4 give 540px.
            if (columnCount == 2 || columnCount == 4) {
                params.width = DimensionUtil.getScreenWidth(context) / 2;
            } else {
                params.width = DimensionUtil.getScreenWidth(context) / 3;
            }
            params.height = BannerViewFactory.calcHeight(750, modularHeight);
            imageView.setLayoutParams(params);
            imageView.requestLayout();
            if (bannerAd != null){
                // The listener loads the image again on each layout change, so it also reloads
                // whenever the view is laid out anew.
                imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        if (bannerAd != null){
                            // Asks for a 400-wide thumbnail of the banner image.
                            String url = ImageUrl.thumbnailUrl(context, bannerAd.getBannerUrl(), 400);
                            ImageLoader.getInstance().loadWithPlaceholder(url, R.drawable.list_loading_banner, imageView);
                        }
                    }
                });
            }
            // An immediate load happens only when calcHeight returns the same -2. Otherwise the
            // image waits for the layout listener above.
            if (originalHeight == params.height) {
                if (bannerAd != null) {
                    String url = ImageUrl.thumbnailUrl(context, bannerAd.getBannerUrl(), 400);
                    ImageLoader.getInstance().loadWithPlaceholder(url, R.drawable.list_loading_banner, imageView);
                }
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // bannerAd is passed to openAd as it is, even when it is null.
                    BannerViewFactory.openAd(context, bannerAd);
                }
            });
            return imageView;
        }
    }

}
