/*
 * Holds the page size for the recommendation list, a shared mutable static starting at 10.
 */
package cn.pelvimex.kjyj.ui.travle.adapter;

/**
 * 推荐页
 * 自定义item项个数计数
 */
public class AutoItemPageSize {
    public static int pageSize= 10;//当前列表数量
}
