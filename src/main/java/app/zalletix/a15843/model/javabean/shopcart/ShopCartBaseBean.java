/*
 * Parent of every cart list row: an adapter item type plus a span width.
 */
package app.zalletix.a15843.model.javabean.shopcart;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract  class ShopCartBaseBean implements MultiItemEntity{

    public abstract int getSpanSize();

}
