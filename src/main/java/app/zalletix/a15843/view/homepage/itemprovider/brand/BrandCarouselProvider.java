/*
 * Registers view type 72 with BrandGridProvider's layout and AllBranceViewHolder binding.
 */
package app.zalletix.a15843.view.homepage.itemprovider.brand;

/**
 * 功能描述:
 * 品牌街轮播样式，条目类型 72；绑定同品牌街宫格（BrandStoreBean）
 */
public class BrandCarouselProvider extends BrandGridProvider {

    @Override
    public int viewType() {
        return 72;
    }
}
