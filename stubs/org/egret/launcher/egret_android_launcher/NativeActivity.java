// Stand-in for the Egret launcher's activity: it makes the launcher before the subclass's onCreate
// goes on, and holds the callback that the launcher reports its load states to.
package org.egret.launcher.egret_android_launcher;

import android.app.Activity;
import android.os.Bundle;

public class NativeActivity extends Activity {
    public NativeLauncher launcher;
    public NativeCallback progressCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launcher = new NativeLauncher(this);
    }
}
