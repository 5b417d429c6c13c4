/*
 * Holds a goods item's existing data for an edit screen: names, category, dimensions, price,
 * stock, sale flags, images as ImageBean entries and a list of StyleBean attributes. Only
 * StyleBean is mutable and Parcelable. Its Parcel constructor and writeToParcel must keep name,
 * value and allValue in the same order. Its equals and hashCode depend on name alone, so
 * hash-based collections treat two attributes with the same name as one even when their values
 * differ.
 */
package com.milatec.ceramshop.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

import com.milatec.ceramshop.bean.system.ImageBean;

import java.util.List;

/**
 * Goods/updatePage 编辑商品时的商品数据
 */
public class UpdatePageBean {
    private String deliver_time;
    private String goods_cate_id;
    private String goods_cate_name;
    private String goods_name;
    private String goods_sn;
    /**
     * Dimensions are text with no unit recorded here; parse each before any arithmetic.
     */
    private String height;
    private String is_on_sale;
    private String length;
    private String on_app;
    private String on_wechat;
    private List<ImageBean> pictures_array;
    private String price;
    private String share_text;
    private String sort;
    private String stock;
    private List<StyleBean> style;
    private String width;

    public String getDeliver_time() {
        return deliver_time;
    }

    public String getGoods_cate_id() {
        return goods_cate_id;
    }

    public String getGoods_cate_name() {
        return goods_cate_name;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public String getHeight() {
        return height;
    }

    public String getIs_on_sale() {
        return is_on_sale;
    }

    public String getLength() {
        return length;
    }

    public String getOn_app() {
        return on_app;
    }

    public String getOn_wechat() {
        return on_wechat;
    }

    public List<ImageBean> getPictures_array() {
        return pictures_array;
    }

    public String getPrice() {
        return price;
    }

    public String getShare_text() {
        return share_text;
    }

    public String getSort() {
        return sort;
    }

    public String getStock() {
        return stock;
    }

    public List<StyleBean> getStyle() {
        return style;
    }

    public String getWidth() {
        return width;
    }

    /**
     * 一个商品属性：属性名、所选值和可选值（allValue 由客户端设置）；
     * Parcelable，在属性选择页之间传递
     */
    public static class StyleBean implements Parcelable {
        private String name;
        private String value;
        /**
         * Options for this attribute; it starts null and is filled through setAllValue.
         */
        private List<String> allValue;

        public StyleBean() {
        }

        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        protected StyleBean(Parcel in) {
            name = in.readString();
            value = in.readString();
            // createStringArrayList returns null when a null list was written, so a null allValue
            // stays null after the round trip.
            allValue = in.createStringArrayList();
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public List<String> getAllValue() {
            return allValue;
        }

        /**
         * Stores the given list reference itself, so later changes to that list are seen here.
         */
        public void setAllValue(List<String> allValue) {
            this.allValue = allValue;
        }

        /**
         * Equal when the name is equal, whatever the other fields hold.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof StyleBean)) return false;
            String other = ((StyleBean) o).name;
            return name == null ? other == null : name.equals(other);
        }

        @Override
        public int hashCode() {
            // Name alone decides the hash, matching equals, and a null name hashes to 0. For
            // example, adding name colour with value red and then colour with value blue to a
            // HashSet leaves one entry, the red one.
            return name == null ? 0 : name.hashCode();
        }

        public static final Creator<StyleBean> CREATOR = new Creator<StyleBean>() {
            @Override
            public StyleBean createFromParcel(Parcel in) {
                return new StyleBean(in);
            }

            @Override
            public StyleBean[] newArray(int size) {
                return new StyleBean[size];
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
            dest.writeString(name);
            dest.writeString(value);
            dest.writeStringList(allValue);
        }
    }
}
