/*
 * Shows the hint overlay for the camera quote screen and closes it when the OK button is tapped.
 */
package com.belberel.b2b.lcz.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.utils.SharedPrefsUtil;

/**
 * 拍摄的蒙板
 */

public class CameraQuoteMask extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_quote_mask);
        // The shown flag is stored as soon as the overlay is created, so closing it any other way
        // still counts as shown.
        SharedPrefsUtil.putValue("app", "camera_quote", 1);
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CameraQuoteMask.this.finish();
            }
        });
    }
}
