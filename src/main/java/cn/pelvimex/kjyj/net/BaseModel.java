/*
 * Base response fields shared by all wrappers; NetUtils reads api_code and api_message to detect
 * the session case before results reach callers.
 */
package cn.pelvimex.kjyj.net;

/**
 * 说明:
 * 网络请求返回实体类
 */

public class BaseModel {
    public String api_code;
    public String api_message;
}
