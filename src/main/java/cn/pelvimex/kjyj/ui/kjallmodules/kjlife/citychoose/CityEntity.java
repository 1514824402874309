/*
 * A city whose name doubles as its index field, so the list groups and sorts cities by their
 * names.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.citychoose;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * A city in the indexed city list, indexed by its name's pinyin.
 */
public class CityEntity implements IndexableEntity {

    private String name;

    public CityEntity() {
    }

    public CityEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The index field and the display name are the same field, so setFieldIndexBy also changes
     * what getName returns.
     */
    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        this.name = indexField;
    }

    /**
     * The layout sorts and groups the cities itself; the row only shows the name.
     */
    @Override
    public void setFieldPinyin(String pinyin) {
    }
}
