/*
 * Application subclass whose only startup work is DataSdkApplication's own onCreate.
 */
package com.jalriza.phs;

import com.datasdk.DataSdkApplication;

public class GameApplication extends DataSdkApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
