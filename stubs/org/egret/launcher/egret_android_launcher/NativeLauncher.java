// Stand-in for the Egret launcher, which runs the H5 game page. It downloads and draws nothing: it
// shows a plain game view, reports the load states, and passes messages between the app and the
// page, logging what the page receives.
package org.egret.launcher.egret_android_launcher;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import org.egret.runtime.launcherInterface.INativePlayer;

public class NativeLauncher {
    private static final String TAG = "EgretLauncher";
    public int closeLoadingViewAutomatically;
    public int clearGameCache;
    public int logLevel;
    private final NativeActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();

    NativeLauncher(NativeActivity activity) {
        this.activity = activity;
    }

    public void initViews(FrameLayout layout) {
        // Below the layout's own views, as the game view lies under the splash images.
        layout.addView(new View(activity), 0);
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface nativeInterface) {
        interfaces.put(name, nativeInterface);
    }

    public void callExternalInterface(String name, String message) {
        Log.i(TAG, "to page: " + name + " " + message);
    }

    /** The page's side: calls the interface registered under name, as the page would. */
    public void callFromPage(String name, String message) {
        interfaces.get(name).callback(message);
    }

    public void loadRuntime(String token) {
        report("requestingRuntime", 0);
        report("loadingRuntime", 50);
        report("loadingGame", 100);
    }

    public void startRuntime(boolean showFPS) {
        report("gameStarted", 100);
    }

    private void report(final String state, final int progress) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                activity.progressCallback.onCallback(state, progress);
            }
        });
    }
}
