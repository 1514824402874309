/*
 * Models the new-coupon reply: the envelope wraps a list of ApiDataBean coupons, each carrying its
 * price numbers, type codes, expiry text and the stations and hotels it applies to. ApiDataBean
 * also serves as a row for the adapter library's multi-type lists, so its view type is the one
 * value set locally rather than read from the reply. The coupon beans and their station and hotel
 * entries are all Serializable, so a whole coupon can be serialized as one object graph.
 */
package cn.pelvimex.kjyj.kjbeans;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Response of {@code GET coupon/new} in the app's envelope (api_code "0" on success, api_message,
 * api_data).
 */
public class CouponList {
    private String api_code;
    private String api_message;
    private List<ApiDataBean> api_data;

    public String getApi_code() {
        return api_code;
    }

    public String getApi_message() {
        return api_message;
    }

    public List<ApiDataBean> getApi_data() {
        return api_data;
    }

    /**
     * MultiItemEntity lets a BaseRecyclerViewAdapterHelper multi-type adapter ask each row for
     * getItemType and pick the matching layout. Serializable covers every field, which is why the
     * nested station and hotel beans implement it too.
     */
    public static class ApiDataBean implements Serializable, MultiItemEntity {
        private String userCouponId;
        /**
         * Numeric rule and type codes are left at 0 when absent, so a real 0 cannot be told apart
         * from a missing value.
         */
        private int couponRule;
        /**
         * The amounts are doubles, so decimal sums carry binary rounding, e.g. 0.1 + 0.2 gives
         * 0.30000000000000004; format them before display.
         */
        private double cutPrice;
        private double fullCutPrice;
        private double fullPrice;
        private double discount;
        private String name;
        private int couponType;
        private boolean currency;
        private int useType;
        /**
         * View type for multi-type adapters; it stays 0 until setItemType is called, so every
         * coupon shares one layout unless the caller assigns types.
         */
        private int itemType;
        private String couponCode;
        private String id;
        private String couponDesc;
        private String expireDate;
        private List<ApiDataBean.StationsBean> stations;
        private List<ApiDataBean.HotelsBean> hotels;
        /**
         * Kept as text, unlike the double amounts above, so it must be parsed before any
         * arithmetic.
         */
        private String fixedAmountPrice;
        private String fixedName;
        private String scopeNum;
        private boolean available;

        public String getUserCouponId() {
            return userCouponId;
        }

        public int getCouponRule() {
            return couponRule;
        }

        public double getCutPrice() {
            return cutPrice;
        }

        public double getFullCutPrice() {
            return fullCutPrice;
        }

        public double getFullPrice() {
            return fullPrice;
        }

        public double getDiscount() {
            return discount;
        }

        public String getName() {
            return name;
        }

        public int getCouponType() {
            return couponType;
        }

        public boolean isCurrency() {
            return currency;
        }

        public int getUseType() {
            return useType;
        }

        /**
         * The only setter; call it before handing the list to a multi-type adapter, since the
         * adapter reads getItemType when binding rows.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public String getId() {
            return id;
        }

        public String getCouponDesc() {
            return couponDesc;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public List<ApiDataBean.StationsBean> getStations() {
            return stations;
        }

        public List<ApiDataBean.HotelsBean> getHotels() {
            return hotels;
        }

        public String getFixedAmountPrice() {
            return fixedAmountPrice;
        }

        public String getFixedName() {
            return fixedName;
        }

        public String getScopeNum() {
            return scopeNum;
        }

        public boolean isAvailable() {
            return available;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        /**
         * Must stay Serializable: serializing a coupon writes its stations list, and an element
         * type that is not Serializable makes that throw NotSerializableException.
         */
        public static class StationsBean implements Serializable {
            private String name;
            private String address;

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }
        }

        /**
         * Same shape as StationsBean but a separate type, so the two lists cannot be mixed without
         * copying.
         */
        public static class HotelsBean implements Serializable {
            private String name;
            private String address;

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
