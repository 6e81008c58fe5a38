/*
 * Declares the two callbacks the presenter uses to deliver the download info or an error message
 * to the screen.
 */
package app.zalletix.a15843.view.distribution.downloaddgapp;

import com.sylarix.androidframe.mvp.view.BaseView;

/**
 * Description:下载导购APP Contract
 */
public interface DownloadDgContract {
    interface DownloadDgView extends BaseView {
        void showInfo(DownloadDgBean bean);
        void showError(String message);
    }
}
