/*
 * Renders a list of strings as bullet rows. Each row gets a bold dot in one TextView and the
 * string in another. Both are tinted with one shared color resource that callers can change.
 */
package app.zalletix.a15843.view.customer;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.shop.R;

import com.sylarix.androidframe.common.ViewUtil;
import com.sylarix.androidframe.common.text.SpannableUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.base.ListAdapter;

import java.util.List;

/**
 * function: 升级ListView Adapter
 */
public class BulletTextAdapter extends ListAdapter<String> {

    public BulletTextAdapter(Context context, List<String> list) {
        super(context, list);
    }

    /**
     * This color resource tints both the dot and the text of every row. It is read on each getView
     * call, so a change shows once rows are redrawn.
     */
    private int textColorRes = R.color.dark_text_color;

    public void setTextColorRes(int textColorRes) {
        this.textColorRes = textColorRes;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        String text = (String) getItem(position);
        if (view == null) {
            // A row is inflated only when no recycled view is passed in. Colors and texts are set
            // again below on every call, so a reused row shows the current item.
            view = inflater.inflate(R.layout.item_simple_textview, null);
        }
        TextView bullet = (TextView) ViewUtil.getViewById(view, R.id.item_simple_textview_dot_tv);
        TextView content = (TextView) ViewUtil.getViewById(view, R.id.item_simple_textview_content_tv);
        int color = getContext().getResources().getColor(textColorRes);
        bullet.setTextColor(color);
        content.setTextColor(color);
        SpannableStringBuilder builder = new SpannableStringBuilder("·  ");
        SpannableUtil.setBold(builder, 0, 2);
        bullet.setText(builder);
        StringUtil.setText(content,text);
        return view;
    }
}
