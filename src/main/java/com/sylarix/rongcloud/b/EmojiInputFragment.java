package com.sylarix.rongcloud.b;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarix.rongcloud.LiveRoomManager;
import com.sylarix.rongcloud.message.CustomizeLiveMsg;

/**
 * 直播间的评论输入：输入框、表情切换、发送按钮和一格表情；发送的文字作为评论消息发到当前直播间。
 */
public class EmojiInputFragment extends Fragment {

    private static final String ARG_SHOW_EMOJI = "showEmoji";
    private static final int[] EMOJI_CODE_POINTS = {
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609, 0x1F60A, 0x1F60B,
            0x1F60D, 0x1F618, 0x1F61C, 0x1F61D, 0x1F60E, 0x1F60F, 0x1F612, 0x1F613, 0x1F614, 0x1F61E,
            0x1F622, 0x1F62D, 0x1F621, 0x1F620, 0x1F631, 0x1F633, 0x1F637, 0x1F44D, 0x1F44F, 0x1F64F,
            0x1F4AA, 0x1F44C, 0x2764, 0x1F339, 0x1F389, 0x1F381};

    private EditText inputEdit;
    private GridView emojiGrid;
    private boolean emojiVisible;

    public static EmojiInputFragment newInstance(boolean showEmoji) {
        EmojiInputFragment fragment = new EmojiInputFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_EMOJI, showEmoji);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        inputRow.setPadding(padding, padding, padding, padding);
        inputEdit = new EditText(context);
        inputEdit.setSingleLine(true);
        inputRow.addView(inputEdit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView emojiButton = new TextView(context);
        emojiButton.setText(new String(Character.toChars(0x1F600)));
        emojiButton.setTextSize(22);
        emojiButton.setPadding(padding, 0, padding, 0);
        inputRow.addView(emojiButton);
        TextView sendButton = new TextView(context);
        sendButton.setText("发送");
        sendButton.setTextSize(16);
        sendButton.setPadding(padding, 0, 0, 0);
        inputRow.addView(sendButton);
        root.addView(inputRow);

        String[] emojis = new String[EMOJI_CODE_POINTS.length];
        for (int i = 0; i < emojis.length; i++) {
            emojis[i] = new String(Character.toChars(EMOJI_CODE_POINTS[i]));
        }
        emojiGrid = new GridView(context);
        emojiGrid.setNumColumns(8);
        emojiGrid.setGravity(Gravity.CENTER);
        emojiGrid.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, emojis));
        emojiGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                inputEdit.getText().insert(inputEdit.getSelectionStart(), (String) parent.getItemAtPosition(position));
            }
        });
        root.addView(emojiGrid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (200 * context.getResources().getDisplayMetrics().density)));

        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEmojiVisible(!emojiVisible);
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        setEmojiVisible(getArguments() != null && getArguments().getBoolean(ARG_SHOW_EMOJI));
        return root;
    }

    private void send() {
        String text = inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        CustomizeLiveMsg message = new CustomizeLiveMsg();
        message.setMessageType(CustomizeLiveMsg.TYPE_CUSTOMER);
        message.setContent(text);
        LiveRoomManager.getInstance().sendLiveMessage(message);
        inputEdit.setText("");
    }

    /**
     * 显示表情格（同时收起键盘）或只留输入框
     */
    public void setEmojiVisible(boolean visible) {
        emojiVisible = visible;
        if (emojiGrid == null) {
            return;
        }
        emojiGrid.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            InputMethodManager imm = (InputMethodManager) inputEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
            }
        }
    }

    public void requestInputFocus() {
        if (inputEdit != null) {
            inputEdit.requestFocus();
        }
    }
}
