/*
 * Binds one upgrade condition inside a ShopkeeperUpgradeAdapter row. It sets a round progress bar
 * from the percent string, shows the title and the current value, and shows the part of the target
 * label that follows the current value. Clicks on the title and the help icon are registered as
 * child clicks, so the parent adapter's handler receives them. The constructor is package-private,
 * so only classes in this package create it.
 */
package app.zalletix.a15843.view.distribution.upgrade;

import app.zalletix.shop.R;
import app.zalletix.a15843.view.customizedView.RoundProgressBarTextView;
import app.zalletix.a15843.view.distribution.shopkeeperhome.NextUpgradeTipBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.number.IntParser;

public class UpgradeIntroChildAdapter extends BaseQuickAdapter<NextUpgradeTipBean,BaseViewHolder>{

    UpgradeIntroChildAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NextUpgradeTipBean item) {
        bindChild(helper, item);
    }

    protected void bindChild(BaseViewHolder holder, NextUpgradeTipBean childBean) {

        ((RoundProgressBarTextView)holder.getView(R.id.item_upgrade_intro_child_percent_rpbtv))
                .setProgress(IntParser.parse(0, childBean.getPercent()));

        holder.setText(R.id.item_upgrade_intro_child_title_tv, childBean.getTitle())
                .setText(R.id.item_upgrade_intro_child_cur_value_tv, childBean.getnCompletionValue())
                .setText(R.id.item_upgrade_intro_target_tip_tv
                        , childBean.getnTargetValueLabel().substring(childBean.getnCompletionValue().length()))
                .addOnClickListener(R.id.item_upgrade_intro_child_title_tv)
                .addOnClickListener(R.id.item_upgrade_intro_child_help_iv)
        ;
    }
}
