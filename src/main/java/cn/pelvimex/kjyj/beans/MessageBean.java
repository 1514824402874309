/*
 * Public, mutable fields for one message: title, text, date and id.
 */
package cn.pelvimex.kjyj.beans;

/**
 * Data of {@code GET common/messages}, inside BaseObjectModel or BaseListModel.
 */
public class MessageBean {
    public String title;
    public String msg;
    public String createDate;
    public String id;
}
