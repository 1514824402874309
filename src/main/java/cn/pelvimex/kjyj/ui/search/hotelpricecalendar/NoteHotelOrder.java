/*
 * Declares an empty class with no fields or methods.
 */
package cn.pelvimex.kjyj.ui.search.hotelpricecalendar;

public class NoteHotelOrder{
}
