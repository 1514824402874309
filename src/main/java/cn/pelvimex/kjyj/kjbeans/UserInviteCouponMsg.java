/*
 * Holds an invite response: code and message strings plus a payload of share and invite texts and
 * pictures, an account id, an invite number and a free-coupon flag. Every member is a plain field
 * behind a getter and setter, with no checks or derived values.
 */
package cn.pelvimex.kjyj.kjbeans;

public class UserInviteCouponMsg {

    private String api_code;
    private ApiDataBean api_data;
    private String api_message;

    public String getApi_code() {
        return api_code;
    }

    public void setApi_code(String api_code) {
        this.api_code = api_code;
    }

    public ApiDataBean getApi_data() {
        return api_data;
    }

    public void setApi_data(ApiDataBean api_data) {
        this.api_data = api_data;
    }

    public String getApi_message() {
        return api_message;
    }

    public void setApi_message(String api_message) {
        this.api_message = api_message;
    }

    /**
     * Payload strings default to null and freeCoupon defaults to false, so a missing flag reads
     * the same as an explicit false.
     */
    public static class ApiDataBean {

        /**
         * couponSharePic and inviteIndexPic are only strings; nothing here loads, fetches or
         * checks them.
         */
        private String couponSharePic;
        private String inviteIndexMsg;
        private String accountId;
        private boolean freeCoupon;
        /**
         * Kept as a string, so leading zeros or letters stay exactly as given.
         */
        private String inviteNo;
        private String inviteIndexPic;

        public String getCouponSharePic() {
            return couponSharePic;
        }

        public void setCouponSharePic(String couponSharePic) {
            this.couponSharePic = couponSharePic;
        }

        public String getInviteIndexMsg() {
            return inviteIndexMsg;
        }

        public void setInviteIndexMsg(String inviteIndexMsg) {
            this.inviteIndexMsg = inviteIndexMsg;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public boolean isFreeCoupon() {
            return freeCoupon;
        }

        public void setFreeCoupon(boolean freeCoupon) {
            this.freeCoupon = freeCoupon;
        }

        public String getInviteNo() {
            return inviteNo;
        }

        public void setInviteNo(String inviteNo) {
            this.inviteNo = inviteNo;
        }

        public String getInviteIndexPic() {
            return inviteIndexPic;
        }

        public void setInviteIndexPic(String inviteIndexPic) {
            this.inviteIndexPic = inviteIndexPic;
        }
    }
}
