/*
 * Three independent helpers for lists and tabs. bind hides a back-to-top view, makes its click
 * jump the RecyclerView to position 0, and adds a scroll listener that shows the view only while
 * the first visible item is past SHOW_POSITION. adjustTabIndicator reaches the TabLayout's private
 * tab strip by reflection after layout and sets equal side margins on every tab view.
 * getHighlightText colours the first match of a substring within a text.
 */
package app.zalletix.shop.utils;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

/**
 * 列表"回到顶部"按钮, 以及 TabLayout 指示器宽度和高亮文字
 */
public class ScrollTopHelper {

    /** 第一个可见条目超过这个位置时显示回到顶部按钮 */
    private static final int SHOW_POSITION = 10;

    public static void bind(RecyclerView recyclerView, View scrollTopView) {
        // Passes whatever manager is attached now. If it is null, the scroll listener falls back
        // to the view's current manager on each scroll.
        bind(recyclerView, scrollTopView, recyclerView.getLayoutManager());
    }

    /**
     * 滑动超过一屏左右显示按钮, 点击回到顶部
     */
    public static void bind(final RecyclerView recyclerView, final View scrollTopView, final RecyclerView.LayoutManager layoutManager) {
        // Starts hidden, so the button appears only after a scroll passes the threshold.
        scrollTopView.setVisibility(View.GONE);
        scrollTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
                // Hides the button straight away on click rather than waiting for the next scroll
                // callback.
                scrollTopView.setVisibility(View.GONE);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                RecyclerView.LayoutManager manager = layoutManager != null ? layoutManager : rv.getLayoutManager();
                // GridLayoutManager is a LinearLayoutManager subclass, so it takes the first
                // branch. Any other manager leaves first at 0, which keeps the button hidden.
                int first = 0;
                if (manager instanceof LinearLayoutManager) {
                    first = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                } else if (manager instanceof StaggeredGridLayoutManager) {
                    int[] positions = ((StaggeredGridLayoutManager) manager).findFirstVisibleItemPositions(null);
                    // For a staggered grid only the first span's position is checked. Passing null
                    // lets the manager allocate the array.
                    first = positions.length > 0 ? positions[0] : 0;
                }
                // With SHOW_POSITION 10, the button shows once item 11 is the first visible one.
                // It hides at 10 or below, and at -1 when nothing is visible.
                scrollTopView.setVisibility(first > SHOW_POSITION ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 把 TabLayout 每个 tab 的指示器两侧各缩进 marginDp
     */
    public static void adjustTabIndicator(final TabLayout tabLayout, final int marginDp) {
        // Posted so the tab views exist and carry layout params by the time the margins are set.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the support library has no private field by this name, the exception is
                    // caught and the tabs stay unchanged.
                    Field field = TabLayout.class.getDeclaredField("mTabStrip");
                    field.setAccessible(true);
                    LinearLayout tabStrip = (LinearLayout) field.get(tabLayout);
                    // Converts dp to pixels with the display density, so 10dp becomes 30px at
                    // density 3.
                    int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp,
                            tabLayout.getResources().getDisplayMetrics());
                    for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        View tabView = tabStrip.getChildAt(i);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.leftMargin = margin;
                        params.rightMargin = margin;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * text 中第一次出现的 highlight 着色
     */
    public static CharSequence getHighlightText(String text, String highlight, int color) {
        // Null or empty text returns an empty string instead of a span.
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        if (!TextUtils.isEmpty(highlight)) {
            // indexOf finds only the first occurrence. Later matches stay uncoloured, and when
            // there is no match the text comes back unstyled.
            int start = text.indexOf(highlight);
            if (start >= 0) {
                spannable.setSpan(new ForegroundColorSpan(color), start, start + highlight.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
