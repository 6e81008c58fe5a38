/*
 * Shows an image for a module of an unknown type, and tapping it starts an app-version check. The
 * constructor binds the image, builds an AppUpdatePresenter with this holder as its callback, and
 * attaches a click listener that ClickChecker throttles. The presenter reports back through
 * onUpdateInfo, which opens an UpdateDialog whose update action asks the presenter to download. It
 * also reports through onCheckFinished, which shows a toast for either a failure or an already
 * current version.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.a15843.presenter.AppUpdatePresenter;
import app.zalletix.view.UpdateDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.common.click.ClickChecker;
import com.sylarix.androidframe.common.toast.ToastUtil;

public class UnknowTypeHolder implements AppUpdatePresenter.UpdateCallback{

    @Bind(R.id.un_know_type_iv)
    ImageView unKnowView;

    protected View rootView;
    private Activity activity;

    private AppUpdatePresenter presenter;

    /**
     * Used only to skip taps that come too quickly after the previous one.
     */
    private ClickChecker clickThrottle = new ClickChecker();

    public UnknowTypeHolder(View VerticalList_item, Activity activity){
        this.activity = activity;
        this.rootView = VerticalList_item;
        ButterKnife.bind(this, VerticalList_item);
        // Passing this registers the holder as the presenter's UpdateCallback, so results come
        // back to onUpdateInfo and onCheckFinished.
        this.presenter = new AppUpdatePresenter(activity, this);
        unKnowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A version check runs only when isFastClick returns false.
                if(clickThrottle.isFastClick() == false) {
                    presenter.checkVersion(false);
                }
            }
        });
    }

    @Override
    public void onUpdateInfo(UpdataInfoModel updataInfoModel) {
        UpdateDialog dialog = new UpdateDialog(activity,updataInfoModel);
        dialog.setListener(new UpdateDialog.UpdateListener() {
            @Override
            public void onUpdate(UpdataInfoModel updataInfoModel) {
                // Confirming in the dialog hands the model shown to the user back to the presenter
                // for download. Cancelling does nothing.
                presenter.downloadUpdate(updataInfoModel);
            }

            @Override
            public void onCancel() {
            }
        });
        // The dialog is new on every call, and it is shown only if it is not already visible.
        if (!dialog.isShowing()){
            dialog.show();
        }
    }

    @Override
    public void onCheckFinished(boolean hasErr) {
        // hasErr picks the toast: a failure message when the version check failed, otherwise a
        // message that the installed version is already the latest.
        if (hasErr) {
            ToastUtil.show(activity, "获取版本信息失败，请重新操作");
        } else {
            ToastUtil.show(activity, "当前安装版本已是最新版本");
        }
    }

    /**
     * Returns the item view passed to the constructor.
     */
    public View getView() {
        return rootView;
    }

}
