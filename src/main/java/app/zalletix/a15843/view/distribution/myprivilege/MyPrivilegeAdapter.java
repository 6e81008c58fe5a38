/*
 * Binds each privilege row in the privilege intro list. BaseQuickAdapter calls convert once per
 * item, and convert hands off to bindPrivilege, which sets the title and summary texts and loads a
 * circular icon with a placeholder.
 */
package app.zalletix.a15843.view.distribution.myprivilege;

import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.a15843.view.distribution.shopkeeperhome.ShopkeeperHomeBean;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;

public class MyPrivilegeAdapter extends BaseQuickAdapter<ShopkeeperHomeBean.PrivilegeBean, BaseViewHolder> {
    /**
     * Converted from 38dp to pixels once, when the class loads. The same pixel size is passed to
     * ImageUrl.thumbnailUrl for every row.
     */
    private static final int ICON_SIZE = SizeUtils.dp2px(38.0F);

    @Override
    protected void convert(BaseViewHolder helper, ShopkeeperHomeBean.PrivilegeBean item) {
        bindPrivilege(helper, item);
    }

    /**
     * Package-private, so only classes in this package, such as PrivilegeIntroActivity, can create
     * it with a row layout.
     */
    MyPrivilegeAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void bindPrivilege(BaseViewHolder helper, ShopkeeperHomeBean.PrivilegeBean privilege) {
        helper.setText(R.id.item_my_privilege_intro_title_tv, privilege.getName())
                .setText(R.id.item_my_privilege_intro_intro_tv, privilege.getSummary());

        ImageView iconIv = helper.getView(R.id.item_my_privilege_intro_icon_iv);
        String iconUrl = ImageUrl.thumbnailUrl(mContext, privilege.getPicUrl(), ICON_SIZE);
        ImageLoader.getInstance().loadCircleWithPlaceholder(iconUrl, R.drawable.img_default_guider, iconIv);
    }
}
