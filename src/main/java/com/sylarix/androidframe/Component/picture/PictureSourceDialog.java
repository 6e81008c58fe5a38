/*
 * Shows a bottom-anchored dialog with camera, gallery and cancel buttons, and routes each tap to a
 * PictureSourceListener or an optional override listener. The constructors all chain to the
 * four-argument one, which inflates the layout, wires the three buttons to onClick and sizes the
 * window, so a custom layout must contain all three button ids. onClick sends camera taps to the
 * source listener. It sends gallery taps to the GalleryListener when one is set, otherwise to the
 * source listener. It sends cancel taps to the optional cancel listener, and it dismisses the
 * dialog after every handled tap.
 */
package com.sylarix.androidframe.Component.picture;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.sylarix.androidframe.R;
import com.sylarix.module.dialog.BaseDialog;

public class PictureSourceDialog extends BaseDialog {
    private PictureSourceListener sourceListener;

    private Button cameraButton;
    private Button galleryButton;
    private Button cancelButton;
    private View contentView;
    private GalleryListener galleryListener;

    private View.OnClickListener cancelListener;

    public PictureSourceDialog(Activity activity, PictureSourceListener sourceListener) {
        // A width of -1 is WindowManager.LayoutParams.MATCH_PARENT, so the default dialog spans
        // the screen width.
        this(activity, sourceListener, -1);
    }

    public PictureSourceDialog(Activity activity, PictureSourceListener sourceListener, int width) {
        this(activity, R.layout.dialog_picture_taker_default, sourceListener, width);
    }

    public PictureSourceDialog(Activity activity, int layout, PictureSourceListener sourceListener) {
        this(activity, layout, sourceListener, -1);
    }

    public PictureSourceDialog(Activity activity, int layout, PictureSourceListener sourceListener, int width) {
        super(activity, layout);
        setCancelable(true);
        // The transparent window background leaves only the inflated layout visible, which lets
        // rounded or inset layouts show through.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        contentView = LayoutInflater.from(getContext()).inflate(layout, null);
        setContentView(contentView);
        // Each lookup assumes the layout defines this id; without it the field is null and the
        // following setOnClickListener throws.
        cameraButton = (Button) contentView.findViewById(R.id.picture_taker_camera_btn);
        cameraButton.setOnClickListener(this);
        galleryButton = (Button) contentView.findViewById(R.id.picture_taker_gallery_btn);
        galleryButton.setOnClickListener(this);
        cancelButton = (Button) contentView.findViewById(R.id.picture_taker_cancel_btn);
        cancelButton.setOnClickListener(this);
        getWindow().setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // This is either an explicit pixel width or the -1 match-parent default from the shorter
        // constructors; the height always wraps the content.
        params.width = width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        this.sourceListener = sourceListener;
        // The dialog closes through the buttons or the back key (cancelable is true), but not
        // through a tap outside it.
        setCanceledOnTouchOutside(false);
    }

    public void setSourceListener(PictureSourceListener sourceListener) {
        this.sourceListener = sourceListener;
    }

    public View getContentView() {
        return contentView;
    }

    public TextView getGalleryButton() {
        return galleryButton;
    }

    public TextView getCameraButton() {
        return cameraButton;
    }

    public TextView getCancelButton() {
        return cancelButton;
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id; a view with any other id does nothing and leaves the
        // dialog open.
        int i = v.getId();
        if (i == R.id.picture_taker_camera_btn) {
            // sourceListener is not null-checked, so one must be set before the camera button, or
            // the gallery button without a GalleryListener, is tapped.
            sourceListener.onCamera();
            dismiss();
        } else if (i == R.id.picture_taker_cancel_btn) {
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
            dismiss();
        } else if (i == R.id.picture_taker_gallery_btn) {
            // A GalleryListener replaces the default gallery handling entirely, and
            // sourceListener.onGallery is then skipped.
            if (galleryListener != null) {
                galleryListener.onSelected();
            } else {
                sourceListener.onGallery();
            }
            dismiss();
        }
    }

    public void setGalleryListener(GalleryListener galleryListener) {
        this.galleryListener = galleryListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * 点击相册按钮时代替默认相册处理的监听器接口
     */
    public interface GalleryListener {
        void onSelected();
    }
}
