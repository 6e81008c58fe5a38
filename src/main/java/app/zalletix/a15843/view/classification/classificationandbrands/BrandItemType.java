/*
 * Source-only annotation whose two constants mark a brand list row as a section heading or a brand
 * cell.
 */
package app.zalletix.a15843.view.classification.classificationandbrands;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @desc 品牌Item类型接口
 */
@Retention(RetentionPolicy.SOURCE)
@interface BrandItemType {
    int TYPE_HEAD = 0;
    int TYPE_BRAND = 1;
}
