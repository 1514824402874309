// Stand-in for IndexableRecyclerView's (me.yokeyword.indexablerv) IndexableEntity: only what this app calls.
package me.yokeyword.indexablerv;

/**
 * An item of an IndexableAdapter. getFieldIndexBy gives the text the item is indexed by (e.g. a
 * city name); the layout hands back the pinyin it worked out for that text.
 */
public interface IndexableEntity {

    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyin(String pinyin);
}
