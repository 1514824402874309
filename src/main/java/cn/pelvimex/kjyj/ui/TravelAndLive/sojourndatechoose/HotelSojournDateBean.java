/*
 * Common type for the adapter's entries; it is empty, and subclasses add the data.
 */
package cn.pelvimex.kjyj.ui.TravelAndLive.sojourndatechoose;

public class HotelSojournDateBean {
}
