/*
 * Defines the contract for the group detail screen. The presenter takes requests and returns
 * nothing, the model turns each request into an RxJava Observable backed by a network call, and
 * the view receives the results or the error text later through its callbacks. Every model method
 * takes a Context first, which the presenter supplies.
 */
package app.zalletix.shop.view.group.deatil;

import android.content.Context;

import app.zalletix.shop.model.javabean.group.GroupOnDetailBean;
import app.zalletix.shop.model.javabean.group.GroupOnListBean;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuInfoBean;

import com.sylarix.androidframe.mvp.view.BaseView;

import java.util.Map;

import rx.Observable;

public class GroupDetailContract {

    public interface Presenter {

        /**
         * Callers pass only the two strings; the presenter adds the page and page size from its
         * own paging state before calling the model.
         */
        void loadGroupList(String groupId, String keyword);

        void loadGroupDetail(String groupId, String shareId);

        /**
         * insertClickHistory is not sent to the model; the presenter hands it back unchanged
         * through showProductDetail.
         */
        void loadProductDetail(String shopId, String itemId, double longitude, double latitude, String regionId, boolean insertClickHistory);

        void loadSkuInfo(Map<String, Object> params);

        void sendReminder(String groupId);

    }

    public interface View extends BaseView {

        void showError(String message);

        void showGroupList(GroupOnListBean bean);

        void showGroupDetail(GroupOnDetailBean bean);

        void showProductDetail(ProDetailBean bean, boolean insertClickHistory);

        void showSkuInfo(ProSkuInfoBean bean);

        void onReminderSent();

    }

    public interface Model {

        Observable<GroupOnListBean> loadGroupList(Context context, int page, int pageSize, String type, String keyword);

        Observable<GroupOnDetailBean> loadGroupDetail(Context context, String groupId, String shareId);

        Observable<ProDetailBean> loadProductDetail(Context context, String shopId, String itemId, double longitude, double latitude, String regionId);

        Observable<ProSkuInfoBean> loadSkuInfo(Context context, Map<String, Object> params);

        Observable<String> sendReminder(Context context, String groupId);

    }

}
