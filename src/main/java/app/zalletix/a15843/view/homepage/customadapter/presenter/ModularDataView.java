/*
 * Receives parsed module lists from ModularDataPresenter, with or without a refresh flag, and a
 * signal when the input text is empty.
 */
package app.zalletix.a15843.view.homepage.customadapter.presenter;

import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;

import java.util.List;

/**
 * @describe 获取模块列表
 */

public interface ModularDataView {

    void onModularListLoaded(List<BaseDataBean> result);

    void onModularListLoadedFlagged(boolean isRefresh, List<BaseDataBean> result);

    void onModularDataEmpty();
}
