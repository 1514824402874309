/*
 * Holds one frequent contact's document numbers, names, phone, status and two UI flags. Parcelable
 * lets it travel between Android components, and Serializable lets it go through Java
 * serialization. writeToParcel and the Parcel constructor must handle the fields in exactly the
 * same order. api_page is written by neither, so after a trip through a Parcel it is null.
 */
package cn.pelvimex.kjyj.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 常用联系人 Bean
 * */
public class UsualUser implements Parcelable ,Serializable{
    public String IDCard;//身份证号
    public String passport;//护照号
    public String hongkongMacaoPassPermit;//港澳通行证号
    public String taiwanPassPermit;//台湾通行证号
    public String firstNamePy;//英文名
    public String lastNamePy;//姓
    public String userName;//姓名
    public String id;//编号
    public String phone;//手机号码
    public String status;//UNDEFINED",  HasDeleted:"HASDELETED
    public boolean isChecked;//是否选择此用户
    public PageBean api_page;

    public boolean complete;//是否显示完整的身份证号,护照号码...

    public UsualUser() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.IDCard);
        dest.writeString(this.passport);
        dest.writeString(this.hongkongMacaoPassPermit);
        dest.writeString(this.taiwanPassPermit);
        dest.writeString(this.firstNamePy);
        dest.writeString(this.lastNamePy);
        dest.writeString(this.userName);
        dest.writeString(this.id);
        dest.writeString(this.phone);
        dest.writeString(this.status);
        // Each boolean goes out as one byte, 1 for true and 0 for false. The reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.complete ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them. If one side is reordered or
     * gains a field alone, every later field is read into the wrong member.
     */
    protected UsualUser(Parcel in) {
        this.IDCard = in.readString();
        this.passport = in.readString();
        this.hongkongMacaoPassPermit = in.readString();
        this.taiwanPassPermit = in.readString();
        this.firstNamePy = in.readString();
        this.lastNamePy = in.readString();
        this.userName = in.readString();
        this.id = in.readString();
        this.phone = in.readString();
        this.status = in.readString();
        this.isChecked = in.readByte() != 0;
        this.complete = in.readByte() != 0;
    }

    /**
     * Parcel uses this to rebuild instances: createFromParcel delegates to the protected
     * constructor, and newArray allocates an empty array of the requested size.
     */
    public static final Creator<UsualUser> CREATOR = new Creator<UsualUser>() {
        @Override
        public UsualUser createFromParcel(Parcel source) {
            return new UsualUser(source);
        }

        @Override
        public UsualUser[] newArray(int size) {
            return new UsualUser[size];
        }
    };
}
