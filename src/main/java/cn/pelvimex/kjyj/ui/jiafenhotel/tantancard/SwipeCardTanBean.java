package cn.pelvimex.kjyj.ui.jiafenhotel.tantancard;

/**
 * Item type of the travel notes card stack.
 */
public class SwipeCardTanBean {
}
