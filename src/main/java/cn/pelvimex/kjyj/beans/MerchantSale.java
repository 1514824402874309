/*
 * Sale offer with stock, price, type and a chosen purchase quantity that can travel as a Parcel.
 * writeToParcel sends all eleven fields in a fixed order, and the Parcel constructor reads them
 * back in that order. This means chooseNum and status survive the trip along with the offer data.
 */
package cn.pelvimex.kjyj.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class MerchantSale implements Parcelable {

    public String title;        //优惠信息
    public int num;           //库存
    public double price;       //优惠价格
    public String descH5;
    public String startDate;         //起始日期
    public String endDate;
    public String createDate;
    public int type;            //0.代金金额,1.打折,2.给券(送酒店)
    /**
     * Starts at 0 on a new instance, and nothing here compares it with num.
     */
    public int chooseNum;       //选择的购买 数量
    public boolean status;        //是否勾选标签 true可用，false不可用
    public String id;

    public MerchantSale() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the declaration order; it only has to match the reads in
        // the Parcel constructor, where chooseNum is third in both.
        dest.writeString(this.title);
        dest.writeInt(this.num);
        dest.writeInt(this.chooseNum);
        dest.writeDouble(this.price);
        dest.writeInt(this.type);
        // The boolean is written as a single byte, 1 or 0.
        dest.writeByte(this.status ? (byte) 1 : (byte) 0);
        dest.writeString(this.id);
        dest.writeString(this.descH5);
        dest.writeString(this.createDate);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
    }

    protected MerchantSale(Parcel in) {
        this.title = in.readString();
        this.num = in.readInt();
        this.chooseNum = in.readInt();
        this.price = in.readDouble();
        this.type = in.readInt();
        // Any nonzero byte reads back as true.
        this.status = in.readByte() != 0;
        this.id = in.readString();
        this.descH5 = in.readString();
        this.createDate = in.readString();
        this.startDate = in.readString();
        this.endDate = in.readString();
    }

    public static final Creator<MerchantSale> CREATOR = new Creator<MerchantSale>() {
        @Override
        public MerchantSale createFromParcel(Parcel source) {
            return new MerchantSale(source);
        }

        @Override
        public MerchantSale[] newArray(int size) {
            return new MerchantSale[size];
        }
    };
}
