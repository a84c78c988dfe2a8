// Stand-in for the channel SDK's sign-in: a plain dialog asks for an account name, which signs in
// as that uid and user name; logout always succeeds; role data is only kept.
package com.datasdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.datasdk.entity.GameRoleInfo;
import com.datasdk.entity.UserInfo;

public class User {
    private static final User INSTANCE = new User();
    private GameRoleInfo gameRoleInfo;
    private boolean create;
    private boolean levelUp;

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        final EditText account = new EditText(activity);
        account.setHint("account");
        new AlertDialog.Builder(activity)
                .setTitle("Sign in")
                .setView(account)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = account.getText().toString().trim();
                        if (name.isEmpty()) {
                            DataSdk.getInstance().getLoginNotifier().onFailed("1", "empty account name");
                        } else {
                            DataSdk.getInstance().getLoginNotifier().onSuccess(new UserInfo(name, name));
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DataSdk.getInstance().getLoginNotifier().onCancel();
                    }
                })
                .setCancelable(false)
                .show();
    }

    public void logout(Activity activity) {
        DataSdk.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreate, boolean isLevelUp) {
        this.gameRoleInfo = gameRoleInfo;
        this.create = isCreate;
        this.levelUp = isLevelUp;
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }

    public boolean isCreate() {
        return create;
    }

    public boolean isLevelUp() {
        return levelUp;
    }
}
