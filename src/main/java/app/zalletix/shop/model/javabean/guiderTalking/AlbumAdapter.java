package app.zalletix.shop.model.javabean.guiderTalking;

import android.view.View;
import java.io.Serializable;

public class AlbumAdapter implements Serializable {
	private String data;
	private View emptyView;

	public String getData() {
		return data;
	}

	public void setEmptyView(View emptyView) {
		this.emptyView = emptyView;
	}
}
