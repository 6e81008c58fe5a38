/*
 * Holds the tag data list and builds one view per item on request. A single change listener, set
 * by the layout the adapter is attached to, is told to rebuild whenever the data changes.
 */
package app.zalletix.a15843.view.productList;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * TagFlowLayout的数据适配器：每个数据项生成一个标签View
 */
public abstract class TagAdapter<T> {

    private List<T> tagData;
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> data) {
        // A null list is replaced by an empty one, so getCount never fails; the given list is
        // kept, not copied, so edits made to it need notifyDataChanged.
        this.tagData = data == null ? new ArrayList<T>() : data;
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    public int getCount() {
        return tagData.size();
    }

    public T getItem(int position) {
        return tagData.get(position);
    }

    /**
     * 换一组数据并刷新标签
     */
    public void setData(List<T> data) {
        this.tagData = data == null ? new ArrayList<T>() : data;
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    public abstract View getView(TagFlowLayout parent, int position, T t);
}
