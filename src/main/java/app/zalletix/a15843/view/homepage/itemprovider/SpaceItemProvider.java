/*
 * Renders a spacer row whose height and background color come from the module's SpaceItemBean;
 * nothing changes when the bean is null.
 */
package app.zalletix.a15843.view.homepage.itemprovider;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.customizedView.SpaceItemBean;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.common.number.IntParser;

public class SpaceItemProvider extends BaseItemProvider {

    @LayoutRes
    private static final int layoutId = R.layout.item_module_space;

    @Override
    public void convert(BaseViewHolder helper, Object item, int position) {
        bindSpace(helper, (BaseDataBean) item, position);
    }

    @Override
    public int viewType() {
        return 10;
    }

    @Override
    public int layout() {
        return layoutId;
    }

    public void bindSpace(BaseViewHolder holder, BaseDataBean<SpaceItemBean> item, int position) {
        SpaceItemBean bean = item.getData();
        if (bean != null) {
            View view = holder.getView(R.id.item_module_space_view);

            ViewGroup.LayoutParams params = view.getLayoutParams();
            // The parsed height is taken as pixels, as LayoutParams use them. The color string
            // must suit Color.parseColor, such as "#f1f1f1", because it throws
            // IllegalArgumentException otherwise.
            params.height = IntParser.parseInt(bean.getSpacingHeight());
            view.setBackgroundColor(Color.parseColor(bean.getSpacingColor()));
            // Setting the params back requests a new layout so the new height takes effect;
            // invalidate then redraws the new background.
            view.setLayoutParams(params);
            view.invalidate();
        }
    }
}
