// Stand-in for IndexableRecyclerView's (me.yokeyword.indexablerv) EntityWrapper: only what this app calls.
package me.yokeyword.indexablerv;

/**
 * One row of an IndexableLayout: either the title row of an index letter, or an item (with its
 * position in the list given to setDatas).
 */
public class EntityWrapper<T> {

    static final int TYPE_TITLE = 2147483646;
    static final int TYPE_CONTENT = 2147483647;

    private final String indexTitle;
    private final T data;
    private final int originalPosition;
    private final int itemType;

    EntityWrapper(String indexTitle, T data, int originalPosition, int itemType) {
        this.indexTitle = indexTitle;
        this.data = data;
        this.originalPosition = originalPosition;
        this.itemType = itemType;
    }

    /** The index letter of this row ("#" for text that doesn't start with a letter). */
    public String getIndexTitle() {
        return indexTitle;
    }

    /** The item, or null for a title row. */
    public T getData() {
        return data;
    }

    /** Position in the list given to setDatas, or -1 for a title row. */
    public int getOriginalPosition() {
        return originalPosition;
    }

    public int getItemType() {
        return itemType;
    }
}
