/*
 * Immutable snapshot of a media viewer: the current tab, the live texture view, the full-screen
 * flag, the image list with its position, and the video's path, title, width and height. Every
 * field is set once in the constructor and only read afterwards.
 */
package app.zalletix.a15843.model.event;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.common.javabean.BaseModel;
import java.util.ArrayList;

public class VideoPlayEvent {
	private int currentTab;
	private ArrayList<BaseModel> imageList;
	private int imagePosition;
	private int videoHeight;
	private String videoPath;
	private String videoTitle;
	private PLVideoTextureView videoView;
	private int videoWidth;
	private boolean fullScreen;

	/**
	 * Argument order differs from field declaration order, and videoWidth and videoHeight are
	 * adjacent ints, so passing them swapped compiles silently. The view and the image list are
	 * stored by reference, so later changes to that list show through getImageList.
	 */
	public VideoPlayEvent(int currentTab, PLVideoTextureView videoView, boolean fullScreen, ArrayList<BaseModel> imageList, int imagePosition, String videoPath, String videoTitle, int videoWidth, int videoHeight) {
		this.currentTab = currentTab;
		this.videoView = videoView;
		this.fullScreen = fullScreen;
		this.imageList = imageList;
		this.imagePosition = imagePosition;
		this.videoPath = videoPath;
		this.videoTitle = videoTitle;
		this.videoWidth = videoWidth;
		this.videoHeight = videoHeight;
	}

	public int getCurrentTab() {
		return currentTab;
	}

	public ArrayList<BaseModel> getImageList() {
		return imageList;
	}

	public int getImagePosition() {
		return imagePosition;
	}

	public int getVideoHeight() {
		return videoHeight;
	}

	public String getVideoPath() {
		return videoPath;
	}

	public String getVideoTitle() {
		return videoTitle;
	}

	public PLVideoTextureView getVideoView() {
		return videoView;
	}

	public int getVideoWidth() {
		return videoWidth;
	}

	public boolean isFullScreen() {
		return fullScreen;
	}
}
