package cn.pelvimex.kjyj.ui.activity.adapter;

/**
 * Empty marker event: a like changed, so the like icons should be redrawn.
 */
public class UpdateGiveLikeIm {
}
