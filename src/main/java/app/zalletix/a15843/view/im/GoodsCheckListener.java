/*
 * Contract for a goods list to check the state of each item by id, and to change it.
 */
package app.zalletix.a15843.view.im;

import app.zalletix.a15843.model.javabean.GoodsBean;

public interface GoodsCheckListener {
    boolean onCheckChanged(String goodsId, GoodsBean goodsBean);
    boolean isChecked(String goodsId);
}
