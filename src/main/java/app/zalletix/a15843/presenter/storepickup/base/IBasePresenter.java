/*
 * Declares the start() entry point that StoreSelfPickUpContract.Presenter inherits.
 */
package app.zalletix.a15843.presenter.storepickup.base;

public interface IBasePresenter {

    void start();

}
