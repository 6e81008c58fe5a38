/*
 * Codes 1 to 4 for a promotion's stage, which the adapter's branches compare against; SOURCE
 * retention drops the annotation after compilation.
 */
package app.zalletix.a15843.view.promotion;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PromotionStatus {

    /** 即将开始 */
    int PROMOTION_STATUS_UPCOMING = 1;
    /** 进行中 */
    int PROMOTION_STATUS_ONGOING = 2;
    /** 暂停 */
    int PROMOTION_STATUS_PAUSED = 3;
    /** 结束 */
    int PROMOTION_STATUS_ENDED = 4;
}
