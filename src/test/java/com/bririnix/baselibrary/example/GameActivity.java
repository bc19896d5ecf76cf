/*
 * Results drive the start-up chain: the splash listener calls init, and the init listener calls
 * login only on code 0. The other listeners store their results in public fields, which the tests
 * read. All listeners are set before sdk.onCreate and splashAction, so answers raised during
 * start-up already have somewhere to go. Each lifecycle override calls super first and then passes
 * the same arguments to the proxy. Back is the exception: it skips super and asks the proxy to
 * exit instead.
 */
package com.bririnix.baselibrary.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bririnix.baselibrary.entity.GamePropsInfo;
import com.bririnix.baselibrary.entity.RolesInfo;
import com.bririnix.baselibrary.http.entity.PayCreateEntity;
import com.bririnix.baselibrary.interfaceevent.ExitEvent;
import com.bririnix.baselibrary.interfaceevent.InitEvent;
import com.bririnix.baselibrary.interfaceevent.PayCreateEvent;
import com.bririnix.baselibrary.interfaceevent.SplashEvent;
import com.bririnix.baselibrary.interfaceevent.UserLoginEvent;
import com.bririnix.baselibrary.interfaceevent.UserLogoutEvent;
import com.bririnix.baselibrary.reflection.MCHSdkProxy;

import java.util.Map;

/**
 * The game's side: its main Activity sets the event listeners, forwards its lifecycle to
 * MCHSdkProxy and calls splash, init, login, role and pay. It keeps what the library answered.
 */
public class GameActivity extends Activity {
    /**
     * One proxy singleton, shared by every GameActivity instance.
     */
    private final MCHSdkProxy sdk = MCHSdkProxy.getInstance();
    /**
     * -1 means no answer yet, which is how the tests tell that nothing arrived from any real code.
     */
    public int splashCode = -1, initCode = -1, loginStatus = -1, logoutCode = -1, payCode = -1, exitCode = -1;
    public Map<String, String> loginFields;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each event class keeps one listener, so setting it here replaces the listener of any
        // earlier GameActivity.
        SplashEvent.getInstance().setSplashListener(result -> {
            splashCode = result.getErrorCode();
            sdk.init(this);                     // splash over: start the channel
        });
        InitEvent.getInstance().setInitListener(result -> {
            initCode = result.getErrorCode();
            // A nonzero code, which the tests see as 1 when the channel refuses, stops the chain
            // before login.
            if (initCode == 0) {
                sdk.login(this);                // channel ready: sign in
            }
        });
        UserLoginEvent.getInstance().setLoginListener((status, fields) -> {
            // A successful status also makes UserLoginEvent store the uid in LoginContants before
            // this listener runs.
            loginStatus = status;               // 1 signed in, 0 cancelled or failed
            loginFields = fields;
        });
        UserLogoutEvent.getInstance().setLogoutListener(result -> logoutCode = result);
        PayCreateEvent.getInstance().setPayListener(result -> payCode = result.getErrorCode());
        // Per the tests, confirming exit answers 0 and cancelling never calls this, so the
        // activity only finishes on confirm.
        ExitEvent.getInstance().setExitListener(result -> {
            exitCode = result;
            finish();
        });
        sdk.onCreate(this);
        // With the agreement already stored, the tests see the splash start at once; otherwise the
        // agreement dialog comes first.
        sdk.splashAction(this);                 // agreement dialog on first launch, then the splash
    }

    /** The player enters a server with this role. */
    public void enterGame(RolesInfo role) {
        // Per the tests, the role's id and zone reach the channel at once, with no looper idle
        // needed.
        sdk.submitRoleInfo(this, role);
    }

    /** The player buys props; orderNo is the order that the game's server created. */
    public void buy(String orderNo, GamePropsInfo props) {
        PayCreateEntity order = new PayCreateEntity();
        order.setOrderNo(orderNo);
        // The tests show a non-numeric price throwing NumberFormatException out of this call,
        // before any order reaches the channel.
        sdk.pay(this, order, props);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the activity directly; only the exit
        // listener's finish does.
        sdk.exit(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        sdk.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdk.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdk.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdk.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdk.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdk.handleIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdk.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The tests show this path reaching the callback that PermissionUtil has pending.
        sdk.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
