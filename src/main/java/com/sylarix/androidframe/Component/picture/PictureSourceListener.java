/*
 * The dialog calls these two callbacks when the camera or gallery button is tapped.
 */
package com.sylarix.androidframe.Component.picture;

public interface PictureSourceListener {
	public void onCamera();

	public void onGallery();
}
