// Stand-in for the Egret launcher's load-state callback.
package org.egret.launcher.egret_android_launcher;

public interface NativeCallback {
    void onCallback(String state, int progress);
}
