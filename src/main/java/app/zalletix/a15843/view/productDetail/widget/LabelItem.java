package app.zalletix.a15843.view.productDetail.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DimensionUtil;

/**
 * 商品标签：左侧图标，右侧标签名（MultiLineTextView 的子项）
 */
public class LabelItem extends LinearLayout {

    private ImageView iconIv;
    private TextView nameTv;

    public LabelItem(Context context) {
        this(context, null);
    }

    public LabelItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int iconSize = DimensionUtil.dpToPx(context, 14);
        iconIv = new ImageView(context);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.rightMargin = DimensionUtil.dpToPx(context, 4);
        addView(iconIv, iconParams);
        nameTv = new TextView(context);
        nameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        nameTv.setSingleLine(true);
        addView(nameTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * @param iconUrl 标签图标
     * @param name    标签名
     */
    public void setData(Object iconUrl, Object name) {
        // Both arguments are Objects, so any value can be passed and toString gives the URL. A
        // null or empty URL sets the icon to GONE, so neither the icon nor its 4dp margin takes
        // space.
        String url = iconUrl == null ? null : iconUrl.toString();
        if (TextUtils.isEmpty(url)) {
            iconIv.setVisibility(GONE);
        } else {
            iconIv.setVisibility(VISIBLE);
            ImageLoader.getInstance().loadImage(url, iconIv);
        }
        // A null name clears the label rather than leaving the previous text.
        nameTv.setText(name == null ? "" : name.toString());
    }

    public String getText() {
        return nameTv.getText().toString();
    }
}
