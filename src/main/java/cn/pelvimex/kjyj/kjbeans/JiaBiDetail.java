/*
 * Response wrapper whose data holds a coin balance and a list of deal records. Each record has a
 * sort label, a sale date, an amount and an integer type.
 */
package cn.pelvimex.kjyj.kjbeans;

import java.util.List;

public class JiaBiDetail {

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
     * Payload of the response. The balance is a primitive double, so it reads as 0.0 when absent,
     * while the list stays null.
     */
    public static class ApiDataBean {

        private double coinBalance;
        private List<DealListBean> dealList;

        public double getCoinBalance() {
            return coinBalance;
        }

        public void setCoinBalance(double coinBalance) {
            this.coinBalance = coinBalance;
        }

        /**
         * Returns the stored reference itself, so callers share the list with this bean.
         */
        public List<DealListBean> getDealList() {
            return dealList;
        }

        public void setDealList(List<DealListBean> dealList) {
            this.dealList = dealList;
        }

        /**
         * A single deal record. saleDate is kept as text, and the meaning of each type value is
         * not defined here.
         */
        public static class DealListBean {

            private String sorts;
            private String saleDate;
            /**
             * Held as a double, so sums of many amounts can pick up binary rounding error, and
             * display code must format the value.
             */
            private double money;
            private int type;

            public String getSorts() {
                return sorts;
            }

            public void setSorts(String sorts) {
                this.sorts = sorts;
            }

            public String getSaleDate() {
                return saleDate;
            }

            public void setSaleDate(String saleDate) {
                this.saleDate = saleDate;
            }

            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
