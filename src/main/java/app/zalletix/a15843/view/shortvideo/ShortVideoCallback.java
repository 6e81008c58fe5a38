/*
 * Callback contract for short-video playback state, selection and dismissal events.
 */
package app.zalletix.a15843.view.shortvideo;

public interface ShortVideoCallback {

    void onStateChanged(int position, boolean isPause, boolean isCanControlled);

    void onSelected(boolean isPause, int position);

    void onDismiss();
}
