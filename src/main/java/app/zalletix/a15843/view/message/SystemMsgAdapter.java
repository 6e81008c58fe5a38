/*
 * Fills each system-message row with a title, the creation date, a type-dependent icon and an
 * unread marker, with convert handing every row to bindItem.
 */
package app.zalletix.a15843.view.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.message.MySysmessageInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SystemMsgAdapter extends BaseQuickAdapter<MySysmessageInfoBean,BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, MySysmessageInfoBean item) {
        bindItem(helper,item);
    }

    /**
     * The caller supplies the row layout, which must contain all four view ids looked up in
     * bindItem.
     */
    public SystemMsgAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void bindItem(BaseViewHolder helper, MySysmessageInfoBean item) {
        ImageView imgMsgTag = helper.getView(R.id.imageMsgTag);
        ImageView imgMsgPic = helper.getView(R.id.imageMsgPic);
        TextView txtTitle = helper.getView(R.id.textTitle);
        TextView txtDate = helper.getView(R.id.textDate);

        // getType() must be non-null because equals is called on it; type "1" gets a fixed title
        // instead of the bean's own title.
        if (item.getType().equals("1")){
            txtTitle.setText("商家回复了您的反馈");
        }else{
            txtTitle.setText(item.getTitle());
        }

        txtDate.setText(item.getCreated());
        // Types "4" and "1" share the evaluate icon; every other type gets the news icon.
        if (item.getType().equals("4")||item.getType().equals("1")){
            imgMsgPic.setImageResource(R.drawable.ic_evaluate);
        }else{
            imgMsgPic.setImageResource(R.drawable.ic_news1);
        }
        // Only readed == 1 hides the marker; 0 or any other value shows it.
        if (item.getReaded() == 1){
            imgMsgTag.setVisibility(View.GONE);
        }else{
            imgMsgTag.setVisibility(View.VISIBLE);
        }
    }
}
