/*
 * Shows a card's usable services as a short list and opens detail screens on tap. setUiData stores
 * the card, makes the view visible and fills a RecyclerView with at most three services. Tapping a
 * service row opens that service's detail, and tapping the content container opens the full
 * content list for the stored card. The container click does nothing until setUiData has accepted
 * a card.
 */
package app.zalletix.shop.view.storeService.cardarea;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.storeService.CardDetailBean;
import app.zalletix.a15843.util.IntentNavigator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class CardDetailContentView extends FrameLayout {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.ll_card_content)
    LinearLayout llCardContent;
    private Context context;
    private CardDetailBean cardDetail;
    private CardServiceAdapter adapter;
    private List<CardDetailBean.CardService> services;

    public CardDetailContentView(Context context) {
        this(context, null);
    }

    public CardDetailContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardDetailContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.card_detail_content_view, this);
        ButterKnife.bind(this, this);
    }

    public void setUiData(CardDetailBean cardDetail) {
        // A null card or an empty service list leaves the view's visibility and any earlier rows
        // unchanged, so this call never hides the view.
        if (cardDetail == null || CollectionUtils.isEmpty(cardDetail.getCardCanUseServiceList())) {
            return;
        }

        this.cardDetail = cardDetail;

        this.setVisibility(VISIBLE);

        // Each accepted call builds a fresh adapter and list, so repeated calls replace the rows
        // rather than append to them.
        adapter = new CardServiceAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        services = new ArrayList<>();

        // only the first three services are shown
        for (int i = 0; i < cardDetail.getCardCanUseServiceList().size(); i++) {
            // Example: with five services, indexes 0, 1 and 2 are copied and 3 and 4 are skipped.
            // With two services, both are copied.
            if (i < 3) {
                services.add(cardDetail.getCardCanUseServiceList().get(i));
            }
        }

        adapter.setNewData(services);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is looked up in this view's adapter field, which is the adapter the
                // listener was set on, and that row's service id is passed to the detail screen.
                IntentNavigator.openStoreServiceDetail(context, ((CardDetailBean.CardService) CardDetailContentView.this.adapter.getData().get(position)).getServiceId());
            }
        });
    }


    @OnClick(R.id.ll_card_content)
    public void onViewClicked() {
        // cardDetail is set only by setUiData after its checks pass, so a click before that is
        // ignored.
        if (cardDetail != null) {
            IntentNavigator.openCardContentList(context, cardDetail.getCardId());
        }
    }

    class CardServiceAdapter extends BaseQuickAdapter<CardDetailBean.CardService, BaseViewHolder> {

        public CardServiceAdapter() {
            super(R.layout.item_card_content);
        }

        @Override
        protected void convert(BaseViewHolder holder, CardDetailBean.CardService cardService) {
            bindService(holder, cardService);
        }

        protected void bindService(BaseViewHolder holder, CardDetailBean.CardService cardService) {
            holder.setText(R.id.tv_card_content_title, cardService.getServiceName());
            holder.setText(R.id.tv_card_content_times, cardService.getTimes());
        }

    }
}
