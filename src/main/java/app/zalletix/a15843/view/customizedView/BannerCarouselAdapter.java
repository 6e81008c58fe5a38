/*
 * Supplies banner pages to a ViewPager. setData stores the banner list, the item height and a
 * Context, then asks the pager to refresh. instantiateItem reuses the one detached page that
 * destroyItem kept, or inflates a new page. It then sizes the image, loads the rounded banner
 * picture, wires a click that opens the ad and tags the view with its position. On the next
 * refresh, getItemPosition reads that tag so that only the page equal to currentPosition is
 * rebuilt.
 */
package app.zalletix.a15843.view.customizedView;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.homepage.BannerAdBean;
import app.zalletix.a15843.util.LayoutListeners;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.ScreenUtil;

import java.util.LinkedList;
import java.util.List;

public class BannerCarouselAdapter extends PagerAdapter {

    private List<BannerAdBean> banners;
    private Context context;
    private int itemWidth;
    private int itemHeight;
    /**
     * Page index that getItemPosition reports as changed; every other page is kept as it is.
     */
    private int currentPosition;

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public BannerCarouselAdapter() {
    }

    /**
     * Must run before any page is built, because instantiateItem reads this context for the screen
     * width and the click handler.
     */
    public void setData(List<BannerAdBean> banner, int width, int height, Context context) {
        this.banners = banner;
        this.context = context;
        this.itemHeight = height;
        this.itemWidth = width;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With no list yet the pager sees zero pages, so instantiateItem is never asked for one.
        if (null == banners) {
            return 0;
        }
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Holds at most one detached page, because destroyItem clears the list before adding.
     */
    LinkedList<View> recycledViews = new LinkedList<>();

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (recycledViews.size() > 0)
            recycledViews.clear();
        container.removeView((View) object);
        recycledViews.add((View) object);
    }

    ViewGroup.LayoutParams layoutParams;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final BannerAdBean banner = banners.get(position);
        final BannerViewHolder viewHolder;
        View view;
        if (recycledViews.size() == 0) {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.pager, container, false);
            viewHolder = new BannerViewHolder(view);
            view.setTag(viewHolder);
        } else {
            // The holder was stored as the plain tag when the page was created; the keyed position
            // tag set below does not overwrite it.
            view = recycledViews.removeFirst();
            viewHolder = (BannerViewHolder) view.getTag();
        }
        layoutParams = viewHolder.imageView.getLayoutParams();
        int originHeight = layoutParams.height;
        layoutParams.height = itemHeight;
        // Image width is the screen width less 80, so a width of 1080 gives 1000.
        layoutParams.width = ScreenUtil.getScreenWidth(context) - 80;
        viewHolder.imageView.setLayoutParams(layoutParams);

        // The listener removes itself on its first call and then loads the picture, so that load
        // waits until the new size has been laid out.
        LayoutListeners.replace(viewHolder.imageView, R.id.vp_banner_iv, new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                view.removeOnLayoutChangeListener(this);
                ImageLoader.getInstance()
                        .loadRoundedAllWithOptions(banner.getBannerUrl(), R.drawable.ic_img_default, false, viewHolder.imageView, 6);
            }
        });
        // When the height was already correct, the picture is also loaded at once.
        if (originHeight == layoutParams.height) {
            ImageLoader.getInstance()
                    .loadRoundedAllWithOptions(banner.getBannerUrl(), R.drawable.ic_img_default, false, viewHolder.imageView, 6);
        }

        container.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BannerViewFactory.openAd(context, banner);
            }
        });
        view.setTag(R.id.tag_position, position);

        return view;
    }

    /**
     * During notifyDataSetChanged the pager asks this for each live page, and POSITION_NONE makes
     * it destroy and re-create that page. With currentPosition 2, only the page tagged 2 is
     * rebuilt.
     */
    @Override
    public int getItemPosition(Object object) {
        int position = (int) ((View) object).getTag(R.id.tag_position);
        if (currentPosition == position) {
            return POSITION_NONE;
        }
        return POSITION_UNCHANGED;
    }


    private class BannerViewHolder {
        private ImageView imageView;

        public BannerViewHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.vp_banner_iv);
        }
    }
}
