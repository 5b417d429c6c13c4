package com.milatec.ceramshop.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.milatec.ceramshop.AppTestCase;

import org.junit.Test;

import java.time.Duration;

/** AppCountdown's states: counting with the button disabled, then given back by the end or by stop(). */
public class AppCountdownTest extends AppTestCase {

    private static void pass(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void countsDownAndGivesTheButtonBack() {
        TextView button = new TextView(app());
        button.setText("获取验证码");
        AppCountdown countdown = new AppCountdown();
        countdown.play(button);

        countdown.start();
        assertFalse(button.isEnabled());
        assertEquals("60s", button.getText().toString());
        pass(1);
        assertEquals("59s", button.getText().toString());
        countdown.stop();
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
        pass(2);
        assertEquals("获取验证码", button.getText().toString());

        // a new start counts from 60 again, and the end gives the button back
        countdown.start();
        pass(59);
        assertEquals("1s", button.getText().toString());
        assertFalse(button.isEnabled());
        pass(1);
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }
}
