/*
 * Fills one banner row: the module's list is split between a top image loaded through Glide and a
 * horizontal RecyclerView backed by the inner BannerAdapter. Each bind creates a new adapter over
 * a subList view of the module's own list, not a copy. bindBanner must run before any inner row is
 * tapped, because the click handlers read the context field it stores.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.App;
import app.zalletix.shop.model.javabean.homepage.BannarAd;
import app.zalletix.shop.model.javabean.homepage.BannerAdBean;
import app.zalletix.a15843.view.customizedView.BannerViewFactory;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

import java.util.List;

public class BannerHolder {


    /**
     * Read by the inner adapter's click handlers at tap time, so a later bindBanner call changes
     * the context used by rows already on screen.
     */
    private Context context;

    public void bindBanner(BaseViewHolder helper, BaseDataBean<BannarAd> data, Context context) {
        this.context = context;
        BannarAd modular = data.getData();

        ImageView imageView = helper.getView(R.id.banner_top_iv);

        // The module list needs at least one entry, because get(0) here and subList(1, size) below
        // both depend on it; with exactly one entry the horizontal list is empty.
        Glide.with(context).load(modular.getModularDateList().get(0).getBannerUrl()).crossFade().into(imageView);


        RecyclerView recycle = helper.getView(R.id.banner_bottom_rv);
        recycle.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The first banner is shown on top; the rest scroll horizontally below it
        recycle.setAdapter(new BannerAdapter(modular.getModularDateList().subList(1, modular.getModularDateList().size()),
                modular.getModularHeight()));


    }

    /**
     * Sizes each row from the module height and opens the ad through BannerViewFactory when it is
     * tapped.
     */
    private class BannerAdapter extends RecyclerView.Adapter {
        public BannerAdapter(List<BannerAdBean> data, int height) {
            itemHeight = height;
            items = data;
        }

        class BannerItemViewHolder extends RecyclerView.ViewHolder {
            private View divider;
            private ImageView imageView;

            public BannerItemViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.item_banner_recycle_iv);
                divider = itemView.findViewById(R.id.right_view);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(App.getInstance()).inflate(R.layout.item_banner_recycle, null);
            return new BannerItemViewHolder(view);
        }

        private int itemHeight;
        private List<BannerAdBean> items;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BannerItemViewHolder itemHolder = (BannerItemViewHolder) holder;
            // Only the last row shows its right-hand divider; rows are recycled, so every other
            // position must hide it explicitly.
            if (position == items.size() - 1) {
                itemHolder.divider.setVisibility(View.VISIBLE);
            } else {
                itemHolder.divider.setVisibility(View.GONE);
            }
            ViewGroup.LayoutParams params = itemHolder.imageView.getLayoutParams();

            params.height = BannerViewFactory.calcHeight(750, itemHeight);

            // Keeps each ad's width in proportion to the module height, multiplying before the
            // integer division: an ad width of 300, module height 200 and computed height 150 give
            // 300 * 150 / 200 = 225. itemHeight is the divisor, so it must not be zero.
            params.width = items.get(position).getAdvertisementWidth() * params.height / itemHeight;
            BannerAdBean ad = items.get(position);
            if (ad != null) {
                ImageLoader.getInstance().loadWithPlaceholder(ad.getBannerUrl(),
                        R.drawable.list_loading_goods2, itemHolder.imageView);
            }
            // A new listener is set on every bind, replacing the one left from the row's previous
            // position.
            itemHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BannerViewFactory.openAd(context, ad);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

}
