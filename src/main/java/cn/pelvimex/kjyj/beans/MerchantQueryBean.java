/*
 * Search conditions made of area, keyword, coordinates and type, which can be cloned or sent
 * through a Parcel.
 */
package cn.pelvimex.kjyj.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 餐馆搜索条件
 */

public class MerchantQueryBean implements Parcelable ,Cloneable{
    public String area;     //城市
    public String keyword;    //关键字
    public double lat;
    public double lng;
    public int type;     //搜索类型

    @Override
    public MerchantQueryBean clone() {
        MerchantQueryBean sc = null;
        try{
            sc = (MerchantQueryBean) super.clone();
        }catch(CloneNotSupportedException e){
            // Unreachable in practice because the class implements Cloneable; if it did run, the
            // method would return null.
            e.printStackTrace();
        }

        return sc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the constructor reads below.
        dest.writeString(this.area);
        dest.writeString(this.keyword);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeInt(this.type);
    }

    public MerchantQueryBean() {
    }

    protected MerchantQueryBean(Parcel in) {
        this.area = in.readString();
        this.keyword = in.readString();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.type = in.readInt();
    }

    /**
     * Plays the same rebuild role as CREATOR in the other parcelable models, written with the
     * fully qualified Parcelable.Creator.
     */
    public static final Parcelable.Creator<MerchantQueryBean> CREATOR = new Parcelable.Creator<MerchantQueryBean>() {
        @Override
        public MerchantQueryBean createFromParcel(Parcel source) {
            return new MerchantQueryBean(source);
        }

        @Override
        public MerchantQueryBean[] newArray(int size) {
            return new MerchantQueryBean[size];
        }
    };
}
