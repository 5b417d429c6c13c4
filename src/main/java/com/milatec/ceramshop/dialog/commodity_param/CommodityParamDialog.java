/*
 * Bottom-anchored, full-width dialog that lists a product's parameters in a vertical RecyclerView
 * and closes when its confirm text is tapped. The holder sets up the list once: layout manager,
 * divider and an adapter that starts empty. bindContent then hands the adapter whatever list
 * setParamList stored, so setParamList has to be called before the dialog binds its content.
 */
package com.milatec.ceramshop.dialog.commodity_param;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.bean.goods.GetParamListBean;
import com.milatec.ceramshop.dec.DpLinearLayoutDecoration;
import com.milatec.ceramshop.dialog.BaseDialog;
import com.milatec.ceramshop.dialog.commodity_param.adt.CommodityParamAdt;

import java.util.List;

public class CommodityParamDialog extends BaseDialog<CommodityParamDialog.Holder> {

    /**
     * Written by setParamList and read only in bindContent; replacing it after binding does not
     * update rows already shown.
     */
    List<GetParamListBean.ListBean> paramList;

    @Override
    protected int height() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int width() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int gravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void bindContent(Holder holder) {
        // Tapping the confirm text only closes the dialog; nothing is reported back to the caller.
        holder.commodityParamTvSucceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Replaces the adapter's whole data set with the stored list.
        holder.commodityParamAdt.setNewData(paramList);
    }

    @Override
    protected Holder createDialogHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.dialog_commodity_param, parent, false));
    }

    public static class Holder extends BaseDialog.DialogHolder {

        RecyclerView commodityParamRvContent;
        TextView commodityParamTvSucceed;

        CommodityParamAdt commodityParamAdt;

        public Holder(@NonNull View itemView) {
            super(itemView);

            commodityParamRvContent = itemView.findViewById(R.id.commodity_param_rv_content);
            commodityParamTvSucceed = itemView.findViewById(R.id.commodity_param_tv_succeed);

            commodityParamRvContent.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            commodityParamRvContent.addItemDecoration(new DpLinearLayoutDecoration(itemView.getContext(), LinearLayoutManager.VERTICAL, 1));
            // The adapter starts with no data; rows appear only after bindContent calls
            // setNewData.
            commodityParamAdt = new CommodityParamAdt(null);
            commodityParamRvContent.setAdapter(commodityParamAdt);
        }
    }

    /**
     * Stores the list for the next bind and returns this so the setter can be chained with other
     * dialog calls.
     */
    public CommodityParamDialog setParamList(List<GetParamListBean.ListBean> paramList) {
        this.paramList = paramList;
        return this;
    }
}
