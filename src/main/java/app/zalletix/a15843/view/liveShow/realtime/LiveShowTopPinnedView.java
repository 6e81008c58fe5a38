/*
 * Top bar over the live screen: it inflates its layout into itself, binds the close and share
 * clicks, and keeps the latest LiveBean from setData. Close calls the host's finish, and share
 * opens a dialog built from the LiveBean. release dismisses that dialog and unbinds.
 */
package app.zalletix.a15843.view.liveShow.realtime;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.liveShow.LiveBean;
import app.zalletix.shop.view.liveShow.LiveDataContract;
import app.zalletix.shop.view.liveShow.LiveShowShareDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.toast.ToastUtil;

public class LiveShowTopPinnedView extends LinearLayout {

    private Context context;
    private LiveBean liveBean;
    private LiveShowShareDialog shareDialog;
    /**
     * The host view; its finish is called by the close button.
     */
    private LiveDataContract.LiveDetailView callback;

    public LiveShowTopPinnedView(Context context, LiveDataContract.LiveDetailView callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        inflate(context, R.layout.view_live_show_top_pinned, this);
        ButterKnife.bind(this);
    }

    /**
     * Dismisses a showing dialog before dropping it; the activity calls this from onDestroy.
     */
    public void release() {
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
            shareDialog = null;
        }
        ButterKnife.unbind(this);
    }

    public void setData(LiveBean liveBean) {
        // A null bean leaves the previous one in place.
        if (liveBean != null) 
            this.liveBean = liveBean;
    }

    @OnClick({R.id.close_iv, R.id.share_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                if (callback != null) callback.finish();
                break;
            case R.id.share_iv:
                // Share needs data from setData; until it arrives, the user gets a toast instead.
                if (liveBean == null) {
                    ToastUtil.show(context, "数据获取失败，请稍后再试");
                    return;
                }
                // The dialog is prepared once, with the bean current at the first tap; later
                // setData calls do not prepare it again.
                if (shareDialog == null) {
                    shareDialog = new LiveShowShareDialog(context);
                    shareDialog.prepareShare(liveBean);
                }
                shareDialog.show();
                break;
        }
    }
}
