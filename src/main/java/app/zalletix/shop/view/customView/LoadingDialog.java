/*
 * A dialog that spins a loading image while shown, with a message text that setMessage can change.
 */
package app.zalletix.shop.view.customView;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;

import com.sylarix.module.dialog.BaseDialog;

/**
 * Loading dialog
 *
 */
public class LoadingDialog extends BaseDialog {

    private ImageView loadingImage;
    private TextView messageText;

    public LoadingDialog(Activity context, String message) {
        super(context, message);
        setContentView(R.layout.loading_dialog);
        // The back key can cancel it, but touches outside the window cannot.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        loadingImage = (ImageView) findViewById(R.id.img_loadingdialog);
        messageText = (TextView) findViewById(R.id.tv_loading_dialog);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * set the dialog message
     *
     * @param message
     */
    public void setMessage(String message) {
        messageText.setText(message);
    }

    /**
     * The animation is loaded and started on every show(), after super.show(). The linear
     * interpolator keeps the rotation at a constant speed instead of easing at each turn.
     */
    @Override
    public void show() {
        super.show();
        Animation rotateAnimation = AnimationUtils.loadAnimation(activity,
                R.anim.rotate_dialog);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        loadingImage.startAnimation(rotateAnimation);
    }

}
