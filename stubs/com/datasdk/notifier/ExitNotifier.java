// Stand-in for the channel SDK's exit callback.
package com.datasdk.notifier;

public interface ExitNotifier {
    void onSDKExit();

    void onNoExiterProvide();
}
