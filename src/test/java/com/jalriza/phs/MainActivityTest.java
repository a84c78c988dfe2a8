/*
 * Tests MainActivity against the stubbed SDK and launcher by playing both sides. It calls the
 * page's named interfaces through launcher.callFromPage, fires SDK notifiers directly, and clicks
 * the dialogs that appear. It then checks the outcome in three places: ShadowLog messages under
 * each tag, including "EgretLauncher" lines that record what the page was sent; what the stub
 * singletons User and Payment last received; and view and finishing state. Every test first goes
 * through start(), which sets the activity up and drains the main looper. This matters because the
 * launcher's reports and the app's reactions to them only run once the looper idles.
 */
package com.jalriza.phs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.datasdk.DataSdk;
import com.datasdk.Payment;
import com.datasdk.Sdk;
import com.datasdk.User;
import com.datasdk.entity.GameRoleInfo;
import com.datasdk.entity.OrderInfo;
import com.datasdk.entity.UserInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A JSON fragment without braces, so it can be spliced into both the player-data and the order
     * objects. The role fields checked at the end of the tests come from here; only the level and
     * create time come from the surrounding object.
     */
    private static final String ROLE = "\"serverID\":\"s1\",\"serverName\":\"East\",\"gameRoleName\":\"Hero\","
            + "\"gmaeRoleID\":\"r9\",\"vipLevel\":\"2\",\"gameBalance\":\"100\",\"partyName\":\"Guild\"";
    /**
     * The order's "gameUserLevel" 12 and "ms" 1700000000 become the role's level and create time
     * in payEdPaysOrderWithFreshIdAndRole, next to the ROLE values.
     */
    private static final String ORDER = "{\"amount\":6.5,\"count\":3,\"callBackInfo\":\"cb\",\"goodsId\":\"g1\","
            + "\"goodsName\":\"Gems\",\"gameUserLevel\":\"12\",\"ms\":\"1700000000\"," + ROLE + "}";

    /**
     * Each test gets its own controller, and lifecycleReachesSdk keeps driving this same one after
     * start().
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    /**
     * setup() carries the activity through create, start and resume. The idle that follows lets
     * the launcher's posted load states reach progressCallback before a test acts.
     */
    private MainActivity start() {
        MainActivity activity = controller.setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the messages logged under the tag in the order they were logged; the level and
     * throwable are dropped.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * The stub launcher logs each callExternalInterface as "to page: <name> <message>" under this
     * tag, so this list is exactly what the page was sent.
     */
    private static List<String> pageGot() {
        return logs("EgretLauncher");
    }

    /**
     * Acts on the most recently shown dialog, so a test must trigger the dialog it means to answer
     * just before calling this.
     */
    private static void clickLatestDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    /**
     * The cast relies on the dialog's view being an EditText, which is how User.login builds its
     * sign-in dialog.
     */
    private static void signIn(String account) {
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(account);
        clickLatestDialog(AlertDialog.BUTTON_POSITIVE);
    }

    /**
     * The order here matches the expected lists in the role and order tests, with role create time
     * last.
     */
    private static List<String> fields(GameRoleInfo role) {
        return List.of(role.getServerID(), role.getServerName(), role.getGameRoleName(), role.getGameRoleLevel(),
                role.getGameRoleID(), role.getVipLevel(), role.getGameBalance(), role.getPartyName(),
                role.getRoleCreateTime());
    }

    @Test
    public void gameScreenLoadsStartsAndRetries() {
        MainActivity activity = start();
        FrameLayout rootLayout = activity.findViewById(R.id.rootLayout);
        // Three children: the game view that the stub initViews inserts at index 0, under the logo
        // and flash images. That is why child 0 is not an ImageView.
        assertEquals(3, rootLayout.getChildCount());
        assertFalse(rootLayout.getChildAt(0) instanceof ImageView);
        assertTrue(activity.findViewById(R.id.gameLogo) instanceof ImageView);
        assertTrue(activity.findViewById(R.id.flashImg) instanceof ImageView);
        assertEquals(1, Collections.frequency(logs("sfwarning"), "游戏启动"));

        // A "retryRequestingRuntime" state is expected to start the game again after 1000 ms.
        // After 999 ms the start log still counts 1, and one more millisecond makes it 2.
        activity.progressCallback.onCallback("retryRequestingRuntime", 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(1, Collections.frequency(logs("sfwarning"), "游戏启动"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(2, Collections.frequency(logs("sfwarning"), "游戏启动"));
    }

    @Test
    public void platNameRepliesPlatformAndDevelopFlag() {
        start().launcher.callFromPage("callPlatName", "");
        assertTrue(pageGot().contains("to page: getPlatName {\"plat\":\"jalriza\",\"isDevlop\":\"0\"}"));
    }

    @Test
    public void callNativeEchoesToPage() {
        // The text passed in does not appear in the reply; the page always gets the same fixed
        // message.
        start().launcher.callFromPage("callNative", "hello");
        assertTrue(pageGot().contains("to page: callJS message from native"));
    }

    @Test
    public void removeFlashImgMakesSplashImagesTransparent() {
        MainActivity activity = start();
        activity.launcher.callFromPage("removeFlashImg", "");
        // Both splash images stay in the layout and can still be found; only their image alpha
        // drops to 0.
        assertEquals(0, ((ImageView) activity.findViewById(R.id.gameLogo)).getImageAlpha());
        assertEquals(0, ((ImageView) activity.findViewById(R.id.flashImg)).getImageAlpha());
    }

    @Test
    public void initThenCallLoginSignsInAndSendsUid() {
        MainActivity activity = start();
        // start() alone is expected to init the SDK with the product code and forward onCreate. No
        // sign-in dialog may appear until the page calls callLogin.
        assertTrue(logs("DataSdk").containsAll(List.of("init YOUR_PRODUCT_CODE", "onCreate")));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        activity.launcher.callFromPage("callLogin", "");
        signIn("alice");
        // The uid is the typed name, because the stub SDK signs in with that name as both uid and
        // user name.
        assertTrue(pageGot().contains("to page: loginSuc {\"UID\":\"alice\",\"channelId\":1}"));
    }

    @Test
    public void loginCancelOrEmptyNameSendsNothing() {
        MainActivity activity = start();
        activity.launcher.callFromPage("callLogin", "");
        // Cancel reports onCancel. The second attempt uses a name of two spaces, which trims to
        // empty, so the stub reports onFailed with code "1". Both are logged under sfwarning and
        // neither may reach the page.
        clickLatestDialog(AlertDialog.BUTTON_NEGATIVE);
        activity.launcher.callFromPage("callLogin", "");
        signIn("  ");
        assertTrue(logs("sfwarning").containsAll(List.of("取消登陆", "登陆失败:1")));
        assertTrue(pageGot().isEmpty());
    }

    @Test
    public void logoutRestartsGame() {
        User.getInstance().logout(start());
        // This compares the whole page list, so any other page message sent during start() would
        // also fail the test.
        assertEquals(List.of("to page: restartGame restartGame"), pageGot());
    }

    @Test
    public void switchAccountLogsOutAndRestartsGame() {
        start();
        // Calls the switch-account notifier that MainActivity set during start() directly, as the
        // SDK would after an account change.
        DataSdk.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("bob", "bob"));
        assertTrue(logs("sfwarning").contains("注销成功"));
        assertTrue(pageGot().contains("to page: restartGame restartGame"));
    }

    @Test
    public void backKeyAsksBeforeExit() {
        MainActivity activity = start();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("退出", dialog.getTitle().toString());
        assertEquals("是否退出游戏?", dialog.getMessage().toString());
        // Answering No must leave the activity running without calling Sdk.exit. The second Yes
        // calls exit, whose stub reports onSDKExit, after which the activity is expected to
        // finish.
        clickLatestDialog(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        assertFalse(logs("DataSdk").contains("exit"));

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        clickLatestDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(logs("DataSdk").contains("exit"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyLeavesExitToSdkDialog() {
        MainActivity activity = start();
        // The flag lives in the Sdk singleton, so the finally resets it even if onKeyDown throws,
        // keeping it from reaching later tests. With the flag set, the app must show no dialog of
        // its own and still finish.
        Sdk.getInstance().setShowExitDialog(true);
        try {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } finally {
            Sdk.getInstance().setShowExitDialog(false);
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noExiterProvideShowsExitDialog() {
        MainActivity activity = start();
        // Without an SDK exit screen, the app is expected to show its own exit dialog, and its
        // positive button finishes the activity.
        DataSdk.getInstance().getExitNotifier().onNoExiterProvide();
        clickLatestDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playerDataSubmitsRoleWithCreateAndLevelUpFlags() {
        MainActivity activity = start();
        // Each type maps to the pair (isCreate, isLevelUp) below: "1" gives (true, false), "3"
        // gives (false, true) and "2" gives (false, false).
        String[] types = {"1", "3", "2"};
        boolean[][] flags = {{true, false}, {false, true}, {false, false}};
        for (int i = 0; i < types.length; i++) {
            activity.launcher.callFromPage("getPlayerData", "{\"gameUserLevel1\":\"12\",\"roleCreateTime\":\"170\","
                    + "\"type\":\"" + types[i] + "\"," + ROLE + "}");
            assertEquals(flags[i][0], User.getInstance().isCreate());
            assertEquals(flags[i][1], User.getInstance().isLevelUp());
        }
        GameRoleInfo role = User.getInstance().getGameRoleInfo();
        // The role level "12" comes from the message's "gameUserLevel1" and the create time "170"
        // from "roleCreateTime". The other values come from ROLE.
        assertEquals(List.of("s1", "East", "Hero", "12", "r9", "2", "100", "Guild", "170"), fields(role));

        activity.launcher.callFromPage("getPlayerData", "{\"gameUserLevel1\":\"12\",\"roleCreateTime\":\"170\"," + ROLE + "}");
        // With no "type" in the message, the stored role must still be the same object, so the SDK
        // was given no new role.
        assertSame(role, User.getInstance().getGameRoleInfo());
    }

    @Test
    public void payEdPaysOrderWithFreshIdAndRole() {
        MainActivity activity = start();
        activity.launcher.callFromPage("payEd", ORDER);
        OrderInfo order = Payment.getInstance().getOrderInfo();
        // The delta of 0 demands exactly 6.5. count 3 and callBackInfo "cb" are expected as count
        // and extras params.
        assertEquals(6.5, order.getAmount(), 0);
        assertEquals(List.of(3, "cb", "g1", "Gems"),
                List.of(order.getCount(), order.getExtrasParams(), order.getGoodsID(), order.getGoodsName()));
        // The order id is expected to be 32 lowercase hex digits, new on every payEd call.
        assertTrue(order.getCpOrderID().matches("[0-9a-f]{32}"));
        assertEquals(List.of("s1", "East", "Hero", "12", "r9", "2", "100", "Guild", "1700000000"),
                fields(Payment.getInstance().getGameRoleInfo()));

        activity.launcher.callFromPage("payEd", ORDER);
        assertNotEquals(order.getCpOrderID(), Payment.getInstance().getOrderInfo().getCpOrderID());
        order = Payment.getInstance().getOrderInfo();
        // Renaming "goodsId" must leave the last paid order as the same object, so such a message
        // reaches no Payment.pay.
        activity.launcher.callFromPage("payEd", ORDER.replace("\"goodsId\"", "\"goods\""));
        assertSame(order, Payment.getInstance().getOrderInfo());
    }

    @Test
    public void lifecycleReachesSdk() {
        MainActivity activity = start();
        // Walks the activity through a background-and-return cycle and a new intent.
        // onActivityResult is called directly with request code 7, which the SDK stub logs as
        // "onActivityResult 7".
        controller.pause().stop().restart().resume().newIntent(new Intent());
        activity.onActivityResult(7, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();
        assertTrue(logs("DataSdk").containsAll(List.of("onCreate", "onStart", "onResume", "onPause", "onStop",
                "onRestart", "onNewIntent", "onActivityResult 7", "onDestroy")));
    }
}
