/*
 * Declares the view callbacks used by the custom page presenter: template tabs, the store list for
 * switching, the raw switch response, layout details, and a load error.
 */
package app.zalletix.a15843.view.homepage.custompage;

import app.zalletix.a15843.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.shop.model.javabean.homepage.SwitchStoreListBean;
import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;

public interface CustomPageContract {
    interface CustomPageView extends BaseView {
        void showTemplateTabs(TemplateTabListBean templateTabListBean);

        void showSwitchStores(SwitchStoreListBean switchStoreListBean);

        void showResponse(ApiResponse apiResponse);

        /**
         * Layout details are passed as four separate strings and are not parsed.
         */
        void showLayoutInfo(String layoutType, String layoutName, String layoutId, String customerLayoutId);

        void showLoadError();
    }
}
