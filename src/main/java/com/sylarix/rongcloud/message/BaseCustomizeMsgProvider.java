package com.sylarix.rongcloud.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;

import com.sylarix.rongcloud.R;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * 自定义消息提供者基类：创建ViewHolder并保存在View的tag里，按消息方向设置气泡背景
 */
public abstract class BaseCustomizeMsgProvider extends IContainerItemProvider.MessageProvider<MessageContent> {

    /**
     * 创建ViewHolder
     */
    protected abstract MsgViewHolder onCreateViewHolder();

    /**
     * 创建消息View，并给ViewHolder赋值
     */
    protected abstract View onCreateView(Context context, MsgViewHolder holder);

    /**
     * 绑定消息
     */
    protected abstract void onBindView(View v, MsgViewHolder holder, MessageContent content, UIMessage message);

    /**
     * 是否显示气泡背景
     */
    protected boolean showBubble() {
        return true;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        MsgViewHolder holder = onCreateViewHolder();
        View view = onCreateView(context, holder);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, MessageContent content, UIMessage message) {
        MsgViewHolder holder = (MsgViewHolder) v.getTag();
        View root = holder.getRootView();
        if (root != null && showBubble()) {
            if (message.getMessageDirection() == Message.MessageDirection.SEND) {
                root.setBackgroundResource(R.drawable.rc_customize_msg_bubble_right);
            } else {
                root.setBackgroundResource(R.drawable.rc_customize_msg_bubble_left);
            }
        }
        onBindView(v, holder, content, message);
    }

    @Override
    public Spannable getContentSummary(MessageContent data) {
        return new SpannableString("");
    }

    @Override
    public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
    }
}
