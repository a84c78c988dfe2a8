// Stand-in for the channel SDK's init callback.
package com.datasdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String errorCode, String errorMessage);
}
