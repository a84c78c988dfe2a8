// Stand-in for the channel SDK's login callback.
package com.datasdk.notifier;

import com.datasdk.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String errorCode, String errorMessage);

    void onCancel();
}
