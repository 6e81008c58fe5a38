// Stand-in for the RongCloud IM kit (io.rong.imkit), not the SDK: the conversation screen over the
// local store: the messages, each drawn by the provider registered for its type, and an input row
// that sends text.
package io.rong.imkit.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ConversationFragment extends Fragment implements RongIMClient.StoreListener {
    private Uri uri;
    private Conversation.ConversationType type;
    private String targetId;
    private final List<Message> messages = new ArrayList<>();
    private BaseAdapter adapter;

    /** rong://{package}/conversation/{type}?targetId={id} */
    public void setUri(Uri uri) {
        this.uri = uri;
        type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        targetId = uri.getQueryParameter("targetId");
    }

    public Uri getUri() {
        return uri;
    }

    /** True when the fragment used the back press; this view has nothing to close first. */
    public boolean onBackPressed() {
        return false;
    }

    /** This view offers no real-time location sharing, so none is ever running. */
    public boolean isLocationSharing() {
        return false;
    }

    // Does nothing in this stub, where the SDK shows a dialog asking whether to leave the running
    // location share.
    public void showQuitLocationSharingDialog(Activity activity) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(getContext());
        list.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return messages.size();
            }

            @Override
            public Object getItem(int position) {
                return messages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return messages.get(position).getMessageId();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Message m = messages.get(position);
                IContainerItemProvider.MessageProvider p = m.getContent() == null ? null : RongIM.getMessageTemplate(m.getContent().getClass());
                if (p == null) {
                    TextView tv = new TextView(parent.getContext());
                    tv.setText(m.getObjectName());
                    return tv;
                }
                View v = p.newView(parent.getContext(), parent);
                p.bindView(v, position, m.getContent(), UIMessage.obtain(m));
                return v;
            }
        };
        list.setAdapter(adapter);
        // Only plain clicks reach the click listener here; long clicks never call
        // onMessageLongClick and no portraits are drawn, unlike the SDK's conversation screen.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Message m = messages.get(position);
                RongIM.ConversationClickListener l = RongIM.getConversationClickListener();
                if (l != null && l.onMessageClick(view.getContext(), view, m)) return;
                IContainerItemProvider.MessageProvider p = m.getContent() == null ? null : RongIM.getMessageTemplate(m.getContent().getClass());
                if (p != null) p.onItemClick(view, position, m.getContent(), UIMessage.obtain(m));
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        // The input row sends text only; the SDK's input also offers voice, emoji and the plugin
        // panel.
        LinearLayout inputRow = new LinearLayout(getContext());
        final EditText input = new EditText(getContext());
        Button send = new Button(getContext());
        send.setText(android.R.string.ok);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.length() == 0 || targetId == null) return;
                input.setText("");
                RongIM.getInstance().sendMessage(Message.obtain(targetId, type, TextMessage.obtain(text)), null, null, null);
            }
        });
        inputRow.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        inputRow.addView(send);
        root.addView(inputRow);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        RongIMClient.getInstance().addStoreListener(this);
        reload();
    }

    @Override
    public void onStop() {
        RongIMClient.getInstance().removeStoreListener(this);
        super.onStop();
    }

    @Override
    public void onStoreChanged(Conversation.ConversationType changedType, String changedTarget) {
        if (changedType == type && changedTarget != null && changedTarget.equals(targetId)) reload();
    }

    private void reload() {
        if (type == null || targetId == null) return;
        messages.clear();
        messages.addAll(RongIMClient.getInstance().getHistoryMessages(type, targetId));
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
