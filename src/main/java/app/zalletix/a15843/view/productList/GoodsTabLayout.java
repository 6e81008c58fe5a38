/*
 * A TabLayout that links to a ViewPager and then replaces the tab labels with titles supplied by
 * the caller.
 */
package app.zalletix.a15843.view.productList;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 与ViewPager联动的标签栏，标签文字取自给定的标题
 */
public class GoodsTabLayout extends TabLayout {

    public GoodsTabLayout(Context context) {
        super(context);
    }

    public GoodsTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setupWithViewPager(ViewPager viewPager, String[] titles) {
        setupWithViewPager(viewPager);
        // Only the first min(tab count, titles.length) tabs are renamed; extra tabs keep the
        // labels the pager produced, and titles must not be null.
        for (int i = 0; i < getTabCount() && i < titles.length; i++) {
            Tab tab = getTabAt(i);
            if (tab != null) {
                tab.setText(titles[i]);
            }
        }
    }
}
