/*
 * Shows each AddressBean as one row of listitem_my_address with the contact, the mobile number,
 * and a single line joined from city, district and street address. The delete view is registered
 * as a child click so that the adapter's item-child-click listener receives it.
 */
package com.milatec.ceramshop.ui.mine.my_address.adt;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.center.AddressBean;

import java.util.List;

/**
 * description 我的 - 收货地址列表：收货人、手机号、地区和详细地址，"删除"由 MyAddressAty 的子控件点击处理
 */
public class MyAddressAdt extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    public MyAddressAdt(@Nullable List<AddressBean> data) {
        super(R.layout.listitem_my_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        // addOnClickListener does not handle the tap itself. It forwards taps on the delete view
        // to the adapter's child-click listener together with the row position.
        helper.setText(R.id.my_address_tv_contacts, item.getContacts())
                .setText(R.id.my_address_tv_mobile, item.getMobile())
                .setText(R.id.my_address_tv_address, join(item.getCity_name(), item.getDistrict_name(), item.getAddress()))
                .addOnClickListener(R.id.my_address_tv_delete);
    }

    /**
     * 用空格连接非空的部分，例如 "佛山市", "禅城区", "季华路1号" -> "佛山市 禅城区 季华路1号"
     */
    private String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (part == null || part.isEmpty()) {
                continue;
            }
            // A space goes only between kept parts, so null or empty parts leave no leading or
            // doubled space. For example, null, "B", "C" gives "B C", and input that is all null
            // or empty gives an empty string.
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(part);
        }
        return builder.toString();
    }
}
