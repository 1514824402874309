/*
 * Holds a deserialized stay order detail in four parts: orderDetail describes the product and
 * nights, orderCodes lists one entry per code with its status and an optional appointment, order
 * holds the creation data, number and amount, and orderTransaction holds the money breakdown and
 * pay type. The parts are independent objects, so each may be null on its own, and the appointment
 * sits two levels down under each code. All values are filled by deserialization.
 */
package cn.pelvimex.kjyj.kjbeans;

import java.util.List;

/**
 * Response of {@code GET mallTravelLifeOrder/detail} in the app's envelope (api_code "0" on
 * success, api_message, api_data).
 */
public class SojournMsgDetail {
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
        private ApiDataBean.OrderDetailBean orderDetail;
        /**
         * One entry per code; codeStatus and appointment belong to each entry, so a single order
         * can show codes in different states.
         */
        private List<ApiDataBean.OrderCodesBean> orderCodes;
        private ApiDataBean.OrderBean order;
        private ApiDataBean.OrderTransactionBean orderTransaction;

        public ApiDataBean.OrderDetailBean getOrderDetail() {
            return orderDetail;
        }

        public List<ApiDataBean.OrderCodesBean> getOrderCodes() {
            return orderCodes;
        }

        public ApiDataBean.OrderBean getOrder() {
            return order;
        }

        public ApiDataBean.OrderTransactionBean getOrderTransaction() {
            return orderTransaction;
        }

        public static class OrderDetailBean {
            private String cover;
            private String name;
            private String productName;
            private double price;
            /**
             * roomNights is an int and roomNightsDesc is a String, both as sent; nothing here
             * builds the description from the count.
             */
            private int roomNights;
            private String endDate;
            private String roomNightsDesc;
            private String travelLifeNotice;
            /**
             * A boxed Boolean, unlike travelSplit, so it can be null as well as true or false;
             * unboxing a null, as in if (isAppointmentStatus()), throws a NullPointerException.
             */
            private Boolean appointmentStatus;
            private boolean travelSplit;

            public String getCover() {
                return cover;
            }

            public String getName() {
                return name;
            }

            public String getProductName() {
                return productName;
            }

            public double getPrice() {
                return price;
            }

            public int getRoomNights() {
                return roomNights;
            }

            public String getEndDate() {
                return endDate;
            }

            public String getRoomNightsDesc() {
                return roomNightsDesc;
            }

            public String getTravelLifeNotice() {
                return travelLifeNotice;
            }

            public Boolean isAppointmentStatus() {
                return appointmentStatus;
            }

            public boolean isTravelSplit() {
                return travelSplit;
            }
        }

        public static class OrderCodesBean {
            /**
             * An int that reads 0 when missing, so a status of 0 cannot be told apart from an
             * absent status.
             */
            private int codeStatus;
            private String orderId;
            private String id;
            /**
             * Null for a code with no appointment, so the hotel, room and dates must be reached
             * through a null check.
             */
            private ApiDataBean.OrderCodesBean.AppointmentBean appointment;
            private String travelLifeCode;

            public int getCodeStatus() {
                return codeStatus;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getId() {
                return id;
            }

            public ApiDataBean.OrderCodesBean.AppointmentBean getAppointment() {
                return appointment;
            }

            public String getTravelLifeCode() {
                return travelLifeCode;
            }

            public static class AppointmentBean {
                private String hotelName;
                private String roomName;
                private String refundMsg;
                /**
                 * startDate and endDate are Strings as received and are not parsed, so comparing
                 * them relies on their text form.
                 */
                private String startDate;
                private String endDate;
                private String hotelAddress;
                private String id;

                public String getHotelName() {
                    return hotelName;
                }

                public String getRoomName() {
                    return roomName;
                }

                public String getRefundMsg() {
                    return refundMsg;
                }

                public String getStartDate() {
                    return startDate;
                }

                public String getEndDate() {
                    return endDate;
                }

                public String getHotelAddress() {
                    return hotelAddress;
                }

                public String getId() {
                    return id;
                }
            }
        }

        public static class OrderBean {
            private String createDate;
            private String no;
            private String travelLifeId;
            /**
             * amount is an int, while the prices in OrderTransactionBean are doubles.
             */
            private int amount;

            public String getCreateDate() {
                return createDate;
            }

            public String getNo() {
                return no;
            }

            public String getTravelLifeId() {
                return travelLifeId;
            }

            public int getAmount() {
                return amount;
            }
        }

        public static class OrderTransactionBean {
            private double cardFreePrice;
            private String cardNameDesc;
            /**
             * The deductions cardFreePrice, jiafenFreePrice and couponPrice are kept apart from
             * price and paymentPrice; this class does no arithmetic, so a price of 100.0 with a
             * couponPrice of 10.0 is not reduced to 90.0 here.
             */
            private double jiafenFreePrice;
            private double couponPrice;
            private double paymentPrice;
            private double price;
            /**
             * An int that reads 0 when missing.
             */
            private int payType;

            public double getCardFreePrice() {
                return cardFreePrice;
            }

            public String getCardNameDesc() {
                return cardNameDesc;
            }

            public double getJiafenFreePrice() {
                return jiafenFreePrice;
            }

            public double getCouponPrice() {
                return couponPrice;
            }

            public double getPaymentPrice() {
                return paymentPrice;
            }

            public double getPrice() {
                return price;
            }

            public int getPayType() {
                return payType;
            }
        }
    }
}
