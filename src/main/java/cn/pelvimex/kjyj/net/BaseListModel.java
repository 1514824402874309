/*
 * Response wrapper whose api_data payload is a list of T, next to the inherited code and message.
 */
package cn.pelvimex.kjyj.net;

import java.util.List;

public class BaseListModel<T> extends BaseModel {

    public  List<T> api_data;

    public List<T> getData(){
        return api_data;
    }
}
