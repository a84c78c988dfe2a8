// Stand-in for the channel SDK's billing: it keeps the last order and takes no money, so every
// order stays unpaid.
package com.datasdk;

import android.app.Activity;
import android.util.Log;

import com.datasdk.entity.GameRoleInfo;
import com.datasdk.entity.OrderInfo;

public class Payment {
    private static final Payment INSTANCE = new Payment();
    private OrderInfo orderInfo;
    private GameRoleInfo gameRoleInfo;

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        Log.i("DataSdk", "pay " + orderInfo.getCpOrderID() + ", unpaid");
        this.orderInfo = orderInfo;
        this.gameRoleInfo = gameRoleInfo;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }
}
