/*
 * Callback interface with one method that takes nothing and returns nothing.
 */
package app.zalletix.a15843.view.video;

public interface ReadyCallback {
    void onReady();
}
