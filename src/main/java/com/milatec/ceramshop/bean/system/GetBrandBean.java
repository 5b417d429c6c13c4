/*
 * Holds the brand list; each BrandBean can be written to and rebuilt from a Parcel, so a brand
 * list with its selections can pass between screens. The parcel layout is brand_id, brand_name,
 * then selected as one byte.
 */
package com.milatec.ceramshop.bean.system;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * System/getBrand 品牌
 */
public class GetBrandBean {
    private List<BrandBean> list;

    public List<BrandBean> getList() {
        return list;
    }

    /**
     * 一个品牌；selected 由客户端设置；Parcelable，传给品牌筛选页
     */
    public static class BrandBean implements Parcelable {
        private String brand_id;
        private String brand_name;
        private boolean selected;

        /**
         * Keeps a no-argument constructor available, since declaring the Parcel constructor
         * removes Java's default one.
         */
        public BrandBean() {
        }

        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        protected BrandBean(Parcel in) {
            brand_id = in.readString();
            brand_name = in.readString();
            // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
            selected = in.readByte() != 0;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Android looks up this public static CREATOR field by name to rebuild BrandBean objects,
         * so it must keep this name.
         */
        public static final Creator<BrandBean> CREATOR = new Creator<BrandBean>() {
            @Override
            public BrandBean createFromParcel(Parcel in) {
                return new BrandBean(in);
            }

            @Override
            public BrandBean[] newArray(int size) {
                return new BrandBean[size];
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
            dest.writeString(brand_id);
            dest.writeString(brand_name);
            dest.writeByte((byte) (selected ? 1 : 0));
        }
    }
}
