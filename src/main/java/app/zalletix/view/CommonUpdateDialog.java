/*
 * Shows a fixed message that the app version is too low and lets the user upgrade or dismiss.
 * Confirm asks AppUpdatePresenter to check the version. The presenter then calls back either
 * onUpdateInfo, which hands the update straight back for download, or onCheckFinished, which shows
 * a toast and closes the dialog only when no error occurred. Cancel just dismisses.
 */
package app.zalletix.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.presenter.AppUpdatePresenter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.dialog.BaseDialog;

/**
 * 需要从activity进行启动
 */
public class CommonUpdateDialog extends BaseDialog implements AppUpdatePresenter.UpdateCallback{

    private AppUpdatePresenter presenter;

    /**
     * contentTv is bound before init(), so it is already assigned if init leads into initData,
     * which writes to it.
     */
    public CommonUpdateDialog(Activity context) {
        super(context, R.layout.dialog_confirm_and_cancel, R.style.dialog_common);
        activity = context;
        ButterKnife.bind(this);
        init();
    }

    private Activity activity;

    @Bind(R.id.content_tv)
    TextView contentTv;

    @Override
    public void initData() {
        super.initData();
        contentTv.setText("应用版本过低，请升级后查看~");
    }

    @Override
    public void initView() {
        super.initView();
        // This depends on initView being reached from init() after the activity field is set
        // in the constructor. Otherwise the presenter would get a null activity.
        presenter = new AppUpdatePresenter(activity, this);
    }

    @Override
    @OnClick({R.id.confirm_tv, R.id.cancel_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_tv:
                presenter.checkVersion(false);

                break;
            case R.id.cancel_tv:
                this.dismiss();
                break;
        }
    }

    @Override
    public void onUpdateInfo(UpdataInfoModel updataInfo) {
        presenter.downloadUpdate(updataInfo);
    }

    @Override
    public void onCheckFinished(boolean hasError) {
        // On error the dialog stays open, so the user can press confirm again.
        if(hasError) {
            ToastUtils.showMessage(activity, "获取版本信息失败，请重新操作");
        } else {
            ToastUtils.showMessage(activity, "当前安装版本已是最新版本");
            this.dismiss();
        }
    }

}
