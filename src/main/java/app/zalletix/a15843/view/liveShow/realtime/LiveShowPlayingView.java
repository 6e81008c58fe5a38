/*
 * Overlay for a live-show playback screen: a chat list, a goods bar, a goods card that hides
 * itself after a delay, an emoji or text input panel and an option row, plus a way to hide every
 * child except one and bring them back. currentGoods is shared by showGoodsFloat, bindGoodsBar,
 * the delayed hide handler and the click handling. childrenHidden and savedVisibility link
 * hideChildrenExcept to restoreChildren. Every click goes through onViewClicked, which forwards
 * share, loading and fragment requests to hostPage. release clears pending hides and the bound
 * fields, so the view should not be used after it.
 */
package app.zalletix.a15843.view.liveShow.realtime;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.BorderStyler;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.shop.model.javabean.liveShow.LiveBean;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.view.liveShow.LiveDataContract;
import app.zalletix.shop.view.liveShow.LiveShowPlayerHelper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.emojimaster.EmojiconTextView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.click.ClickLimiter;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.MessageFormatUtil;
import com.sylarix.rongcloud.b.EmojiInputFragment;
import com.sylarix.rongcloud.message.CustomizeLiveMsg;
import com.sylarix.rongcloud.widget.EmojiSpanHelper;

import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * A LinearLayout that fills its parent and holds the inflated layout as its only child.
 */
public class LiveShowPlayingView extends LinearLayout {

    @Bind(R.id.base_cl)
    ConstraintLayout mBaseCl;
    @Bind(R.id.top_view)
    LiveShowHeadView mTopView;
    @Bind(R.id.goods_iv)
    ImageView mGoodsIv;
    @Bind(R.id.goods_price_tv)
    TextView mGoodsPriceTv;
    @Bind(R.id.chat_rv)
    RecyclerView mChatRv;
    @Bind(R.id.notice_view)
    LiveShowNoticeView mNoticeView;
    @Bind(R.id.goods_float_iv)
    ImageView mGoodsFloatIv;
    @Bind(R.id.goods_float_title_tv)
    TextView mGoodsFloatTitleTv;
    @Bind(R.id.goods_float_price_tv)
    TextView mGoodsFloatPriceTv;
    @Bind(R.id.goods_float_rl)
    RelativeLayout mGoodsFloatRl;
    @Bind(R.id.options_ll)
    LinearLayout mOptionsLl;
    @Bind(R.id.face_fl)
    FrameLayout mFaceFl;
    @Bind(R.id.goods_collection_iv)
    ImageView mGoodsCollectionIv;

    /**
     * Starts with no rows and only grows through addChatMessage.
     */
    private ChatAdapter chatAdapter;
    /**
     * Created on the first setCollectionBadge call and reused afterwards.
     */
    private Badge collectionBadge;
    private Context context;
    /**
     * Added to face_fl by the first showFaceFragment call, then only shown or switched between
     * emoji and text mode.
     */
    private EmojiInputFragment faceFragment;
    private boolean faceShowing;//是否显示了表情选择面板

    /**
     * 宿主页面
     */
    private LiveDataContract.LiveDetailView hostPage;
    /**
     * Created by the first showGoodsFloat call with non-null goods. Message 0 on it hides the
     * goods card and rebuilds the goods bar. Created without a Looper, it runs on the looper of
     * the thread that built it.
     */
    private Handler floatHideHandler;
    /**
     * The last goods passed to showGoodsFloat, which may be null. It is kept even while the
     * children are hidden.
     */
    private GoodsBean currentGoods;
    /**
     * One limiter shared by every clickable view, so a click on any of them can block a following
     * click on another.
     */
    private ClickLimiter clickLimiter = new ClickLimiter(1000);
    /**
     * Keyed by child view id: true if the child was VISIBLE when hideChildrenExcept ran.
     */
    private SparseArray<Boolean> savedVisibility = new SparseArray<>();
    /**
     * True from hideChildrenExcept until restoreChildren. While it is set, showGoodsFloat only
     * records the goods.
     */
    private boolean childrenHidden;
    private LiveBean liveBean;
    /**
     * Makes sure the warning from setData enters the chat at most once for this view instance.
     */
    private boolean warningSent;


