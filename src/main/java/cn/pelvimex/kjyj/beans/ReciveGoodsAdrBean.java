/*
 * Holds one page of the account's delivery addresses. The envelope fields give the outcome,
 * api_data holds one ApiDataBean per address, and api_page holds the paging totals. No list or
 * object here has a default, so api_data and api_page stay null unless the response fills them.
 * Check api_code before you iterate.
 */
package cn.pelvimex.kjyj.beans;

import java.util.List;

/**
 * Response of {@code GET address/getAddress} in the app's envelope (api_code "0" on success,
 * api_message, api_data).
 */
public class ReciveGoodsAdrBean {
    private String api_code;
    private String api_message;
    private List<ApiDataBean> api_data;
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
     * One address row. Unlike the envelope, it has setters, so a parsed row can be edited in
     * place. position and status are ints, so an absent value reads as 0 and can't be told apart
     * from a real 0.
     */
    public static class ApiDataBean {
        private int position;
        private String id;
        private String accountId;
        private String address;
        private String receiver;
        private String receiverTel;
        private int status;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getReceiverTel() {
            return receiverTel;
        }

        public void setReceiverTel(String receiverTel) {
            this.receiverTel = receiverTel;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Paging totals. Both are ints, so totalPages reads 0 both when the server sends 0 and when it
     * sends nothing. A caller that pages until page equals totalPages gets no pages in either
     * case.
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
