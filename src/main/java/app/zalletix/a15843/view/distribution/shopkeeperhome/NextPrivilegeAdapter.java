/*
 * Binds NextPrivilegeBean rows. For each item BaseQuickAdapter passes in, bindItem loads a
 * circular icon with a placeholder and sets the name and improve value texts.
 */
package app.zalletix.a15843.view.distribution.shopkeeperhome;

import android.widget.ImageView;

import app.zalletix.shop.R;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;

public class NextPrivilegeAdapter extends BaseQuickAdapter<NextPrivilegeBean, BaseViewHolder> {

    /**
     * 45dp converted to pixels once, when the class loads. It sets the requested thumbnail size,
     * which is larger than the 38dp and 28dp used by the other privilege adapters.
     */
    private static final int ICON_SIZE = SizeUtils.dp2px(45.0F);

    @Override
    protected void convert(BaseViewHolder helper, NextPrivilegeBean item) {
        bindItem(helper, item);
    }

    NextPrivilegeAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void bindItem(BaseViewHolder helper, NextPrivilegeBean item) {
        ImageView icon = helper.getView(R.id.item_cmp_iv);

        String iconUrl = ImageUrl.thumbnailUrl(mContext, item.getPicUrl(), ICON_SIZE);
        ImageLoader.getInstance().loadCircleWithPlaceholder(iconUrl, R.drawable.img_default_guider, icon);

        helper.setText(R.id.item_cmp_title_tv, item.getName())
              .setText(R.id.item_cmp_intro_tv, item.getImproveValue());
    }
}
