/*
 * Shows one home-page service module as a header and a swipeable ViewPager of service cards. The
 * header holds an icon, a title and an optional "more" link, and a line indicator sits under the
 * pager. The constructor binds the views, records the selected page in currentPage and installs a
 * single CarouselPagerAdapter. bindData stores the module, fills the header and hands the module
 * to the adapter, which drops its page cache. The adapter then inflates each card once, keeps it
 * in a SparseArray keyed by position, and re-attaches cached cards when the pager needs them
 * again. Tapping the header link opens the module's more-services screen, and tapping a card opens
 * that service's detail.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.model.javabean.homepage.HomeServiceModulesBean;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;
import com.viewpagerindicator.LinePageIndicator;

import java.text.DecimalFormat;

public class ServiceFoldingCarouselViewHolder {

    @Bind(R.id.modular_icon)
    ImageView modularIcon;
    @Bind(R.id.modular_title)
    TextView modularTitle;
    @Bind(R.id.more_btn)
    TextView moreBtn;
    @Bind(R.id.goods_more)
    RelativeLayout goodsMore;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.indicator)
    LinePageIndicator indicator;
    /**
     * The inner adapter also uses this format, which always gives two decimals: 12.5 becomes
     * "12.50".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    /**
     * This stays null until bindData runs, and onViewClicked reads it, so a click before the first
     * bind has no module to use.
     */
    private HomeServiceModulesBean module;

    private CarouselPagerAdapter pagerAdapter;
    private Context context;
    /**
     * The page-change listener below keeps this index current. getItemPosition reads it so the
     * selected page is always rebuilt on a data change.
     */
    private int currentPage;

    public ServiceFoldingCarouselViewHolder(View root) {
        ButterKnife.bind(this, root);
        context = root.getContext();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // With no module yet, getCount is 0 and no page is built. viewCache is also null until
        // setModule runs.
        pagerAdapter = new CarouselPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // This must follow setAdapter, because the indicator reads the pager's adapter when it is
        // attached.
        indicator.setViewPager(viewPager);
    }

    @OnClick(R.id.goods_more)
    public void onViewClicked() {
        IntentNavigator.openServiceModelLookMore(context, module.getModularId(), module.getModularTitle());
    }

    public void bindData(BaseDataBean<HomeServiceModulesBean> data) {
        module = data.getData();
        // Only the values 1 and 0 are handled; any other value leaves the link's visibility and
        // clickability as the previous bind set them.
        if (module.getIsShowMore() == 1)
        {
            moreBtn.setVisibility(View.VISIBLE);
            goodsMore.setClickable(true);
        }else if (module.getIsShowMore()==0){
            moreBtn.setVisibility(View.GONE);
            goodsMore.setClickable(false);
        }

        // INVISIBLE rather than GONE keeps the indicator's space, so the card height stays the
        // same whether there is one page or several.
        if (module.getItemTotal() > 1) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.INVISIBLE);
        }
        ImageLoader.getInstance().loadImage(module.getModularIcon(), modularIcon);
        modularTitle.setText(module.getModularTitle());
        // The adapter is updated last, once the header already shows the new module.
        pagerAdapter.setModule(module);
    }

    /**
     * This is a non-static inner class because it reads the outer currentPage, context and
     * priceFormat.
     */
    private class CarouselPagerAdapter extends PagerAdapter {
        private HomeServiceModulesBean module;
        private SparseArray<View> viewCache;

        /**
         * A fresh cache means every view built for the previous module misses the cache.
         * getItemPosition then reports those views as POSITION_NONE, and notifyDataSetChanged
         * makes the pager destroy and rebuild them.
         */
        private void setModule(HomeServiceModulesBean module) {
            viewCache = new SparseArray<>();
            this.module = module;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // The count comes from getItemTotal, not from the list size. instantiateItem indexes
            // getModularDataList() by position, so that list needs at least getItemTotal entries.
            return module != null ? module.getItemTotal() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            // The tag is the Integer position stored when the page was cached in instantiateItem.
            View view = (View) object;
            int position = (Integer) view.getTag();
            // The selected page and any page no longer in the current cache are reported as changed
            return (currentPage == position || viewCache.get(position) != view) ? POSITION_NONE : POSITION_UNCHANGED;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so identity is the
            // match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A page is inflated and filled only on a cache miss; later calls reuse the cached
            // view as it is.
            if (viewCache.get(position) == null) {

                // The view is inflated without a parent and attached to the container further
                // down.
                View item = LayoutInflater.from(container.getContext()).inflate(R.layout.item_service_carousel, null);
                RelativeLayout newProductLl = (RelativeLayout) item.findViewById(R.id.new_product_ll);
                TextView memberPriceTv = (TextView) item.findViewById(R.id.member_price);
                ImageView pic = (ImageView) item.findViewById(R.id.goods_pic);
                TextView title = (TextView) item.findViewById(R.id.title);
                TextView tvSummary = (TextView) item.findViewById(R.id.tv_summary);
                // This is final so the card's click listener can capture the service for this
                // position.
                final HomeServiceModulesBean.ModularData data = module.getModularDataList().get(position);
                newProductLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IntentNavigator.openStoreServiceDetail(context, data.getServiceId());
                    }
                });

                tvSummary.setText(data.getSummary());

                // A thumbnail of 400 is requested only when a picture URL is present; otherwise
                // the image view keeps what the layout gives it.
                if (!StringUtil.isEmpty(data.getPicUrl())) {
                    String imageUrl = ImageUrl.thumbnailUrl(context, data.getPicUrl(), 400);
                    ImageLoader.getInstance().loadWithPlaceholder(imageUrl, R.drawable.list_loading_goods2, pic);
                }

                title.setText(data.getTitle());
                if (!StringUtil.isEmpty("" + data.getMemberPrice())) {
                    // For a member price of 12.5 the text reads "¥12.50".
                    memberPriceTv.setText("¥" + priceFormat.format(data.getMemberPrice()));
                }

                // The position tag is set here, right after caching, so getItemPosition can read
                // it back.
                viewCache.put(position, item);
                viewCache.get(position).setTag(position);
            }

            // A cached page may still be attached; adding it twice would throw.
            if (container.indexOfChild(viewCache.get(position)) == -1) {
                container.addView(viewCache.get(position));
            }
            // The returned view is the key object that the pager passes to isViewFromObject,
            // getItemPosition and destroyItem.
            return viewCache.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages leave the pager here; a cached page is added back when it is shown again
            container.removeView((View) object);
        }
    }
}
