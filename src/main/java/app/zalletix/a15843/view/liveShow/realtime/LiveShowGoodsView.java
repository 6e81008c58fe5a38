/*
 * Shows a half-screen panel listing the goods an anchor recommends during a live show, plus a
 * button to the shopping cart. The constructor sets up the list, its empty view, the row click
 * handling and an optional spacer; setGoods supplies the business id and goods, and setShown
 * toggles visibility. A row tap, once a business id is set, opens that product's detail page and
 * sends a live-room message that the viewer is going to buy. Row taps and the cart button both go
 * through the listener's showShareOptions window when a listener exists, and open their page only
 * when it reports confirmed.
 */
package app.zalletix.a15843.view.liveShow.realtime;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.a15843.util.BorderStyler;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.view.liveShow.LiveDataContract;
import app.zalletix.shop.view.liveShow.LiveShowPlayerHelper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.rongcloud.LiveRoomManager;
import com.sylarix.rongcloud.message.CustomizeLiveMsg;

import java.util.List;

/**
 * 直播推荐商品列表
 */

public class LiveShowGoodsView extends LinearLayout {
    @Bind(R.id.goods_rv)
    RecyclerView mGoodsRv;
    @Bind(R.id.go_shopping_cart_btn)
    Button mGoShoppingCartBtn;
    @Bind(R.id.space_view)
    Space mSpaceView;
    /**
     * Used for navigation and, in the constructor, cast to Activity, so this view must be created
     * with an Activity context.
     */
    private Context mContext;
    /**
     * May be null; then row taps and the cart button open their pages directly without the window.
     */
    private LiveDataContract.LiveDetailView mListener;
    /**
     * Assigned in the constructor before any other method can run.
     */
    private GoodsAdapter mAdapter;

