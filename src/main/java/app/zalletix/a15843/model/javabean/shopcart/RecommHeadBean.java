/*
 * A header row with no data: item type 98, two spans against one for each RecommBean.
 */
package app.zalletix.a15843.model.javabean.shopcart;

public class RecommHeadBean extends ShopCartBaseBean{


    @Override
    public int getSpanSize() {
        return 2;
    }

    @Override
    public int getItemType() {
        return 98;
    }
}
