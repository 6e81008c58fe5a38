package com.sylarix.androidframe.mvp.view;

import com.sylarix.androidframe.mvp.ui.UiView;

/**
 * MVP的View层
 */
public interface BaseView extends UiView {
}
