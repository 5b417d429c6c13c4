/*
 * A BaseQuickAdapter that binds each item's title to item_tv and its selected flag to the row
 * view's selected state. Selection is single-choice: setSelectItem rewrites the flag on every
 * item, and getSelectedItem returns the first selected one. The dialogs call setSelectItem and
 * then getSelectedItem straight after it, inside their row click handlers.
 */
package com.milatec.ceramshop.dialog.multiple_choice.adt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.dialog.multiple_choice.MultipleChoiceItem;
import com.milatec.tab.toolkit.ListUtils;

import java.util.List;

/**
 * 多选框适配器
 */
public class MultipleChoiceAdt extends BaseQuickAdapter<MultipleChoiceItem, BaseViewHolder> {

    public MultipleChoiceAdt(List<MultipleChoiceItem> data) {
        super(R.layout.listitem_multiple_choice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleChoiceItem item) {
        helper.setText(R.id.item_tv, item.getTitle())
                .itemView.setSelected(item.isSelected());
    }

    /**
     * Passes needNotify as false, so rows are not redrawn. The dialogs that call this dismiss
     * immediately afterwards.
     */
    public void setSelectItem(int position) {
        setSelectItem(getData(), position, false);
    }

    private void setSelectItem(List<MultipleChoiceItem> items, int position, boolean needNotify) {
        int size = ListUtils.getSize(items);
        for (int i = 0; i < size; i++) {
            // Only the tapped row can end up selected, and only if it was not selected already.
            // With A selected and B not, tapping 1 gives A false and B true, while tapping 0 gives
            // both false.
            items.get(i).setSelected(i == position && !items.get(i).isSelected());
        }
        if (needNotify)
            notifyDataSetChanged();
    }

    public MultipleChoiceItem getSelectedItem() {
        List<MultipleChoiceItem> data = getData();
        int size = ListUtils.getSize(data);
        for (int i = 0; i < size; i++) {
            if (data.get(i).isSelected()) {
                return data.get(i);
            }
        }
        // Null when no item is selected, for example after a tap deselects the current row.
        return null;
    }
}
