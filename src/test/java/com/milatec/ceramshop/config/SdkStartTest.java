package com.milatec.ceramshop.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.milatec.ceramshop.AppTestCase;
import com.milatec.ceramshop.umeng.MessageHandler;
import com.milatec.ceramshop.umeng.NotificationClick;
import com.milatec.ceramshop.umeng.NotificationService;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.PushAgent;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;

/** The SDKs MyApp starts once the agreement is confirmed (AgreementTest shows the way there). */
public class SdkStartTest extends AppTestCase {

    /** A fresh process: the SDK's singletons would otherwise come from an earlier test. */
    @Before
    public void freshSdk() throws Exception {
        Field singleton = PushAgent.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        Field init = UMConfigure.class.getDeclaredField("isFinish");
        init.setAccessible(true);
        init.set(null, false);
    }

    @Test
    public void umengAndPushStartWithTheAppsHandlers() {
        app().initializationSDK();
        assertTrue(UMConfigure.getInitStatus());
        PushAgent push = PushAgent.getInstance(app());
        // offline the SDK keeps the key and secret it was given; it never gets a device token
        assertEquals(UMUtils.getAppkey(app()), push.getMessageAppkey());
        assertTrue(push.getMessageSecret().length() > 0);
        assertTrue(push.getMessageHandler() instanceof MessageHandler);
        assertTrue(push.getNotificationClickHandler() instanceof NotificationClick);
        // kept by the SDK's own store (its content provider), where it looks when a message comes
        waitFor(() -> NotificationService.class.getName().equals(push.getPushIntentServiceClass()));
        // the common SDK goes with this push SDK: no warning to the user
        assertNull(toast());
    }
}
