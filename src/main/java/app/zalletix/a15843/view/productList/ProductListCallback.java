package app.zalletix.a15843.view.productList;

/**
 * 商品列表条目的回调（GoodsRcyAdapter.setListener）
 */
public interface ProductListCallback {
}
