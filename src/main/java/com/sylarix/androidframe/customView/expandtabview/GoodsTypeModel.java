/*
 * Plain holder for a first-level goods category: its id, its name and its second-level categories.
 * The getters and setters store values exactly as given.
 */
package com.sylarix.androidframe.customView.expandtabview;

import java.util.List;

/**
 * 商品一级分类（下拉列表的第一级），twoTypes 为其二级分类。
 */
public class GoodsTypeModel {

    private String id;
    private String name;
    /**
     * Null until setTwoTypes is called, since nothing here creates a default list; the static
     * nested entry type can be built without a parent category.
     */
    private List<SubGoodsTypeModel> twoTypes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SubGoodsTypeModel> getTwoTypes() {
        return twoTypes;
    }

    public void setTwoTypes(List<SubGoodsTypeModel> twoTypes) {
        this.twoTypes = twoTypes;
    }

    /**
     * 商品二级分类
     */
    public static class SubGoodsTypeModel {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
