/*
 * Response wrapper whose api_data payload is a single T object, next to the inherited code and
 * message.
 */
package cn.pelvimex.kjyj.net;

public class BaseObjectModel<T> extends BaseModel {

    public T api_data;

    public  T getData(){
        return api_data;
    }
}
