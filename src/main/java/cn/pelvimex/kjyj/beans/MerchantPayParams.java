/*
 * Bundles the options for one payment request, such as the order, coupon, password, channel and
 * amount, and carries them between Android components as a Parcel. writeToParcel writes the fields
 * in a fixed order, and the Parcel constructor reads them back in that exact order, so the two
 * lists must stay aligned. toString builds a readable dump of most fields.
 */
package cn.pelvimex.kjyj.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class MerchantPayParams implements Parcelable {
    public String orderId;
    public String couponId;
    public String passWord;
    public int payType;
    public int type;
    public boolean score;
    /**
     * Starts false and is the last value both written and read.
     */
    public boolean jiabiInvest=false;//嘉币理财
    public double price;
    public boolean isHotel;
    public int payHotleOrGoodsOrActOrSojourn;      //1.酒店2.商城3.嘉分盈试用4.商圈5.融资方6.房东押金10.代收房租11.房屋交易12.房屋装修13.水电物业费
    /**
     * Defaults to 2, which its note lists as score payment, so a new instance pays that way until
     * it is changed.
     */
    public int jiafen=2;   // 默认嘉分支付 0微信 1支付宝 2嘉分支付 3购物券支付-1购物券与其他支付
    public boolean creatOrder;

    @Override
    public String toString() {
        // Built by plain concatenation, so null strings print as null.
        return "MerchantPayParams{" +
                "orderId='" + orderId + '\'' +
                ", couponId='" + couponId + '\'' +
                ", passWord='" + passWord + '\'' +
                ", payType=" + payType +
                ", type=" + type +
                ", score=" + score +
                ", price=" + price +
                ", isHotel=" + isHotel +
                ", payHotleOrGoods=" + payHotleOrGoodsOrActOrSojourn +
                ", creatOrder='" + creatOrder + '\'' +
                ", jiafen=" + jiafen +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        dest.writeString(this.couponId);
        dest.writeString(this.passWord);
        dest.writeInt(this.payType);
        dest.writeInt(this.type);
        // Each boolean travels as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.score ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.price);
        dest.writeByte(this.isHotel ? (byte) 1 : (byte) 0);
        dest.writeByte(this.creatOrder ? (byte) 1 : (byte) 0);
        dest.writeInt(this.payHotleOrGoodsOrActOrSojourn);
        dest.writeInt(this.jiafen);
        dest.writeByte(this.jiabiInvest ? (byte) 1 : (byte) 0);

    }

    /**
     * Public no-arg constructor for direct use; field initializers still run, so jiafen is 2 and
     * jiabiInvest is false.
     */
    public MerchantPayParams() {
    }

    /**
     * Reads in the same order as writeToParcel; for example, creatOrder is read right after
     * isHotel and before payHotleOrGoodsOrActOrSojourn, just as it was written.
     */
    protected MerchantPayParams(Parcel in) {
        this.orderId = in.readString();
        this.couponId = in.readString();
        this.passWord = in.readString();
        this.payType = in.readInt();
        this.type = in.readInt();
        this.score = in.readByte() != 0;
        this.price = in.readDouble();
        this.isHotel = in.readByte() != 0;
        this.creatOrder = in.readByte() != 0;
        this.payHotleOrGoodsOrActOrSojourn = in.readInt();
        this.jiafen = in.readInt();
        this.jiabiInvest = in.readByte() != 0;
    }

    public static final Creator<MerchantPayParams> CREATOR = new Creator<MerchantPayParams>() {
        @Override
        public MerchantPayParams createFromParcel(Parcel source) {
            return new MerchantPayParams(source);
        }

        @Override
        public MerchantPayParams[] newArray(int size) {
            return new MerchantPayParams[size];
        }
    };
}
