/*
 * Shared base for card-module holders. The constructor binds mRvCards through ButterKnife and
 * picks a card adapter layout from the module type. bindCard copies a module's OnceCardBean into
 * that adapter, into a reused BannerAdBean and into the list. Subclasses supply onBindCard, which
 * runs on each bind, setupViews, which runs once per holder, and createLayoutManager. Item clicks
 * open a card's detail by its card id, and when the module asks for a "more" footer, tapping it
 * starts OnceCardMoreActivity with the module id and style.
 */
package app.zalletix.shop.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.customizedView.OnceCardBean;
import app.zalletix.shop.model.javabean.homepage.BannerAdBean;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15843.view.product.productList.OnceCardMoreActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 所有次卡样式共同的特性，用来实现封装
 */
public abstract class AbsOnceCardViewHolder extends RecyclerView.ViewHolder {

    /**
     * Added to itemCount when the more footer is shown; for example, an itemTotal of 3 becomes 4.
     */
    private static final int DEFAULT_FLAG = 1;

    OnceCardBean cardBean;
    BannerAdBean bannerAd;
    /**
     * item 计数
     */
    int itemCount;//显示更多按钮时会加1

    private OnceCardAdapter cardAdapter;
    protected boolean showMore;
    /**
     * initialized limits setupViews to the first bind with data; footerAdded means the footer
     * decision is made only once per holder.
     */
    private boolean initialized;
    private boolean footerAdded;

    @Bind(R.id.mycard_cards_rv)
    RecyclerView mRvCards;

    protected Context context;

    /**
     * Throws IllegalArgumentException for any itemType other than 10001, 10002 or 10003, so
     * subclasses can only be built for those card types.
     */
    public AbsOnceCardViewHolder(View view, int itemType) {
        super(view);
        ButterKnife.bind(this, view);
        context = view.getContext();
        createCardAdapter(itemType);
    }

    private void createCardAdapter(int itemType) {
        switch (itemType) {
            case 10002:
                cardAdapter = new OnceCardAdapter(R.layout.item_mycard_big);
                break;
            case 10003:
                cardAdapter = new OnceCardAdapter(R.layout.item_mycard_small_pic_with_slip);
                break;
            case 10001:
                cardAdapter = new OnceCardAdapter(R.layout.item_mycard);
                break;
            default:
                throw new IllegalArgumentException("不支持的模块类型");
        }
    }

    /**
     * Only an isShowMore value of exactly 1 counts; 0, any other number, or a null bean means no
     * footer.
     */
    private boolean isShowMore() {
        return cardBean != null && cardBean.getIsShowMore() == 1;
    }

    /**
     * Does nothing when item or its data is null, leaving the previous bind's content in place.
     * The order matters: the subclass hook onBindCard runs before the adapter is set, setupViews
     * runs once after the adapter and layout manager, and setNewData comes last, so the adapter
     * already has its bean, footer flag and footer when the new list arrives. The click listener
     * is replaced on every bind.
     */
    void bindCard(BaseDataBean<OnceCardBean> item, int position) {
        if (item != null && item.getData() != null) {
            cardBean = item.getData();
            showMore = isShowMore();
            itemCount = cardBean.getItemTotal() + (showMore ? DEFAULT_FLAG : 0);
            cardAdapter.setCardBean(cardBean);
            cardAdapter.setHasFooter(showMore);
            // The banner bean is created once per holder and refreshed on every bind with this
            // module's link, title, advertisement type and picture.
            if (bannerAd == null)
                bannerAd = new BannerAdBean();
            bannerAd.setLinkId(cardBean.getLinkId());
            bannerAd.setTitle(cardBean.getModularTitle());
            bannerAd.setAdvertisementType(cardBean.getAdvertisementType());
            bannerAd.setBannerUrl(cardBean.getAdvertisementPicUrl());
            bannerAd.setLinkValue(cardBean.getLinkValue());

            onBindCard();
            mRvCards.setAdapter(cardAdapter);
            mRvCards.setFocusable(false);

            createLayoutManager();

            initOnce();

            //3个item的，点击事件共用部分
            cardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    onCardItemClick(position);
                }
            });

            // The position argument is what selects the footer layout in addFooter.
            addFooter(position);

            cardAdapter.setNewData(cardBean.getModularDataList());
        }
    }

    private void initOnce() {
        if (!initialized) {
            setupViews();
            initialized = true;
        }
    }

    /**
     * The value is compared with TYPE_PROMOTION (5) and TYPE_TWO_PICS (6) to choose the footer
     * layout; any other value adds nothing. footerAdded becomes true even when nothing was added,
     * so only the first bind of a holder can add a footer.
     */
    private void addFooter(int position) {
        //判断是否有追加脚布局
        if (showMore && !footerAdded) {
            switch (position) {
                case TYPE_PROMOTION:
                    addFooterView(R.layout.mycard_promotion_more, position);
                    break;
                case TYPE_TWO_PICS:
                    addFooterView(R.layout.footer_mycard_2_small_pics_more, position);
                    break;
                default:
                    break;
            }
        }
        footerAdded = true;
    }

    private void addFooterView(@LayoutRes int footerId, int type) {
        View footer = createFooterView(footerId);
        // The index argument is -1, and the last argument is 0 for TYPE_PROMOTION and 1 for any
        // other type.
        cardAdapter.addFooterView(footer, -1, type == TYPE_PROMOTION ? 0 : 1);
    }

    private View createFooterView(@LayoutRes int footerId) {
        // Inflated against the list's parent with attachToRoot false, so its layout params come
        // from that parent while adding the view is left to the card adapter.
        View footer = LayoutInflater
                .from(context)
                .inflate(footerId, (ViewGroup) mRvCards.getParent(), false);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMoreActivity();
            }
        });
        return footer;
    }

    /**
     * position indexes getModularDataList directly, and the element found there is cast to
     * ModularDataListBean before its card id is read.
     */
    private void onCardItemClick(int position) {
        OnceCardBean.ModularDataListBean bean = (OnceCardBean.ModularDataListBean) cardBean.getModularDataList().get(position);
        IntentNavigator.openCardDetail(context, bean.getCardId());
    }

    /**
     * Passes the module id and style as the ModularId and ModularStyle extras and starts the
     * activity from the holder's view context.
     */
    protected void openMoreActivity() {
        Intent intent = new Intent();
        intent.putExtra("ModularId", cardBean.getModularId());
        intent.putExtra("ModularStyle", cardBean.getModularStyle());
        intent.setClass(context, OnceCardMoreActivity.class);
        context.startActivity(intent);
    }

    abstract void setupViews();
    abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract void onBindCard();

    @Retention(RetentionPolicy.SOURCE)
    public @interface CardStyle {
    }

    /**
     * Footer selectors matched in addFooter: 5 adds the promotion footer, 6 adds the
     * two-small-pics footer.
     */
    static final int TYPE_PROMOTION = 5;
    static final int TYPE_TWO_PICS = 6;

    static final int TYPE_CARD_FOOTER = 14;
}
