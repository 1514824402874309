/*
 * Holds the start and end of a picked range as two values of one type. It is Serializable so it
 * can travel in an Intent or Bundle, which also needs the K values to be serializable.
 */
package cn.pelvimex.kjyj.view.calendar;

import java.io.Serializable;

/**
 * A picked range: the first and last day (check-in and check-out), passed between screens as an
 * extra.
 */
public class SelectedDays<K> implements Serializable {

    private static final long serialVersionUID = 3942549765282708376L;

    /**
     * Both ends stay null until set, and nothing here checks that first comes before last.
     */
    private K first;
    private K last;

    public K getFirst() {
        return first;
    }

    public void setFirst(K first) {
        this.first = first;
    }

    public K getLast() {
        return last;
    }

    public void setLast(K last) {
        this.last = last;
    }
}
