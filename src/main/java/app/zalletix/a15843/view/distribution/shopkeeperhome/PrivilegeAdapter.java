/*
 * Binds the compact privilege rows on the shopkeeper home. Each PrivilegeBean shows its small
 * picture and its name; summary and the larger picUrl are not used here.
 */
package app.zalletix.a15843.view.distribution.shopkeeperhome;

import android.widget.ImageView;

import app.zalletix.shop.R;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;

public class PrivilegeAdapter extends BaseQuickAdapter<ShopkeeperHomeBean.PrivilegeBean, BaseViewHolder> {

    /**
     * 28dp in pixels, fixed when the class loads and requested for every icon thumbnail.
     */
    private static final int ICON_SIZE = SizeUtils.dp2px(28.0F);

    PrivilegeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopkeeperHomeBean.PrivilegeBean item) {
        bindPrivilege(helper, item);
    }

    protected void bindPrivilege(BaseViewHolder helper, ShopkeeperHomeBean.PrivilegeBean privilege) {
        String iconUrl = ImageUrl.thumbnailUrl(mContext, privilege.getSmallPicUrl(), ICON_SIZE);
        ImageView iconIv = helper.getView(R.id.item_shopkeeper_home_my_privilege_icon_iv);
        // Unlike the other privilege adapters, this uses loadImage, so no circle crop and no
        // placeholder drawable are requested.
        ImageLoader.getInstance().loadImage(iconUrl, iconIv);

        helper.setText(R.id.item_shopkeeper_home_my_privilege_title_tv, privilege.getName());
    }
}
