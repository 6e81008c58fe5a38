/*
 * Holds, in static fields shared by the whole process, the last goods item saved before opening
 * chat and whether chat was entered from a product; these stay null and false until set.
 */
package app.zalletix.a15843.sdk.IM;

/**
 * 进入聊天前最后浏览的商品
 */
public class IMVisitedGoodsCache {

    private static IMMessageModel lastVisitedGoods;
    private static boolean fromProduct;

    public static void saveLastVisitedGoods(IMMessageModel goods) {
        lastVisitedGoods = goods;
    }

    public static IMMessageModel getLastVisitedGoods() {
        return lastVisitedGoods;
    }

    public static void setFromProduct(boolean fromProduct) {
        IMVisitedGoodsCache.fromProduct = fromProduct;
    }

    public static boolean isFromProduct() {
        return fromProduct;
    }
}
