/*
 * Binds a row of four or five ad images. bindPuzzle gathers the five image views, attaches click
 * handlers and resolves the height, with 188 used when the module height is 0. It computes each
 * image's width from the screen width, the entry count and the optional 8dp spacing, then assigns
 * three LayoutParams that differ only in margins. The fifth view is shown only for five entries.
 * Width and height are stored in fields that buildImageUrl reads, so they must be set before any
 * image URL is built. Every field is overwritten on each bind.
 */
package app.zalletix.a15843.view.homepage.itemprovider.ad2;

import android.support.annotation.LayoutRes;
import android.support.annotation.CheckResult;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.homepage.BannarAd;
import app.zalletix.shop.model.javabean.homepage.BannerAdBean;
import app.zalletix.a15843.view.customizedView.BannerViewFactory;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.common.image.ImageUrl;

import java.util.List;

public class AdPuzzleProvider extends BaseItemProvider {
    /**
     * Value of getIsShowSpace that turns on spacing between images.
     */
    private static final int SHOW_SPACE_FLAG = 1;
    private static final int MAX_IMAGE_COUNT = 5;
    //四宫格
    private static final int PUZZLE_FOUR_COUNT = 4;
    //五宫格
    private static final int PUZZLE_FIVE_COUNT = 5;
    private static final int DEFAULT_HEIGHT_LARGE = 188;
    private static final int DEFAULT_HEIGHT = 150;
    @LayoutRes
    private static final int ITEM_LAYOUT_ID = R.layout.item_module_ad_4_or_5_puzzle;
    //图片间距
    private static final int ITEM_SPACING = SizeUtils.dp2px(8);

