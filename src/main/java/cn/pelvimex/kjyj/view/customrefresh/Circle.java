/*
 * Plain mutable holder for one circle's colour, centre position and radius.
 */
package cn.pelvimex.kjyj.view.customrefresh;

public class Circle {

    public int color;
    public float x, y, radius;

}
