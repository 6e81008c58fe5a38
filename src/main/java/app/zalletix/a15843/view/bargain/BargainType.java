/*
 * Source-retained int constants naming the two bargain kinds: free and normal.
 */
package app.zalletix.a15843.view.bargain;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 砍价类型
 *  1.免费砍
 *  2.普通砍
 */
@Retention(RetentionPolicy.SOURCE)
public @interface BargainType {
    int FREE_TYPE = 1;
    int NORMAL_TYPE = 2;
}
