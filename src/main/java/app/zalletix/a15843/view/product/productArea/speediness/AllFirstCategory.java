/*
 * Fixed first-level category entry whose name is always "全部" and whose id is always "0".
 */
package app.zalletix.a15843.view.product.productArea.speediness;

import app.zalletix.a15843.model.javabean.productList.FirstCategoryBean;

/**
 * 一级分类：全部
 */

public class AllFirstCategory extends FirstCategoryBean {


    @Override
    public String getFirstLevelName() {
       return  "全部";
    }

    @Override
    public String getFirstLevelId() {
        return "0";
    }
}
