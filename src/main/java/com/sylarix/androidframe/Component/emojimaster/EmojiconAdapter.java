/*
 * Lists Emojicon items as rows inflated from emojicon_item and puts each item's emoji text into
 * the row's EmojiconTextView. Rows are recycled through a ViewHolder2 stored as the view's tag.
 * The useSystemDefault flag chosen at construction is handed to each text view when its row is
 * first inflated.
 */
package com.sylarix.androidframe.Component.emojimaster;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.sylarix.androidframe.Component.emojimaster.emoji.Emojicon;
import com.sylarix.androidframe.R;

import java.util.List;

class EmojiconAdapter extends ArrayAdapter<Emojicon> {
    /**
     * Set by the constructors; the overloads without the flag leave it false.
     */
    private boolean useSystemDefault = false;

    public EmojiconAdapter(Context context, List<Emojicon> data) {
        super(context, R.layout.emojicon_item, data);
        useSystemDefault = false;
    }

    public EmojiconAdapter(Context context, List<Emojicon> data, boolean useSystemDefault) {
        super(context, R.layout.emojicon_item, data);
        this.useSystemDefault = useSystemDefault;
    }

    public EmojiconAdapter(Context context, Emojicon[] data) {
        super(context, R.layout.emojicon_item, data);
        useSystemDefault = false;
    }

    public EmojiconAdapter(Context context, Emojicon[] data, boolean useSystemDefault) {
        super(context, R.layout.emojicon_item, data);
        this.useSystemDefault = useSystemDefault;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a new row needs the lookup and flag setup; a recycled convertView already carries
        // its holder, so the lookup by id runs once per row view.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.emojicon_item, null);
            ViewHolder2 holder = new ViewHolder2();
            holder.emojiconView = (EmojiconTextView) convertView.findViewById(R.id.emojicon_icon);
            holder.emojiconView.setUseSystemDefault(useSystemDefault);
            convertView.setTag(holder);
        }
        Emojicon emojicon = getItem(position);
        ViewHolder2 holder = (ViewHolder2) convertView.getTag();
        holder.emojiconView.setText(emojicon.getEmoji());

        return convertView;
    }

    static class ViewHolder2 {
        EmojiconTextView emojiconView;
    }
}
