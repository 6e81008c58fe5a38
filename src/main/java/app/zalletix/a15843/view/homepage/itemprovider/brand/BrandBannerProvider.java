/*
 * Claims view type 73 and reuses BrandGridProvider's layout and AllBranceViewHolder binding.
 */
package app.zalletix.a15843.view.homepage.itemprovider.brand;

/**
 * 功能描述:
 * 品牌街横幅样式，条目类型 73；绑定同品牌街宫格（BrandStoreBean）
 */
public class BrandBannerProvider extends BrandGridProvider {

    @Override
    public int viewType() {
        return 73;
    }
}
