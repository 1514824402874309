/*
 * An immutable event holding one search query; the name is fixed at construction and only read
 * afterwards.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket;

/**
 * RxBus event from the second goods-search screen back to the first: the query to run again there.
 */
public class FirstSearchSave {

    private final String name;

    public FirstSearchSave(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
