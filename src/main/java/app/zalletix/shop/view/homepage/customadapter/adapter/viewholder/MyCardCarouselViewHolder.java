/*
 * Shows a once-card module as a horizontal pager of card pages, with a line indicator, a module
 * icon and title, and an optional more link. The constructor binds the views, fixes the pager
 * height and attaches a CarouselPagerAdapter that starts with no pages. bindData then updates the
 * header views and hands the card to the adapter, which builds each page on demand and caches it.
 * A page-change listener keeps currentPage up to date for the adapter's getItemPosition.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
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
import app.zalletix.a15843.model.javabean.customizedView.OnceCardBean;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15843.view.product.productList.OnceCardMoreActivity;
import app.zalletix.a15843.util.LayoutListeners;
import app.zalletix.shop.utils.PriceFormatUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.gilde.RoundedCornersTransformation;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;
import com.viewpagerindicator.LinePageIndicator;

/**
 * A plain holder, not a subclass of the card holder base. It binds itself in the constructor, and
 * clickMore reads cardBean, so bindData must have run before any tap on the more container.
 */
public class MyCardCarouselViewHolder {
    @Bind(R.id.mycard_carousel_more_modular_icon_iv)
    ImageView modularIcon;
    @Bind(R.id.mycard_carousel_more_modular_title_tv)
    TextView modularTitle;
    @Bind(R.id.mycard_carousel_more_tv)
    TextView moreBtn;
    @Bind(R.id.mycard_carousel_more_container_rl)
    RelativeLayout goodsMore;
    @Bind(R.id.mycard_carousel_more_vp)
    ViewPager viewPager;
    @Bind(R.id.mycard_carousel_more_indicator)
    LinePageIndicator indicator;
    private Context context;
    private static final int SHOW_MORE_ON = 1;
    private static final int SHOW_MORE_OFF = 0;
    private CarouselPagerAdapter pagerAdapter;
    private OnceCardBean cardBean;
    private int currentPage;
    /**
     * True when the pager was already 130 dp tall before the constructor set it.
     */
    private boolean heightUnchanged;

    public MyCardCarouselViewHolder(View itemView) {
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        // The pager height is forced to 130 dp. Comparing it with the height from the layout tells
        // bindData whether the constructor changed it.
        int originHeight = viewPager.getLayoutParams().height;
        viewPager.getLayoutParams().height = DimensionUtil.dpToPx(context, 130);
        heightUnchanged = originHeight == viewPager.getLayoutParams().height;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        pagerAdapter = new CarouselPagerAdapter(context);
        viewPager.setAdapter(pagerAdapter);
        // The adapter has no card yet, so its count is 0 and the pager starts empty.
        viewPager.setCurrentItem(0);
        indicator.setViewPager(viewPager);
    }

    @OnClick(R.id.mycard_carousel_more_container_rl)
    public void clickMore() {
        Intent intent = new Intent();
        intent.putExtra("ModularId", cardBean.getModularId());
        intent.putExtra("ModularStyle", cardBean.getModularStyle());
        intent.setClass(context, OnceCardMoreActivity.class);
        context.startActivity(intent);
    }

