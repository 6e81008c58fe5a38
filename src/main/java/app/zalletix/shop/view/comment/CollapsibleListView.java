/*
 * Shows the replies under one comment in an embedded list, with a toggle text below it. When there
 * are three or more replies, only the first two are shown and the text offers to show them all.
 * Tapping the text switches between two replies and all of them. setReplies and toggleReplies
 * refill one shared visibleReplies list that ReplyAdapter reads directly, and the expand state of
 * each parent position is cached in expandStates. Tapping a reply broadcasts a delete or reply
 * request, depending on whether the current customer wrote it or is its target.
 */
package app.zalletix.shop.view.comment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.ReplyBean;

import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.text.SpannableUtils;
import com.sylarix.androidframe.customView.ExactlyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollapsibleListView extends LinearLayout {
    private ExactlyListView listView;
    private List<ReplyBean> replies;
    private TextView descView;
    private ReplyAdapter adapter;
    private Context context;

    private String collapseText = "收起";
    private String expandText = "显示全部";

    /**
     * Last state per parentPosition, so a parent item bound again gets back its expanded or
     * collapsed view. It is written on the first bind and after each tap.
     */
    private Map<Integer,Integer> expandStates=new HashMap<>();//状态map
    /**
     * The single list the adapter shows. It is cleared and refilled in place rather than replaced,
     * so an adapter built over it sees each change.
     */
    private List<ReplyBean> visibleReplies = new ArrayList<>();
    private int replyCount;
    /**
     * Holds one of the three STATE_ values. toggleReplies reads it to pick the next display and
     * then moves it to the state now on screen.
     */
    private int state;

    private static final int STATE_HIDDEN = 0;//隐藏状态
    private static final int STATE_COLLAPSED = 1;//折叠状态
    private static final int STATE_EXPANDED = 2;//展开状态

    private static final int MAX_VISIBLE_REPLIES = 2;//折叠时最多显示的回复数

    public CollapsibleListView(Context context) {
        this(context, null);
    }

    public CollapsibleListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View layout = inflate(context, R.layout.collapsible_listview, this);
        layout.setPadding(0, -1, 0, 0);
        listView = (ExactlyListView) layout.findViewById(R.id.collapsible_list_view);
        descView = (TextView) layout.findViewById(R.id.desc_op_tv);
    }

    /**
     * Binds a parent's replies. replyCount chooses between hidden and collapsed, any state cached
     * for parentPosition then overrides that default, and a new adapter is attached last. Example:
     * replyCount 5 shows two replies under the text 显示全部5条回复.
     */
    public void setReplies(int replyCount,List<ReplyBean> replies, final Context context, final int parentPosition) {
        this.replies = replies;
        this.context = context;
        this.replyCount = replyCount;
        visibleReplies.clear();
        if (replyCount < 3) {//少于3条不显示
            descView.setVisibility(GONE);
            visibleReplies.addAll(this.replies);
            state = STATE_HIDDEN;
        } else {
            // The branch is chosen by replyCount, the total count, while only the first two items
            // of the supplied list are copied.
            visibleReplies.addAll(this.replies.subList(0, MAX_VISIBLE_REPLIES));//默认展示2条回复
            state = STATE_COLLAPSED;
            descView.setVisibility(VISIBLE);
            expandText = "显示全部"+this.replyCount+"条回复";
            descView.setText(expandText);
        }
        //往map中缓存状态。当状态返回到缓存时的状态
        descView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view is flipped first and the resulting state is stored afterwards, so the
                // cache matches what is on screen.
                toggleReplies();
                expandStates.put(parentPosition,state);
            }
        });
        if (! expandStates.containsKey(parentPosition)) {
            expandStates.put(parentPosition,state);
        } else {
            //恢复缓存的状态。
            state = expandStates.get(parentPosition)==STATE_COLLAPSED ? STATE_EXPANDED : STATE_COLLAPSED;
            toggleReplies();
        }

        // Built only after the state is settled and over visibleReplies itself, so later toggles
        // need only notifyDataSetChanged.
        adapter = new ReplyAdapter(context, visibleReplies, parentPosition);
        listView.setAdapter(adapter);

    }

    //切换状态。展开与否
    private void toggleReplies() {
        // Switches between the first two replies and all of them, and sets the text and arrow icon
        // to offer the opposite action. With two or fewer replies it hides the text and shows
        // everything, whatever the state.
        visibleReplies.clear();
        if (replies.size() <= MAX_VISIBLE_REPLIES) {//不大于默认2条
            state = STATE_HIDDEN;
            descView.setVisibility(GONE);
            visibleReplies.addAll(replies);
        } else {
           descView.setVisibility(VISIBLE);
            //根据状态取图片资源，以及文字内容
            if (state ==STATE_EXPANDED) {
                descView.setText(expandText);
                Drawable desc = context.getResources().getDrawable(R.drawable.ic_drop_down_yel);
                descView.setCompoundDrawablesWithIntrinsicBounds(null, null, desc, null);
                descView.setCompoundDrawablePadding(8);
                state = STATE_COLLAPSED;
                visibleReplies.addAll(replies.subList(0, MAX_VISIBLE_REPLIES));
            } else if (state == STATE_COLLAPSED) {
                descView.setText(collapseText);
                Drawable desc = context.getResources().getDrawable(R.drawable.ic_drop_up_yel);
                descView.setCompoundDrawablesWithIntrinsicBounds(null, null, desc, null);
                descView.setCompoundDrawablePadding(8);
                state = STATE_EXPANDED;
                visibleReplies.addAll(replies);
            }
            // Reached only when there are more than two replies; the hidden branch refills the
            // list without notifying.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the outer visibleReplies list passed in, and hands parentPosition to each row's click
     * listener.
     */
    class ReplyAdapter extends BaseAdapter {
        private Context context;
        private int parentPosition;
        private List<ReplyBean> replies;

        public ReplyAdapter(Context context, List<ReplyBean> replies, int parentPosition) {
            this.context = context;
            this.replies = replies;
            this.parentPosition = parentPosition;
        }

        @Override
        public int getCount() {
            return replies.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // A recycled row is reused when one is given; ViewHolder.get finds the text view
            // inside that row.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_comment_reply, null);
            }
            TextView replyTextView;
            replyTextView = (TextView) ViewHolder.get(view, R.id.item_reply_content_tv);
            // A new listener is set on every bind with the current position, so a recycled row
            // does not keep the position of an earlier reply.
            replyTextView.setOnClickListener(new ReplyClickListener(parentPosition, position));
                ReplyBean reply = replies.get(position);
            // The colored range runs from 0 to the trimmed name length plus 2. For the name Li the
            // text is "Li : hi", and the range 0 to 4 covers "Li :".
            if (reply != null) {
            //回复人名字（含" :"）显示为不同颜色
            replyTextView.setText(SpannableUtils.getColoredText(reply.getFromName() + " : " + reply.getReplyContent(),
                    getResources().getColor(R.color.normal_text_color), 0, reply.getFromName().trim().length() + 2));
            }

            return view;

        }

    }

    /**
     * Click handler for one reply row. It looks the reply up in visibleReplies by the row position
     * captured at bind time.
     */
    private class ReplyClickListener implements OnClickListener {
        private int parentPosition;
        private int position;

        public ReplyClickListener(int parentPosition, int position) {
            this.parentPosition = parentPosition;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            ReplyBean reply = visibleReplies.get(position);
            // The current customer wrote this reply: broadcast a delete request to this app's own
            // package, carrying the parent position and the reply object.
            if (SessionManager.getCustomerId() == (reply.getFromId())) {//回复人是自己
                Intent intent = new Intent();
                intent.setAction("DETELE_DYNAMIC_REPLY");
                intent.putExtra("parentPosition", parentPosition);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("model", reply);
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
            } else if (SessionManager.getCustomerId() == reply.getToId()) {//回复别人
                Intent intent = new Intent();
                intent.setAction("REPLY_DYNAMIC");
                intent.putExtra("parentPosition", parentPosition);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("model", reply);
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
            }
        }
    }
}
