/*
 * Routing screen with no layout. It opens GuideAty while the isFirst5 preference is unset or true,
 * and AdvertAty otherwise, then finishes so it is not kept on the back stack.
 */
package com.milatec.ceramshop.ui.loading;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.milatec.tab.toolkit.PreferencesUtils;

/**
 * 启动页
 */
public class LoadingAty extends AppCompatActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent;
        if (PreferencesUtils.getBoolean(this, "isFirst5", true)) {
            intent = new Intent(this, GuideAty.class);
        } else {
            intent = new Intent(this, AdvertAty.class);
        }
        startActivity(intent);

        finish();
    }

}
