/*
 * Renders the type 0 item, whose image starts an app version check when tapped. The
 * AppUpdatePresenter is created on the first bind and reused after that. It reports through the
 * UpdateCallback methods, which show an update dialog or a result toast.
 */
package app.zalletix.a15843.view.homepage.itemprovider;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.a15843.presenter.AppUpdatePresenter;
import app.zalletix.view.UpdateDialog;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.common.click.ClickLimiter;
import com.sylarix.androidframe.common.toast.ToastUtil;

public class UnknownItemProvider extends BaseItemProvider implements AppUpdatePresenter.UpdateCallback {
    private ClickLimiter clickLimiter = new ClickLimiter();


    @LayoutRes
    private static final int layoutId = R.layout.item_module_unknow;

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public int layout() {
        return layoutId;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item, int position) {
        ImageView checkUpdateIv = (ImageView) helper.getView(R.id.item_module_unknow_iv);
        if (presenter == null) {
            // mContext must be an Activity, here and in onUpdateInfo, because both casts throw
            // ClassCastException otherwise.
            presenter = new AppUpdatePresenter((Activity) mContext, this);
        }
        checkUpdateIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that the limiter judges too fast are dropped, so rapid repeats do not start
                // extra version checks.
                if (!clickLimiter.isFastClick()) {
                    presenter.checkVersion(false);
                }
            }
        });

    }

    private AppUpdatePresenter presenter;


    @Override
    public void onUpdateInfo(UpdataInfoModel entity) {
        // A new dialog is built for each result. Accepting it passes the same update info to the
        // presenter to download; cancelling does nothing.
        UpdateDialog dialog = new UpdateDialog((Activity) mContext, entity);
        dialog.setListener(new UpdateDialog.UpdateListener() {
            @Override
            public void onUpdate(UpdataInfoModel entity) {
                presenter.downloadUpdate(entity);
            }

            @Override
            public void onCancel() {

            }
        });

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onCheckFinished(boolean isError) {
        // Shows one toast when the check fails and another saying the installed version is already
        // the latest.
        if (isError) {
            ToastUtil.show(mContext, "获取版本信息失败，请重新操作");
        } else {
            ToastUtil.show(mContext, "当前安装版本已是最新版本");
        }
    }
}
