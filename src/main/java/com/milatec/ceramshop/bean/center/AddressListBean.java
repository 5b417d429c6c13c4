/*
 * Wraps a list of AddressBean entries; the list is null unless assigned.
 */
package com.milatec.ceramshop.bean.center;

import java.util.List;

/**
 * Center/addressList 收货地址列表（MyAddressAty）
 */
public class AddressListBean {
    private List<AddressBean> list;

    public List<AddressBean> getList() {
        return list;
    }
}
