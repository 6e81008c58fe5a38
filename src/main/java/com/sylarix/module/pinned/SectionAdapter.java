/*
 * Flattens sectioned data into one row sequence, where each section takes a header row followed by
 * its children. Subclasses supply the section count, per-section child counts, child data and the
 * header and child views. The final methods convert a flat position into a section index and a
 * position inside that section, then dispatch to those hooks. Section count, child counts, total
 * count and per-position lookups are cached, and both notify methods clear every cache before
 * passing the notice on, so data changes must go through them.
 */
package com.sylarix.module.pinned;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.sylarix.module.base.ListAdapter;

public abstract class SectionAdapter extends ListAdapter implements PinnedHeaderListView.SectionProvider {

    /**
     * Default view types returned by getSectionViewType and getChildViewType; being static, they
     * are shared by every instance.
     */
    private static int sectionViewType = 0;
    private static int childViewType = 0;
    /**
     * Flat position to section index.
     */
    private SparseArray<Integer> sectionIndexCache = new SparseArray<>();
    /**
     * Flat position to index inside its section, with -1 stored for header rows.
     */
    private SparseArray<Integer> positionCache = new SparseArray<>();
    /**
     * Child count per section, filled on first request.
     */
    private SparseArray<Integer> childCountCache = new SparseArray<>();
    /**
     * -1 marks the total row count and section count as not yet computed.
     */
    private int cachedCount = -1;
    private int sectionCount = -1;

    public SectionAdapter() {
    }

    public SectionAdapter(Context context) {
        super(context);
    }

    @Override
    public void notifyDataSetChanged() {
        // Clearing happens before the superclass is notified so any lookup made after the notice
        // sees the new data.
        this.sectionIndexCache.clear();
        this.positionCache.clear();
        this.childCountCache.clear();
        this.cachedCount = -1;
        this.sectionCount = -1;
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        this.sectionIndexCache.clear();
        this.positionCache.clear();
        this.childCountCache.clear();
        this.cachedCount = -1;
        this.sectionCount = -1;
        super.notifyDataSetInvalidated();
    }

    /**
     * Adds one header row plus the children of each section; sections with 2 and 3 children give 3
     * + 4 = 7. The total is kept until the next notify call.
     */
    public final int getCount() {
        int count;
        if (this.cachedCount >= 0) {
            count = this.cachedCount;
        } else {
            count = 0;

            for (int section = 0; section < this.getSectionCount(); ++section) {
                count += this.getSectionItemCount(section) + 1;
            }

            this.cachedCount = count;
        }

        return count;
    }

    /**
     * Header rows reach getChild with a position of -1.
     */
    public final Object getItem(int position) {
        int section = this.getSectionIndex(position);
        int pos = this.getPositionInSection(position);
        return this.getChild(section, pos);
    }

    public final long getItemId(int position) {
        int section = this.getSectionIndex(position);
        int pos = this.getPositionInSection(position);
        return this.getChildId(section, pos);
    }

    public final View getView(int position, View oldView, ViewGroup parent) {
        View view;
        // Header rows go to getSectionView with the section index; child rows go to getChildView
        // with their index in the section.
        if (this.isSectionHeader(position)) {
            view = this.getSectionView(this.getSectionIndex(position), oldView, parent);
        } else {
            view = this.getChildView(this.getSectionIndex(position), this.getPositionInSection(position), oldView, parent);
        }

        return view;
    }

    public final int getItemViewType(int position) {
        int type;
        if (this.isSectionHeader(position)) {
            // Header types are placed after the child type count. With the defaults, headers get
            // 1 and children 0, within a type count of 2.
            type = this.getChildViewTypeCount() + this.getSectionViewType(this.getSectionIndex(position));
        } else {
            type = this.getChildViewType(this.getSectionIndex(position), this.getPositionInSection(position));
        }

        return type;
    }

    /**
     * Must cover the child types plus the header types that getItemViewType places after them.
     */
    public final int getViewTypeCount() {
        return this.getSectionViewTypeCount() + this.getChildViewTypeCount();
    }

