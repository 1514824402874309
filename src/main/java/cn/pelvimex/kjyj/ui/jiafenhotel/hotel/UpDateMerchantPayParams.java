/*
 * Carries four strings through an Android Parcel. The only constructor reads from a Parcel, so
 * instances come from CREATOR or from subclasses.
 */
package cn.pelvimex.kjyj.ui.jiafenhotel.hotel;

import android.os.Parcel;
import android.os.Parcelable;

public class UpDateMerchantPayParams implements Parcelable {
    public String IDcard;
    public String name;
    public String phone;
    public String payPassWord;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written in this order, not in declaration order. The Parcel constructor
        // must read them in the same order, or values land in the wrong fields.
        dest.writeString(this.phone);
        dest.writeString(this.name);
        dest.writeString(this.IDcard);
        dest.writeString(this.payPassWord);
    }

    protected UpDateMerchantPayParams(Parcel in) {
        this.phone = in.readString();
        this.name = in.readString();
        this.IDcard = in.readString();
        this.payPassWord = in.readString();
    }

    public static final Parcelable.Creator<UpDateMerchantPayParams> CREATOR = new Parcelable.Creator<UpDateMerchantPayParams>() {
        @Override
        public UpDateMerchantPayParams createFromParcel(Parcel source) {
            return new UpDateMerchantPayParams(source);
        }

        @Override
        public UpDateMerchantPayParams[] newArray(int size) {
            return new UpDateMerchantPayParams[size];
        }
    };
}
