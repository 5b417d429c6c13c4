/*
 * Package-private Umeng notification click handler whose only override passes custom actions
 * straight to the base class.
 */
package com.milatec.ceramshop.umeng;

import android.content.Context;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

class MilaTecNotificationClickHandler extends UmengNotificationClickHandler {

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        super.dealWithCustomAction(context, msg);
    }

}
