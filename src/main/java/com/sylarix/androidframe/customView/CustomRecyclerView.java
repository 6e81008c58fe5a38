package com.sylarix.androidframe.customView;

/**
 * Holder of the grouped-row binder type used by list holders (header, content, footer of one
 * group).
 */
public final class CustomRecyclerView {

    /**
     * Not instantiable; the class only groups GroupItemBinder.
     */
    private CustomRecyclerView() {
    }

    public interface GroupItemBinder {

        void bindHeader(Object obj);

        void bindContent(Object obj);

        void bindFooter(Object obj);
    }
}
