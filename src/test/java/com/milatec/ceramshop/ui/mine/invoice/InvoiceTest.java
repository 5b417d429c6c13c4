/*
 * Covers invoicing of received orders. The steps are: ticking orders in a month-grouped list, the
 * running total and count, submitting a company invoice, and the refusals for an empty selection
 * or a missing tax number. invoiceList fills the shared screen and list fields, and the list tests
 * call it first. invoicable asks the server directly, so each test can check how many orders
 * remain open to invoicing; there are two at the start.
 */
package com.milatec.ceramshop.ui.mine.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.milatec.ceramshop.R;
import com.milatec.ceramshop.TradeTestCase;

import org.junit.Test;

/** Invoicing received orders, ticked in a list grouped by month. */
public class InvoiceTest extends TradeTestCase {

    /**
     * Set by invoiceList and read by headed and the tests. Null until invoiceList runs.
     */
    private Activity invoice;
    private RecyclerView list;

    /** The invoice screen with the member's two received orders (1699.00 and 1100.00). */
    private void invoiceList() {
        invoice = open(InvoiceAty.class);
        list = invoice.findViewById(R.id.invoice_rv_content);
        waitFor(() -> rows(list) == 2);
    }

    /**
     * A row counts as headed when the layout manager gives it a top decoration height above zero,
     * which is how a month heading drawn as a decoration shows.
     */
    private boolean headed(int position) {
        return list.getLayoutManager().getTopDecorationHeight(row(list, position)) > 0;
    }

    /** Orders the server still lets the member invoice. */
    private int invoicable() {
        // Sums the orders across every month group. Two orders in one month and one order in each
        // of two months both give 2.
        int n = 0;
        for (com.google.gson.JsonElement month : data("Invoice/orderList", "m_id=10002").getAsJsonArray("list")) n += month.getAsJsonArray().size();
        return n;
    }

    @Test
    public void tickOrdersAndInvoiceThemToACompany() {
        invoiceList();
        // a month heading sits above the first order of each month (orders 12 and 40 days old)
        int months = data("Invoice/orderList", "m_id=10002").getAsJsonArray("list").size();
        // The first row always carries a heading. The second row carries one only when the server
        // put the orders in two months, so the check follows the server's grouping.
        assertTrue(headed(0));
        assertEquals(months == 2, headed(1));
        assertEquals(View.VISIBLE, invoice.findViewById(R.id.invoice_tv_to_invoice).getVisibility());
        click(invoice, R.id.invoice_tv_check_all);
        // Check-all adds both orders: 1699.00 + 1100.00 gives 2799.0.
        assertEquals("¥2799.0", text(invoice, R.id.invoice_tv_total));
        assertEquals("已选2个订单", text(invoice, R.id.invoice_tv_order_total));
        assertTrue(invoice.findViewById(R.id.invoice_tv_check_all).isSelected());
        // Unticking row 1, the 1100.00 order, clears check-all and leaves 1699.0.
        tapRow(list, 1);
        assertFalse(invoice.findViewById(R.id.invoice_tv_check_all).isSelected());
        assertEquals("¥1699.0", text(invoice, R.id.invoice_tv_total));

        click(invoice, R.id.invoice_tv_to_invoice);
        Activity invoicing = openForResult(invoice);
        assertTrue(invoicing instanceof InvoicingAty);
        // The title type starts as personal, and choosing company deselects personal.
        assertTrue(invoicing.findViewById(R.id.invoicing_tv_personage).isSelected());
        click(invoicing, R.id.invoicing_tv_company);
        assertFalse(invoicing.findViewById(R.id.invoicing_tv_personage).isSelected());
        type(invoicing, R.id.invoicing_edt_company_name, "佛山新居装饰有限公司");
        type(invoicing, R.id.invoicing_edt_ird, "91440600MA4X000001");
        type(invoicing, R.id.invoicing_edt_company_address, "佛山市禅城区季华路1号");
        type(invoicing, R.id.invoicing_edt_company_phone, "0757-83000000");
        type(invoicing, R.id.invoicing_edt_bank_name, "工商银行佛山分行");
        type(invoicing, R.id.invoicing_edt_bank_code, "6222000000000001");
        menu(invoicing, R.id.menu_commit);
        waitFor(invoicing::isFinishing);
        assertEquals("发票申请已提交", toast());

        // the invoiced order leaves the list when it shows again
        giveBack(invoicing);
        // The screen is resumed by hand so that it loads the list again. The invoiced order is
        // gone and the total falls back to zero, since nothing is ticked.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(invoice);
        waitFor(() -> rows(list) == 1);
        assertEquals("¥0.0", text(invoice, R.id.invoice_tv_total));
        // The server agrees: one of the two orders is still open to invoicing.
        assertEquals(1, invoicable());
    }

    @Test
    public void nothingTickedIsNotInvoiced() {
        invoiceList();
        click(invoice, R.id.invoice_tv_to_invoice);
        assertEquals("请选择要开票的订单", toast());
        // With no order ticked, only the toast appears and no activity is started.
        assertNull(shadowOf(invoice).getNextStartedActivity());
    }

    @Test
    public void companyTitleNeedsATaxNumber() {
        loginAs(MEMBER, "123456");
        // InvoicingAty is opened directly, without the list, using the order id of the first entry
        // from orders("5").
        Activity invoicing = open(InvoicingAty.class, "orderIds", orders("5").get(0).get("order_id").getAsString());
        click(invoicing, R.id.invoicing_tv_company);
        type(invoicing, R.id.invoicing_edt_company_name, "佛山新居装饰有限公司");
        menu(invoicing, R.id.menu_commit);
        assertEquals("请输入纳税人识别号", toast());
        assertFalse(invoicing.isFinishing());
        // The refused submission leaves both orders open to invoicing on the server.
        assertEquals(2, invoicable());
    }
}
