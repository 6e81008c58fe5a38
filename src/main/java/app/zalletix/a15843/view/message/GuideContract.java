/*
 * View callbacks for a guide list screen: receive the loaded guide items and end refreshing.
 */
package app.zalletix.a15843.view.message;

import app.zalletix.a15843.model.javabean.login.GuideBean;

import com.sylarix.androidframe.mvp.view.BaseView;

import java.util.List;

public interface GuideContract {
    interface View2 extends BaseView {

        void showGuides(List<GuideBean> guideList);

        void finishRefresh();
    }
}
