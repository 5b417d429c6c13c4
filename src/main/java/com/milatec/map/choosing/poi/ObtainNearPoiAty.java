/*
 * Activity screen that, on creation, only inflates the precise-location layout and holds no logic
 * of its own.
 */
package com.milatec.map.choosing.poi;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.milatec.map.R;

public class ObtainNearPoiAty extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_obtain_precise_location);
    }
}
