/*
 * Vertical scrolling is switched off, so a RecyclerView using this manager never scrolls
 * vertically by itself. All other layout behaviour comes from LinearLayoutManager.
 */
package app.zalletix.shop.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 不自己竖直滚动的 LinearLayoutManager, 用于放在可滚动页面里的列表
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
