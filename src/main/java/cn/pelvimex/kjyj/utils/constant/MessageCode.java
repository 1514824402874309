/*
 * Kinds of message code: registration, password reset and project deletion.
 */
package cn.pelvimex.kjyj.utils.constant;

public enum MessageCode {
    REGISTER,
    FORGET_PASSWORD,
    DELETE_PROJECT;

}
