package app.zalletix.a15843.view.member.accountdetail;

import com.sylarix.androidframe.mvp.view.BaseView;

import java.util.List;

/**
 * 账户明细的契约类。
 */
public interface AccountDetailContract {
    /**
     * 账户明细的View。
     */
    interface View2 extends BaseView {

    }

    /**
     * AccountDetailActivity的P层逻辑
     */
    interface Presenter {
        /**
         * 刷新数据。
         */
        void refresh();

        /**
         * 页签的标题。
         */
        List<String> getTabTitles();
    }

}
