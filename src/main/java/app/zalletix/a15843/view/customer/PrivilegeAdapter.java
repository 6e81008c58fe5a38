/*
 * Binds each AllPrivilegeBean as a membership-level card. It compares the card's level and
 * thresholds with the customer's current level, growth value and consumption points, which the
 * adapter holds. These three values are set through setters and read on every bind, so they must
 * be set before the list is drawn, or the list redrawn afterwards. A card above the current level
 * shows the growth value still needed. When the card allows it, that card also shows a
 * point-upgrade row with either the cost or the missing points.
 */
package app.zalletix.a15843.view.customer;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.customer.AllPrivilegeBean;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;

/**
 * 功 能：特权Adapter
 */
public class PrivilegeAdapter extends BaseQuickAdapter<AllPrivilegeBean, BaseViewHolder> {
    private Context context;
    /**
     * These defaults apply until the setters are called: level 1, zero points and zero growth
     * value.
     */
    private int currentLevel = 1;
    private int consumptionPoint = 0;

    public void setGrowthValue(int growthValue) {
        this.growthValue = growthValue;
    }

    public void setConsumptionPoint(int consumptionPoint) {
        this.consumptionPoint = consumptionPoint;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    private int growthValue = 0;

    public PrivilegeAdapter(Context context,int layoutResId) {
        super(layoutResId);
        this.context = context;
    }



    @Override
    protected void convert(BaseViewHolder helper, AllPrivilegeBean item) {
        bindPrivilege(helper,item);
    }

    protected void bindPrivilege(BaseViewHolder holder, AllPrivilegeBean bean) {

        ImageView backgroundIv = holder.getView(R.id.item_privilege_background_iv);
        String imgUrl = bean.getPicUrl();
        // An empty URL starts no image load. Otherwise a thumbnail URL sized 600 is loaded, with
        // the member-card placeholder.
        if (!StringUtil.isEmpty(imgUrl)) {
            imgUrl = ImageUrl.thumbnailUrl(context, imgUrl, 600);
            ImageLoader.getInstance().loadWithPlaceholder(imgUrl,R.drawable.bg_member_card2,  backgroundIv);
        }

        //所有特权标题

        holder.setText(R.id.item_privilege_name_tv,bean.getPrivilegeVIPLevelName());
        holder.setText(R.id.item_privilege_level_num_tv,"Lv" + bean.getPrivilegeVIPLevel());

        ImageView levelNumIv =  holder.getView(R.id.item_privilege_level_num_iv);
        TextView growTv =  holder.getView(R.id.item_privilege_growthvalue_tv);
        RelativeLayout actionRl =  holder.getView(R.id.item_privilege_action_rl);
        TextView costPointTv =  holder.getView(R.id.item_privilege_cost_point_tv);
        TextView actionTv = holder.getView(R.id.item_privilege_action_tv);

        ImageView currentMarkIv =  holder.getView(R.id.item_privilege_current_mark_iv);
        // isDisable marks a card above the customer's level, for example current level 2 against
        // card level 3. isAvailable marks that the customer's points reach the card's point
        // threshold, whatever the level.
        boolean isDisable =currentLevel < bean.getPrivilegeVIPLevel();
        boolean isAvailable = consumptionPoint >= bean.getReachConsumptionPoint();//积分到达可升级

        // Only the card matching the current level gets the visible marker and the time icon.
        // Every other card gets the oval background and a hidden marker.
        if (currentLevel == bean.getPrivilegeVIPLevel()){
            levelNumIv.setImageResource(R.drawable.ic_time);
            currentMarkIv.setVisibility(View.VISIBLE);
        } else {
            currentMarkIv.setVisibility(View.GONE);
            levelNumIv.setImageDrawable(context.getResources().getDrawable(R.drawable.drawable_bg_oval));
        }

        /***成长值:当前等级级数小于卡等级才显示***/
        if (isDisable){
            // For example, a reach value of 500 with a growth value of 320 gives 180. That number
            // is shown bold at 16dp between the two fixed texts.
            String growthValue = bean.getReachGrowthValue() - this.growthValue + "";
            SpannableStringBuilder lessGrowth = new SpanUtils()
                    .append("还需 ")
                    .append(growthValue)
                    .setBold().setFontSize(DimensionUtil.dpToPx(context,16))
                    .append(" 成长值可升级")
                    .create();
            growTv.setText(lessGrowth);
        } else {
            growTv.setText("");
        }

        /**积分立即升级**/
        if (isDisable && bean.getIsEnabledUpdate() == 1){
            actionRl.setVisibility(View.VISIBLE);
            String costText = isAvailable ? "消耗 " : "还需 ";
            // With 300 points against a threshold of 200 the row reads 消耗 200. With 150 points it
            // reads 还需 50.
            String point = isAvailable ? bean.getReachConsumptionPoint() + "" : bean.getReachConsumptionPoint() - consumptionPoint + "";
            SpannableStringBuilder costBuilder = new SpanUtils()
                    .append(costText)
                    .append(point)
                    .setBold().setFontSize(DimensionUtil.dpToPx(context,16))
                    .append(" 积分立即升级")
                    .create();
            costPointTv.setText(costBuilder);
        } else {
            actionRl.setVisibility(View.GONE);
        }
        // The action text is set only in these two cases. When neither holds, the TextView keeps
        // the text it already had.
        if (isAvailable)
            actionTv.setText("立即升级");
        else if (isDisable)
            actionTv.setText("赚取积分");
        // Clicks on the action text and on the whole card are reported through BaseQuickAdapter's
        // child-click listener.
        holder.addOnClickListener(R.id.item_privilege_action_tv);
        holder.addOnClickListener(R.id.item_privilege_view_rl);
    }



}
