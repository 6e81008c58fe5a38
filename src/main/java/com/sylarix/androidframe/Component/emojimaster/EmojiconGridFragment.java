/*
 * One page of emoji shown as a seven-column grid. The emoji list and the system-default flag
 * travel in the fragment arguments set by newInstance, and onCreateView reads them back to build
 * the adapter. Once the activity is created, the fragment looks for an OnEmojiconClickedListener
 * on the host activity, then on the parent fragment, and passes each tapped emoji to it. That
 * reference is dropped on detach.
 */
package com.sylarix.androidframe.Component.emojimaster;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.sylarix.androidframe.Component.emojimaster.emoji.Emojicon;
import com.sylarix.androidframe.Component.emojimaster.listener.OnEmojiconClickedListener;

import java.util.ArrayList;

/**
 * 一页表情：点击表情回调宿主的{@link OnEmojiconClickedListener}
 */
public class EmojiconGridFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * These keys are shared by newInstance, which writes the arguments, and onCreateView, which
     * reads them.
     */
    private static final String ARG_EMOJICONS = "emojicons";
    private static final String ARG_USE_SYSTEM_DEFAULTS = "useSystemDefaults";

    private OnEmojiconClickedListener onEmojiconClickedListener;

    public static EmojiconGridFragment newInstance(ArrayList<Emojicon> emojicons, boolean useSystemDefault) {
        EmojiconGridFragment fragment = new EmojiconGridFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_EMOJICONS, emojicons);
        args.putBoolean(ARG_USE_SYSTEM_DEFAULTS, useSystemDefault);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GridView gridView = new GridView(getContext());
        gridView.setNumColumns(7);
        // 8 dp converted to pixels; at density 2.0, for example, the padding and row spacing are
        // 16 px.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        gridView.setPadding(padding, padding, padding, padding);
        gridView.setVerticalSpacing(padding);
        // The unchecked cast matches the ArrayList that newInstance stored under the same key.
        ArrayList<Emojicon> emojicons = (ArrayList<Emojicon>) getArguments().getSerializable(ARG_EMOJICONS);
        boolean useSystemDefault = getArguments().getBoolean(ARG_USE_SYSTEM_DEFAULTS);
        gridView.setAdapter(new EmojiconAdapter(getContext(), emojicons, useSystemDefault));
        gridView.setOnItemClickListener(this);
        return gridView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When both the activity and the parent fragment implement the listener, the activity
        // wins.
        if (getActivity() instanceof OnEmojiconClickedListener) {
            onEmojiconClickedListener = (OnEmojiconClickedListener) getActivity();
        } else if (getParentFragment() instanceof OnEmojiconClickedListener) {
            onEmojiconClickedListener = (OnEmojiconClickedListener) getParentFragment();
        }
    }

    @Override
    public void onDetach() {
        // Clearing the reference on detach keeps taps from reaching a host the fragment has left.
        onEmojiconClickedListener = null;
        super.onDetach();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener found, taps are ignored.
        if (onEmojiconClickedListener != null) {
            onEmojiconClickedListener.onEmojiconClicked((Emojicon) parent.getItemAtPosition(position));
        }
    }
}
