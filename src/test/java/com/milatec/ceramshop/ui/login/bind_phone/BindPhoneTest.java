package com.milatec.ceramshop.ui.login.bind_phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.milatec.ceramshop.AppTestCase;
import com.milatec.ceramshop.R;

import org.junit.Test;

/** Issue 10, job 8: the bind-phone screen opens with its form; its buttons do nothing in the given code. */
public class BindPhoneTest extends AppTestCase {

    @Test
    public void opensWithItsForm() {
        BindPhoneAty bind = launch(BindPhoneAty.class);
        assertEquals("绑定手机号", bind.getTitle().toString());
        int[] fields = {R.id.bind_phone_edt_phone, R.id.bind_phone_edt_verify, R.id.bind_phone_edt_password,
                R.id.bind_phone_edt_affirm_password, R.id.bind_phone_tv_get_verify, R.id.bind_phone_tv_confirm_bind};
        for (int id : fields) assertEquals(View.VISIBLE, bind.findViewById(id).getVisibility());
        click(bind, R.id.bind_phone_tv_get_verify);
        click(bind, R.id.bind_phone_tv_confirm_bind);
        assertNull(nextStarted(bind));
        assertNull(toast());
        assertFalse(bind.isFinishing());
    }
}
