package cn.pelvimex.kjyj.ui.search.hotelpricecalendar;

/**
 * Common base type of the price calendar's rows, so month headers ({@link HotelMonthBean}) and
 * day cells ({@link HotelDayBean}) share one adapter list.
 */
public class HotelDateBean {
}
