/*
 * Receives the outcome of a group submission, with or without a detail id.
 */
package app.zalletix.a15843.view.homepage.customadapter.presenter;

public interface GroupCallback {
    void onSuccess();
    void onSuccessWithId(String id);
}
