package app.zalletix.a15843.view.shortvideo;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Progress dialog shown while a short video is downloaded to local storage. Progress is a percentage
 * (0-100); setProgress may be called from the download thread.
 */
public class ShorVideoDownDialog extends ProgressDialog {

    public ShorVideoDownDialog(Activity activity) {
        super(activity);
        // Horizontal style with a max of 100 shows the percentage as a filling bar.
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        setMax(100);
        // Neither the back key nor a touch outside closes it, so the caller must dismiss it when
        // the download ends or fails.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
