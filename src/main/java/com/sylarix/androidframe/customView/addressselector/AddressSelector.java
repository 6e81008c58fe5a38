/*
 * Multi-level picker built in code: a row of tabs, an underline following the current tab, and a
 * list below. Clicking an item writes its name into the current tab, resets later tabs to the
 * hint, advances currentTab unless it is the last, and reports the click; new items arrive only
 * through setCities. Clicking the current or an earlier tab makes it current and fires
 * onTabSelected or onTabReselected. refreshTabs recomputes tab visibility, colours and the
 * underline after every change.
 */
package com.sylarix.androidframe.customView.addressselector;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 省 / 市 / 区 逐级选择：上方一排页签，下方是当前页签的列表。
 * 点中一项后该页签显示所选名称并进入下一页签；列表内容由使用者在回调中通过 {@link #setCities(List)} 提供。
 */
public class AddressSelector extends LinearLayout {

    /**
     * Called on tab clicks: onTabReselected for the tab already current, onTabSelected for an
     * earlier one.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(AddressSelector selector, Tab tab);

        void onTabReselected(AddressSelector selector, Tab tab);
    }

    /** 一个页签 */
    public class Tab {
        /**
         * Position in tabs, from 0 to tabAmount - 1.
         */
        private final int index;
        private final TextView textView;

        Tab(int index, TextView textView) {
            this.index = index;
            this.textView = textView;
        }

        public int getIndex() {
            return index;
        }

        /**
         * Either a chosen name or the hint text.
         */
        public String getText() {
            return textView.getText().toString();
        }
    }

    private static final String TAB_HINT = "请选择";

    private final LinearLayout tabLayout;
    private final View line;
    private final ListView listView;
    private final List<Tab> tabs = new ArrayList<>();
    /**
     * Items of the list now shown; replaced wholesale by setCities.
     */
    private final List<CityItem> cities = new ArrayList<>();
    private final CityAdapter adapter = new CityAdapter();

    /**
     * Number of tabs; changed only through setTabAmount, which rebuilds them.
     */
    private int tabAmount = 3;
    /**
     * Index of the active tab, kept between 0 and tabAmount - 1.
     */
    private int currentTab;
    /**
     * Colour of inactive tab text and of every list row.
     */
    private int textEmptyColor = Color.parseColor("#333333");
    private int textSelectedColor = Color.parseColor("#ff5252");
    private OnItemClickListener onItemClickListener;
    private OnTabSelectedListener onTabSelectedListener;

    public AddressSelector(Context context) {
        this(context, null);
    }

    public AddressSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(HORIZONTAL);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        line = new View(context);
        line.setBackgroundColor(textSelectedColor);
        // Starts 60dp wide; refreshTabs later matches its width and offset to the current tab.
        addView(line, new LayoutParams(dp(60), dp(2)));
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCityClicked(position);
            }
        });
        // Height 0 with weight 1 lets the list fill the space left below the tabs and underline.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        buildTabs();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void buildTabs() {
        // Old tab views and Tab objects are dropped, so earlier selections are lost.
        tabLayout.removeAllViews();
        tabs.clear();
        for (int i = 0; i < tabAmount; i++) {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setPadding(dp(12), 0, dp(12), 0);
            final Tab tab = new Tab(i, textView);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tab);
                }
            });
            tabs.add(tab);
            tabLayout.addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // A rebuild always restarts at the first tab.
        currentTab = 0;
        refreshTabs();
    }

    private void selectTab(Tab tab) {
        // 只有已经走到的页签可以点
        if (tab.getIndex() > currentTab && tab.textView.getVisibility() != VISIBLE) {
            return;
        }
        // Compared before currentTab changes, so clicking the current tab reports a reselect.
        boolean reselected = tab.getIndex() == currentTab;
        // Later tabs keep their names but become invisible until reached again through the list.
        currentTab = tab.getIndex();
        refreshTabs();
        if (onTabSelectedListener != null) {
            if (reselected) {
                onTabSelectedListener.onTabReselected(this, tab);
            } else {
                onTabSelectedListener.onTabSelected(this, tab);
            }
        }
    }

    private void onCityClicked(int index) {
        CityItem item = cities.get(index);
        Tab tab = tabs.get(currentTab);
        tab.textView.setText(item.getCityName());
        // Saved before advancing, so the listener gets the tab the item was picked on.
        int position = currentTab;
        // 后面的页签清空，重新选择
        for (int i = currentTab + 1; i < tabs.size(); i++) {
            tabs.get(i).textView.setText(TAB_HINT);
        }
        // On the last tab currentTab stays put; e.g. with 3 tabs, picks on tabs 0 and 1 move to 2,
        // and another pick only renames tab 2.
        if (currentTab < tabAmount - 1) {
            currentTab++;
        }
        refreshTabs();
        if (onItemClickListener != null) {
            // The list keeps the previous level's items until setCities is called.
            onItemClickListener.onItemClick(this, item, position, index);
        }
    }

    private void refreshTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            TextView textView = tabs.get(i).textView;
            // New tabs start with empty text and get the hint on the first refresh.
            if (textView.getText().length() == 0) {
                textView.setText(TAB_HINT);
            }
            // INVISIBLE keeps later tabs' space in the strip, so tab positions do not shift as
            // levels are reached.
            textView.setVisibility(i <= currentTab ? VISIBLE : INVISIBLE);
            textView.setTextColor(i == currentTab ? textSelectedColor : textEmptyColor);
        }
        // Posted to the view's queue so the tab's width and left are read after layout has had a
        // chance to run.
        post(new Runnable() {
            @Override
            public void run() {
                if (currentTab < tabs.size()) {
                    TextView current = tabs.get(currentTab).textView;
                    ViewGroup.LayoutParams params = line.getLayoutParams();
                    params.width = current.getWidth();
                    line.setLayoutParams(params);
                    // Moves the underline sideways to the current tab's left edge.
                    line.setTranslationX(current.getLeft());
                }
            }
        });
    }

    /**
     * 当前页签显示的列表
     */
    public void setCities(List<? extends CityItem> items) {
        // Clearing first means a null argument leaves an empty list.
        cities.clear();
        if (items != null) {
            cities.addAll(items);
        }
        adapter.notifyDataSetChanged();
        // Jumps back to the first row so a new level does not open at the old scroll position.
        listView.setSelection(0);
    }

    public void setTabAmount(int tabAmount) {
        // At least one tab is needed so currentTab 0 is valid.
        if (tabAmount < 1) {
            throw new IllegalArgumentException("tabAmount must be at least 1");
        }
        this.tabAmount = tabAmount;
        // Rebuilding discards all chosen names and returns to the first tab.
        buildTabs();
    }

    public void setTextEmptyColor(int color) {
        this.textEmptyColor = color;
        refreshTabs();
        // List rows also use textEmptyColor, so the adapter redraws them.
        adapter.notifyDataSetChanged();
    }

    public void setTextSelectedColor(int color) {
        this.textSelectedColor = color;
        refreshTabs();
    }

    public void setLineColor(int color) {
        line.setBackgroundColor(color);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.onTabSelectedListener = listener;
    }

    private class CityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are always TextViews built below, so the cast holds.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(parent.getContext());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setPadding(dp(15), dp(12), dp(15), dp(12));
            }
            // Colour and text are set on every bind, since a recycled row may hold another item's
            // values.
            textView.setTextColor(textEmptyColor);
            textView.setText(cities.get(position).getCityName());
            return textView;
        }
    }
}
