/*
 * Source-retained annotation whose int constants, numbered 0 to 3, label which of four dialogs a
 * value refers to.
 */
package app.zalletix.view;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DialogType {
    /**
     * 第一个弹窗
     * */
    int TYPE_FIRST = 0;
    /**
     * 第二个弹窗
     * */
    int TYPE_SECOND = 1;
    /**
     * 第三个弹窗
     * */
    int TYPE_THIRD = 2;
    /**
     * 第四个弹窗
     * */
    int TYPE_FOURTH = 3;
}
