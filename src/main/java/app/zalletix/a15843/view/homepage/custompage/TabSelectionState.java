/*
 * Holds a list of tabs and the index of the selected tab, with plain getters and setters; the
 * index is 0 until it is set.
 */
package app.zalletix.a15843.view.homepage.custompage;

import app.zalletix.a15843.model.javabean.custompage.TabListBean;

import java.util.List;

public class TabSelectionState {
    private List<TabListBean> tabs;
    private int selectedIndex;

    public List<TabListBean> getTabs() {
        return tabs;
    }

    public void setTabs(List<TabListBean> tabs) {
        this.tabs = tabs;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
