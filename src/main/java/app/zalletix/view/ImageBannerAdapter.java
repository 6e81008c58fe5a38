/*
 * Pages banner images for a ViewPager. It builds one ImageView per model ahead of time and tags
 * each view with its model. When the pager asks for a page, instantiateItem attaches the cached
 * view, loads a URL sized to the screen width and banner height, and tags the view with its
 * position for the click listener and getItemPosition. In mode 1 a click opens the picture viewer
 * over all the models; in any other mode it navigates by the model. setModels rebuilds the views
 * and notifies the pager.
 */
package app.zalletix.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.model.event.ToolbarStyleEvent;
import app.zalletix.a15843.util.IntentNavigator;

import com.blankj.utilcode.util.ScreenUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.pictureSaver.PictureSaver;
import com.sylarix.androidframe.common.click.ClickGuard;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ImageBannerAdapter extends PagerAdapter {
    private static final String TAG = "BannerAdapter";
    /**
     * Same order as imageViews, so a page position indexes both lists.
     */
    private List<BaseModel> models = new ArrayList<>();

    private ArrayList<ImageView> imageViews = new ArrayList<>();

    /**
     * Applied to each view when buildImageViews runs; later changes do not affect views already
     * built.
     */
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;

    private Context context;

    /**
     * -1 means none was given; instantiateItem replaces it on first use, and that choice then
     * stays.
     */
    private int placeholderRes = -1;

    /**
     * Shows the full-screen pictures in mode 1; its saved callback hides the toolbar again through
     * an event.
     */
    private PictureSaver pictureSaver;

    /**
     * Filters rapid repeat clicks before the viewer is opened.
     */
    private ClickGuard clickGuard = new ClickGuard();

    /**
     * 1 opens the picture viewer on click; any other value navigates by model.
     */
    private int mode = 0;

    private BannerViewPager viewPager;

    /**
     * Banner height in px, used both for the views' layout params and for the requested image
     * size.
     */
    private int height;

    /**
     * Read once when the adapter is constructed and used as the requested image width.
     */
    private int screenWidth = ScreenUtils.getScreenWidth();

    /**
     * Defaults the banner height to 150dp, which is also the height that selects the list banner
     * placeholder.
     */
    public ImageBannerAdapter(Context context, ArrayList<BaseModel> models) {
        this(context, models, DimensionUtil.dpToPx(context, 150.0F));
    }

    public ImageBannerAdapter(Context context, int height) {
        this(context, new ArrayList<BaseModel>(), height);
    }

    /**
     * Only this constructor sets viewPager, which getItemPosition reads the current item from.
     */
    public ImageBannerAdapter(Context context, int height, BannerViewPager viewPager) {
        this(context, new ArrayList<BaseModel>(), height);
        this.viewPager = viewPager;
    }

    public ImageBannerAdapter(Context context, ArrayList<BaseModel> models, int height) {
        initialize(context, models, height);

    }

    public ImageBannerAdapter(Context context, ArrayList<BaseModel> models, int height, ImageView.ScaleType scaleType, int mode) {
        this.mode = mode;
        this.scaleType = scaleType;
        initialize(context, models, height);
    }

    public ImageBannerAdapter(Context context, ArrayList<BaseModel> models, int height, ImageView.ScaleType scaleType, int mode, int placeholderRes) {
        this.placeholderRes = placeholderRes;
        this.mode = mode;
        this.scaleType = scaleType;
        initialize(context, models, height);
    }

    public int getHeight() {
        return height;
    }

    /**
     * Fields are assigned before buildImageViews because it reads models, context, height and
     * scaleType.
     */
    private void initialize(Context context, ArrayList<BaseModel> models, int height) {
        this.models = models;
        this.context = context;
        this.height = height;
        this.pictureSaver = new PictureSaver();
        this.pictureSaver.setCallback(new PictureSaver.Callback() {
            @Override
            public void onSaved() {
                org.greenrobot.eventbus.EventBus.getDefault().post(new ToolbarStyleEvent().setShowing(false));
            }
        });
        buildImageViews();
        onInit();
    }

    /**
     * Affects only image sizing and the placeholder choice for later pages; views already built
     * keep the old height until setModels rebuilds them.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    private void onInit() {

    }

    /**
     * One LayoutParams object is shared by all views; a null or empty model list leaves no views,
     * so getCount returns 0.
     */
    private void buildImageViews() {
        imageViews.clear();

        final ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
        layoutParams.height = height;
        layoutParams.width = ViewPager.LayoutParams.MATCH_PARENT;

        if (models != null && models.size() > 0)
            for (BaseModel model : models) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(this.scaleType);
                imageView.setLayoutParams(layoutParams);
                imageView.setTag(R.id.tag_position_base_model, model);
                imageViews.add(imageView);
            }
    }

    /**
     * Rebuilding before notifying keeps getCount in step with the new models; the old view
     * instances are discarded.
     */
    public void setModels(List<BaseModel> models) {
        this.models = models;
        buildImageViews();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imageViews == null ? 0 : imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Adds the cached view only when it is not already a child, since adding a view that
        // already has a parent throws.
        if (container.indexOfChild(imageViews.get(position)) == -1) {
            container.addView(imageViews.get(position));
        }
        final ImageView imageView = imageViews.get(position);

        // The model comes from the view's tag, which is set in buildImageViews.
        String picUrl = ((BaseModel) imageView.getTag(R.id.tag_position_base_model)).getPicUrl();

        String sizedImageUrl = ImageUrl.sizedImageUrl(App.getInstance(), picUrl, screenWidth, height, true);
        // Resolves the placeholder once: at the 150dp default height it is the list banner
        // drawable, and at any other height the head banner drawable.
        if (height == DimensionUtil.dpToPx(context, 150.0F)) {
            if (placeholderRes == -1) {
                placeholderRes = R.drawable.list_loading_banner;
            }
        } else {
            if (placeholderRes == -1) {
                placeholderRes = R.drawable.list_loading_head_banner;
            }
        }
        ImageLoader.getInstance().loadWithPlaceholder(sizedImageUrl, placeholderRes, imageView);
        // Read back by the click listener and by getItemPosition.
        imageView.setTag(R.id.tag_position, position);
        imageView.setOnClickListener(itemClickListener);
        return imageViews.get(position);
    }

    View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // This index is passed to the viewer as the starting picture.
            int position = (int) v.getTag(R.id.tag_position);

            final BaseModel model = (BaseModel) v.getTag(R.id.tag_position_base_model);
            if (model != null)
                if (mode == 1) {
                    // Fast repeat clicks are dropped; otherwise the toolbar event is posted, the
                    // analytics event is logged, and the viewer opens at this position over all
                    // the models.
                    if (!clickGuard.isFastClick()) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ToolbarStyleEvent().setShowing(true));
                        MobclickAgent.onEvent(context, "goodsDetailPictureEvent");
                        pictureSaver.showPictures(context, models, position);
                        pictureSaver.showPicture(v);
                    }
                } else {
                    IntentNavigator.navigateByModel(context, model);
                }
        }
    };

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // Removes the cached view when the index is valid; otherwise it falls back to removing
        // whatever child sits at that index.
        if (imageViews.size() > position && imageViews.get(position) != null) {
            container.removeView(imageViews.get(position));
        } else if (container.getChildAt(position) != null) {
            container.removeViewAt(position);
        }
    }

    @Override
    public int getItemPosition(final Object object) {
        int position = (int) ((View) object).getTag(R.id.tag_position);
        // Only the page at the pager's new current item is reported as changed, so
        // notifyDataSetChanged recreates just that page; without a pager every page is.
        return viewPager == null || viewPager.getNewCurrentItem() == position ? POSITION_NONE : POSITION_UNCHANGED;
    }

}
