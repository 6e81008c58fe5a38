/*
 * Binds one menu row per item: the item is cast to MeFunctionBean, then its name, icon resource
 * and an unread badge are set. The unread string picks one of two badge views. Each branch sets
 * both views, so at most one badge is visible per row, and a recycled row never keeps an old
 * badge.
 */
package app.zalletix.a15843.view.storeService.mycard;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.zalletix.a15843.model.javabean.MeFunctionBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.number.IntParser;

public class MeFunctionAdapter extends BaseQuickAdapter {
    private Context context;



    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items are cast without a check, so the adapter's data must hold only MeFunctionBean
        // objects.
        MeFunctionBean bean = (MeFunctionBean) item;
        bindMenuItem(helper, bean);
    }

    public MeFunctionAdapter(@LayoutRes int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }



    protected void bindMenuItem(BaseViewHolder holder, MeFunctionBean bean) {
        holder.setText(R.id.tv_menu_text, bean.getName());
        holder.setImageResource(R.id.iv_menu_icon,bean.getLogo());

        TextView tv_message_count = holder.getView(R.id.tv_message_count);
        TextView tv_message_count_1 = holder.getView(R.id.tv_message_count_1);

        // An empty or zero count hides both badges. A count above 99 goes to the second view as
        // the fixed text 99+, so 150 shows 99+. A count from 1 to 99 shows the raw string in the
        // first view, so 7 shows 7.
        if (StringUtil.isEmpty(bean.getUnreadnum()) || IntParser.parseInt(bean.getUnreadnum()) == 0) {

            tv_message_count_1.setVisibility(View.GONE);
            tv_message_count.setVisibility(View.GONE);
        } else {
            if (IntParser.parseInt(bean.getUnreadnum()) > 99) {
                tv_message_count_1.setText("99+");
                tv_message_count_1.setVisibility(View.VISIBLE);
                tv_message_count.setVisibility(View.GONE);
            } else {
                tv_message_count.setText(bean.getUnreadnum());
                tv_message_count_1.setVisibility(View.GONE);
                tv_message_count.setVisibility(View.VISIBLE);
            }
        }
    }
}