    /**
     * The panel starts hidden and takes half of ScreenUtils.getScreenHeight() as its height. setShown makes it visible.
     */
    public LiveShowGoodsView(Context context, LiveDataContract.LiveDetailView listener) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2));
        mContext = context;
        setVisibility(GONE);
        mListener = listener;
        inflate(context, R.layout.view_live_show_goods, this);
        ButterKnife.bind(this);

        mGoodsRv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts without data, so rows appear only after setGoods.
        mAdapter = new GoodsAdapter(null);
        // Inflated without a parent; the adapter shows it whenever the list has no rows, with the
        // text set on the next line.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_goods_category_level_fragment,null);
        ((TextView)emptyView.findViewById(R.id.empty_tv)).setText("暂时未获取到主播推荐的商品哦~");
        mAdapter.setEmptyView(emptyView);
        mGoodsRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps do nothing until setGoods has stored a business id that StringUtil.isEmpty
                // does not report as empty.
                if(!StringUtil.isEmpty(mBusinessId)){
                    // Captured as final so the window callback can still use it after this method
                    // returns.
                    final GoodsBean goods = mAdapter.getItem(position);
                    if(mListener != null){
                        mListener.showShareOptions(new LiveShowPlayerHelper.WindowCallback() {
                            @Override
                            public void onWindowResult(boolean confirmed) {
                                if(confirmed){
                                    IntentNavigator.openLiveProductDetail(mContext, mBusinessId, "1", goods.getLocalItemId(), String.valueOf(goods.getStoreId()));
                                }
                            }
                        });
                    }else{
                        IntentNavigator.openLiveProductDetail(mContext, mBusinessId, "1", goods.getLocalItemId(), String.valueOf(goods.getStoreId()));
                    }

                    // 自定义消息发送
                    CustomizeLiveMsg customizeLiveMsg = new CustomizeLiveMsg();
                    customizeLiveMsg.setMessageType(12);
                    customizeLiveMsg.setContent(LiveRoomManager.getInstance().getUserName() + " 正在前往购买");
                    LiveRoomManager.getInstance().sendLiveMessage(customizeLiveMsg);
                }
            }
        });

        // The button label is 进入 followed by the cart name that AppCache returns for this context.
        mGoShoppingCartBtn.setText("进入"+ AppCache.getCartAlias(mContext));
        // Outlines the button in the main colour, passing 16dp converted to pixels as the size.
        BorderStyler.getInstance().applyColoredBorder(mGoShoppingCartBtn, SizeUtils.dp2px(16), R.color.main_color);

        // The spacer appears only when BarUtils.isNavBarVisible reports true for this activity. Its height is BarUtils.getNavBarHeight(), or
        // SizeUtils.dp2px(45) when that value is not positive.
        if(com.blankj.utilcode.util.BarUtils.isNavBarVisible((Activity) mContext)){
            int height = com.blankj.utilcode.util.BarUtils.getNavBarHeight();
            mSpaceView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height <= 0 ? SizeUtils.dp2px(45) : height));
            mSpaceView.setVisibility(View.VISIBLE);
        }


    }

    public void release() {
        ButterKnife.unbind(this);
    }

    public void setShown(boolean shown) {
        // GONE rather than INVISIBLE, so the hidden panel takes no layout space.
        setVisibility(shown ? VISIBLE : GONE);
    }

    /**
     * Written only by setGoods; it gates row taps and is passed to the product detail page.
     */
    private String mBusinessId;
    public void setGoods(String businessId, List<GoodsBean> goods) {
        mBusinessId = businessId;
        // mAdapter is always set once the constructor has finished; an empty list leaves no rows,
        // so the empty view appears.
        if(mAdapter != null){
            mAdapter.setNewData(goods);
        }
    }

    /**
     * Store id of the first row as a string, e.g. a first item with store 7 gives "7"; with no
     * rows it returns the empty string.
     */
    private String getStoreId() {
        return !CollectionUtils.isEmpty(mAdapter.getData()) ? String.valueOf(mAdapter.getItem(0).getStoreId()) : "";
    }

    @OnClick(R.id.go_shopping_cart_btn)
    public void onViewClicked() {
        if(mListener != null){
            mListener.showShareOptions(new LiveShowPlayerHelper.WindowCallback() {
                @Override
                public void onWindowResult(boolean confirmed) {
                    if (confirmed) {
                        // The cart opens for the signed-in user's business id from SessionManager,
                        // not the id passed to setGoods.
                        IntentNavigator.openShopCartForBusiness(mContext,  String.valueOf(SessionManager.currentUser.getBusinessId()), getStoreId());
                    }
                }
            });
        }else{
            IntentNavigator.openShopCartForBusiness(mContext,  String.valueOf(SessionManager.currentUser.getBusinessId()), getStoreId());
        }
    }

    /**
     * Row adapter for item_live_show_goods_new; convert hands every row to bindGoods.
     */
    private class GoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

        public GoodsAdapter(@Nullable List<GoodsBean> data) {
            super(R.layout.item_live_show_goods_new, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsBean item) {
            bindGoods(helper, item);
        }

        protected void bindGoods(BaseViewHolder helper, GoodsBean item) {
            TextView numberTv = helper.getView(R.id.number_tv);
            // The range text is shown in a small box outlined in light grey on the next lines.
            numberTv.setText(item.getRange());
            BorderStyler.getInstance().applySizedBorder(numberTv,SizeUtils.dp2px(10),Color.parseColor("#dddddd"));

            ImageView goodsIv = helper.getView(R.id.goods_iv);
            // The goods picture goes through ImageUrl.thumbnailUrl with a size of 200 before
            // loading.
            String picUrl = ImageUrl.thumbnailUrl(LiveShowGoodsView.this.getContext(), item.getPicUrl(), 200);
            ImageLoader.getInstance().loadWithPlaceholder(picUrl, R.drawable.ic_goods_default, goodsIv);
            helper.setText(R.id.title_tv, item.getTitle());
            helper.setText(R.id.member_price_tv, "¥" + item.getMemberPriceText());
            TextView originalPriceTv = helper.getView(R.id.original_price_tv);
            // The struck-through original price appears only when the price is above the member
            // price, e.g. 99 against 79; when they are equal or lower, the text is cleared.
            if(item.getPrice() > item.getMemberPrice()){
                originalPriceTv.setText("¥" + item.getPriceText());
                // setFlags replaces the paint's flags with exactly these two, keeping
                // anti-aliasing on alongside the strike-through.
                originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }else{
                originalPriceTv.setText("");
            }
            // Only the last row hides its divider: with 3 rows, positions 0 and 1 show it and
            // position 2 does not.
            helper.setVisible(R.id.divide_v,helper.getAdapterPosition() != getItemCount() - 1);
        }
    }
}
