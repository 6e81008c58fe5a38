/*
 * Shows a horizontally scrolling row of ad banners inside a home-page module. The constructor
 * binds the RecyclerView and gives it a horizontal LinearLayoutManager and a RecycleAdViewAdapter.
 * bindData stores the module as banner and hands its banner list and designHeight to the adapter.
 * onBindViewHolder sizes each cell, applies spacing according to banner.getIsShowSpace(), loads
 * the picture either at once or on the next layout change, and opens the ad on tap through
 * BannerViewFactory.openAd.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.App;
import app.zalletix.shop.model.javabean.homepage.BannarAd;
import app.zalletix.shop.model.javabean.homepage.BannerAdBean;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;

import app.zalletix.a15843.view.customizedView.BannerViewFactory;
import app.zalletix.a15843.util.LayoutListeners;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

import java.util.List;

public class MoreAdRecycleViewHolder {

    @Bind(R.id.ad_multi_pic_rv)
    RecyclerView mRecyclerView;

    RecycleAdViewAdapter adapter;

    private Context context;
    /**
     * onBindViewHolder reads the spacing flag from this field, so bindData must set it before the
     * adapter binds any cell.
     */
    private BannarAd banner;

    public MoreAdRecycleViewHolder(View itemView) {
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();

        final LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new RecycleAdViewAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * banner is stored before setData notifies the adapter, so the cells bound afterwards read
     * this module's spacing flag.
     */
    public void bindData(BaseDataBean<BannarAd> bean, final int designHeight) {

        banner = bean.getData();

        adapter.setData(bean.getData().getModularDateList(), designHeight);

    }

    class RecycleAdViewAdapter extends RecyclerView.Adapter {
        private List<BannerAdBean> banners;
        private int designHeight;

        /**
         * Stores the list reference itself and the design height, then asks the RecyclerView to
         * rebind every cell.
         */
        public void setData(List<BannerAdBean> banners, int designHeight) {
            this.banners = banners;
            this.designHeight = designHeight;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(App.getInstance()).inflate(R.layout.item_banner_recycle, null);
            return new BannerRecycleViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final BannerRecycleViewHolder bannerHolder = (BannerRecycleViewHolder) holder;
            // rightView is shown only on the last cell; the spacing branch below hides it again
            // when spacing is off.
            if (position == banners.size() - 1) {
                bannerHolder.rightView.setVisibility(View.VISIBLE);
            } else {
                bannerHolder.rightView.setVisibility(View.GONE);
            }
            // 计算banner设计的高度，适应图片
            int height = BannerViewFactory.calcHeight(750, designHeight);
            ViewGroup.LayoutParams linearParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
            bannerHolder.linearLayout.setLayoutParams(linearParams);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bannerHolder.imageView.getLayoutParams();

            // The width is read here before it is replaced below. Comparing it with the new width
            // decides whether the image loads at once or waits for the layout listener.
            final int width = layoutParams.width;

            // 判断广告是否需要留间距
            if (banner.getIsShowSpace() == 1) {
                if (position == 0) {
                    layoutParams.leftMargin = SizeUtils.dp2px(10);
                } else {
                    if (position == banners.size() - 1) {
                        layoutParams.leftMargin = SizeUtils.dp2px(7);
                        layoutParams.rightMargin = SizeUtils.dp2px(10);
                    } else {
                        layoutParams.leftMargin = SizeUtils.dp2px(7);
                    }
                }
            } else {
                layoutParams.leftMargin = 0;
                bannerHolder.rightView.setVisibility(View.GONE);
            }

            // Height and width both come from BannerViewFactory.calcHeight with 750 as the first
            // argument. The height uses designHeight and the width uses this banner's
            // advertisement width, so the cells of one row share a height but may differ in width.
            layoutParams.height = height;
            // 计算banner设计的宽度，适应图片
            layoutParams.width = BannerViewFactory.calcHeight(750, banners.get(position).getAdvertisementWidth());
            // 获取广告
            final BannerAdBean bannerAd = banners.get(position);
            if (bannerAd != null) {
                // 布局变化时加载图片；宽度未变时直接加载 (a recycled view keeps at most one listener: the
                // one from the previous bind is removed first)
                LayoutListeners.replace(bannerHolder.imageView, R.id.item_banner_recycle_iv, new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        ImageLoader.getInstance().loadWithPlaceholder(bannerAd.getBannerUrl(), R.drawable.list_loading_banner, bannerHolder.imageView);
                    }
                });
                if (width == layoutParams.width) {
                    ImageLoader.getInstance().loadWithPlaceholder(bannerAd.getBannerUrl(), R.drawable.list_loading_banner, bannerHolder.imageView);
                }
            }
            // The listener captures this position's bannerAd and replaces any listener left on
            // this recycled cell by an earlier bind.
            bannerHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BannerViewFactory.openAd(context, bannerAd);
                }
            });
        }

        @Override
        public int getItemCount() {
            return banners.size();
        }

        class BannerRecycleViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.item_banner_recycle_iv)
            ImageView imageView;
            @Bind(R.id.item_banner_recycle_ll)
            LinearLayout linearLayout;
            @Bind(R.id.right_view)
            View rightView;

            /**
             * Binds the cell's views once at creation; onBindViewHolder then reuses them for
             * whichever position the cell is recycled to.
             */
            public BannerRecycleViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


}
