/*
 * Layout manager for a vertical pager of short videos, where a PagerSnapHelper makes each scroll
 * settle on a single item. It tells a ShortVideoCallback which item left the screen and in which
 * direction, and which item a scroll settled on. scrollVerticallyBy records the delta that the
 * detach callback reads, and currentPosition holds the last settled item. setPageListener must be
 * called before any child detaches or any scroll stops.
 */
package app.zalletix.a15843.view.shortvideo;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 自定义layoutManager,用作短视频垂直滚动
 */
public class ShortVideoLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    private int lastDy = 0;
    private int currentPosition = 0; //当前item 位置
    private ShortVideoCallback pageListener;
    private boolean scrollEnabled = true;  //设置可不可滚动

    private PagerSnapHelper snapHelper = new PagerSnapHelper();

    public ShortVideoLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    /**
     * The child-attach listener and the snap helper need the RecyclerView, which this manager
     * first receives here.
     */
    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.addOnChildAttachStateChangeListener(this);
        snapHelper.attachToRecyclerView(view);
    }


    //item 显示时调用
    @Override
    public void onChildViewAttachedToWindow(View view) {

    }

    //item 隐藏时调用
    @Override
    public void onChildViewDetachedFromWindow(View view) {
        int position = getPosition(view);


        // A positive last delta means the list scrolled toward later items; the initial 0 is
        // reported as false.
        if (lastDy > 0) {
            pageListener.onSelected(true, position);
        } else {
            pageListener.onSelected(false, position);
        }
    }


    @Override
    public void onScrollStateChanged(int state) {

        if (state == RecyclerView.SCROLL_STATE_IDLE) {//当滚动停止时,切换到当前item
            View view = snapHelper.findSnapView(this);
            if (view != null) {
                int position = getPosition(view);//当前位置
                // Example: with four items and currentPosition 2, settling on item 3 reports (3,
                // true, true), while settling back on 2 reports changed as false.
                pageListener.onStateChanged(position, position == getItemCount() - 1, currentPosition != position);
                currentPosition = position;
            }
        }
        super.onScrollStateChanged(state);
    }

    /**
     * Lets callers align currentPosition after jumping to an item, so the next settle is not
     * reported as a change.
     */
    public void setCurrentPosition(int position) {
        this.currentPosition = position;
    }

    public void setPageListener(ShortVideoCallback pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * 重写,拿到滚动的偏移量
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {

        lastDy = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }


    @Override
    public boolean canScrollVertically() {
        // With scrolling disabled this returns false, which stops vertical drags.
        return scrollEnabled && super.canScrollVertically();
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }
}
