/*
 * Holds an uploaded image's id and URL; it can be built with both values, empty, or from a Parcel,
 * and it writes itself back in id, abs_url order.
 */
package com.milatec.ceramshop.bean.system;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 已上传的图片：id 与地址；Parcelable，在页面之间传递
 */
public class ImageBean implements Parcelable {
    private String id;
    private String abs_url;

    /**
     * Kept because declaring other constructors removes Java's default one.
     */
    public ImageBean() {
    }

    public ImageBean(String id, String abs_url) {
        this.id = id;
        this.abs_url = abs_url;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected ImageBean(Parcel in) {
        id = in.readString();
        abs_url = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getAbs_url() {
        return abs_url;
    }

    /**
     * Android finds this public static CREATOR field by name when rebuilding ImageBean objects,
     * including arrays through newArray.
     */
    public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
        @Override
        public ImageBean createFromParcel(Parcel in) {
            return new ImageBean(in);
        }

        @Override
        public ImageBean[] newArray(int size) {
            return new ImageBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here defines the parcel layout read back by the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(abs_url);
    }
}
