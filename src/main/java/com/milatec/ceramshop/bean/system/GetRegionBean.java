/*
 * Holds one region node with its id and name; the nesting depth comes from the data, not from the
 * class.
 */
package com.milatec.ceramshop.bean.system;

import java.io.Serializable;
import java.util.List;

/**
 * System/getRegion 地区；Serializable，由 RegionUtils 以对象流缓存。
 * 省 -> 市 -> 区三级，_child 为下一级（MyAddressAty 选择地区时读取）
 */
public class GetRegionBean implements Serializable {
    /**
     * Fixed so cached streams stay readable; changing it makes previously cached regions fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String region_id;
    private String region_name;
    private List<GetRegionBean> _child;

    public String getRegion_id() {
        return region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public List<GetRegionBean> get_child() {
        return _child;
    }
}
