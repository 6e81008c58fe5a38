/*
 * Mutable bean holding one bottom tab's title, icon urls and tab type through getters and setters.
 * The nested IconUrlBean holds the two icon url strings, and TabItemInfo reuses that nested type
 * on its own.
 */
package app.zalletix.a15843.view.homepage.newmain.entity;

/**
 * One bottom tab as given by the tab configuration JSON: title, icon urls and tab type
 * (0 首页, 1 分类, 2 发现, 3 购物车, 4 会员).
 */
public class TabEntity {
    private String title;
    private IconUrlBean iconUrl;
    /**
     * Kept as a plain int; a value outside the documented 0 to 4 is stored as given.
     */
    private int tabType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public IconUrlBean getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(IconUrlBean iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    /**
     * Being static lets an IconUrlBean exist without an enclosing TabEntity, as it does inside
     * TabItemInfo.
     */
    public static class IconUrlBean {
        private String normalUrl;
        private String selectedIconUrl;

        public String getNormalUrl() {
            return normalUrl;
        }

        public void setNormalUrl(String normalUrl) {
            this.normalUrl = normalUrl;
        }

        public String getSelectedIconUrl() {
            return selectedIconUrl;
        }

        public void setSelectedIconUrl(String selectedIconUrl) {
            this.selectedIconUrl = selectedIconUrl;
        }
    }
}
