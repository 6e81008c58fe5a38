/*
 * Receives the outcome of a bargain submission, with or without a detail id.
 */
package app.zalletix.a15843.view.homepage.customadapter.presenter;

public interface BargainCallback {
    void onSuccess();
    void onSuccessWithId(String id);
}
