/*
 * Each call returns fresh arrays, so callers may change them without affecting later calls.
 */
package app.zalletix.a15843.core;

import app.zalletix.shop.R;

/**
 * 底部导航的默认标题和占位图标，按 tabType 排列：0 首页，1 分类，2 发现，3 购物车，4 我的
 */
public class TabConfig {

    public static String[] getTabTitles() {
        return new String[]{"首页", "分类", "发现", "购物车", "我的"};
    }

    /** [tabType][0 = 未选中, 1 = 选中] */
    public static int[][] getTabIcons() {
        // Rows follow the order of the titles, so row i holds the unselected and selected icon of
        // title i, e.g. row 3 for 购物车.
        return new int[][]{
                {R.drawable.ic_tab_home_normal, R.drawable.ic_tab_home_selected},
                {R.drawable.ic_tab_category_normal, R.drawable.ic_tab_category_selected},
                {R.drawable.ic_tab_found_normal, R.drawable.ic_tab_found_selected},
                {R.drawable.ic_tab_cart_normal, R.drawable.ic_tab_cart_selected},
                {R.drawable.ic_tab_member_normal, R.drawable.ic_tab_member_selected}
        };
    }
}
