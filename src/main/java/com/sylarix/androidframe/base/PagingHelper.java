package com.sylarix.androidframe.base;

public abstract class PagingHelper {

    private int pageSize = 10;

    private int pageIndex = 1;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void resetPageIndex() {
        this.pageIndex = 1;
    }

    public void nextPage() {
        pageIndex++;
    }

    public boolean hasMore(int size) {
        // True while size is at least pageSize times pageIndex; with the default 10 per page on
        // page 2, a size of 20 gives true and 15 gives false.
        return size >= pageSize * pageIndex;
    }
}
