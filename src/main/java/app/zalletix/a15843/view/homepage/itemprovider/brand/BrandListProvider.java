/*
 * Claims view type 71, with BrandGridProvider's layout and BrandStoreBean binding.
 */
package app.zalletix.a15843.view.homepage.itemprovider.brand;

/**
 * 功能描述:
 * 品牌街列表样式，条目类型 71；绑定同品牌街宫格（BrandStoreBean）
 */
public class BrandListProvider extends BrandGridProvider {

    @Override
    public int viewType() {
        return 71;
    }
}
