/*
 * Holds a three-part response: a code string, a message string and an ApiDataBean payload with a
 * balance, an account id and two account descriptors. All state is private and reached only
 * through matching get/set pairs, which do no checks or conversions.
 */
package cn.pelvimex.kjyj.beans;

public class HotelDefaultAccount {

    private String api_code;
    /**
     * Null until set, so callers must check it before reading the nested fields.
     */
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
     * Static nested, so it can be created without an enclosing HotelDefaultAccount.
     */
    public static class ApiDataBean {

        /**
         * Held as a double, so fractional amounts may not be exact in binary.
         */
        private double balance;
        private String contractAccountId;
        private String jiaFenAccountType;
        private String jiaFenAccountName;

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public String getContractAccountId() {
            return contractAccountId;
        }

        public void setContractAccountId(String contractAccountId) {
            this.contractAccountId = contractAccountId;
        }

        public String getJiaFenAccountType() {
            return jiaFenAccountType;
        }

        public void setJiaFenAccountType(String jiaFenAccountType) {
            this.jiaFenAccountType = jiaFenAccountType;
        }

        public String getJiaFenAccountName() {
            return jiaFenAccountName;
        }

        public void setJiaFenAccountName(String jiaFenAccountName) {
            this.jiaFenAccountName = jiaFenAccountName;
        }
    }
}
