/*
 * Screen callbacks for showing status codes, error messages, data of type T, toasts, messages and
 * an empty view, and for hiding loading.
 */
package app.zalletix.a15843.presenter.storepickup.base;

public interface IBaseView<T> {

    /**
     * 展示状态信息
     */
    void showStatus(int errCode);

    /**
     * 显示错误信息
     */
    void showStatusMessage(int errCode, String msg);

    /**
     * 显示数据
     */
    void showData(T data);


    /**
     * 显示默认Toast
     */
    void showToast(String msg);

    /**
     * 隐藏加载loading
     */
    void hideLoading();

    /**
     * 显示信息
     */
    void showMessage(String msg);

    /**
     * 显示空视图
     */
    void showEmpty();
}
