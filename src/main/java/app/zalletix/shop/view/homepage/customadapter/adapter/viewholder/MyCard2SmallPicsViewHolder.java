/*
 * Lays out a once-card module as a two-column grid in the inherited mRvCards list, with spacing of
 * 14 and a title row that is hidden when the module has no title. The overrides read the inherited
 * fields context, itemCount, showMore and cardBean.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.utils.GridItemSpacingDecoration;

import butterknife.Bind;

import com.sylarix.androidframe.common.text.StringUtil;

public class MyCard2SmallPicsViewHolder extends AbsOnceCardViewHolder {
    private static final int spanCount = 2;
    @Bind(R.id.mycard_small_pic_with_slip_title_tv)
    TextView mTvTitle;
    @Bind(R.id.mycard_small_pic_title_ll)
    LinearLayout mLlTitle;

    public MyCard2SmallPicsViewHolder(View itemView) {
        super(itemView, 10002);
    }

    @Override
    RecyclerView.LayoutManager createLayoutManager() {
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Each cell takes one of the two spans. The exception is the last position when
            // showMore is set, which takes the full row. With itemCount 5 and showMore true,
            // positions 0 to 3 fill two rows and position 4 sits alone. The fields are read each
            // time a span is requested.
            @Override
            public int getSpanSize(int position) {
        /*如果有点击更多，则会多添加一个cell，所以当是最后一个条目的时候判断是不是设置一行就行了*/
                return showMore && position == itemCount - 1 ? layoutManager.getSpanCount() : 1;
            }
        });
        mRvCards.setLayoutManager(layoutManager);
        return layoutManager;
    }

    @Override
    void setupViews() {
        // The decoration receives itemCount and showMore by value, as they are when this runs.
        mRvCards.addItemDecoration(new GridItemSpacingDecoration(spanCount, 14, itemCount, showMore));
    }

    @Override
    protected void onBindCard() {
        String modularTitle = cardBean.getModularTitle();
        // An empty title hides the row and clears the text, so a recycled holder shows nothing
        // from an earlier card.
        if (StringUtil.isEmpty(modularTitle)) {
            mLlTitle.setVisibility(View.GONE);
            mTvTitle.setText("");
        } else {
            mLlTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(modularTitle);
        }
    }
}