    public void bindData(BaseDataBean<OnceCardBean> data) {
        goodsMore.setTag(R.id.senTag, data.getData());
        cardBean = data.getData();
        // An isShowMore value of 1 shows the button and enables the container, and 0 hides and
        // disables both. Any other value leaves them as an earlier bind set them.
        if (cardBean.getIsShowMore() == SHOW_MORE_ON) {
            moreBtn.setVisibility(View.VISIBLE);
            goodsMore.setClickable(true);
        } else if (cardBean.getIsShowMore() == SHOW_MORE_OFF) {
            moreBtn.setVisibility(View.GONE);
            goodsMore.setClickable(false);
        }
        // A single page gets no indicator. INVISIBLE rather than GONE keeps its space in the
        // layout.
        if (cardBean.getItemTotal() > 1) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.INVISIBLE);
        }
        // Loads the icon after each layout change. The listener from the previous bind is removed
        // before the new one is added.
        LayoutListeners.replace(modularIcon, R.id.mycard_carousel_more_modular_icon_iv, new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                ImageLoader.getInstance().loadImage(cardBean.getModularIcon(), modularIcon);
            }
        });
        // When the constructor left the pager height as it was, the icon is also loaded right away
        // rather than only from the listener.
        if (heightUnchanged) {
            ImageLoader.getInstance().loadImage(cardBean.getModularIcon(), modularIcon);
        }
        // An empty title leaves the text from an earlier bind in place.
        if (!StringUtil.isEmpty(cardBean.getModularTitle())) {
            modularTitle.setText(cardBean.getModularTitle());
        }
        pagerAdapter.setCardBean(cardBean);
    }

    /**
     * Builds each page once and keeps it in viewCache. destroyItem takes a page out of the pager;
     * instantiateItem adds the cached page back.
     */
    private class CarouselPagerAdapter extends PagerAdapter {
        private OnceCardBean cardBean;
        private Context context;
        /**
         * Pages keyed by position. It is null until the first setCardBean, which sets it together
         * with cardBean, and getCount stays 0 until then.
         */
        private SparseArray<View> viewCache;

        public CarouselPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // With no card the pager has no pages. Otherwise the count is the card's getItemTotal,
            // and the modular data list must hold at least that many entries.
            return cardBean != null ? cardBean.getItemTotal() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            View view = (View) object;
            int nowPosition = (int) view.getTag();
            if (currentPage == nowPosition || viewCache.get(nowPosition) != view) {
                // The current page, and any page not built from the present data, is reported as
                // changed, so after a data change the pager rebuilds it.
                return POSITION_NONE;
            } else {
                return POSITION_UNCHANGED;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A page is built only on the first request for its position after setCardBean. Later
            // requests reuse the cached view.
            if (viewCache.get(position) == null) {
                final OnceCardBean.ModularDataListBean dataBean = cardBean.getModularDataList().get(position);
                // Inflated with no parent, so it reaches the pager only through the addView below.
                View inflate = LayoutInflater.from(container.getContext()).inflate(R.layout.item_mycard_carousel, null);
                ConstraintLayout cardContainer = (ConstraintLayout) inflate.findViewById(R.id.item_mycard_carousel_container_cl);
                ImageView cardIcon = (ImageView) inflate.findViewById(R.id.item_mycard_carousel_card_icon_iv);
                ImageView stateTint = (ImageView) inflate.findViewById(R.id.item_mycard_carousel_card_state);
                TextView title = (TextView) inflate.findViewById(R.id.item_mycard_carousel_title_tv);
                TextView price = (TextView) inflate.findViewById(R.id.item_mycard_carousel_price_tv);
                TextView buyBtn = (TextView) inflate.findViewById(R.id.item_mycard_carousel_buy_tv);
                // An empty picture URL leaves the icon as the layout defines it. Otherwise a 400
                // thumbnail is loaded with corners rounded by 5 on all sides and the
                // list_loading_goods2 placeholder.
                if (!StringUtil.isEmpty(dataBean.getPicUrl())) {
                    String imageUrl = ImageUrl.thumbnailUrl(context, dataBean.getPicUrl(), 400);
                    ImageLoader.getInstance().loadBorderRoundedImage(imageUrl, 5, R.drawable.list_loading_goods2, RoundedCornersTransformation.CornerType.ALL, cardIcon);
                }
                if (!StringUtil.isEmpty(dataBean.getTitle())) {
                    title.setText(dataBean.getTitle());
                }
                if (!StringUtil.isEmpty(String.valueOf(dataBean.getStatus()))) {
                    // Status 1 and status 2 each show their own state image. Any other status
                    // hides it.
                    if (dataBean.getStatus() == 1) {
                        stateTint.setVisibility(View.VISIBLE);
                        stateTint.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_yixiajia));
                    } else if (dataBean.getStatus() == 2) {
                        stateTint.setVisibility(View.VISIBLE);
                        stateTint.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sale_out));
                    } else {
                        stateTint.setVisibility(View.GONE);
                    }
                }
                // The price string is split at the dot. With "12.50", the span is ¥ at size 11, 12
                // at size 14, then . and 50 at size 10. The string must contain a dot, since index
                // 1 of the split is read.
                String priceStr = PriceFormatUtils.formatPlainPrice(dataBean.getMemberPrice());
                CharSequence priceSpan = new SpanUtils()
                        .append("¥")
                        .setFontSize(11, true)
                        .append(priceStr.split("\\.")[0])
                        .setFontSize(14, true)
                        .append(".")
                        .setFontSize(10, true)
                        .append(priceStr.split("\\.")[1])
                        .setFontSize(10, true)
                        .create();
                price.setText(priceSpan);
                // The card area and the buy button open the same card detail, passing the card id
                // as a string.
                cardContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentNavigator.openCardDetail(context, String.valueOf(dataBean.getCardId()));
                    }
                });
                buyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentNavigator.openCardDetail(context, String.valueOf(dataBean.getCardId()));
                    }
                });
                // The tag set here is what getItemPosition reads back as the page's position.
                viewCache.put(position, inflate);
                viewCache.get(position).setTag(position);
            }
            // A view is added only if it is not already a child; adding it twice would throw.
            if (container.indexOfChild(viewCache.get(position)) == -1) {
                container.addView(viewCache.get(position));
            }
            return viewCache.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view stays in viewCache, so paging back to this position adds the same view
            // again instead of building a new one.
            container.removeView((View) object);
        }

        public void setCardBean(OnceCardBean cardBean) {
            // The old cache is dropped first, so getItemPosition, called from
            // notifyDataSetChanged, finds no match for any old page.
            viewCache = new SparseArray<>();
            this.cardBean = cardBean;
            notifyDataSetChanged();
        }
    }
}
