/*
 * Connects LiveShowPlayingView to the views of its inflated layout. bind looks up each id under
 * source, casts the view to its field's type, stores it in the target and attaches click listeners
 * that all forward to target.onViewClicked. unbind clears the same thirteen fields that bind
 * writes. bind has to run after the layout is inflated, because every lookup here is required.
 */
package app.zalletix.a15843.view.liveShow.realtime;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Typed on T so one binder serves LiveShowPlayingView and any subclass. The fields are assigned
 * directly, so they cannot be private in the target.
 */
public class LiveShowPlayingView$$ViewBinder<T extends LiveShowPlayingView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is not found under source, and castView throws when
        // the view is not of the field's type. The quoted text names the field in that error, so a
        // layout change that drops or retypes an id fails here, inside ButterKnife.bind in the
        // view's constructor.
        target.mBaseCl = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.base_cl, "field 'mBaseCl'"), R.id.base_cl, "field 'mBaseCl'");
        target.mTopView = (LiveShowHeadView) finder.castView((View) finder.findRequiredView(source, R.id.top_view, "field 'mTopView'"), R.id.top_view, "field 'mTopView'");
        // goods_iv is both stored and clickable, so its lookup description names the field and the
        // method together.
        View view = (View) finder.findRequiredView(source, R.id.goods_iv, "field 'mGoodsIv' and method 'onViewClicked'");
        target.mGoodsIv = (ImageView) finder.castView(view, R.id.goods_iv, "field 'mGoodsIv'");
        // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick.
        // onViewClicked applies its own ClickLimiter check on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mGoodsPriceTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goods_price_tv, "field 'mGoodsPriceTv'"), R.id.goods_price_tv, "field 'mGoodsPriceTv'");
        target.mChatRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.chat_rv, "field 'mChatRv'"), R.id.chat_rv, "field 'mChatRv'");
        target.mNoticeView = (LiveShowNoticeView) finder.castView((View) finder.findRequiredView(source, R.id.notice_view, "field 'mNoticeView'"), R.id.notice_view, "field 'mNoticeView'");
        target.mGoodsFloatIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.goods_float_iv, "field 'mGoodsFloatIv'"), R.id.goods_float_iv, "field 'mGoodsFloatIv'");
        target.mGoodsFloatTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goods_float_title_tv, "field 'mGoodsFloatTitleTv'"), R.id.goods_float_title_tv, "field 'mGoodsFloatTitleTv'");
        target.mGoodsFloatPriceTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goods_float_price_tv, "field 'mGoodsFloatPriceTv'"), R.id.goods_float_price_tv, "field 'mGoodsFloatPriceTv'");
        // goods_float_rl leads to the same onViewClicked case as goods_iv, which opens the current
        // goods.
        View view2 = (View) finder.findRequiredView(source, R.id.goods_float_rl, "field 'mGoodsFloatRl' and method 'onViewClicked'");
        target.mGoodsFloatRl = (RelativeLayout) finder.castView(view2, R.id.goods_float_rl, "field 'mGoodsFloatRl'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mOptionsLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.options_ll, "field 'mOptionsLl'"), R.id.options_ll, "field 'mOptionsLl'");
        target.mFaceFl = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.face_fl, "field 'mFaceFl'"), R.id.face_fl, "field 'mFaceFl'");
        // The collection icon is stored so that the badge can be bound to it, and it is also
        // clickable.
        View view3 = (View) finder.findRequiredView(source, R.id.goods_collection_iv, "field 'mGoodsCollectionIv' and method 'onViewClicked'");
        target.mGoodsCollectionIv = (ImageView) finder.castView(view3, R.id.goods_collection_iv, "field 'mGoodsCollectionIv'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The emoji, text-entry and window icons have no field. They are looked up only to attach
        // a listener, but the lookup is still required, so the layout must contain them.
        View emoji = (View) finder.findRequiredView(source, R.id.emoji_iv, "method 'onViewClicked'");
        emoji.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View chatEnter = (View) finder.findRequiredView(source, R.id.chat_enter_iv, "method 'onViewClicked'");
        chatEnter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View window = (View) finder.findRequiredView(source, R.id.window_iv, "method 'onViewClicked'");
        window.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls each of the thirteen fields set in bind. The three views that only get a listener hold
     * no field, so there is nothing to clear for them.
     */
    @Override
    public void unbind(T target) {
        target.mBaseCl = null;
        target.mTopView = null;
        target.mGoodsIv = null;
        target.mGoodsPriceTv = null;
        target.mChatRv = null;
        target.mNoticeView = null;
        target.mGoodsFloatIv = null;
        target.mGoodsFloatTitleTv = null;
        target.mGoodsFloatPriceTv = null;
        target.mGoodsFloatRl = null;
        target.mOptionsLl = null;
        target.mFaceFl = null;
        target.mGoodsCollectionIv = null;
    }
}
