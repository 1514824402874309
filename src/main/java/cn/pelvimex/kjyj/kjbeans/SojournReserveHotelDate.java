/*
 * Gson target for a hotel's booking condition: api_data gives maxTime, an amount and a per-date
 * list of price, stock and availability. Getters only, so every value is set by reflection during
 * parsing.
 */
package cn.pelvimex.kjyj.kjbeans;

import java.util.List;

/**
 * Response of {@code GET mallBusinessHotel/{hresourceId}/order/condition} in the app's envelope
 * (api_code "0" on success, api_message, api_data).
 */
public class SojournReserveHotelDate {
    private String api_code;
    private String api_message;
    private ApiDataBean api_data;

    public String getApi_code() {
        return api_code;
    }

    public String getApi_message() {
        return api_message;
    }

    public ApiDataBean getApi_data() {
        return api_data;
    }

    public static class ApiDataBean {
        private String maxTime;
        /**
         * A primitive int, so an absent amount deserializes as 0.
         */
        private int amount;
        private List<ApiDataBean.DateAndPricesBean> dateAndPrices;

        public String getMaxTime() {
            return maxTime;
        }

        public int getAmount() {
            return amount;
        }

        public List<ApiDataBean.DateAndPricesBean> getDateAndPrices() {
            return dateAndPrices;
        }

        /**
         * One calendar day; time and price stay as server text, and the primitive status and stock
         * read false and 0 when their keys are missing.
         */
        public static class DateAndPricesBean {
            private boolean status;
            private String price;
            private int stock;
            private String time;

            public boolean isStatus() {
                return status;
            }

            public String getPrice() {
                return price;
            }

            public int getStock() {
                return stock;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
