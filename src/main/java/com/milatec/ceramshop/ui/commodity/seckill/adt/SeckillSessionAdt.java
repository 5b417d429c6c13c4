/*
 * Binds the row of flash-sale sessions, showing each session's title and status text and marking
 * the chosen one through the item view's selected state. changeSelectedPosition moves that mark.
 */
package com.milatec.ceramshop.ui.commodity.seckill.adt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.seckill.GetSeckillListBean;
import com.milatec.tab.toolkit.ListUtils;

import java.util.List;

public class SeckillSessionAdt extends BaseQuickAdapter<GetSeckillListBean.ListBean, BaseViewHolder> {

    public SeckillSessionAdt(List<GetSeckillListBean.ListBean> listBeans) {
        super(R.layout.listitem_seckill_session, listBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetSeckillListBean.ListBean bean) {
        helper.itemView.setSelected(bean.isSelected());
        helper.setText(R.id.seckill_session_tv_time, bean.getTitle())
                .setText(R.id.seckill_session_tv_status, bean.getStatus_msg());
    }

    /**
     * 改变选择位置
     */
    public void changeSelectedPosition(int position) {
        List<GetSeckillListBean.ListBean> data = getData();
        int size = ListUtils.getSize(data);
        // An out-of-range position changes nothing and skips the refresh; otherwise exactly one
        // item ends up selected.
        if (position >= 0 && position < size) {
            for (int i = 0; i < size; i++) {
                data.get(i).setSelected(position == i);
            }
            // Rebinds every row so convert copies each new flag onto its view.
            notifyDataSetChanged();
        }
    }
}