    private int imageHeight;
    private ImageView[] imageViews;
    private LinearLayout.LayoutParams regularParams;
    private LinearLayout.LayoutParams middleParams;
    private LinearLayout.LayoutParams firstParams;
    private int imageWidth;

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        bindPuzzle(helper, (BaseDataBean) data, position);
    }

    @Override
    public int viewType() {
        return 109;
    }

    @Override
    public int layout() {
        return ITEM_LAYOUT_ID;
    }

    public void bindPuzzle(BaseViewHolder helper, BaseDataBean<BannarAd> data, final int itemPosition) {

        ImageView imageView1 = (ImageView) helper.getView(R.id.item_module_ad_4_or_5_puzzle_1_iv);
        ImageView imageView2 = (ImageView) helper.getView(R.id.item_module_ad_4_or_5_puzzle_2_iv);
        ImageView imageView3 = (ImageView) helper.getView(R.id.item_module_ad_4_or_5_puzzle_3_iv);
        ImageView imageView4 = (ImageView) helper.getView(R.id.item_module_ad_4_or_5_puzzle_4_iv);
        ImageView imageView5 = (ImageView) helper.getView(R.id.item_module_ad_4_or_5_puzzle_5_iv);
        // Kept in a field because loadImagesOnLayout and reloadImagesIfSameHeight index into it.
        imageViews = new ImageView[]{imageView1, imageView2, imageView3, imageView4, imageView5};

        BannarAd module = data.getData();
        final List<BannerAdBean> modelList = module.getModularDateList();
        final int puzzleCount = modelList.size();

        // Listeners go on all five views; each click opens the list entry at the same index,
        // captured per view.
        setImageClickListeners(imageViews, modelList);
        // Must run before the LayoutParams are built and before any URL is built, because both
        // read imageHeight.
        imageHeight = resolveHeight(data);

        final boolean hasSpacing = hasSpacing(module);
        final int itemWidth = computeItemWidth(hasSpacing, puzzleCount);
        imageWidth = itemWidth;

        // All three params share the same width and height; only the margins set next tell them
        // apart.
        regularParams = new LinearLayout.LayoutParams(itemWidth, com.sylarix.androidframe.common.display.DensityUtil.toPx(mContext, imageHeight));
        middleParams = new LinearLayout.LayoutParams(itemWidth, com.sylarix.androidframe.common.display.DensityUtil.toPx(mContext, imageHeight));
        firstParams = new LinearLayout.LayoutParams(itemWidth, com.sylarix.androidframe.common.display.DensityUtil.toPx(mContext, imageHeight));

        // With spacing, every view gets a left margin and only middleParams also gets a right one.
        // For five entries, views 1 to 4 get left only and view 5 gets both.
        if (hasSpacing) {
            regularParams.leftMargin = ITEM_SPACING;
            firstParams.leftMargin = ITEM_SPACING;
            middleParams.leftMargin = ITEM_SPACING;
            middleParams.rightMargin = ITEM_SPACING;
        }


        // Heights are captured before the new params are applied, so reloadImagesIfSameHeight can
        // compare old against new.
        final int[] recordPreLoadHeight = new int[5];
        recordPreLoadHeight[0] = imageView1.getLayoutParams().height;
        recordPreLoadHeight[1] = imageView2.getLayoutParams().height;
        recordPreLoadHeight[2] = imageView3.getLayoutParams().height;
        recordPreLoadHeight[3] = imageView4.getLayoutParams().height;
        recordPreLoadHeight[4] = imageView5.getLayoutParams().height;

        imageView1.setLayoutParams(firstParams);
        imageView2.setLayoutParams(regularParams);
        imageView3.setLayoutParams(regularParams);
        // With four entries, view 4 is the last visible one and takes the right margin; otherwise
        // it gets regular params.
        if (puzzleCount == PUZZLE_FOUR_COUNT) {
            imageView4.setLayoutParams(middleParams);
        } else {
            imageView4.setLayoutParams(regularParams);
        }
        if (puzzleCount == PUZZLE_FIVE_COUNT)
            imageView5.setLayoutParams(middleParams);
        else
            imageView5.setLayoutParams(regularParams);

        // Only exactly five entries show view 5; any other count hides it.
        if (puzzleCount == PUZZLE_FIVE_COUNT)
            imageView5.setVisibility(View.VISIBLE);
        else
            imageView5.setVisibility(View.GONE);

        // URLs are built here from the width and height just stored.
        loadImagesOnLayout(puzzleCount, modelList);

        reloadImagesIfSameHeight(puzzleCount, recordPreLoadHeight, modelList);
    }

    /**
     * The list is captured per bind, so a click always resolves against the data of the most
     * recent bind of that holder.
     */
    private void setImageClickListeners(ImageView[] imageViews, final List<BannerAdBean> modelList) {
        int imageCount = imageViews.length;
        for(int i = 0; i < imageCount; i++){
            final int index = i;
            imageViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BannerViewFactory.openAd(mContext, modelList.get(index));
                }
            });
        }
    }

    /**
     * 获取ImageView高度
     */
    private int resolveHeight(BaseDataBean<BannarAd> data) {
        // A module height of 0 means unset and falls back to 188; any other value, including
        // negative ones, is used as given.
        return data.getModularHeight() == 0 ? DEFAULT_HEIGHT_LARGE : data.getModularHeight();
    }

    /**
     * 是否有间隔
     */
    private boolean hasSpacing(BannarAd module) {
        // A null module counts as no spacing.
        return module != null && SHOW_SPACE_FLAG == module.getIsShowSpace();
    }

    /**
     * 计算单个图片宽度
     *
     * @param hasSpacing  是否有间隔
     * @param puzzleCount 拼图数量
     * @return 宽度
     */
    @CheckResult
    private int computeItemWidth(boolean hasSpacing, int puzzleCount) {
        // Zero entries return 0, which avoids dividing by zero. Example: a 1080px screen with 24px
        // spacing and 4 entries gives (1080 - 5*24)/4 = 240; without spacing it gives 1080/4 =
        // 270. Integer division drops any remainder.
        return puzzleCount == 0 ? 0 : hasSpacing ? (ScreenUtils.getScreenWidth() - ((puzzleCount + 1) * ITEM_SPACING)) / puzzleCount : ScreenUtils.getScreenWidth() / puzzleCount;
    }


    private void loadImagesOnLayout(int puzzleCount, final List<BannerAdBean> modelList) {

        for (int j = 0; j < puzzleCount; j++) {
            final String imageUrl = buildImageUrl(modelList.get(j).getBannerUrl());
            // Each listener loads its image on the view's next layout callback and then removes
            // itself, so it fires at most once.
            imageViews[j].addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    com.sylarix.androidframe.Component.imageLoader.ImageLoader.getInstance()
                            .loadImage(imageUrl, (ImageView) v);
                    v.removeOnLayoutChangeListener(this);
                }
            });
        }
        // With five entries, the fifth image is also loaded immediately, besides its layout
        // listener.
        if (puzzleCount == MAX_IMAGE_COUNT) {
            com.sylarix.androidframe.Component.imageLoader.ImageLoader.getInstance()
                    .loadImage(buildImageUrl(modelList.get(4).getBannerUrl()), imageViews[4]);
        }
    }

    /**
     * 图片预加载
     */
    private void reloadImagesIfSameHeight(int puzzleCount, int[] recordPreLoadHeight, final List<BannerAdBean> modelList) {
        // Views whose height did not change also get an immediate load, in addition to their
        // layout listener.
        for (int p = 0; p < puzzleCount; p++) {
            if (recordPreLoadHeight[p] == imageViews[p].getLayoutParams().height) {
                com.sylarix.androidframe.Component.imageLoader.ImageLoader.getInstance()
                        .loadImage(buildImageUrl(modelList.get(p).getBannerUrl()), imageViews[p]);
            }
        }
    }

    /**
     * 图片压缩md
     */
    private String buildImageUrl(String bannerUrl) {
        // Reads the imageWidth and imageHeight fields, so the result depends on the most recent
        // bind's values.
        return ImageUrl.sizedImageUrl(mContext,
                bannerUrl, imageWidth, imageHeight, true);
    }
}
