/*
 * Empty base type shared by month and day calendar items.
 */
package cn.pelvimex.kjyj.ui.kjallmodules.kjlife.kjhoteldateselect;

public class HotelDateBean1 {

}
