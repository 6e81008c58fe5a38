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

	public static class BaseModel {
	}
}
