/*
 * White splash screen from the SDK base class that opens MainActivity when the splash stops and
 * finishes itself, so back does not return to it.
 */
package com.jalriza.phs;

import android.content.Intent;
import android.graphics.Color;

import com.datasdk.DataSdkSplashActivity;

public class SplashActivity extends DataSdkSplashActivity {

    @Override
    public void onSplashStop() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }
}
