/*
 * Models one product specification: an attribute name with its list of values. Each value carries
 * an id, text, sort key, status, comma-separated picture ids, a list of picture beans and a local
 * isSelected flag. Both classes implement Parcelable. The outer writeToParcel writes the name,
 * then the values via writeTypedList. Its Parcel constructor reads them back with
 * createTypedArrayList and AttrValuesBean.CREATOR, so each value is flattened and rebuilt by its
 * own methods. Field order in each writer must match its reader. isSelected travels through the
 * parcel as one byte, so a selection survives being parcelled.
 */
package com.milatec.ceramshop.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 商品详情-商品规格 Bean
 */
public class CommodityAttrBean implements Parcelable {
    /**
     * attr_name 属性名
     */
    private String attr_name;
    /**
     * 属性值
     */
    private List<AttrValuesBean> attr_values;

    /**
     * Lets the bean be created empty and filled through setters.
     */
    public CommodityAttrBean() {
    }

    /**
     * Reads attr_name first and the value list second, matching writeToParcel. Changing the order
     * in only one of the two methods misaligns every read after it.
     */
    protected CommodityAttrBean(Parcel in) {
        attr_name = in.readString();
        // Rebuilds each element through AttrValuesBean.CREATOR. A null list written by
        // writeTypedList comes back as null, not as an empty list.
        attr_values = in.createTypedArrayList(AttrValuesBean.CREATOR);
    }

    public String getAttr_name() {
        return attr_name;
    }

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
    }

    public List<AttrValuesBean> getAttr_values() {
        return attr_values;
    }

    public void setAttr_values(List<AttrValuesBean> attr_values) {
        this.attr_values = attr_values;
    }

    /**
     * Prints the value list through each AttrValuesBean.toString, so the output grows with the
     * number of values and their pictures.
     */
    @Override
    public String toString() {
        return "CommodityAttrBean{" +
                "attr_name='" + attr_name + '\'' +
                ", attr_values=" + attr_values +
                '}';
    }

    /**
     * Rebuilds instances from a Parcel via the protected constructor. newArray only allocates an
     * empty array of the requested size.
     */
    public static final Creator<CommodityAttrBean> CREATOR = new Creator<CommodityAttrBean>() {
        @Override
        public CommodityAttrBean createFromParcel(Parcel in) {
            return new CommodityAttrBean(in);
        }

        @Override
        public CommodityAttrBean[] newArray(int size) {
            return new CommodityAttrBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns zero because nothing written to the parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(attr_name);
        // Writes the list size, then each element through its own writeToParcel. The reader must
        // therefore use a typed-list reader with AttrValuesBean.CREATOR.
        dest.writeTypedList(attr_values);
    }

    /**
     * One value of the attribute. It is parcelled field by field, in the same order, by
     * writeToParcel and the Parcel constructor.
     */
    public static class AttrValuesBean implements Parcelable {
        /**
         * 自定义，是否选中
         */
        private boolean isSelected = false;
        /**
         * goods_attr_id 属性id
         */
        private String goods_attr_id;
        /**
         * attr_value 属性值
         */
        private String attr_value;
        /**
         * attr_value_sort 排序
         */
        private String attr_value_sort;
        /**
         * attr_value_status 状态 1正常 0不可用
         */
        private String attr_value_status;
        /**
         * attr_pictures 关联图片ids(逗号间隔)
         */
        private String attr_pictures;
        /**
         * 属性图
         */
        private List<PicturesBean> attr_pictures_path;

        /**
         * Empty constructor for filling a value through setters; isSelected then starts false.
         */
        public AttrValuesBean() {
        }

        /**
         * Reads isSelected first as a byte, where any nonzero byte means true. Because
         * writeToParcel writes 1 or 0, a selected value comes back as true.
         */
        protected AttrValuesBean(Parcel in) {
            isSelected = in.readByte() != 0;
            goods_attr_id = in.readString();
            attr_value = in.readString();
            attr_value_sort = in.readString();
            attr_value_status = in.readString();
            attr_pictures = in.readString();
        }

        public String getGoods_attr_id() {
            return goods_attr_id;
        }

        public void setGoods_attr_id(String goods_attr_id) {
            this.goods_attr_id = goods_attr_id;
        }

        public String getAttr_value() {
            return attr_value;
        }

        public void setAttr_value(String attr_value) {
            this.attr_value = attr_value;
        }

        /**
         * The sort key is text. Sorting values by it directly puts "10" before "9", so parse it
         * first if the keys are numeric.
         */
        public String getAttr_value_sort() {
            return attr_value_sort;
        }

        public void setAttr_value_sort(String attr_value_sort) {
            this.attr_value_sort = attr_value_sort;
        }

        /**
         * The status stays a String, so compare it with "1" or "0" as text rather than as a
         * number.
         */
        public String getAttr_value_status() {
            return attr_value_status;
        }

        public void setAttr_value_status(String attr_value_status) {
            this.attr_value_status = attr_value_status;
        }

        /**
         * Returns the raw comma-separated id string; splitting it is left to the caller. The
         * picture beans are held separately in attr_pictures_path.
         */
        public String getAttr_pictures() {
            return attr_pictures;
        }

        public void setAttr_pictures(String attr_pictures) {
            this.attr_pictures = attr_pictures;
        }

        public boolean isSelected() {
            return isSelected;
        }

        /**
         * Selection is held per value object. Nothing here clears the other values of the same
         * attribute when one is selected, so any single-choice rule must be enforced by the
         * caller.
         */
        public void setSelected(boolean selected) {
            this.isSelected = selected;
        }

        public List<PicturesBean> getAttr_pictures_path() {
            return attr_pictures_path;
        }

        public void setAttr_pictures_path(List<PicturesBean> attr_pictures_path) {
            this.attr_pictures_path = attr_pictures_path;
        }

        @Override
        public String toString() {
            return "AttrValuesBean{" +
                    "isSelected=" + isSelected +
                    ", goods_attr_id='" + goods_attr_id + '\'' +
                    ", attr_value='" + attr_value + '\'' +
                    ", attr_value_sort='" + attr_value_sort + '\'' +
                    ", attr_value_status='" + attr_value_status + '\'' +
                    ", attr_pictures='" + attr_pictures + '\'' +
                    ", attr_pictures_path=" + attr_pictures_path +
                    '}';
        }

        /**
         * Used by the outer class's createTypedArrayList to rebuild each value in the list.
         */
        public static final Creator<AttrValuesBean> CREATOR = new Creator<AttrValuesBean>() {
            @Override
            public AttrValuesBean createFromParcel(Parcel in) {
                return new AttrValuesBean(in);
            }

            @Override
            public AttrValuesBean[] newArray(int size) {
                return new AttrValuesBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes isSelected first as one byte, 1 for true and 0 for false, then the five
            // strings in the order the Parcel constructor reads them.
            dest.writeByte((byte) (isSelected ? 1 : 0));
            dest.writeString(goods_attr_id);
            dest.writeString(attr_value);
            dest.writeString(attr_value_sort);
            dest.writeString(attr_value_status);
            dest.writeString(attr_pictures);
        }
    }

}
