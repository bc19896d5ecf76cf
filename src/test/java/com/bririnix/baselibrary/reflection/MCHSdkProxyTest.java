/*
 * Drives GameActivity end to end against the channel classes and checks two things: what reaches
 * the game's listeners and what the channel records. It covers the agreement dialog, splash, init,
 * login, logout, role submit, pay, exit and lifecycle forwarding. Channel singletons keep their
 * state between tests, so resetChannel clears it before each test. Most answers are posted to the
 * main looper, so tests idle it before asserting.
 */
package com.bririnix.baselibrary.reflection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bririnix.baselibrary.constant.LoginContants;
import com.bririnix.baselibrary.entity.GamePropsInfo;
import com.bririnix.baselibrary.entity.RolesInfo;
import com.bririnix.baselibrary.example.GameActivity;
import com.bririnix.baselibrary.permission.PermissionUtil;
import com.bririnix.baselibrary.sp.AgreementSP;
import com.bririnix.baselibrary.ui.activity.AgreementActivity;
import com.bririnix.baselibrary.ui.activity.SplashActivity;
import com.bririnix.baselibrary.util.QuickInfoUtils;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MCHSdkProxyTest {

    @Before
    public void resetChannel() {
        // With no account, the first login after start answers status 0, as
        // loginHandsStatusAndFieldsToTheGame expects.
        User.getInstance().setAccount(null);
        // Clears any pay marked in progress, which would otherwise make the next pay answer 0.
        Payment.getInstance().setPaying(false);
        // Clears the extra that, when set, prefixes the uid passed to login, such as "abc#10086".
        Extend.getInstance().putExtrasConfig("cpsid", null);
    }

    private static void idle() {
        // Advances the main looper's clock by 2 s and runs every task due in that time, including
        // delayed posts such as the end of the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The game's Activity as launched, with the agreement accepted or not. */
    private static GameActivity launch(boolean agreed) {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class);
        // Stored before setup so that splashAction, called from onCreate, already sees it; false
        // makes the agreement dialog appear.
        AgreementSP.setAgreement(agreed, controller.get());
        return controller.setup().get();
    }

    private static SplashActivity startedSplash(GameActivity game) {
        // getNextStartedActivity removes the intent it returns, so each call checks a fresh start.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records started intents, so the splash is built from that intent by
        // hand.
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** Launched after agreeing: the splash ends, init runs and the game signs in. */
    private static GameActivity startGame() {
        GameActivity game = launch(true);
        startedSplash(game);
        // This idle lets the splash end, init answer 0 and login run; with no account, login
        // answers status 0.
        idle();
        return game;
    }

    private static UserInfo account(String uid) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUID(uid);
        userInfo.setUserName("player");
        // The tests expect this value back in the login fields as user_birthday.
        userInfo.setAge("20000101");
        userInfo.setToken("tok");
        return userInfo;
    }

    private static RolesInfo role(String submitType) {
        RolesInfo role = new RolesInfo();
        role.setZoneId("s1");
        role.setZoneName("一区");
        role.setRoleId("r1");
        role.setRoleName("hero");
        role.setLeval("10");
        // submitType selects the channel's role flag: "1" gives true and "3" gives false.
        role.setSubmitType(submitType);
        return role;
    }

    private static GamePropsInfo props(String price) {
        GamePropsInfo props = new GamePropsInfo();
        props.setPropsId("p1");
        props.setPropsName("元宝");
        props.setPropsDesc("60元宝");
        props.setPropsNumber(2);
        // Price as text; pay parses it, so "6.00" gives amount 6.0, and non-numeric text throws.
        props.setPropsPriceAtYuan(price);
        props.setGameOrderId("g1");
        return props;
    }

    /**
     * Clicks a link and takes the AgreementActivity intent it started. It then builds that page
     * and checks that its WebView loaded the intent's "url" extra, and returns that extra.
     */
    private static String startedUrl(GameActivity game, ClickableSpan link, TextView view) {
        link.onClick(view);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), intent.getComponent().getClassName());
        AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        // AgreementActivity passes its WebView straight to setContentView, so the WebView is the
        // only child of the content frame.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(intent.getStringExtra("url"), shadowOf(webView).getLastLoadedUrl());
        return intent.getStringExtra("url");
    }

    /**
     * With nothing stored, the dialog shows two links, and each link opens its own page. Refusing
     * still starts the splash but stores nothing, so the next launch asks again.
     */
    @Test
    public void firstLaunchShowsAgreementWhoseLinksOpenPagesAndRefuseAsksAgain() {
        GameActivity game = launch(false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        TextView tip = (TextView) shadowOf(dialog).getView();
        Spanned text = (Spanned) tip.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two links, in text order: the privacy clause first, then the user agreement,
        // each told apart by the text it covers.
        assertEquals(2, links.length);
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        assertEquals("http://localhost:8080/privacy.html", startedUrl(game, links[0], tip));
        assertEquals("http://localhost:8080/agreement.html", startedUrl(game, links[1], tip));

        assertEquals("拒绝", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        startedSplash(game);
        assertFalse(AgreementSP.getAgreement(game));

        Robolectric.buildActivity(GameActivity.class).setup();
        // A different latest dialog shows that the second launch opened a new agreement dialog.
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Agreeing stores true, and the next launch goes straight to the splash without showing a new
     * dialog.
     */
    @Test
    public void agreeIsStoredAndLaterLaunchesOpenSplashAtOnce() {
        GameActivity game = launch(false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("同意", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        startedSplash(game);
        assertTrue(AgreementSP.getAgreement(game));

        GameActivity again = Robolectric.buildActivity(GameActivity.class).setup().get();
        startedSplash(again);
        // The latest dialog is still the first one, so the second launch showed no dialog.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * The splash shows white, waits, and then answers 0 and finishes.
     */
    @Test
    public void splashShowsWhiteThenHandsZeroToTheGameAndFinishes() {
        GameActivity game = launch(true);
        SplashActivity splash = startedSplash(game);
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        // Right after launch, the splash has not answered yet; only the 2 s idle brings its code
        // 0.
        assertEquals(-1, game.splashCode);
        idle();
        assertEquals(0, game.splashCode);
        assertTrue(splash.isFinishing());
    }

    /**
     * The product code and key from the config reach the channel's Sdk, and init answers 0 through
     * the chain.
     */
    @Test
    public void initHandsProductCodeAndKeyToChannelAndZeroToTheGame() {
        GameActivity game = startGame();
        assertEquals("10000001", Sdk.getInstance().getProductCode());
        assertEquals("demo_product_key", Sdk.getInstance().getProductKey());
        assertEquals(0, game.initCode);
    }

    @Test
    public void initRefusedByTheChannelReachesTheGameAsOne() throws Exception {
        // Overwrites QuickInfoUtils' private content with another config by reflection; the
        // finally block sets it back to null for the tests that follow.
        Field content = QuickInfoUtils.class.getDeclaredField("content");
        content.setAccessible(true);
        content.set(QuickInfoUtils.getInstance(), "{\"product_code\":\"10000001\",\"product_key\":\"\"}");
        try {
            GameActivity game = launch(true);
            startedSplash(game);
            // Runs at most 10 main-looper tasks one at a time, stopping as soon as init has
            // answered.
            for (int task = 0; task < 10 && game.initCode == -1; task++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            assertEquals(1, game.initCode);
        } finally {
            content.set(QuickInfoUtils.getInstance(), null);
        }
    }

    /**
     * The first login, with no account, answers 0. After an account is set, a login answers 1 with
     * the account fields, the platform id and the product code, and stores the uid. A cpsid extra
     * then prefixes the uid.
     */
    @Test
    public void loginHandsStatusAndFieldsToTheGame() {
        GameActivity game = startGame();
        assertEquals(0, game.loginStatus);

        User.getInstance().setAccount(account("10086"));
        MCHSdkProxy.getInstance().login(game);
        idle();
        assertEquals(1, game.loginStatus);
        Map<String, String> fields = game.loginFields;
        assertEquals("10086", fields.get("uid"));
        assertEquals("tok", fields.get("token"));
        assertEquals("20000101", fields.get("user_birthday"));
        assertEquals("1", fields.get("platform_id"));
        assertEquals("10000001", fields.get("product_code"));
        // Status 1 made UserLoginEvent store the uid here before the game's listener ran.
        assertEquals("10086", LoginContants.getInstance().getChannelUserId());

        Extend.getInstance().putExtrasConfig("cpsid", "abc");
        MCHSdkProxy.getInstance().login(game);
        idle();
        // The uid is built as cpsid, then '#', then the channel uid.
        assertEquals("abc#10086", game.loginFields.get("uid"));
    }

    /**
     * Both an explicit logout and a successful account switch reach the game as logout code 0.
     */
    @Test
    public void logoutAndSwitchedAccountHandZeroToTheGame() {
        GameActivity game = startGame();
        MCHSdkProxy.getInstance().logout(game);
        idle();
        assertEquals(0, game.logoutCode);

        // Reset to -1, so the next assertion proves that the switch itself produced a new answer.
        game.logoutCode = -1;
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(account("10087"));
        idle();
        assertEquals(0, game.logoutCode);
    }

    /**
     * The role submit reaches the channel at once, and the submit type alone decides the flag.
     */
    @Test
    public void submittedRoleReachesChannelWithFalseOnlyForTypeThree() {
        GameActivity game = startGame();
        game.enterGame(role("1"));
        assertEquals("r1", User.getInstance().getLastRole().getGameRoleID());
        assertEquals("s1", User.getInstance().getLastRole().getServerID());
        assertTrue(User.getInstance().getLastRoleFlag());
        game.enterGame(role("3"));
        assertFalse(User.getInstance().getLastRoleFlag());
    }

    /**
     * The pay hands the order fields and the last submitted role to the channel, and the game gets
     * code 1. While the channel is marked paying, the game gets 0 instead.
     */
    @Test
    public void payHandsOrderAndRoleToChannelAndResultToTheGame() {
        GameActivity game = startGame();
        game.enterGame(role("2"));
        game.buy("order1", props("6.00"));
        idle();
        assertEquals(1, game.payCode);
        OrderInfo order = Payment.getInstance().getLastOrder();
        assertEquals("order1", order.getCpOrderID());
        assertEquals("p1", order.getGoodsID());
        assertEquals("元宝", order.getGoodsName());
        assertEquals("60元宝", order.getGoodsDesc());
        // The count comes from propsNumber, the amount from the parsed price, and the extras
        // params from gameOrderId.
        assertEquals(2, order.getCount());
        assertEquals(6.0, order.getAmount(), 0);
        assertEquals("g1", order.getExtrasParams());
        assertEquals("r1", Payment.getInstance().getLastRole().getGameRoleID());

        // Marks a pay as already in progress, so the next buy answers 0.
        Payment.getInstance().setPaying(true);
        game.buy("order2", props("6.00"));
        idle();
        assertEquals(0, game.payCode);
    }

    /**
     * A non-numeric price throws inside buy, and the channel's last order stays the same object.
     */
    @Test
    public void payWithNonNumericPriceThrowsBeforeReachingChannel() {
        GameActivity game = startGame();
        game.enterGame(role("2"));
        OrderInfo before = Payment.getInstance().getLastOrder();
        assertThrows(NumberFormatException.class, () -> game.buy("order3", props("六元")));
        assertSame(before, Payment.getInstance().getLastOrder());
    }

    /**
     * Back opens a dialog. Cancel leaves exitCode at -1, while confirm answers 0 and the exit
     * listener finishes the activity.
     */
    @Test
    public void exitConfirmHandsZeroToTheGameAndCancelDoesNothing() {
        GameActivity game = startGame();
        game.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // The cancel label sits on the negative button, and confirm is on the positive button.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(-1, game.exitCode);

        game.onBackPressed();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, game.exitCode);
        assertTrue(game.isFinishing());
    }

    @Test
    public void lifecycleAndPermissionResultsReachChannelAndPermissionUtil() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class);
        AgreementSP.setAgreement(true, controller.get());
        GameActivity game = controller.setup().get();
        // Runs the lifecycle callbacks in order, each of which the activity forwards to the proxy;
        // this part passes if none of them throws.
        controller.pause().stop().restart().start().resume().newIntent(new Intent("open"));
        Intent pick = new Intent("pick");
        game.startActivityForResult(pick, 1);
        // Delivers a result for the pick intent, so onActivityResult forwards it to the proxy.
        shadowOf(game).receiveResult(pick, Activity.RESULT_OK, new Intent());

        boolean[] granted = {false};
        PermissionUtil.requestPermisson(game, new PermissionUtil.Callback() {
            @Override
            public void onGranted() {
                granted[0] = true;
            }

            @Override
            public void onDenied() {
            }

            @Override
            public void onNeverAsk() {
            }
        }, "android.permission.READ_PHONE_STATE");
        // The result goes through the game's own override, so the granted flag shows that the
        // proxy passed it on to PermissionUtil.
        int requestCode = shadowOf(game).getLastRequestedPermission().requestCode;
        game.onRequestPermissionsResult(requestCode, new String[]{"android.permission.READ_PHONE_STATE"},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(granted[0]);

        // Finishes the lifecycle, so onDestroy is forwarded as well.
        controller.pause().stop().destroy();
    }
}
