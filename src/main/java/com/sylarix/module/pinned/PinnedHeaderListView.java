/*
 * Draws a copy of the current section's header pinned at the top of a ListView while it scrolls.
 * The list registers itself as its own scroll listener and forwards each callback to any listener
 * stored through setOnScrollListener. On each scroll it asks the SectionProvider adapter which
 * section holds the first visible row. It then builds or reuses the sticky view, measures it with
 * the width mode saved in onMeasure, and computes an offset so the next section's header pushes
 * the pinned one upward. dispatchDraw paints the sticky view over the rows, and
 * SectionClickListener maps item clicks back to section and child indices.
 */
package com.sylarix.module.pinned;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Set in setAdapter by a cast, so any adapter passed in must implement SectionProvider or
     * setAdapter throws ClassCastException.
     */
    private SectionProvider adapter;
    /**
     * Header view painted over the list in dispatchDraw; null means nothing is pinned.
     */
    private View stickyView;
    /**
     * Vertical translation used when drawing the sticky view: 0 keeps it at the top, and a
     * negative value slides it up as the next header approaches.
     */
    private float stickyOffset;
    private OnScrollListener scrollListener;

    /**
     * View type of the section last pinned; the current sticky view is passed back for reuse only
     * when the new section has the same type.
     */
    private int stickySection = 0;
    private boolean pinHeaders = true;

    /**
     * Measure modes saved in onMeasure; widthMode builds the sticky view's width spec.
     */
    private int widthMode;
    private int heightMode;

    /**
     * Section index last measured in getSectionView.
     */
    private int lastSection = 0;
    /**
     * Item count left out of the footer comparison in onScroll's pull-to-refresh check; defaults
     * to 1.
     */
    private int ignoreCount = 1;
    private boolean pullToRefresh = false;

    public PinnedHeaderListView(Context context) {
        super(context);
        // Registers through the superclass because the overridden setOnScrollListener below only
        // stores an outside listener and would not install this one.
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    /**
     * Both this setter and setIsPullToRefresh write the same pullToRefresh flag.
     */
    public void setInBaseAbsActivity(boolean inBaseAbsActivity) {
        this.pullToRefresh = inBaseAbsActivity;
    }

    public void setIsPullToRefresh(boolean isPullToRefresh) {
        this.pullToRefresh = isPullToRefresh;
    }

    public void setPinHeaders(boolean pinHeaders) {
        this.pinHeaders = pinHeaders;
    }

    public void setIgnoreCount(int ignoreCount) {
        this.ignoreCount = ignoreCount;
    }

    public void setAdapter(ListAdapter adapter) {
        // Dropping the old sticky view keeps a view built by the previous adapter from being
        // passed back as convertView.
        this.stickyView = null;
        this.adapter = (SectionProvider) adapter;
        super.setAdapter(adapter);
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        // Pinning stops when there is no data, pinning is off, or the first visible row is still a
        // header view added to the list itself.
        if (adapter == null || adapter.getCount() == 0 || !pinHeaders || firstVisibleItem < getHeaderViewsCount()) {
            stickyView = null;
            stickyOffset = 0f;
            // In pull-to-refresh mode, when the footers make up every item except ignoreCount,
            // child visibility is left alone. Otherwise, headers hidden by the pinning pass are
            // shown again.
            if (getFooterViewsCount() != totalItemCount - ignoreCount || !pullToRefresh) {
                for (int index = firstVisibleItem; index < firstVisibleItem + visibleItemCount; index++) {
                    View child = getChildAt(index);
                    if (child != null) {
                        child.setVisibility(View.VISIBLE);
                    }
                }
            }
            return;
        }

        // Removes list header views from the position; with 1 header view and firstVisibleItem 5,
        // adapter position 4 is looked up.
        int adapterOffset = firstVisibleItem - getHeaderViewsCount();
        int section = adapter.getSectionIndex(adapterOffset);
        int sectionViewType = adapter.getSectionViewType(section);
        // The current sticky view is handed back as convertView only if the section view type is
        // unchanged.
        stickyView = getSectionView(section, stickySection == sectionViewType ? stickyView : null);
        measureStickyView(stickyView);
        stickySection = sectionViewType;
        stickyOffset = 0f;
        // Walks the visible adapter positions looking for section headers. A header whose top lies
        // above 0 but within the sticky height pushes the pinned view up. For example, with sticky
        // height 40, header top 30 and header height 40, the offset is 30 - 40 = -10. A header at
        // or above the top is hidden because the pinned copy stands in for it.
        for (int index = adapterOffset; index < adapterOffset + visibleItemCount; index++) {
            if (adapter.isSectionHeader(index)) {
                View headerView = getChildAt(index - adapterOffset);
                float headerTop = (float) headerView.getTop();
                float height = (float) (stickyView.getMeasuredHeight());
                headerView.setVisibility(View.VISIBLE);
                if (height >= headerTop && headerTop > 0.0f) {
                    stickyOffset = headerTop - headerView.getHeight();
                } else if (headerTop <= 0.0f) {
                    headerView.setVisibility(View.INVISIBLE);
                }
            }
        }
        // Redraws so dispatchDraw paints the sticky view at the new offset.
        invalidate();

    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * Gets the section view from the adapter and passes oldView for reuse. It measures the view
     * again when the section differs from the last one or no view was reused.
     */
    private View getSectionView(int sectionIndex, View oldView) {
        boolean isChange = sectionIndex != lastSection || oldView == null;
        View sectionView = adapter.getSectionView(sectionIndex, oldView, this);
        if (isChange) {
            measureStickyView(sectionView);
            lastSection = sectionIndex;
        }
        return sectionView;
    }

    /**
     * Measures and lays out at the origin only when the view has a pending layout request. Width
     * is this list's measured width under the saved mode. Height is exact when the layout params
     * give a positive height, otherwise unconstrained.
     */
    private void measureStickyView(View sectionView) {
        if (sectionView.isLayoutRequested()) {
            ViewGroup.LayoutParams layoutParams;
            int widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), widthMode);
            layoutParams = sectionView.getLayoutParams();
            int heightSpec;
            if (layoutParams != null && layoutParams.height > 0) {
                heightSpec = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
            } else {
                heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            sectionView.measure(widthSpec, heightSpec);
            sectionView.layout(0, 0, sectionView.getMeasuredWidth(), sectionView.getMeasuredHeight());
        }
    }

    /**
     * Draws after the rows so the sticky view sits on top. The canvas is translated by
     * stickyOffset and clipped to the sticky height, then restored to its saved state.
     */
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (this.adapter != null && this.pinHeaders && this.stickyView != null) {
            int pos = canvas.save();
            canvas.translate(0.0F, this.stickyOffset);
            canvas.clipRect(0, 0, this.getWidth(), this.stickyView.getMeasuredHeight());
            this.stickyView.draw(canvas);
            canvas.restoreToCount(pos);
        }
    }

    /**
     * Only stores the listener; the list's own scroll handling stays in place and forwards to it.
     */
    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.widthMode = MeasureSpec.getMode(widthMeasureSpec);
        this.heightMode = MeasureSpec.getMode(heightMeasureSpec);
    }

    /**
     * Accepts only SectionClickListener, whose click handling casts the list's adapter to
     * SectionAdapter.
     */
    public void setOnItemClickListener(PinnedHeaderListView.SectionClickListener listener) {
        super.setOnItemClickListener(listener);
    }

    public interface SectionProvider {
        int getCount();

        View getSectionView(int sectionIndex, View convertView, ViewGroup parent);

        int getSectionViewType(int sectionIndex);

        int getSectionIndex(int position);

        boolean isSectionHeader(int position);
    }

    /**
     * Turns a raw item click into either a section header click or a child click.
     */
    public static abstract class SectionClickListener implements OnItemClickListener {

        public SectionClickListener() {
        }

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            SectionAdapter provider;
            // A list with header or footer views wraps its adapter in HeaderViewListAdapter, so
            // the SectionAdapter is unwrapped. The header count is subtracted so positions match
            // the adapter's.
            if (parent.getAdapter().getClass().equals(HeaderViewListAdapter.class)) {
                provider = (SectionAdapter) ((HeaderViewListAdapter) parent.getAdapter()).getWrappedAdapter();
                position -= ((HeaderViewListAdapter) parent.getAdapter()).getHeadersCount();
            } else {
                provider = (SectionAdapter) parent.getAdapter();
            }

            int section = provider.getSectionIndex(position);
            int pos = provider.getPositionInSection(position);
            // getPositionInSection gives -1 for a section header row; child rows get their 0-based
            // index in the section.
            if (pos == -1) {
                this.onSectionClick(parent, view, section, id);
            } else {
                this.onSectionChildClick(parent, view, section, pos, id);
            }
        }

        public abstract void onSectionChildClick(AdapterView<?> parent, View view, int section, int position, long id);

        public abstract void onSectionClick(AdapterView<?> parent, View view, int section, long id);
    }
}
