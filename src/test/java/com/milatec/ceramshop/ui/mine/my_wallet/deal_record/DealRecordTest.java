/*
 * Pushes the member's records past one page with withdrawals, then checks the list's paging. Ten
 * records come first and the rest after the last row is reached. An end row appears once nothing
 * more comes.
 */
package com.milatec.ceramshop.ui.mine.my_wallet.deal_record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milatec.ceramshop.CatalogTestCase;
import com.milatec.ceramshop.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The deal records list the balance changes newest first, ten a page. */
public class DealRecordTest extends CatalogTestCase {

    private static List<String> rowOf(RecyclerView list, int position) {
        return texts(row(list, position));
    }

    @Test
    public void listsBalanceChangesPageByPage() {
        loginAs("13800000001", "123456");
        // three seeded changes and nine withdrawals make twelve
        for (int i = 1; i <= 9; i++) post("Center/withdraw", "m_id=10001&account_id=1&amounts=" + i + "0&paypass=123456");
        DealRecordAty records = launch(DealRecordAty.class);
        RecyclerView list = records.findViewById(R.id.content_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 10);
        List<String> newest = rowOf(list, 0);
        assertEquals("提现", newest.get(0));
        assertTrue(newest.get(2).startsWith("－"));

        // Fetching the last row is what lets the adapter's load-more fire. The second time, with
        // all twelve records loaded, only the end row is added.
        row(list, adapter.getItemCount() - 1);
        waitFor(() -> adapter.getData().size() == 12);
        List<String> oldest = rowOf(list, 11);
        assertEquals(Arrays.asList("订单收入", "＋800.00"), Arrays.asList(oldest.get(0), oldest.get(2)));
        row(list, adapter.getItemCount() - 1);
        waitFor(() -> texts(row(list, adapter.getItemCount() - 1)).contains("没有更多了"));
        assertEquals(12, adapter.getData().size());
    }
}
