// Stand-in for the channel SDK's Application base: the SDK needs nothing set up here.
package com.datasdk;

import android.app.Application;

public class DataSdkApplication extends Application {
}
