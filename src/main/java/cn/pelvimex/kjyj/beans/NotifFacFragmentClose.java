/*
 * Has no fields, so an instance conveys nothing beyond its own type.
 */
package cn.pelvimex.kjyj.beans;

/**
 * 通知关闭FacBaseFragment
 */

public class NotifFacFragmentClose {
    public NotifFacFragmentClose() {
    }
}
