/*
 * Int codes for list mode, sort direction, selection and ordering, plus the empty-list icon and
 * text, grouped in nested interfaces.
 */
package app.zalletix.a15843.view.product.productArea.speediness;

import android.support.annotation.DrawableRes;

import app.zalletix.shop.R;

/**
 * 快速送达页的常量
 */

public final class SpeedinessConstants {

    /**
     * The holder is never instantiated; its constants are reached through the nested interfaces.
     */
    private SpeedinessConstants() { }


    public interface ListMode {
        int  TYPE_SINGLE=0;
        int  TYPE_MULTI=1;

    }
  //空提示
    public interface  EmptyHint{
        @DrawableRes
        int emptyIcon=R.drawable.ic_yizi;
        String emptyText="这里一片荒凉~\n暂无相关商品,先去别的地方逛逛吧~";

    }

    public interface SortType{
        int SORT_ASC=0;
        int SORT_DESC=1;
    }


    public interface SelectType{
        int SELECT_NONE=0;
        int SELECT_ALL=1;
    }

  public interface OrderType{
      int ORDER_FIRST=0;
      int ORDER_SECOND=1;

  }

}
