/*
 * Cancellable 250dp-wide dialog with a close icon and a content area that callers fill. The
 * constructor inflates the root layout, sizes the window and registers this dialog as the icon's
 * click listener, so onClick dismisses it on a tap. setContentLayout swaps the content for a
 * layout resource, and the getters allow direct changes.
 */
package app.zalletix.shop.view.customView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import app.zalletix.shop.R;

import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.module.dialog.BaseDialog;

public class SimpleCloseableDialog extends BaseDialog {

    private ViewGroup contentLayout;
    private RelativeLayout rootLayout;

    public SimpleCloseableDialog(Activity activity) {
        super(activity);
        setCancelable(true);
        rootLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.dialog_simple_closeable, null);
        setContentView(rootLayout);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DimensionUtil.dpToPx(activity, 250.0F);
        // The height follows whatever content is placed in the content area.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        // Looked up after setContentView, so findViewById searches the inflated layout.
        contentLayout = (ViewGroup) findViewById(R.id.dialog_simple_closeable_content_rl);
        findViewById(R.id.dialog_simple_closeable_iv).setOnClickListener(this);
    }

    public void setContentLayout(int resid) {
        // Old content is removed first so each call leaves only the new layout; inflating with the
        // container as root attaches the result to it.
        contentLayout.removeAllViews();
        LayoutInflater.from(getContext()).inflate(resid, contentLayout);
    }

    public ViewGroup getContentLayout() {
        return contentLayout;
    }

    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_simple_closeable_iv:
                dismiss();
                break;
            default:
                break;
        }
    }
}
