package cn.pelvimex.kjyj.utils.common;

/**
 * Soft-keyboard helper type. MyInfoActivity declares a field of this type but never creates or
 * uses one, so the class has no members.
 */
public class KeyBoardHelper {
}
