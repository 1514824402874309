/*
 * Label with an id, a name, an int count and a selection flag that starts out false.
 */
package cn.pelvimex.kjyj.beans;

public class SystemLabel {

    public String id;
    public String name;
    public int num;
    public boolean isSelected;

}
