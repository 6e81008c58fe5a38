/*
 * Renders text messages in the chat view by reusing the default text item binding and then
 * recoloring the text by direction. Sent messages use text_color_sender and all others use
 * text_color_receiver. The ProviderTag binds it to TextMessage and turns on read-state display.
 */
package com.sylarix.rongcloud;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * Description: 消息样式
 */
@ProviderTag(messageContent = TextMessage.class,showReadState = true)
public class TextMessageColorProvider extends TextMessageItemProvider {
    @Override
    public void bindView(View v, int position, TextMessage content, UIMessage message) {
        // The base binding runs first so the color set below overrides whatever color it applied.
        super.bindView(v, position, content, message);
        // The cast requires the item view passed in to be a TextView.
        TextView textView = (TextView) v;
        // Any direction other than SEND falls to the receiver color.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            textView.setTextColor(ContextCompat.getColor(v.getContext(), R.color.text_color_sender));
        } else {
            textView.setTextColor(ContextCompat.getColor(v.getContext(), R.color.text_color_receiver));
        }
    }
}
