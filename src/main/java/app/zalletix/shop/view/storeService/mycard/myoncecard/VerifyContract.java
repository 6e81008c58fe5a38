/*
 * Declares the callbacks a presenter uses to report each page of usage records, loaded or failed,
 * back to its screen.
 */
package app.zalletix.shop.view.storeService.mycard.myoncecard;

import app.zalletix.shop.model.javabean.storeService.UsageRecordBean;

import com.sylarix.androidframe.mvp.view.BaseView;

public class VerifyContract {

    public interface VerifyView extends BaseView {

        void onUsageLoaded(boolean reset, UsageRecordBean usageRecord);
        void onUsageFailed(boolean reset);
    }
}
