/*
 * Sizes and colours a spacer strip from a SpaceItemBean: the height string becomes the view's
 * height in pixels, and the colour string is parsed with Color.parseColor.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.customizedView.SpaceItemBean;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.number.IntParser;

/**
 * 间隔条
 */
class SpaceViewHolder {
    private View spaceView;

    SpaceViewHolder(BaseViewHolder baseViewHolder) {
        spaceView = baseViewHolder.getView(R.id.space_view);
    }

    public void bindSpace(BaseDataBean<SpaceItemBean> baseDataBean) {
        SpaceItemBean spaceItemBean = baseDataBean.getData();
        ViewGroup.LayoutParams layoutParams = spaceView.getLayoutParams();
        // IntParser.parse is given 0 along with the height string.
        layoutParams.height = IntParser.parse(0, spaceItemBean.getSpacingHeight());
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, such as
        // one that is neither a #RRGGBB-style value nor a known colour name.
        spaceView.setBackgroundColor(Color.parseColor(spaceItemBean.getSpacingColor()));
        // Assigning the params back makes the new height take effect on the next layout pass.
        spaceView.setLayoutParams(layoutParams);
        spaceView.invalidate();
    }
}
