/*
 * Hosts the Egret game runtime and connects it to the channel SDK through named JavaScript
 * interfaces. In onCreate the Egret views are attached, the bridge handlers are registered and the
 * runtime load starts; initSDK then registers the SDK notifiers and initialises the SDK. Login
 * starts only after both the SDK init success and the game's callLogin have arrived, and the
 * result goes back to the game on loginSuc. Role data and payment requests arrive from the game as
 * JSON, are parsed into SDK entities and forwarded. Logout and account switch tell the game to
 * restart, and activity lifecycle events are forwarded to the SDK using the activity saved in
 * initSDK.
 */
package com.jalriza.phs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.datasdk.DataSdk;
import com.datasdk.Extend;
import com.datasdk.Payment;
import com.datasdk.Sdk;
import com.datasdk.User;
import com.datasdk.entity.GameRoleInfo;
import com.datasdk.entity.OrderInfo;
import com.datasdk.entity.UserInfo;
import com.datasdk.notifier.ExitNotifier;
import com.datasdk.notifier.InitNotifier;
import com.datasdk.notifier.LoginNotifier;
import com.datasdk.notifier.LogoutNotifier;
import com.datasdk.notifier.SwitchAccountNotifier;

import java.util.UUID;

import org.egret.launcher.egret_android_launcher.NativeActivity;
import org.egret.launcher.egret_android_launcher.NativeCallback;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends NativeActivity {
   private static String TAG = "sfwarning";
    /**
     * Set to this only in initSDK, at the end of onCreate; most SDK calls and notifiers pass it,
     * so code that reads it must not run before onCreate finishes.
     */
    private MainActivity mActivity;
    /**
     * Channel-prefixed user id built on login success as channelType + "_" + UID (channel 7 and
     * UID 1001 give "7_1001"); reset to null on login failure or cancel, logout and account
     * switch.
     */
    private String mUid;
    /**
     * Sent to the game unchanged, as JSON string values, by the callPlatName handler.
     */
    public static String platName="jalriza";
    public static String isDevlop="0";
    
    // Egret runtime token passed to loadRuntime
    private final String token ="YOUR_EGRET_RUNTIME_TOKEN";
    private final boolean showFPS = false;
    private FrameLayout rootLayout = null;
 

    @Override
    protected void onStop() {
        super.onStop();
        // Each lifecycle callback calls super first and then forwards the same event to the SDK
        // with the activity saved in initSDK.
        Sdk.getInstance().onStop(mActivity);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Sdk.getInstance().onStart(mActivity);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(mActivity);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Sdk.getInstance().onDestroy(mActivity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sdk.getInstance().onResume(mActivity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(mActivity);
    }

    /**
     * Registers all five notifiers in one chain on DataSdk; initSDK calls this before Sdk.init, so
     * a listener is already in place when init reports its result.
     */
    private void initQkNotifiers() {
        // 设置SDK初始化回调
        DataSdk.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "SDK初始化成功");
                // Marks the SDK half of the login handshake; popupLoginSDK starts login only if
                // the game has also asked through callLogin.
                checkSDK = true;
                popupLoginSDK();
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d(TAG, "SDK初始化失败:"+errorCode);
            }
        })
                // 设置登陆回调
                .setLoginNotifier(new LoginNotifier() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        String message = "登录成功\n" + "uid = " + userInfo.getUID() + "\n"
                                + "userName = " + userInfo.getUserName() + "\n" + "channelId = "
                                + Extend.getInstance().getChannelType();
                                    Log.d(TAG, "SDK:"+message);
                                    mUid = Extend.getInstance().getChannelType()+"_"+userInfo.getUID();
                                    // Sends the raw UID and the channel id as separate keys; if a
                                    // put throws, the stack trace is printed and the partly filled
                                    // object is still sent.
                                    JSONObject msg = new JSONObject();
											try {
												msg.put("UID", userInfo.getUID());
												msg.put("channelId", Extend.getInstance().getChannelType());
											} catch (JSONException e) {
												e.printStackTrace();
											}
											launcher.callExternalInterface("loginSuc", msg.toString());    
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMessage) {
                        // Failure and cancel only clear the stored id; the game is not told, so it
                        // keeps waiting until a new login succeeds.
                        mUid = null;
                        Log.d(TAG, "登陆失败:"+errorCode);
                    }

                    @Override
                    public void onCancel() {
                        mUid = null;
                        Log.d(TAG, "取消登陆");
                    }
                })
                // 设置注销回调
                .setLogoutNotifier(new LogoutNotifier() {
                    @Override
                    public void onSuccess() {
                        // After clearing the id, the game is told through restartGame; a failed
                        // logout only logs and changes nothing.
                        mUid = null;
                        Log.d(TAG, "注销成功");
                        	launcher.callExternalInterface("restartGame","restartGame");
                    	    Log.d(TAG, "SDK注销成功---");
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMessage) {
                        Log.d(TAG, "注销失败:"+errorCode);
                    }
                })
                // 设置切换账号回调
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {
                    @Override
                    public void onFailed(String errorCode, String errorMessage) {
                        Log.d(TAG, "SDK切换账号失败：" + errorCode);
                    }

                    @Override
                    public void onSuccess(final UserInfo userInfo) {
                        // Ends the current session with User.logout before clearing the id and
                        // restarting the game; the new user's details are only logged here, not
                        // sent to the game.
                        User.getInstance().logout(mActivity);
                        mUid = null;
                        String message = "切换账号成功\n" + "uid = " + userInfo.getUID() + "\n"
                                + "userName = " + userInfo.getUserName() + "\n" + "channelId = "
                                + Extend.getInstance().getChannelType();
                                    Log.d(TAG, "SDK:"+message);
                            launcher.callExternalInterface("restartGame","restartGame");
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "SDK切换账号取消");
                    }
                })
                // 设置退出回调
                .setExitNotifier(new ExitNotifier() {
                    @Override
                    public void onSDKExit() {
                        // The SDK has already shown its own exit confirmation, so the activity
                        // finishes directly.
                        mActivity.finish();
                    }

                    @Override
                    public void onNoExiterProvide() {
                        // The channel supplies no exit UI, so a local confirmation is shown; the
                        // cancel handler is empty, so that button only closes the dialog.
                        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                        builder.setTitle("退出").setMessage("是否退出游戏？");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mActivity.finish();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.show();
                    }
                });
    }

    /**
     * Runs last in onCreate: saves the activity, registers the notifiers, initialises with the
     * product code and key, then forwards onCreate; the notifiers must be set before init or its
     * result would go unheard.
     */
    private void initSDK() {
        Log.d(TAG, "initSDK");

        mActivity = this;

        initQkNotifiers();
        Sdk.getInstance().init(mActivity, "YOUR_PRODUCT_CODE","YOUR_PRODUCT_KEY");
        Sdk.getInstance().onCreate(mActivity);

    }

    /**
     * Builds an order and role snapshot from the payEd JSON; every key read here is required, and
     * a missing or wrongly typed key throws JSONException, which is printed and no payment is
     * started.
     */
    private void pay(String paymsg) {

        Log.v("pay msg",paymsg);

        try {
            final JSONObject paymentData = new JSONObject(paymsg);
            final OrderInfo orderInfo = new OrderInfo();
            // getDouble also accepts a numeric string, so "6" and 6 both give 6.0.
            orderInfo.setAmount(paymentData.getDouble("amount"));
            // A new UUID without hyphens (32 hex characters) is made on every call, so sending the
            // same message twice creates two distinct orders.
            orderInfo.setCpOrderID(UUID.randomUUID().toString().replace("-", ""));
            orderInfo.setCount(paymentData.getInt("count"));
            orderInfo.setExtrasParams(paymentData.getString("callBackInfo"));
            orderInfo.setGoodsID(paymentData.getString("goodsId"));
            orderInfo.setGoodsName(paymentData.getString("goodsName"));
            // 角色信息，务必按照游戏当前正在操作的角色传入参数
            final GameRoleInfo gameRoleInfo = new GameRoleInfo();
            gameRoleInfo.setServerID(paymentData.getString("serverID"));
            gameRoleInfo.setServerName(paymentData.getString("serverName"));
            gameRoleInfo.setGameRoleName(paymentData.getString("gameRoleName"));
            gameRoleInfo.setGameRoleLevel(paymentData.getString("gameUserLevel"));
            // Key names are read exactly as written ("gameUserLevel", "gmaeRoleID"), so the game's
            // JSON must use the same spelling.
            gameRoleInfo.setGameRoleID(paymentData.getString("gmaeRoleID"));
            gameRoleInfo.setVipLevel(paymentData.getString("vipLevel"));
            gameRoleInfo.setGameBalance(paymentData.getString("gameBalance"));
            gameRoleInfo.setPartyName(paymentData.getString("partyName"));
            // Role creation time is read from "ms" here, while submitRoleInfo reads
            // "roleCreateTime".
            gameRoleInfo.setRoleCreateTime(paymentData.getString("ms"));

            // 调用充值接口
            Payment.getInstance().pay(mActivity, orderInfo, gameRoleInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 是否已完成SDK初始化
    private boolean checkSDK = false;
    // 是否已完成 H5 显示登录层
    private boolean checkH5 = false;

    /**
     * Called from both the SDK init success and the game's callLogin, each after setting its own
     * flag, so whichever arrives second starts login. For example, callLogin first sets checkH5
     * but checkSDK is still false; the later init success then logs in. Once both flags are set,
     * every further callLogin starts login again.
     */
    private void popupLoginSDK() {
        Log.d(TAG, "popupLoginSDK1");
        if (checkH5 && checkSDK) {
            Log.d(TAG, "popupLoginSDK2");
            User.getInstance().login(mActivity);
        }
                Log.d(TAG, "popupLoginSDK3");
    }

    /**
     * Uses the SDK's exit flow when it provides a dialog; otherwise a local confirmation calls
     * Sdk.exit and then finishes the activity.
     */
    private void exit() {
        if (Sdk.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(mActivity);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("退出").setMessage("是否退出游戏?");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Sdk.getInstance().exit(MainActivity.this);
                    mActivity.finish();
                }
            });
            // A null listener makes this button simply dismiss the dialog.
            builder.setNegativeButton("取消", null);
            builder.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is not passed to super, so the default finishing does not run; exit() decides
            // whether the activity closes.
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Created while the activity is constructed on the main thread and bound to its Looper; used
     * only to delay runtime load retries.
     */
    private Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        rootLayout = findViewById(R.id.rootLayout);
        // 注意，这里必须要调用，将加载的Egret view attach到父容器中
        launcher.initViews(rootLayout);

        // The bridge handlers are registered before the runtime is loaded, so they are in place
        // when the game starts calling them.
        setExternalInterfaces();

        launcher.closeLoadingViewAutomatically = 1;
        launcher.clearGameCache = 0;
        launcher.logLevel = 2;

        // Reacts to the launcher's load states; the progress value is ignored and any state not
        // listed falls through without action.
        progressCallback = new NativeCallback() {
            @Override
            public void onCallback(String state, int progress) {
                switch (state) {
                    case "requestingRuntime":
                        Log.d(TAG,"向服务器请求runtime和游戏信息");
                        break;
                    case "loadingRuntime":
                        Log.d(TAG,"下载和加载runtime");
                        break;
                    case "retryRequestingRuntime":
                        // Calls loadRuntime again with the same token after 1000 ms; nothing
                        // counts attempts, so each retry state schedules another load.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                launcher.loadRuntime(token);
                            }
                        }, 1000);
                        Log.d(TAG,"RetryRequestingRuntime");
                        break;
                    case "loadingGame":
                        Log.d(TAG,"下载和加载游戏资源");
                        // The runtime is started as soon as game loading begins.
                        launcher.startRuntime(false);//开启游戏
                        break;
                    case "gameStarted":
                        Log.d(TAG,"游戏启动");
                        break;
                    // A failed load is only logged; unlike the retry state, no new load is
                    // scheduled.
                    case "loadRuntimeFailed":
                        Log.d(TAG,"加载runtime和游戏信息失败");
                        break;
                }
            }
        };

        // 加载Egret runtime来启动游戏
        launcher.loadRuntime(token);

        //启动后执行sdk初始化
        initSDK();


    }
    
    /**
     * Setting alpha to 0 hides the logo and splash image but leaves them in the layout; a repeated
     * call has no further effect.
     */
    private void removeFlashImg(){
   	 ImageView gameLogo = findViewById(R.id.gameLogo);
	 gameLogo.setAlpha(0);
	 ImageView flashImg = findViewById(R.id.flashImg);
	 flashImg.setAlpha(0);	 	 
    }
    
    private void setExternalInterfaces() {
        // The message content is only logged; the reply to callJS is always the same fixed text.
        launcher.setExternalInterface("callNative", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("Egret Launcher", message);
                launcher.callExternalInterface("callJS", "message from native");
            }
        });
        
        //flash 图恢复透明；
        launcher.setExternalInterface("removeFlashImg", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("removeFlashImg", message);   
                removeFlashImg();
       
            }
        });
        
        //H5请求平台名称
        launcher.setExternalInterface("callPlatName", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("Egret Launcher", message);
            	JSONObject msg = new JSONObject();
				try {
					msg.put("plat",platName);
					msg.put("isDevlop",isDevlop);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			    // Replies on "getPlatName" with both values as strings, for example
			    // {"plat":"jalriza","isDevlop":"0"}.
			    launcher.callExternalInterface("getPlatName", msg.toString());   
                
       
            }
        });

        //H5请求登录
        launcher.setExternalInterface("callLogin", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("Egret Launcher", message);
                // Marks the game half of the login handshake described at popupLoginSDK.
                checkH5 = true;
                popupLoginSDK();
            }
        });

        //H5提交玩家数据
        launcher.setExternalInterface("getPlayerData", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("Egret Launcher", message);
                // The raw message is passed on unchanged; parsing and validation happen in
                // submitRoleInfo.
                submitRoleInfo(message);
            }
        });

        // 充值功能
        launcher.setExternalInterface("payEd", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d("Egret Launcher", message);
                // The raw message is passed on unchanged; if it fails to parse, pay prints the
                // error and starts no payment.
                pay(message);
            }
        });
    }

    /**
     * Reads the role JSON from getPlayerData and submits it to the SDK; the level key here is
     * "gameUserLevel1" and creation time is "roleCreateTime", unlike pay. Any missing key throws
     * JSONException, so nothing is submitted.
     */
    private void submitRoleInfo(String roleInfoMessage) {
        String type = "0";
        try {
            final JSONObject gameUserInfo = new JSONObject(roleInfoMessage);
            final GameRoleInfo gameRoleInfo = new GameRoleInfo();
            gameRoleInfo.setServerID(gameUserInfo.getString("serverID"));
            gameRoleInfo.setServerName(gameUserInfo.getString("serverName"));
            gameRoleInfo.setGameRoleName(gameUserInfo.getString("gameRoleName"));
            gameRoleInfo.setGameRoleLevel(gameUserInfo.getString("gameUserLevel1"));
            gameRoleInfo.setGameRoleID(gameUserInfo.getString("gmaeRoleID"));
            gameRoleInfo.setVipLevel(gameUserInfo.getString("vipLevel"));
            gameRoleInfo.setGameBalance(gameUserInfo.getString("gameBalance"));
            gameRoleInfo.setPartyName(gameUserInfo.getString("partyName"));
            gameRoleInfo.setRoleCreateTime(gameUserInfo.getString("roleCreateTime"));

            type = gameUserInfo.getString("type");

            boolean isCreate = false;
            boolean isLevelUp = false;
            // type "1" marks role creation and "3" a level-up; any other value, such as "2",
            // submits with both flags false.
            if(type.equals("1")){
                isCreate = true;

            }else if(type.equals("3")){
                isLevelUp = true;
            }
            // 将角色信息提交给sdk
            User.getInstance().setGameRoleInfo(this, gameRoleInfo, isCreate, isLevelUp);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



}
