/*
 * Coupon record that can pass between Android components as a Parcel. writeToParcel emits all
 * eleven fields in a fixed order, and the Parcel constructor reads them back in that same order.
 * CREATOR is the hook the platform calls to rebuild instances and arrays.
 */
package cn.pelvimex.kjyj.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class MerchantCoupon implements Parcelable {

    public String id;                    //优惠券id
    public String createDate;           //创建时间
    public double price;                //优惠券价格
    public String title;                //优惠券名字
    public String desc;                 //优惠券描述
    public String startDate;            //有效期开始时间
    public String endDate;              //有效期结束时间
    public int num;                    //库存
    public String useTime;             //使用的时间段
    public int buyNum;                  //已售
    public int type;                     //0.代金金额,1.打折,2.给券(送酒店)

    /**
     * Needed for plain construction, since the other constructor is protected and takes a Parcel.
     */
    public MerchantCoupon() {
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format and must match the reads in the Parcel constructor field
        // for field; swapping the num and buyNum writes, for example, would silently swap the
        // stock and sold counts.
        dest.writeString(this.createDate);
        dest.writeString(this.desc);
        dest.writeString(this.id);
        dest.writeInt(this.num);
        dest.writeInt(this.buyNum);
        dest.writeDouble(this.price);
        dest.writeString(this.title);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeString(this.useTime);
        dest.writeInt(this.type);
    }

    /**
     * Reads must mirror writeToParcel exactly, so a new field has to be added at the same position
     * in both.
     */
    protected MerchantCoupon(Parcel in) {
        this.createDate = in.readString();
        this.desc = in.readString();
        this.id = in.readString();
        this.num = in.readInt();
        this.buyNum = in.readInt();
        this.price = in.readDouble();
        this.title = in.readString();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.useTime = in.readString();
        this.type = in.readInt();
    }

    public static final Creator<MerchantCoupon> CREATOR = new Creator<MerchantCoupon>() {
        @Override
        public MerchantCoupon createFromParcel(Parcel source) {
            return new MerchantCoupon(source);
        }

        @Override
        public MerchantCoupon[] newArray(int size) {
            // Array allocation hook for the platform; every element starts null.
            return new MerchantCoupon[size];
        }
    };
}