    public LiveShowPlayingView(Context context, LiveDataContract.LiveDetailView hostPage) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.context = context;
        this.hostPage = hostPage;
        // Inflating must come before ButterKnife.bind, because bind requires every id to be
        // present under this view.
        inflate(context, R.layout.view_live_show_playing, this);
        ButterKnife.bind(this);
        // The head view needs the host page before setData can reach it.
        mTopView.setView(hostPage);
        // The chat list takes two thirds of the width returned by ScreenUtils.getScreenWidth(). For example, 1080 gives
        // 720.
        mChatRv.getLayoutParams().width = ScreenUtils.getScreenWidth() * 2 / 3;
        mChatRv.setLayoutManager(new LinearLayoutManager(context));
        chatAdapter = new ChatAdapter(null);
        mChatRv.setAdapter(chatAdapter);
    }

    /**
     * Removing every pending message first means no delayed hide runs against views after
     * ButterKnife.unbind has nulled the fields.
     */
    public void release() {
        if (mTopView != null) {
            mTopView.unbind();
        }
        if (floatHideHandler != null) {
            floatHideHandler.removeCallbacksAndMessages(null);
        }
        ButterKnife.unbind(this);
    }

    public LiveShowHeadView getTopView() {
        return mTopView;
    }

    public LiveShowNoticeView getNoticeView() {
        return mNoticeView;
    }

    /**
     * 是否显示了表情选择面板
     */
    public boolean isFaceShowing() {
        return faceShowing;
    }


    /**
     * A null argument is ignored and the previous liveBean is kept. The warning becomes a local
     * chat message of type 1000, which ChatAdapter draws in the same style as type 8.
     */
    public void setData(LiveBean liveBean) {
        if (liveBean != null) {
            this.liveBean = liveBean;
            mTopView.setData(liveBean);
            if (!StringUtil.isEmpty(liveBean.getWarningMessage()) && !warningSent) {
                warningSent = true;
                CustomizeLiveMsg reportMessage = new CustomizeLiveMsg();
                reportMessage.setMessageType(1000);
                reportMessage.setContent(liveBean.getWarningMessage());
                addChatMessage(reportMessage);
            }
        }
    }

    /**
     * bindGoodsBar runs first, so goods_iv and goods_price_tv follow currentGoods instead of their
     * saved state, and the loop skips them. The goods card stays GONE until the next
     * showGoodsFloat. A child with no saved entry, or saved as false, becomes INVISIBLE. For
     * example, a child that was GONE before hiding comes back INVISIBLE and still takes up its
     * space.
     */
    public void restoreChildren() {
        if (mBaseCl == null) return;
        childrenHidden = false;
        bindGoodsBar(currentGoods);
        for (int i = 0; i < mBaseCl.getChildCount(); i++) {
            View child = mBaseCl.getChildAt(i);
            if (child.getId() == R.id.goods_float_rl || child.getId() == R.id.goods_iv || child.getId() == R.id.goods_price_tv) continue;
            Boolean visible = savedVisibility.get(child.getId());
            if (visible == null || !visible) {
                child.setVisibility(INVISIBLE);
            } else {
                child.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Cancelling message 0 matters: the handler would call bindGoodsBar and make the goods bar
     * visible again while everything else is hidden. The excepted child's state is saved too, but
     * its visibility is left as it is.
     */
    public void hideChildrenExcept(int exceptChildId) {
        if (mBaseCl == null) return;
        childrenHidden = true;
        if (floatHideHandler != null) {
            floatHideHandler.removeMessages(0);
        }
        for (int i = 0; i < mBaseCl.getChildCount(); i++) {
            View child = mBaseCl.getChildAt(i);
            if (child.getId() == R.id.goods_float_rl) {
                child.setVisibility(GONE);
                continue;
            }
            savedVisibility.put(child.getId(), child.getVisibility() == VISIBLE);
            if (child.getId() != exceptChildId) {
                child.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * The height is fixed only at the moment the fifth row is already present, just before the
     * sixth is added. Later messages keep that height and scroll to the end instead. Example at
     * density 3: dp2px(10) is 30 and dp2px(36) is 108. Three laid-out rows of 60 px plus two
     * missing rows give 3*(60+30)+2*108 = 486 px.
     */
    public void addChatMessage(CustomizeLiveMsg message) {
        if (chatAdapter.getItemCount() == 5) {
            int height = 0;
            for (int i = 0; i < 5; i++) {
                View view = mChatRv.getChildAt(i);
                // A row that is not laid out yet counts as SizeUtils.dp2px(36). A measured row counts its own
                // height plus SizeUtils.dp2px(10).
                if (view == null) {
                    height += SizeUtils.dp2px(36);
                } else {
                    // A measure spec of 0 is MeasureSpec.UNSPECIFIED, so each row reports the
                    // height its content wants, not a height limited by the list.
                    view.measure(0, 0);
                    height += view.getMeasuredHeight() + SizeUtils.dp2px(10);
                }
            }
            mChatRv.getLayoutParams().height = height;
            mChatRv.setVerticalFadingEdgeEnabled(true);
            mChatRv.setFadingEdgeLength(100);
        }
        chatAdapter.addData(message);
        // Scrolling starts only once the sixth message exists, because before that the list is
        // still sized by its content.
        if (chatAdapter.getItemCount() >= 6) {
            mChatRv.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    /**
     * The badge is created lazily on the collection icon. A count of 0 hides it without animation,
     * and any other value, including a negative one, goes to setBadgeNumber.
     */
    public void setCollectionBadge(int collectionCount) {
        if (collectionBadge == null)
            collectionBadge = new QBadgeView(context)
                    .bindTarget(mGoodsCollectionIv)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setGravityOffset(8f, true);
        if (collectionCount == 0) collectionBadge.hide(false);
        else collectionBadge.setBadgeNumber(collectionCount);
    }

    /**
     * Cancelling first means each call restarts the 20000 ms timer, counted from the latest goods.
     * For non-null goods the goods bar itself is not touched here: it is rebuilt when the timer
     * fires or when restoreChildren runs. Null goods clear both the bar and the card at once.
     */
    public void showGoodsFloat(GoodsBean goodsBean) {
        if (floatHideHandler != null) {
            floatHideHandler.removeMessages(0);
        }
        currentGoods = goodsBean;
        if (childrenHidden) return;
        if (goodsBean == null) {
            bindGoodsBar(null);
            mGoodsFloatRl.setVisibility(GONE);
        } else {
            mGoodsFloatRl.setVisibility(VISIBLE);
            String afterSavePicUrl = ImageUrl.thumbnailUrl(context, goodsBean.getPicUrl(), 100);
            ImageLoader.getInstance().loadRoundedAllWithRadius(afterSavePicUrl, mGoodsFloatIv, 2);
            StringUtil.setText(mGoodsFloatTitleTv, goodsBean.getTitle());
            // The member price is shown only when it is above 0. For example, a member price of 0
            // falls back to getPriceText.
            if (goodsBean.getMemberPrice() > 0) {
                mGoodsFloatPriceTv.setText("¥" + goodsBean.getMemberPriceText());
            } else {
                mGoodsFloatPriceTv.setText("¥" + goodsBean.getPriceText());
            }
            if (floatHideHandler == null) {
                floatHideHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (mGoodsFloatRl != null) {
                            mGoodsFloatRl.setVisibility(GONE);
                            // 恢复goods bar
                            bindGoodsBar(currentGoods);
                        }
                    }
                };
            }
            floatHideHandler.sendEmptyMessageDelayed(0, 20000);
        }
    }

    /**
     * Null goods make the image and price INVISIBLE rather than GONE, so the layout around them
     * does not shift. It uses the same price rule and thumbnail size of 100 as the goods card.
     */
    private void bindGoodsBar(GoodsBean goodsBean) {
        if (goodsBean == null) {
            mGoodsIv.setVisibility(INVISIBLE);
            mGoodsPriceTv.setVisibility(INVISIBLE);
        } else {
            mGoodsIv.setVisibility(VISIBLE);
            mGoodsPriceTv.setVisibility(VISIBLE);
            String afterSavePicUrl = ImageUrl.thumbnailUrl(context, goodsBean.getPicUrl(), 100);
            ImageLoader.getInstance().loadRoundedAllWithRadius(afterSavePicUrl, mGoodsIv, 2);
            if (goodsBean.getMemberPrice() > 0) {
                mGoodsPriceTv.setText("¥" + goodsBean.getMemberPriceText());
            } else {
                mGoodsPriceTv.setText("¥" + goodsBean.getPriceText());
            }
            BorderStyler.getInstance().applySizedBorder(mGoodsPriceTv, SizeUtils.dp2px(2), Color.parseColor("#80000000"));
        }
    }

    /**
     * The limiter is checked before the switch, so a blocked click does nothing for every id.
     */
    @OnClick({R.id.emoji_iv, R.id.goods_float_rl, R.id.goods_iv, R.id.chat_enter_iv, R.id.window_iv, R.id.goods_collection_iv})
    public void onViewClicked(View view) {
        if (!clickLimiter.isAllowed()) return;
        switch (view.getId()) {
            case R.id.emoji_iv:
                showFaceFragment(true);
                break;
            case R.id.goods_float_rl:
            case R.id.goods_iv:
                // The goods are checked again inside the callback because showGoodsFloat may have
                // replaced them or set them to null while the share options were open. The detail
                // page then opens with the goods current at that moment, not the goods that were
                // clicked.
                if (currentGoods != null) {
                    hostPage.showShareOptions(new LiveShowPlayerHelper.WindowCallback() {
                        @Override
                        public void onWindowResult(boolean starPraised) {
                            if (starPraised && currentGoods != null) {
                                IntentNavigator.openLiveProductDetail(context, liveBean.getLiveId(), "1",
                                        currentGoods.getLocalItemId(), String.valueOf(currentGoods.getStoreId()));
                            }
                        }
                    });
                }
                break;
            case R.id.chat_enter_iv:
                showFaceFragment(false);
                break;
            case R.id.window_iv:
                // The window icon opens the same share options without a callback, so no result
                // follows from it.
                hostPage.showShareOptions(null);
                break;
            case R.id.goods_collection_iv:
                hostPage.setLoading(true);
                break;
        }
    }

    /**
     * The fragment is added to face_fl only once and is only shown afterwards. showFace picks the
     * emoji grid (true) or text input (false). The KeyboardUtils.showSoftInput call runs only for text input.
     */
    private void showFaceFragment(boolean showFace) {
        // The transaction goes through the host's support FragmentManager, so face_fl must belong
        // to the host's view tree when commit runs.
        FragmentTransaction transaction = hostPage.getSupportFragmentManager().beginTransaction();
        if (faceFragment == null) {
            faceFragment = EmojiInputFragment.newInstance(showFace);
            transaction.add(R.id.face_fl, faceFragment, EmojiInputFragment.class.getName());
        } else {
            faceFragment.setEmojiVisible(showFace);
            transaction.show(faceFragment);
        }
        transaction.commit();
        if (!showFace) {
            KeyboardUtils.showSoftInput(this);
        }
        // Called on every open, including the first, so faceShowing and the option row always
        // match the panel.
        setFacePanelVisibility(View.VISIBLE);
    }

    /**
     * Only GONE counts as closed. VISIBLE and INVISIBLE both set faceShowing and hide the option
     * row.
     */
    public void setFacePanelVisibility(int visibility) {
        mFaceFl.setVisibility(visibility);
        if (visibility == View.GONE) {
            faceShowing = false;
            if (faceFragment != null) {
                faceFragment.setEmojiVisible(false);
                // KeyboardUtils.hideSoftInput runs only once the fragment exists, that is, after the panel has been
                // opened at least once.
                KeyboardUtils.hideSoftInput(this);
            }
            mOptionsLl.setVisibility(View.VISIBLE);
        } else {
            faceShowing = true;
            mOptionsLl.setVisibility(View.GONE);
            if (faceFragment != null) {
                faceFragment.requestInputFocus();
            }
        }
    }

    /**
     * Only switches the fragment out of emoji mode. It leaves face_fl visible and faceShowing
     * unchanged.
     */
    public void hideFaceFragment() {
        if (faceFragment != null) {
            faceFragment.setEmojiVisible(false);
        }
    }

    /**
     * Rows use item_live_show_chat and are bound by bindMessage each time a holder is reused.
     */
    private class ChatAdapter extends BaseQuickAdapter<CustomizeLiveMsg, BaseViewHolder> {
        public ChatAdapter(@Nullable List<CustomizeLiveMsg> data) {
            super(R.layout.item_live_show_chat, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, CustomizeLiveMsg customizeLiveMsg) {
            bindMessage(baseViewHolder, customizeLiveMsg);
        }

        /**
         * Each branch sets levelTv's visibility explicitly, because recycled rows keep the state
         * of the previous message. Example: sender type 0 with level "12" shows "Lv.12". Level
         * "88" with a non-empty AppCache.getSvipLabel() puts an image in the text and hides
         * levelTv.
         */
        protected void bindMessage(BaseViewHolder holder, CustomizeLiveMsg customizeLiveMsg) {
            EmojiconTextView mMessageTextView = (EmojiconTextView) holder.getView(R.id.msg_etv);
            SpanUtils su = new SpanUtils();
            TextView levelTv = holder.getView(R.id.level_tv);
            //显示等级or头衔
            String level = customizeLiveMsg.getLevel();
            if (customizeLiveMsg.getSenderType() == 0 && !StringUtil.isEmpty(level)) {
                if ("88".equals(level) && !StringUtil.isEmpty(AppCache.getSvipLabel())) {
                    su.appendImage(R.drawable.ic_black_vip, 2);
                    levelTv.setVisibility(GONE);
                } else {
                    levelTv.setText("Lv." + level);
                    levelTv.setVisibility(VISIBLE);
                }

            } else {
                levelTv.setVisibility(GONE);
            }
            if (customizeLiveMsg.getSenderType() == 1) {
                su.appendImage(R.drawable.ic_anchor, 2).appendSpace(SizeUtils.dp2px(3));
            }
            //显示姓名
            String name = StringUtil.normalize(customizeLiveMsg.getNick());
            if (!StringUtil.isEmpty(name)) {
                // The name colour depends on the sender type: color_80E9FF for type 1 and
                // color_FDFF2B for all others.
                int color = ContextCompat.getColor(mContext, customizeLiveMsg.getSenderType() == 1 ? R.color.color_80E9FF : R.color.color_FDFF2B);
                su.append(name).setForegroundColor(color);
            }
            //显示评论类型
            String commentContent = customizeLiveMsg.getMessageType() == 0
                    ? customizeLiveMsg.getContent() : MessageFormatUtil.format(customizeLiveMsg.getNick(), customizeLiveMsg.getContent());
            // Type 0 keeps the raw content, while every other type goes through
            // MessageFormatUtil.format with the nick and content.
            switch (customizeLiveMsg.getMessageType()) {
                case 0:
                    // SpanUtils applies setForegroundColor to the last appended piece, so only the
                    // colon takes the sender colour. The emoji-converted content keeps the default
                    // colour.
                    su.append("：").setForegroundColor(ContextCompat.getColor(mContext, customizeLiveMsg.getSenderType() == 1 ? R.color.color_80E9FF : R.color.color_FDFF2B))
                            .append(EmojiSpanHelper.toSpannable(commentContent, mMessageTextView.getTextSize()));
                    mMessageTextView.setText(su.create());
                    BorderStyler.getInstance().applySizedBorder(holder.itemView, SizeUtils.dp2px(10), Color.parseColor("#4d000000"));
                    break;
                case 1:
                case 7:
                    su.append(commentContent);
                    mMessageTextView.setText(su.create());
                    BorderStyler.getInstance().applySizedBorder(holder.itemView, SizeUtils.dp2px(10), Color.parseColor("#80ff5252"));
                    break;
                case 6:
                    su.append(commentContent).setForegroundColor(ContextCompat.getColor(mContext, R.color.color_FF96C2));
                    mMessageTextView.setText(su.create());
                    BorderStyler.getInstance().applySizedBorder(holder.itemView, SizeUtils.dp2px(10), Color.parseColor("#4d000000"));
                    break;
                // Types 8 and 1000 share one style. Type 1000 is the type setData uses for the
                // warning.
                case 8:
                case 1000:
                    su.append(commentContent).setForegroundColor(ContextCompat.getColor(mContext, R.color.color_80E9FF));
                    mMessageTextView.setText(su.create());
                    BorderStyler.getInstance().applySizedBorder(holder.itemView, SizeUtils.dp2px(10), Color.parseColor("#4d000000"));
                    break;
                default:
                    su.append(commentContent);
                    mMessageTextView.setText(su.create());
                    BorderStyler.getInstance().applySizedBorder(holder.itemView, SizeUtils.dp2px(10), Color.parseColor("#4d000000"));
            }

        }
    }
}
