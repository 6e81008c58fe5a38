/*
 * Listener interface whose single method receives a boolean fullscreen flag.
 */
package app.zalletix.a15843.view.video;

public interface FullscreenListener {
    void onFullscreenChanged(boolean fullscreen);
}
