/*
 * An emoji panel built in code: a vertical layout with a weighted grid container above a backspace
 * key aligned to the end. Every key of the emoji drawable table becomes an Emojicon, and a child
 * EmojiconGridFragment shows the list. Taps on the backspace key go to an
 * OnEmojiconBackspaceClickedListener found on the host activity or parent fragment. The static
 * input and backspace helpers let that host apply emoji picks and deletions to an EditText.
 */
package com.sylarix.androidframe.Component.emojimaster;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarix.androidframe.Component.emojimaster.emoji.Emojicon;

import java.util.ArrayList;

/**
 * 表情面板：表情网格 + 删除键
 */
public class EmojiconsFragment extends Fragment {

    private static final String USE_SYSTEM_DEFAULT_KEY = "useSystemDefaults";

    private OnEmojiconBackspaceClickedListener onEmojiconBackspaceClickedListener;

    public static EmojiconsFragment newInstance(boolean useSystemDefault) {
        EmojiconsFragment fragment = new EmojiconsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(USE_SYSTEM_DEFAULT_KEY, useSystemDefault);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 在光标处插入表情(替换选中的文字)
     */
    public static void input(EditText editText, Emojicon emojicon) {
        if (editText == null || emojicon == null) {
            return;
        }
        // The selection ends can come in either order, hence the min and max below.
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        // A negative start means the field has no selection, so the emoji is appended at the end.
        if (start < 0) {
            editText.append(emojicon.getEmoji());
        } else {
            // For example, a selection of 5..2 replaces chars 2..5 with the whole emoji string.
            editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji(), 0, emojicon.getEmoji().length());
        }
    }

    /**
     * 删除光标前的一个字符(表情)
     */
    public static void backspace(EditText editText) {
        // A synthetic DEL key event with action 0 (ACTION_DOWN) is dispatched to the field, so the
        // EditText handles the deletion as it would for a key press.
        KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL);
        editText.dispatchKeyEvent(event);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If there are no arguments, the flag is false and images are used.
        boolean useSystemDefault = getArguments() != null && getArguments().getBoolean(USE_SYSTEM_DEFAULT_KEY);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        FrameLayout gridContainer = new FrameLayout(getContext());
        // The generated id gives the child fragment transaction a container it can target inside
        // this layout.
        gridContainer.setId(View.generateViewId());
        // A height of 0 with weight 1 lets the grid fill all the space above the backspace key.
        root.addView(gridContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        TextView backspace = new TextView(getContext());
        backspace.setText("⌫");
        backspace.setTextSize(22);
        backspace.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        // The right padding is doubled so the key sits further in from the end edge.
        backspace.setPadding(padding, padding, padding * 2, padding);
        backspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEmojiconBackspaceClickedListener != null) {
                    onEmojiconBackspaceClickedListener.onEmojiconBackspaceClicked(v);
                }
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.END;
        root.addView(backspace, lp);

        ArrayList<Emojicon> emojicons = new ArrayList<>();
        SparseIntArray drawables = EmojiconResources.getInstance().getEmojiDrawables();
        // SparseIntArray keys come in ascending order, so the grid lists emoji by code point.
        for (int i = 0; i < drawables.size(); i++) {
            emojicons.add(Emojicon.fromCodePoint(drawables.keyAt(i)));
        }
        // replace, not add, so the container ends up holding only the new grid page.
        getChildFragmentManager().beginTransaction()
                .replace(gridContainer.getId(), EmojiconGridFragment.newInstance(emojicons, useSystemDefault))
                .commit();
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When both the activity and the parent fragment implement the listener, the activity is
        // used.
        if (getActivity() instanceof OnEmojiconBackspaceClickedListener) {
            onEmojiconBackspaceClickedListener = (OnEmojiconBackspaceClickedListener) getActivity();
        } else if (getParentFragment() instanceof OnEmojiconBackspaceClickedListener) {
            onEmojiconBackspaceClickedListener = (OnEmojiconBackspaceClickedListener) getParentFragment();
        }
    }

    @Override
    public void onDetach() {
        // Clearing the reference on detach keeps backspace taps from reaching a host the fragment
        // has left.
        onEmojiconBackspaceClickedListener = null;
        super.onDetach();
    }

    /**
     * 点击删除键
     */
    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }
}
