/*
 * Lists shopkeeper upgrade modes, one row per mode, and nests a RecyclerView of
 * UpgradeIntroChildAdapter in each row to show that mode's conditions. When there is more than one
 * mode, each row shows a label with a Chinese numeral, and every row except the last shows a
 * divider. Data should go in through setUpgradeList, which sets the multiple-mode flag before
 * handing the list to the base adapter. Clicks on a condition's title or help icon pass that
 * condition's summary to the listener, provided the condition has both a title and a summary.
 */
package app.zalletix.a15843.view.distribution.upgrade;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import app.zalletix.shop.R;
import app.zalletix.a15843.view.distribution.shopkeeperhome.NextUpgradeTipBean;
import app.zalletix.a15843.view.distribution.shopkeeperhome.ShopkeeperHomeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShopkeeperUpgradeAdapter extends BaseQuickAdapter<ShopkeeperHomeBean.UpgradeBean, BaseViewHolder> {

    @LayoutRes
    private static final int ITEM_LAYOUT = R.layout.item_upgrade_intro_child;

    private static final String[] CHINESE_NUMBERS = {
            "一"
            , "二"
            , "三"
            , "四"
            , "五"
            , "六"
            , "七"
            , "八"
            , "九"
            , "十"
    };

    /**
     * Set only in setUpgradeList; rows bound from data passed straight to setNewData keep the
     * previous value.
     */
    private boolean hasMultipleSteps;
    // 点击事件的处理器
    private OnSummaryClickListener listener;


    @Override
    protected void convert(BaseViewHolder helper, ShopkeeperHomeBean.UpgradeBean item) {
        bindUpgrade(helper, item);
    }

    public ShopkeeperUpgradeAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setListener(OnSummaryClickListener listener) {
        this.listener = listener;
    }

    protected void bindUpgrade(final BaseViewHolder holder, final ShopkeeperHomeBean.UpgradeBean upgradeBean) {
        final int posi = holder.getAdapterPosition();
        // Only the last row has its divider hidden; for three rows, rows 0 and 1 show it.
        final boolean isLast = posi == getItemCount() - 1;

        // setGone shows the view when the flag is true, so the mode label appears only when there
        // are two or more modes.
        holder.setGone(R.id.item_upgrade_intro_tip_condition_tv, hasMultipleSteps)
                .setText(R.id.item_upgrade_intro_tip_condition_tv, upgradeModeLabel(holder.getAdapterPosition()))
                .setGone(R.id.item_upgrade_intro_tip_item_decoration, !isLast);

        RecyclerView childRv = holder.getView(R.id.item_upgrade_intro_tip_child_rv);
        childRv.setLayoutManager(new LinearLayoutManager(this.mContext));
        // A new child adapter is created on every bind, so a recycled row never keeps the previous
        // row's conditions or click handler.
        final UpgradeIntroChildAdapter childAdapter = new UpgradeIntroChildAdapter(R.layout.item_upgrade_intro_child);
        childAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores clicks when no listener is set and clicks on any view other than the
                // title or the help icon.
                if (!(ShopkeeperUpgradeAdapter.this.listener != null &&
                        (view.getId() == R.id.item_upgrade_intro_child_title_tv
                                || view.getId() == R.id.item_upgrade_intro_child_help_iv))) {
                    return;
                }
                NextUpgradeTipBean clickBean = childAdapter.getData().get(position);
                // A condition without a title or summary is not forwarded, which keeps the
                // non-null summary promised by OnSummaryClickListener.
                if (TextUtils.isEmpty(clickBean.getTitle()) || TextUtils.isEmpty(clickBean.getSummary())) {
                    return;
                }
                ShopkeeperUpgradeAdapter.this.listener.onSummaryClick(clickBean.getSummary());
            }
        });
        childRv.setAdapter(childAdapter);
        childAdapter.setNewData(upgradeBean.getNextUpgradeList());
    }

    private String upgradeModeLabel(int position) {
        // Wraps after ten entries: position 0 gives 升级方式一, position 9 gives 升级方式十, and position 10
        // gives 升级方式一 again.
        return String.format("升级方式%s", CHINESE_NUMBERS[position % CHINESE_NUMBERS.length]);
    }

    public void setUpgradeList(@Nullable List<ShopkeeperHomeBean.UpgradeBean> upgradeList) {
        // A null list becomes an empty list, which clears the rows and sets the flag to false.
        if (upgradeList == null) {
            upgradeList = new ArrayList<>();
        }
        // Computed before setNewData, so rows bound by the refresh already see the new value.
        hasMultipleSteps = upgradeList.size() > 1;
        setNewData(upgradeList);
    }

    public interface OnSummaryClickListener{
        void onSummaryClick(@NonNull String summary);
    }
}
