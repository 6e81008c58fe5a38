/*
 * Describes a tab bar: its type, selected and unselected text colours, a cart alias, and a list of
 * SubTabBean entries, each with a title, selected and unselected images and a controller type and
 * index. Every field is a plain String with pass-through accessors, and nothing is parsed. Colours
 * and the controller index therefore reach callers as text, and callers must convert them before
 * use.
 */
package app.zalletix.shop.model.javabean.homepage;

import java.io.Serializable;
import java.util.List;

public class HomeTabInfoBean implements Serializable {
    private String tabBarType;
    private String selectTextColor;
    private String unSelectTextColor;
    private String cartAlias;
    /**
     * getTabBarList returns this reference itself, so a caller that edits the list edits this
     * bean, and the list is null until setTabBarList runs.
     */
    private List<SubTabBean> tabBarList;

    public String getTabBarType() {
        return tabBarType;
    }

    public void setTabBarType(String tabBarType) {
        this.tabBarType = tabBarType;
    }

    public String getSelectTextColor() {
        return selectTextColor;
    }

    public void setSelectTextColor(String selectTextColor) {
        this.selectTextColor = selectTextColor;
    }

    public String getUnSelectTextColor() {
        return unSelectTextColor;
    }

    public void setUnSelectTextColor(String unSelectTextColor) {
        this.unSelectTextColor = unSelectTextColor;
    }

    public String getCartAlias() {
        return cartAlias;
    }

    public void setCartAlias(String cartAlias) {
        this.cartAlias = cartAlias;
    }

    public List<SubTabBean> getTabBarList() {
        return tabBarList;
    }

    public void setTabBarList(List<SubTabBean> tabBarList) {
        this.tabBarList = tabBarList;
    }

    /**
     * One tab entry. Its tabControllerIndex stays a String rather than being read through
     * IntParser the way numeric fields are in the other home-page beans, so callers convert it
     * themselves.
     */
    public static class SubTabBean{
        private String tabBarTitle;
        private String selectImage;
        private String unSelectImage;
        private String tabControllerType;
        private String tabControllerIndex;

        public String getTabBarTitle() {
            return tabBarTitle;
        }

        public void setTabBarTitle(String tabBarTitle) {
            this.tabBarTitle = tabBarTitle;
        }

        public String getSelectImage() {
            return selectImage;
        }

        public void setSelectImage(String selectImage) {
            this.selectImage = selectImage;
        }

        public String getUnSelectImage() {
            return unSelectImage;
        }

        public void setUnSelectImage(String unSelectImage) {
            this.unSelectImage = unSelectImage;
        }

        public String getTabControllerType() {
            return tabControllerType;
        }

        public void setTabControllerType(String tabControllerType) {
            this.tabControllerType = tabControllerType;
        }

        public String getTabControllerIndex() {
            return tabControllerIndex;
        }

        public void setTabControllerIndex(String tabControllerIndex) {
            this.tabControllerIndex = tabControllerIndex;
        }
    }
}