    /**
     * Scans sections, keeping a running offset, until position falls in [offset, offset + children
     * + 1). With sections of 2 and 3 children, position 4 lies between 3 and 7, so it maps to
     * section 1. A position past the last row returns 0 and is not cached.
     */
    public final int getSectionIndex(int position) {
        int sectionIndex;
        Integer cachedIndex = this.sectionIndexCache.get(position);
        if (cachedIndex == null) {
            //为了提升效率，一定要先从sectionIndexCache中取数据，取不到才走以下代码
            int offset = 0;

            for (int section = 0; section < this.getSectionCount(); ++section) {
                int sectionCount = this.getSectionItemCount(section) + 1;
                if (position >= offset && position < offset + sectionCount) {
                    sectionIndex = section;
                    this.sectionIndexCache.put(position, section);
                    return sectionIndex;
                }

                offset += sectionCount;
            }

            sectionIndex = 0;
        } else {
            sectionIndex = cachedIndex.intValue();
        }

        return sectionIndex;
    }

    /**
     * Uses the same scan as getSectionIndex and returns position - offset - 1, so a header row
     * gives -1 and the first child 0. Position 4 in the example above gives 4 - 3 - 1 = 0.
     * Out-of-range positions give 0 and are not cached. This method is not final, so subclasses
     * can change the mapping.
     */
    public int getPositionInSection(int position) {

        int positionInSection = 0;

        Integer cachedPosition = this.positionCache.get(position);
        if (cachedPosition == null) {

            int offset = 0;

            for (int section = 0; section < this.getSectionCount(); ++section) {
                int sectionCount = this.getSectionItemCount(section) + 1;
                if (position >= offset && position < offset + sectionCount) {
                    positionInSection = position - offset - 1;
                    this.positionCache.put(position, positionInSection);
                    return positionInSection;
                }

                offset += sectionCount;
            }
        } else {
            positionInSection = cachedPosition.intValue();
        }

        return positionInSection;
    }

    /**
     * Not cached; walks sections until the running offset equals the position, which marks a
     * header, or passes it. With a first section of 2 children, position 3 matches offset 3.
     */
    public final boolean isSectionHeader(int position) {
        boolean result = false;
        int offset;
        offset = 0;

        for (int section = 0; section < this.getSectionCount(); ++section) {
            if (position == offset) {
                result = true;
                break;
            }

            if (position < offset) {
                break;
            }

            offset += 1 + this.getSectionItemCount(section);
        }

        return result;
    }

    /**
     * Default of one child type and one section type. A subclass that overrides the type methods
     * must keep the count methods in step so every type stays below getViewTypeCount.
     */
    public int getChildViewType(int sectionIndex, int positionInSection) {
        return childViewType;
    }

    public int getSectionViewTypeCount() {
        return 1;
    }

    public int getSectionViewType(int sectionIndex) {
        return sectionViewType;
    }

    public int getChildViewTypeCount() {
        return 1;
    }

    /**
     * Calls getChildCount only once per section until the caches are cleared.
     */
    private int getSectionItemCount(int section) {
        int count;
        Integer cached = this.childCountCache.get(section);
        if (cached != null) {
            count = cached.intValue();
        } else {
            count = this.getChildCount(section);
            this.childCountCache.put(section, Integer.valueOf(count));
        }

        return count;
    }

    /**
     * Calls computeSectionCount once and keeps the value until the next notify call.
     */
    private int getSectionCount() {
        int count;
        if (this.sectionCount >= 0) {
            count = this.sectionCount;
        } else {
            this.sectionCount = this.computeSectionCount();
            count = this.sectionCount;
        }

        return count;
    }

    public abstract int computeSectionCount();

    public abstract int getChildCount(int section);

    public abstract Object getChild(int section, int position);

    public abstract long getChildId(int section, int position);

    public abstract View getChildView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionView(int section, View convertView, ViewGroup parent);
}
