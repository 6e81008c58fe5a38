/*
 * Declares the view callbacks for loading a custom page's template tabs: one for a loaded tab
 * list, one for failure.
 */
package app.zalletix.a15843.view.homepage.custompage;

import app.zalletix.a15843.model.javabean.custompage.TemplateTabListBean;
import com.sylarix.androidframe.mvp.view.BaseView;

public interface ContentContract {
    interface ContentView extends BaseView {
        void showTemplateTabs(TemplateTabListBean tabList);
        void showFailure();
    }
}
