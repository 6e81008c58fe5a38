/*
 * Shows a shop home-page advertisement block in one of four layouts chosen by a type code: one
 * image, a swiping carousel with a dot indicator, two images side by side, or three in a row. A
 * caller passes the ads to setBanner. It hides the unused layouts, sizes the visible one from the
 * screen width and a base width through BannerViewFactory.calcHeight, and loads the images. Each
 * static image carries its BannerAdBean as a view tag. The shared click listener reads that tag,
 * logs an analytics event named after the stored type, and navigates through IntentNavigator.
 * setBanner must run before any click, because it sets the activity and the type that the listener
 * uses.
 */
package app.zalletix.a15843.view.customizedView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.model.javabean.homepage.BannerAdBean;
import app.zalletix.view.ImageBannerAdapter;

import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺主页面广告位
 */

public class BannerHomeView extends RelativeLayout {

    public BannerHomeView(Context context) {
        this(context, null);
    }

    public BannerHomeView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Fields with initializers, adClickListener among them, are assigned after super returns and
     * before initViews runs, so the listener attached in initViews is not null.
     */
    public BannerHomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        initViews(context);
    }


    private RelativeLayout pagerLayout;
    private BannerViewPager viewPager;
    private ImageView singleImage;
    private LinearLayout twoImageLayout;
    private ImageView twoImageLeft;
    private ImageView twoImageRight;

    private LinearLayout threeImageLayout;
    private ImageView threeImageLeft;
    private ImageView threeImageMiddle;
    private ImageView threeImageRight;

    private CirclePageIndicator indicator;
    /**
     * Last layout code passed to setBanner (0 single, 1 carousel, 2 two images, 3 three images);
     * read again on click to choose the analytics event.
     */
    private int bannerType;

    /**
     * Set by setBanner for analytics and navigation; null until the first setBanner call.
     */
    private Activity activity;

    private void initViews(Context context){
        // With this view given as the root, the inflated layout is attached here and the returned
        // view is this layout itself, so the lookups below search its children.
        View viewBannerContainer = inflate(context, R.layout.banner_home,this);
        pagerLayout = (RelativeLayout) viewBannerContainer.findViewById(R.id.banner_pager_rl);
        viewPager = (BannerViewPager) viewBannerContainer.findViewById(R.id.head_home_banner_bvp);
        singleImage = (ImageView) viewBannerContainer.findViewById(R.id.banner_single_iv);
        // All six static images share one listener; which ad a tap opens comes from the R.id.tag
        // set in setBanner or showImages.
        singleImage.setOnClickListener(adClickListener);

        twoImageLayout = (LinearLayout) viewBannerContainer.findViewById(R.id.banner_two_img_ll);
        twoImageLeft = (ImageView) viewBannerContainer.findViewById(R.id.banner_two_iv1);
        twoImageRight = (ImageView) viewBannerContainer.findViewById(R.id.banner_two_iv2);
        twoImageLeft.setOnClickListener(adClickListener);
        twoImageRight.setOnClickListener(adClickListener);

        threeImageLayout = (LinearLayout) viewBannerContainer.findViewById(R.id.banner_three_img_ll);
        threeImageLeft = (ImageView) viewBannerContainer.findViewById(R.id.banner_three_iv1);
        threeImageMiddle = (ImageView) viewBannerContainer.findViewById(R.id.banner_three_iv2);
        threeImageRight = (ImageView) viewBannerContainer.findViewById(R.id.banner_three_iv3);
        threeImageLeft.setOnClickListener(adClickListener);
        threeImageMiddle.setOnClickListener(adClickListener);
        threeImageRight.setOnClickListener(adClickListener);

        indicator = (CirclePageIndicator) viewBannerContainer.findViewById(R.id.head_home_fragment_indicator);
        // Kept hidden until the carousel layout is chosen.
        indicator.setVisibility(GONE);
    }

    /**
     * Codes other than 0 to 3 match no case, so only the stored activity and type change.
     * baseWidth is passed to calcHeight as the height against a reference width of 750. With a
     * 1080 px screen and baseWidth 300, every image or pager is 1080 * 300 / 750 = 432 px tall.
     */
    public void setBanner(Activity activity,int bannerType, List<BannerAdBean> modelList,int baseWidth){
        this.activity = activity;
        this.bannerType = bannerType;
        switch (bannerType){
            case 0:
                BannerAdBean singgle = null;
                // An empty list leaves singgle null, so the block below is skipped and whatever
                // layout was shown before stays as it was.
                if (modelList.size() > 0) {
                    singgle = modelList.get(0);
                }
                if (singgle != null) {
                    pagerLayout.setVisibility(GONE);
                    twoImageLayout.setVisibility(GONE);
                    threeImageLayout.setVisibility(GONE);

                    singleImage.setVisibility(VISIBLE);
                    // Only the height is rewritten; the width keeps its XML value.
                    singleImage.getLayoutParams().height = BannerViewFactory.calcHeight(750, baseWidth);
                    singleImage.requestLayout();

                    if (modelList.size() != 0) {
                        // Requests a thumbnail with size argument 800, and tags the view with the
                        // bean so adClickListener can open it.
                        String imageUrl = ImageUrl.thumbnailUrl(activity, modelList.get(0).getBannerUrl(), 800);
                        ImageLoader.getInstance().loadWithPlaceholder(imageUrl, R.drawable.ic_img_default, singleImage);
                        singleImage.setTag(R.id.tag, modelList.get(0));
                    }
                }
                break;
            case 1:
                // Made visible here; showCarousel may then switch it to INVISIBLE when there is
                // only one page.
                indicator.setVisibility(VISIBLE);
                pagerLayout.setVisibility(VISIBLE);
                singleImage.setVisibility(GONE);
                twoImageLayout.setVisibility(GONE);
                threeImageLayout.setVisibility(GONE);

                // Each bean is copied into a BaseModel for ImageBannerAdapter: picture, type,
                // title, content, link and id, with price and linkValue left unset.
                List<BaseModel> headerModels = new ArrayList<>();
                if (modelList.size() != 0) {
                    for (int i = 0; i < modelList.size(); i++) {
                        BannerAdBean bannerAd = modelList.get(i);
                        BaseModel model = new BaseModel();
                        model.setPicUrl(bannerAd.getBannerUrl());

                        model.setType(bannerAd.getAdvertisementType());
                        model.setTitle(bannerAd.getTitle());
                        model.setContent(bannerAd.getContent());
                        // A linkId containing http is routed as a web URL and any other value as
                        // an internal link id; the click path and BannerViewFactory.openAd use the
                        // same rule.
                        if (!StringUtil.isEmpty(bannerAd.getLinkId()) && bannerAd.getLinkId().contains("http")) {
                            model.setUrl(bannerAd.getLinkId());
                        } else {
                            model.setLinkId(bannerAd.getLinkId());
                        }
                        model.setId(bannerAd.getAdvertisementId());
                        headerModels.add(model);
                    }

                    // With an empty list this is skipped, leaving the pager visible with no
                    // adapter attached.
                    showCarousel(headerModels, activity, 750, baseWidth);
                }
                break;
            case 2:
                // Cases 2 and 3 do not touch the indicator, which keeps the visibility an earlier
                // call gave it.
                showImages(activity,2,modelList,baseWidth);
                break;
            case 3:
                showImages(activity,3,modelList,baseWidth);
                break;
        }
    }

    /**
     * Called with 750 as baseWidth and the caller's baseWidth as adWidth, so the height is screen
     * width * adWidth / 750. That height goes on both the wrapping layout and the pager, and the
     * adapter is built with it too. The indicator is bound only after setAdapter, since
     * CirclePageIndicator needs the pager to already have an adapter.
     */
    private void showCarousel(List<BaseModel> headerModels, Activity activity, int baseWidth, int adWidth) {
        int calcHeight = BannerViewFactory.calcHeight(baseWidth, adWidth);

        pagerLayout.getLayoutParams().height = calcHeight;
        requestLayout();

        ImageBannerAdapter adapter = new ImageBannerAdapter(activity, calcHeight);
        ViewGroup.LayoutParams lp1 = viewPager.getLayoutParams();
        lp1.height = calcHeight;
        viewPager.setLayoutParams(lp1);
        adapter.setModels(headerModels);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
        // A single page gets INVISIBLE rather than GONE, so the indicator still keeps its space in
        // the layout.
        if (adapter.getCount() > 1) {
            indicator.setVisibility(VISIBLE);
        } else {
            indicator.setVisibility(INVISIBLE);
        }
    }

    /**
     * iType 2 reads indexes 0 and 1 and any other value reads 0 to 2, so the list must hold at
     * least that many entries. Thumbnails use size argument 400, and every image in a row shares
     * one height.
     */
    private void showImages(Context context,int iType,List<BannerAdBean> bannerAdList,int baseWidth){
        pagerLayout.setVisibility(GONE);
        singleImage.setVisibility(GONE);

        int height = BannerViewFactory.calcHeight(750, baseWidth);
        if(iType == 2){
            threeImageLayout.setVisibility(GONE);
            twoImageLayout.setVisibility(VISIBLE);

            twoImageLeft.getLayoutParams().height = height;
            twoImageRight.getLayoutParams().height = height;
            // One requestLayout on this view re-measures the children whose params were edited in
            // place above.
            requestLayout();

            twoImageLeft.setTag(R.id.tag, bannerAdList.get(0));
            twoImageRight.setTag(R.id.tag, bannerAdList.get(1));

            String url = ImageUrl.thumbnailUrl(context, bannerAdList.get(0).getBannerUrl(), 400);
            String url_1 = ImageUrl.thumbnailUrl(context, bannerAdList.get(1).getBannerUrl(), 400);
            ImageLoader.getInstance().loadWithPlaceholder(url, R.drawable.ic_img_default, twoImageLeft);
            ImageLoader.getInstance().loadWithPlaceholder(url_1, R.drawable.ic_img_default, twoImageRight);
        }else{
            twoImageLayout.setVisibility(GONE);
            threeImageLayout.setVisibility(VISIBLE);

            threeImageLeft.getLayoutParams().height = height;
            threeImageMiddle.getLayoutParams().height = height;
            threeImageRight.getLayoutParams().height = height;
            requestLayout();

            String url1 = ImageUrl.thumbnailUrl(context, bannerAdList.get(0).getBannerUrl(), 400);
            String url2 = ImageUrl.thumbnailUrl(context, bannerAdList.get(1).getBannerUrl(), 400);
            String url3 = ImageUrl.thumbnailUrl(context, bannerAdList.get(2).getBannerUrl(), 400);
            ImageLoader.getInstance().loadWithPlaceholder(url1, R.drawable.ic_img_default, threeImageLeft);
            ImageLoader.getInstance().loadWithPlaceholder(url2, R.drawable.ic_img_default, threeImageMiddle);
            ImageLoader.getInstance().loadWithPlaceholder(url3, R.drawable.ic_img_default, threeImageRight);

            threeImageLeft.setTag(R.id.tag, bannerAdList.get(0));
            threeImageMiddle.setTag(R.id.tag, bannerAdList.get(1));
            threeImageRight.setTag(R.id.tag, bannerAdList.get(2));
        }
    }

    /**
     * A view with no bean tag, such as the single image after setBanner got an empty list, ignores
     * the tap.
     */
    View.OnClickListener adClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            BannerAdBean bannerAd = (BannerAdBean) v.getTag(R.id.tag);
            if(bannerAd != null) {
                // The event name follows bannerType from the latest setBanner call; an unknown
                // code logs nothing but still navigates.
                switch (bannerType){
                    case 0:
                        MobclickAgent.onEvent(activity,"bannerSingle");
                        break;
                    case 1:
                        MobclickAgent.onEvent(activity,"bannerCarousel");
                        break;
                    case 2:
                        MobclickAgent.onEvent(activity,"bannerTwo");
                        break;
                    case 3:
                        MobclickAgent.onEvent(activity,"bannerThree");
                        break;
                }
                // Same field mapping as BannerViewFactory.openAd, but navigation uses the stored
                // activity instead of a passed context.
                BaseModel baseModel = new BaseModel();
                baseModel.setContent(bannerAd.getContent());
                if (!StringUtil.isEmpty(bannerAd.getLinkId()) && bannerAd.getLinkId().contains("http")) {
                    baseModel.setUrl(bannerAd.getLinkId());
                } else {
                    baseModel.setLinkId(bannerAd.getLinkId());
                }
                baseModel.setId(bannerAd.getAdvertisementId());
                baseModel.setPrice(bannerAd.getPrice());
                baseModel.setTitle(bannerAd.getTitle());
                baseModel.setType(bannerAd.getAdvertisementType());
                baseModel.setPicUrl(bannerAd.getBannerUrl());
                baseModel.setLinkValue(bannerAd.getLinkValue());
                IntentNavigator.navigateByModel(activity, baseModel);
            }
        }
    };
}
