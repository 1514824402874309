/*
 * Wraps a single boolean named api_data, which stays false until setApi_data is called.
 */
package cn.pelvimex.kjyj.beans;

public class TravelCommentSendBean {
    private boolean api_data;

    public boolean isApi_data() {
        return api_data;
    }

    public void setApi_data(boolean api_data) {
        this.api_data = api_data;
    }
}
