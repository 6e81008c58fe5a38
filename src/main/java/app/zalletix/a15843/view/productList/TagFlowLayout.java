/*
 * Fills its FlowLayout parent with views built by a TagAdapter and rebuilds them all whenever the
 * adapter reports a change. Each tag view gets a click handler that passes its position to the
 * OnTagClickListener.
 */
package app.zalletix.a15843.view.productList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 按行排布的标签（搜索历史、热词），标签由TagAdapter生成，点击回调OnTagClickListener
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter tagAdapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        this.tagAdapter = adapter;
        // The adapter must not be null; registering this layout replaces any listener the adapter
        // had, so only the latest layout it was set on updates.
        tagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // A full rebuild: existing tag views are dropped and recreated, so the positions captured
        // below match the current data.
        removeAllViews();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            View tagView = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            final int position = i;
            // Replaces any click listener getView set on the tag view; the boolean returned by
            // onTagClick is ignored.
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }
}
