/*
 * Pairs a tab name with its position in public fields that the constructor sets and that stay
 * mutable afterwards.
 */
package cn.pelvimex.kjyj.beans;

public class TabRefreshBean {

    public TabRefreshBean(String name, int position) {
        this.name = name;
        this.position = position;
    }

    public String name;
    public int position;
}
