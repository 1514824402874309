// Stand-in for BaseRecyclerViewAdapterHelper 2.x's SectionEntity: only what this app calls.
package com.chad.library.adapter.base.entity;

/** An item of a BaseSectionQuickAdapter: either a section header with its title, or a row with t. */
public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
