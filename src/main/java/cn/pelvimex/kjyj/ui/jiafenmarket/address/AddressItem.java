/*
 * Data holder for a user's saved delivery addresses: the envelope carries the status, the message,
 * one page of addresses and the paging totals. Each address holds the receiver, the phone, the
 * province, city and county split, the street line, a postage amount and the default flag, all
 * read-only through getters.
 */
package cn.pelvimex.kjyj.ui.jiafenmarket.address;

import java.io.Serializable;
import java.util.List;

/**
 * Response of {@code GET address/getAddress} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class AddressItem {
    private String api_code;
    private String api_message;
    private List<ApiDataBean> api_data;
    /**
     * Paging totals for the whole result rather than only this page; the field stays null when the
     * response has no api_page.
     */
    private ApiPageBean api_page;

    public String getApi_code() {
        return api_code;
    }

    public String getApi_message() {
        return api_message;
    }

    public List<ApiDataBean> getApi_data() {
        return api_data;
    }

    public ApiPageBean getApi_page() {
        return api_page;
    }

    /**
     * Serializable, so a single address can be put into an Intent or Bundle as a whole.
     */
    public static class ApiDataBean implements Serializable {
        private String id;
        /**
         * A double, so fractional amounts are kept exactly as parsed; any rounding for display is
         * up to the caller.
         */
        private double postage;
        private String receiver;
        private String province;
        private String city;
        private String county;
        private String address;
        private String receiverTel;
        /**
         * A primitive boolean, so it reads false unless the response sets it.
         */
        private boolean defaultStatus;

        public String getId() {
            return id;
        }

        public double getPostage() {
            return postage;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getAddress() {
            return address;
        }

        public String getReceiverTel() {
            return receiverTel;
        }

        public boolean isDefaultStatus() {
            return defaultStatus;
        }
    }

    /**
     * Plain ints that stay 0 when the fields are absent.
     */
    public static class ApiPageBean {
        private int totalPages;
        private int totalRows;

        public int getTotalPages() {
            return totalPages;
        }

        public int getTotalRows() {
            return totalRows;
        }
    }
}
