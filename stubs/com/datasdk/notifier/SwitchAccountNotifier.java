// Stand-in for the channel SDK's switch-account callback.
package com.datasdk.notifier;

import com.datasdk.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String errorCode, String errorMessage);

    void onCancel();
}
