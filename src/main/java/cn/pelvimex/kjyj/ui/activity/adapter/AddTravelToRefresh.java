/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package cn.pelvimex.kjyj.ui.activity.adapter;

public class AddTravelToRefresh {
}
