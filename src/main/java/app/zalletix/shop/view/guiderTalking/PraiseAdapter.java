/*
 * Lists the avatars of the users who praised a dynamic, one circular image per entry of the list
 * given at construction. The adapter keeps that list reference and never replaces it, and getCount
 * treats a null list as empty. getItem and getItemId return fixed placeholder values, so callers
 * can't look up beans through them.
 */
package app.zalletix.shop.view.guiderTalking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.guiderTalking.DynamicDetailPraiseBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHolder;

import java.util.List;

public class PraiseAdapter extends BaseAdapter{
    private Context context;
    private List<DynamicDetailPraiseBean> praiseList;

    public PraiseAdapter(Context context, List<DynamicDetailPraiseBean> praiseList) {
        this.context = context;
        this.praiseList = praiseList;
    }

    @Override
    public int getCount() {
        return praiseList==null?0:praiseList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            // The row is inflated without a parent and reused as convertView afterwards.
            convertView=LayoutInflater.from(context).inflate(R.layout.item_dynamic_detail_praise,null);
        }
        ImageView headerImg=ViewHolder.get(convertView,R.id.item_praise_header_iv);
        DynamicDetailPraiseBean praiseBean=praiseList.get(position);
        // A null entry skips loading, so nothing new is drawn into the reused avatar view.
        if(praiseBean!=null){
            ImageLoader.getInstance().loadCircleWithPlaceholder(praiseBean.getPraiseLogo(),R.drawable.img_default_customer,headerImg);
        }
        return convertView;
    }
}
