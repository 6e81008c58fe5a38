/*
 * Shows a RecyclerView row of up to five banner images side by side across the screen width.
 * bindData takes the module, works out the image height, spacing and each image's width, applies
 * the layout params and visibility, then loads the images. Slots 1 to 4 load from a layout-change
 * listener, and also right away when their height did not change. Slot 5 loads directly. A tap
 * opens the banner at the tapped slot's index.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.homepage.BannarAd;
import app.zalletix.shop.model.javabean.homepage.BannerAdBean;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15843.view.customizedView.BannerViewFactory;
import app.zalletix.a15843.util.LayoutListeners;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtil;
import com.sylarix.androidframe.common.image.ImageUrl;

import java.util.List;

/**
 * 横向的小图类型模块
 */

public class SmaillPicHorizontalViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.img2)
    ImageView img2;
    @Bind(R.id.img3)
    ImageView img3;
    @Bind(R.id.img4)
    ImageView img4;
    @Bind(R.id.img5)
    ImageView img5;
    /**
     * Order matches the index tags set in bindData, so imageViews[i] shows bannerList.get(i).
     */
    private ImageView[] imageViews;

    private Context context;


    private BannarAd bannerAd;

    /**
     * The layout listeners and the click handler read this field when they fire, so they use the
     * list from the latest bind.
     */
    private List<BannerAdBean> bannerList;

    /*** 模板配置的高度 */
    private int imageHeight;
    /**
     * Width in pixels, taken from the screen width; imageHeight holds the unconverted dp value,
     * and both go to buildImageUrl as they are.
     */
    private int imageWidth;
    private LinearLayout.LayoutParams firstParams;
    private LinearLayout.LayoutParams middleParams;
    private LinearLayout.LayoutParams lastParams;
    private int screenWidth;
    /**
     * Used when the modular height is 0: 188 for exactly four images, 150 for any other count.
     */
    private static final int DEFAULT_HEIGHT_FOUR_ITEMS = 188;
    private static final int DEFAULT_HEIGHT = 150;
    private static final int FOUR_IMAGE_COUNT = 4;
    private static final int FIVE_IMAGE_COUNT = 5;
    private static final int MAX_IMAGE_COUNT = 5;
    /**
     * 8dp converted to pixels once and used as the left margin of every slot, and as the right
     * margin of the last one.
     */
    private static final int itemSpacing = SizeUtils.dp2px(8);

    public SmaillPicHorizontalViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        // Read once at construction, so every later width calculation uses this value.
        screenWidth = ScreenUtils.getScreenWidth();
        ButterKnife.bind(this, itemView);
        // Built after bind, because the fields are null before it.
        imageViews = new ImageView[]{img1, img2, img3, img4, img5};
    }


    public void bindData(BaseDataBean<BannarAd> baseDataBean) {
        // Either way bannerAd ends up equal to the new data; an equal instance already held is
        // simply kept.
        if(null != bannerAd){
            if(!bannerAd.equals(baseDataBean.getData())){
                bannerAd = baseDataBean.getData();
            }
        }else{
            bannerAd = baseDataBean.getData();
        }

        // The list's size is the image count; only the first five entries are ever shown.
        bannerList = bannerAd.getModularDateList();
        // Four or five entries fill the row. With fewer, the slots past the list are hidden and
        // not loaded.
        int imageCount = bannerList.size();

        // The index tags let the shared click handler map a tapped view back to its entry in
        // bannerList.
        img1.setTag(R.id.indexTag, 0);
        img2.setTag(R.id.indexTag, 1);
        img3.setTag(R.id.indexTag, 2);
        img4.setTag(R.id.indexTag, 3);
        img5.setTag(R.id.indexTag, 4);

        // 1、恒定imageHeight
        imageHeight = resolveHeight(baseDataBean, imageCount);

        // 2、是否显示间距
        boolean hasSpacing = hasSpacing();

        // 3、计算每个图片宽度
        imageWidth = calcImageWidth(hasSpacing, imageCount);

        // The height comes from imageHeight, the modular height or its default, converted from dp.
        // It also sizes the requested image URL.
        middleParams = new LinearLayout.LayoutParams(imageWidth, DensityUtil.dp2px(context, imageHeight));
        // Three separate params objects, so the margins below differ between the first, middle and
        // last slots; middleParams is shared by every slot that uses it.
        lastParams = new LinearLayout.LayoutParams(imageWidth, DensityUtil.dp2px(context, imageHeight));
        firstParams = new LinearLayout.LayoutParams(imageWidth, DensityUtil.dp2px(context, imageHeight));

        // Example: a screen width of 1080 px, 24 px spacing and four images gives (1080 - 5*24)/4
        // = 240 px each, which fills the row exactly; without spacing each image is 1080/4 = 270.
        if (hasSpacing) {
            middleParams.leftMargin = itemSpacing;
            firstParams.leftMargin = itemSpacing;
            lastParams.leftMargin = lastParams.rightMargin = itemSpacing;
        }

        // Heights taken before the new params are applied, so loadUnchangedImages can tell which
        // slots keep their height.
        int[] oldHeights = {img1.getLayoutParams().height, img2.getLayoutParams().height,
                img3.getLayoutParams().height, img4.getLayoutParams().height,
                img5.getLayoutParams().height,};

        img1.setLayoutParams(firstParams);
        img2.setLayoutParams(middleParams);
        img3.setLayoutParams(middleParams);
        // Only with exactly four images does img4 get lastParams and its right margin; otherwise
        // it uses middleParams.
        if (imageCount == FOUR_IMAGE_COUNT)
            img4.setLayoutParams(lastParams);
        else
            img4.setLayoutParams(middleParams);

        if (imageCount == FIVE_IMAGE_COUNT)
            img5.setLayoutParams(lastParams);
        else
            img5.setLayoutParams(middleParams);

        // img5 shows only for five banners; img1 to img4 only for a banner of their own.
        if (imageCount == FIVE_IMAGE_COUNT)
            img5.setVisibility(View.VISIBLE);
        else
            img5.setVisibility(View.GONE);
        // The loop covers slots 0 to 3; for example, a count of 2 shows img1 and img2 and hides
        // img3 and img4.
        for (int i = 0; i < FOUR_IMAGE_COUNT; i++)
            imageViews[i].setVisibility(i < imageCount ? View.VISIBLE : View.GONE);


        loadImages(imageCount);
        loadUnchangedImages(imageCount, oldHeights);
    }

    private void loadImages(int imageCount) {
        // Slots 0 to 3 that have a banner reload on every layout change. Each slot keeps a single
        // listener: the one from the previous bind is removed before the new one is added.
        for (int i = 0; i < MAX_IMAGE_COUNT - 1 && i < imageCount; i++) {
            final int index = i;
            // The listener reads bannerList and imageWidth when it fires, so a later bind changes
            // what it loads.
            LayoutListeners.replace(imageViews[index], imageViews[index].getId(), new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                    ImageLoader.getInstance().loadImage(buildImageUrl(bannerList.get(index).getBannerUrl()),
                            imageViews[index]);
                }
            });
        }

        // img5 has no layout listener and is loaded here only when there are exactly five banners;
        // loadUnchangedImages loads it again.
        if (imageCount == MAX_IMAGE_COUNT)
            ImageLoader.getInstance().loadImage(buildImageUrl(bannerList.get(4).getBannerUrl()),
                    img5);
    }

    private void loadUnchangedImages(int imageCount, int[] oldHeights) {
        for (int i = 0; i < MAX_IMAGE_COUNT - 1 && i < imageCount; i++) {
            // If the height is unchanged, no layout pass may follow and the listener may not fire,
            // so the image is loaded now; for example, an old 450 with a new 450 loads at once,
            // while a change waits for the listener.
            if (oldHeights[i] == imageViews[i].getLayoutParams().height)
                ImageLoader.getInstance().loadImage(buildImageUrl(bannerList.get(i).getBannerUrl()),
                        imageViews[i]);
        }

        if (imageCount == MAX_IMAGE_COUNT)
            ImageLoader.getInstance().loadImage(buildImageUrl(bannerList.get(4).getBannerUrl()),
                    img5);
    }

    private int resolveHeight(BaseDataBean<BannarAd> baseDataBean, int imageCount) {
        // Example: modular height 0 with four images gives 188, 0 with three gives 150, and 120
        // gives 120 whatever the count.
        return baseDataBean.getModularHeight() == 0 ? (imageCount == 4 ? DEFAULT_HEIGHT_FOUR_ITEMS : DEFAULT_HEIGHT)
                : baseDataBean.getModularHeight();
    }

    private boolean hasSpacing() {
        return bannerAd.getIsShowSpace() == 1;
    }

    @CheckResult
    private int calcImageWidth(boolean hasSpacing, int imageCount) {
        // A count of zero returns 0 before the division, which avoids dividing by zero.
        return imageCount == 0 ? 0 : hasSpacing ?
                ((screenWidth - (imageCount + 1) * itemSpacing) / imageCount) : screenWidth / imageCount;
    }

    private String buildImageUrl(String url) {
        // Asks ImageUrl for a version of the banner url sized to the current slot width and
        // configured height.
        return ImageUrl.sizedImageUrl(context, url, imageWidth, imageHeight, true);
    }

    @OnClick({R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5})
    public void onViewClicked(View view) {
        // Reads the index set in bindData; bannerList has to hold that index, which the visibility
        // rules ensure for shown slots.
        int index = (int) view.getTag(R.id.indexTag);

        BannerViewFactory.openAd(context, bannerList.get(index));
    }
}
