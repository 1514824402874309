/*
 * Serializable, read-only holder for a push message's title, text and code. All three are strings
 * that stay null when absent.
 */
package cn.pelvimex.kjyj.beans;

import java.io.Serializable;

/**
 * A push message: title, text and the code that says what it is about.
 */
public class JPushMessageBean implements Serializable {
    private String title;
    private String msg;
    private String code;

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }
}
