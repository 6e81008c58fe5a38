/*
 * Lays out a once-card module as a horizontal list in the inherited mRvCards, with edge spacing of
 * 14 and a title taken straight from the card.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.utils.EdgeSpacingDecoration;

import butterknife.Bind;

public class MyCardSmallPicsWithSlipViewHolder extends AbsOnceCardViewHolder {
    @Bind(R.id.mycard_small_pic_with_slip_title_tv)
    TextView mTvTitle;
    public MyCardSmallPicsWithSlipViewHolder(View itemView) {
        super(itemView, 10003);
    }

    @Override
    RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRvCards.setLayoutManager(layoutManager);
        return layoutManager;
    }

    @Override
    void setupViews() {
        mRvCards.addItemDecoration(new EdgeSpacingDecoration(14, itemCount));
    }

    @Override
    protected void onBindCard() {
        // The title is set on every bind, empty or not, and the title view is never hidden here.
        mTvTitle.setText(cardBean.getModularTitle());
    }
}
