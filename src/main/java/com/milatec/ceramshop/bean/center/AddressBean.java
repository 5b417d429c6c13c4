/*
 * Represents one delivery address as six strings and implements Parcelable so it can travel
 * between Android components. The Parcel constructor and writeToParcel must keep the same field
 * order. A new field has to go in at the same position in both, or every later field reads the
 * wrong value. The public no-argument constructor leaves all fields null.
 */
package com.milatec.ceramshop.bean.center;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收货地址；Parcelable，地址选择页以 extra "result" 返回
 */
public class AddressBean implements Parcelable {
    private String address;
    private String adr_id;
    private String city_name;
    private String contacts;
    private String district_name;
    private String mobile;

    /**
     * Declaring the Parcel constructor removes Java's default constructor, so this empty one is
     * kept for plain creation.
     */
    public AddressBean() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected AddressBean(Parcel in) {
        address = in.readString();
        adr_id = in.readString();
        city_name = in.readString();
        contacts = in.readString();
        district_name = in.readString();
        mobile = in.readString();
    }

    public String getAddress() {
        return address;
    }

    public String getAdr_id() {
        return adr_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getContacts() {
        return contacts;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getMobile() {
        return mobile;
    }

    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so zero is the content flag.
        return 0;
    }

    /**
     * Field order here defines the parcel layout read back by the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(adr_id);
        dest.writeString(city_name);
        dest.writeString(contacts);
        dest.writeString(district_name);
        dest.writeString(mobile);
    }
}
