/*
 * Exercises the address book: listing the seeded address, adding one through the inline form with
 * a three-level region picker, deleting an address after confirmation, and refusing an address
 * without a mobile number. addresses reads the server's list, so steps are checked both in the
 * RecyclerView and on the server.
 */
package com.milatec.ceramshop.ui.mine.my_address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.milatec.ceramshop.R;
import com.milatec.ceramshop.TradeTestCase;

import org.junit.Test;

/** The address book lists, adds and deletes addresses (picking one for an order: ConfirmOrderTest). */
public class MyAddressTest extends TradeTestCase {

    /** Chooses this entry in the region list the screen shows. */
    private static void choose(String name) {
        // Each region level is an AlertDialog list, and latestDialog gives the one for the current
        // level.
        ListView items = ((AlertDialog) latestDialog()).getListView();
        ListAdapter adapter = items.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The match is exact against the item's toString, so the name must be spelled as the
            // picker lists it.
            if (name.equals(adapter.getItem(i).toString())) {
                // performItemClick with a built row view fires the dialog's item listener as a tap
                // would. settle runs before returning, so the next level's dialog is in place for
                // the following call.
                items.performItemClick(adapter.getView(i, null, items), i, i);
                settle();
                return;
            }
        }
        // Fails with the missing name instead of leaving the picker open and failing later.
        throw new AssertionError("no region " + name);
    }

    private JsonArray addresses() {
        return data("Center/addressList", "m_id=10002").getAsJsonArray("list");
    }

    @Test
    public void listAddAndDelete() {
        Activity book = open(MyAddressAty.class);
        RecyclerView list = book.findViewById(R.id.my_address_rv_content);
        waitFor(() -> rows(list) == 1);
        assertTrue(rowTexts(list).contains("佛山市 南海区 桂城街道南海大道88号"));

        click(book, R.id.my_address_tv_add);
        assertEquals(View.VISIBLE, book.findViewById(R.id.my_address_ll_form).getVisibility());
        type(book, R.id.my_address_edt_contacts, "王工");
        type(book, R.id.my_address_edt_mobile, "13900000009");
        click(book, R.id.my_address_tv_region);
        choose("广东省");
        choose("佛山市");
        choose("禅城区");
        assertEquals("广东省 佛山市 禅城区", text(book, R.id.my_address_tv_region));
        type(book, R.id.my_address_edt_address, "绿景路3号");
        click(book, R.id.my_address_tv_save);
        waitFor(() -> rows(list) == 2);
        assertEquals("添加成功", toast());
        assertEquals(View.GONE, book.findViewById(R.id.my_address_ll_form).getVisibility());
        // The new address comes first in the server's list.
        assertEquals("王工", addresses().get(0).getAsJsonObject().get("contacts").getAsString());

        // outside picking, a tap on an address returns nothing
        tapRow(list, 0);
        assertFalse(book.isFinishing());

        // Row 1 is the older seeded address, so deleting it leaves only the new one.
        tapIn(list, 1, R.id.my_address_tv_delete);
        confirmHint((androidx.fragment.app.FragmentActivity) book);
        waitFor(() -> rows(list) == 1);
        assertEquals("删除成功", toast());
        assertEquals(1, addresses().size());
        assertEquals("王工", addresses().get(0).getAsJsonObject().get("contacts").getAsString());
    }

    @Test
    public void emptyMobileIsAskedFor() {
        Activity book = open(MyAddressAty.class);
        click(book, R.id.my_address_tv_add);
        type(book, R.id.my_address_edt_contacts, "王工");
        click(book, R.id.my_address_tv_save);
        assertEquals("请输入手机号", toast());
        // The refused save leaves the server with its single seeded address.
        assertEquals(1, addresses().size());
    }
}
