/*
 * Compound view for one date tab: it inflates a title and short date pair and restyles them when
 * its selected state changes. setDateText fills the two texts, and the overridden setSelected
 * switches between white text on a red bordered background and grey text with no background.
 */
package app.zalletix.shop.view.storeService.subscribe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.BorderStyler;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.display.DimensionUtil;

/**
 * 日历的日期子View
 *
 */
public class DateTabView extends LinearLayout {
    @Bind(R.id.date_title_tv)
    TextView dateTitleTv;

    @Bind(R.id.short_date_tv)
    TextView shortDateTv;

    @Bind(R.id.date_llyt)
    LinearLayout dateLlyt;

    private Context context;

    public DateTabView(Context context) {
        this(context, null);
    }

    public DateTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation into this must come before ButterKnife.bind, since the bound views only exist
        // once the layout is attached.
        inflate(context, R.layout.view_date_tab, this);
        ButterKnife.bind(this);
        // Kept for the dp conversion in setSelected.
        this.context = context;
    }

    public void setDateText(String dateTitle, String shortDate) {
        dateTitleTv.setText(dateTitle);
        shortDateTv.setText(shortDate);
    }

    @Override
    public void setSelected(boolean selected) {
        // The super call keeps the View's own selected state in step, and because this overrides
        // it, any caller changing selection also restyles the tab.
        super.setSelected(selected);
        if (selected) {
            dateTitleTv.setTextColor(0xffffffff);
            shortDateTv.setTextColor(0xffffffff);
            BorderStyler.getInstance().applyOffsetBorder(dateLlyt, 0xffff5252, DimensionUtil.dpToPx(context, 4f));
        } else {
            dateTitleTv.setTextColor(0xff666666);
            shortDateTv.setTextColor(0xff666666);
            // Clearing the background removes the border applied in the selected branch.
            dateLlyt.setBackground(null);
        }
    }
}
