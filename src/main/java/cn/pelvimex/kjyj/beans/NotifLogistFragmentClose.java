/*
 * Has no fields; an instance conveys nothing beyond its own type.
 */
package cn.pelvimex.kjyj.beans;

/**
 * 通知关闭LogisticsBaseFragment
 */

public class NotifLogistFragmentClose {
    public NotifLogistFragmentClose() {
    }
}
