/*
 * Binds one row per group order: shop name, group status label, the first goods entry's picture,
 * title and quantity, and the group price. Taps on the header, goods area and footer open the
 * group detail. The invite button, shown only for one status pair, opens the same detail in invite
 * mode, and the order button opens the order detail. All navigation uses the context given at
 * construction.
 */
package app.zalletix.a15843.view.group;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.model.javabean.group.GroupOnGoodBean;
import app.zalletix.shop.model.javabean.group.GroupOnItemBean;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.List;

public class GroupOnItemAdapter extends BaseQuickAdapter<GroupOnItemBean, BaseViewHolder> {
    private Context context;

    public GroupOnItemAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GroupOnItemBean item) {
        bindGroupItem(helper, item);
    }

    protected void bindGroupItem(final BaseViewHolder holder, final GroupOnItemBean item) {
        String shopName = item.getStoreName();
        // An empty store name, as StringUtil.isEmpty judges it, falls back to the other shop-name
        // getter.
        holder.setText(R.id.tv_shop_name, StringUtil.isEmpty(shopName) ? item.getTmallShopName() : shopName);
        List<GroupOnGoodBean> goodsList = item.getItemList();
        holder.setText(R.id.tv_group_status, item.getGroupStautsLabel());
        holder.getView(R.id.layout_group_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGroupDetail(item.getGroupDetailId(), false);
            }
        });
        // Only the first goods entry is shown, so the goods list must hold at least one entry.
        ImageLoader.getInstance().loadWithPlaceholder(goodsList.get(0).getPicUrl(), R.drawable.list_loading_goods2,
                (ImageView) holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_goods_msg, goodsList.get(0).getTitle());
        // SpanUtils applies bold and the main color only to the last appended part, so just the
        // price is styled. Group size 3 and price 29.9 give "3人成团价：¥29.9" with "¥29.9"
        // highlighted.
        holder.setText(R.id.tv_sku, new SpanUtils().append(item.getGroupNum() + "人成团价：").append("¥" + item.getGroupPrice()).setBold().setForegroundColor(
                com.sylarix.androidframe.utils.ResourceUtils.getColor(R.color.main_color)).create());
        holder.getView(R.id.layout_group_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGroupDetail(item.getGroupDetailId(), false);
            }
        });
        // Quantity after a times sign; num 2 shows "×2".
        holder.setText(R.id.tv_num, String.format("×%s", goodsList.get(0).getNum()));

        View tvInviteFriend = holder.getView(R.id.tv_invite_friend);
        // The invite button shows only when the group status and the group detail status are both
        // "1"; every other case hides it.
        if ("1".equals(item.getGroupStatus())) {
            if ("1".equals(item.getGroupDetailStatus())) {
                tvInviteFriend.setVisibility(View.VISIBLE);
                tvInviteFriend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openGroupDetail(item.getGroupDetailId(), true);
                    }
                });
            } else {
                tvInviteFriend.setVisibility(View.GONE);
            }
        } else {
            tvInviteFriend.setVisibility(View.GONE);
        }

        holder.getView(R.id.tv_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openOrderDetail(context, item.getOrderId());
            }
        });

        holder.getView(R.id.layout_group_footer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGroupDetail(item.getGroupDetailId(), false);
            }
        });
    }

    /**
     * Every group-detail open goes through here, and the flag is true only from the invite button.
     */
    private void openGroupDetail(String groupDetailId, boolean isInvite) {
        IntentNavigator.openGroupOnDetailWithInvitation(context, groupDetailId, isInvite);
    }
}
