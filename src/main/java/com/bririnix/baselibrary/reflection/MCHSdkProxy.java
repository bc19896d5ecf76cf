/*
 * Bridges a game's calls to the QuickSDK channel library and turns the channel's callbacks into
 * results for the game's event singletons. A splash step shows a user-agreement dialog until it
 * has been accepted once, then opens SplashActivity. init registers every QuickSDK notifier and
 * then starts the channel Sdk. Login, logout, exit and pay go to QuickSDK, and their outcomes come
 * back asynchronously through the notifiers: init, logout, exit and pay report 0 for success and 1
 * otherwise, while login reports status 1 or 0. The single instance keeps the current Activity,
 * the login parameters and the last submitted role, so submitRoleInfo must run before pay, and
 * activity lifecycle calls are forwarded to the channel Sdk.
 */
package com.bririnix.baselibrary.reflection;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bririnix.baselibrary.constant.LoginContants;
import com.bririnix.baselibrary.entity.GamePropsInfo;
import com.bririnix.baselibrary.entity.RolesInfo;
import com.bririnix.baselibrary.entity.SdkInitResult;
import com.bririnix.baselibrary.entity.SdkPayResult;
import com.bririnix.baselibrary.http.entity.PayCreateEntity;
import com.bririnix.baselibrary.http.request.SubmitRoleRequest;
import com.bririnix.baselibrary.interfaceevent.ExitEvent;
import com.bririnix.baselibrary.interfaceevent.InitEvent;
import com.bririnix.baselibrary.interfaceevent.PayCreateEvent;
import com.bririnix.baselibrary.interfaceevent.SubmitRoleEvent;
import com.bririnix.baselibrary.interfaceevent.UserLoginEvent;
import com.bririnix.baselibrary.interfaceevent.UserLogoutEvent;
import com.bririnix.baselibrary.permission.PermissionUtil;
import com.bririnix.baselibrary.sp.AgreementSP;
import com.bririnix.baselibrary.ui.activity.AgreementActivity;
import com.bririnix.baselibrary.ui.activity.SplashActivity;
import com.bririnix.baselibrary.util.MyLog;
import com.bririnix.baselibrary.util.QuickInfoUtils;
import com.bririnix.baselibrary.util.XGInflaterUtils;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MCHSdkProxy {
    /**
     * Log tag used with MyLog by the public entry points; the notifier callbacks log through
     * android.util.Log with the same tag.
     */
    private static final String TAG = "dyna_MCHSdkProxy";
    /**
     * Set by splashAction and init. Dialogs, notifier callbacks and several channel calls use it
     * even when a method receives its own Activity argument. It stays null until one of those two
     * methods runs.
     */
    private Activity mActivity;
    /**
     * Login payload handed to UserLoginEvent. Entries are written on each successful login, and
     * the same instance is passed on cancel and failure.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Set to 1 after a successful channel login and to 0 after a cancel or failure, then passed to
     * UserLoginEvent together with the map.
     */
    private int loginStatus = 0;
    /**
     * Last role handed to submitRoleInfo or submitRole. pay and the role Handler read it, so pay
     * needs a role to have been submitted first.
     */
    private RolesInfo roleInfo;

    private MCHSdkProxy() {
    }

    /**
     * The first call loads SingletonHolder and builds the instance, including roleHandle, on the
     * calling thread.
     */
    public static final MCHSdkProxy getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * This hook and the next three Application hooks only log; channel setup starts in init.
     */
    public void mChApplication(Context applicationContext) {
        MyLog.i(TAG, "mCHApplication");
    }

    public void mChAttachBaseContext(Application application, Context baseContext) {
        MyLog.i(TAG, "mChAttachBaseContext");

    }

    public void mChOnTerminate() {
        MyLog.i(TAG, "mChOnTerminate");

    }

    public void mChOnConfigurationChanged(Configuration newConfig) {
        MyLog.i(TAG, "mChOnConfigurationChanged");

    }

    /**
     * Chooses between the agreement dialog and the splash screen from the flag that AgreementSP
     * stores. Both paths end in initJump, but the dialog path gets there only after a button
     * press.
     */
    public void splashAction(final Activity activity) {
        MyLog.i(TAG, "splashAction");
        mActivity = activity;
        if (AgreementSP.getAgreement(mActivity)) {
            initJump();
        } else {
            initAgreement(mActivity);
        }
    }

    /**
     * Starts SplashActivity on top of the stored Activity without finishing it, so mActivity must
     * already be set.
     */
    public void initJump() {
        mActivity.startActivity(new Intent(mActivity, SplashActivity.class));
    }

    /**
     * Stores the Activity that the channel Sdk and every notifier callback will use, then starts
     * channel initialization. Its result arrives later through the InitNotifier.
     */
    public void init(final Activity activity) {
        MyLog.i(TAG, "init");
        mActivity = activity;
        initQkSDK();
    }

    /**
     * 用户协议和隐私政策
     */
    private void initAgreement(final Activity activity) {
        // The tip text comes from a string resource looked up by name. The spans below use fixed
        // character offsets into it, so the text must be at least 143 characters long or setSpan
        // throws IndexOutOfBoundsException.
        String tipString = mActivity.getString(XGInflaterUtils.getString(mActivity, "agreeTip_title"));
        final SpannableString ss = new SpannableString(tipString);
        ss.setSpan(new ForegroundColorSpan(Color.WHITE), 0, tipString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Characters 130 to 135 become a link that opens AgreementActivity with the privacy-clause
        // URL, and the green span over the same range marks it.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                mActivity.startActivity(new Intent(mActivity, AgreementActivity.class).putExtra("url", QuickInfoUtils.getInstance().getPrivacyClause(mActivity)));
            }
        }, 130, 136, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.GREEN), 130, 136, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Characters 137 to 142 likewise open AgreementActivity, this time with the user-agreement
        // URL.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                mActivity.startActivity(new Intent(mActivity, AgreementActivity.class).putExtra("url", QuickInfoUtils.getInstance().getUserAgreement(mActivity)));
            }
        }, 137, 143, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.GREEN), 137, 143, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //最后10个字字体颜色为灰色
        ss.setSpan(new ForegroundColorSpan(Color.GRAY), tipString.length() - 10, tipString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A plain TextView carries the text. Without LinkMovementMethod, taps on the
        // ClickableSpans would not be dispatched.
        TextView tipTextView = new TextView(mActivity);
        tipTextView.setText(ss);
        tipTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // "同意" sits on the negative button and "拒绝" on the positive one. Only agreeing stores the
        // flag, so refusing still opens the splash screen but the dialog appears again on the next
        // splashAction. setCancelable(false) keeps a back press from dismissing it without a
        // choice.
        new AlertDialog.Builder(mActivity).setTitle("用户协议和隐私政策").setView(tipTextView).setNegativeButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AgreementSP.setAgreement(true, mActivity);
                initJump();
            }
        }).setPositiveButton("拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                initJump();
            }
        }).setCancelable(false).show();
    }

    /**
     * 授权读取手机状态和存储权限
     */
    private void initPermissions(final Activity activity) {
        // The stored flag means the request was already made once, so the prompt is skipped on
        // later launches whatever the user chose then.
        if (AgreementSP.getPermissions(mActivity)) {
            MyLog.e(TAG, "init:回调参数给游戏111");
            initJump();
            return;
        }
        if (!PermissionUtil.checkPermisson(activity, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The flag is stored before asking, so it is set even if the user then denies. Every
            // outcome below still proceeds to initJump.
            AgreementSP.setPermissions(true, mActivity);
            PermissionUtil.requestPermisson(activity, new PermissionUtil.Callback() {
                @Override
                public void onGranted() {//授权成功
                    MyLog.e(TAG, "hasPermission: 权限授权");
                    initJump();
                }

                @Override
                public void onDenied() {//授权失败
                    MyLog.e(TAG, "hasPermission: 未授权权限");
                    initJump();
                }

                @Override
                public void onNeverAsk() {//权限被拒绝
                    MyLog.e(TAG, "hasPermission: 用户以前拒绝过权限");
                    initJump();
                }
            }, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            MyLog.e(TAG, "init:回调参数给游戏");
            initJump();
        }
    }

    private void initQkSDK() {
        // Landscape is set and the notifiers are registered before Sdk init, so the init result
        // has a notifier to reach.
        QuickSDK.getInstance().setIsLandScape(true);
        initQkNotifiers();
        Sdk.getInstance().init(mActivity, QuickInfoUtils.getInstance().getProductCode(mActivity), QuickInfoUtils.getInstance().getProductKey(mActivity));
    }

    private void initQkNotifiers() {
        // The init outcome becomes SdkInitResult code 0 or 1. The channel's failure message is
        // only logged, not passed on to the game.
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "onSuccess: 初始化成功");
                SdkInitResult resultInfo = new SdkInitResult();
                resultInfo.setErrorCode(0);
                resultInfo.setErrorMesage("初始化成功");
                InitEvent.getInstance().returnInitResult(resultInfo);
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.e(TAG, "onFailed: 初始化失败" + message);
                SdkInitResult resultInfo = new SdkInitResult();
                resultInfo.setErrorCode(1);
                resultInfo.setErrorMesage("初始化失败");
                InitEvent.getInstance().returnInitResult(resultInfo);
            }
        }).setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // A null UserInfo is ignored, so in that case the game receives no login result at
                // all.
                if (userInfo != null) {
                    loginStatus = 1;
                    Log.e(TAG, "onSuccess: 登陆成功" +
                            "\n\rUserID:  " + userInfo.getUID()
                            + "\n\rUserName:  " + userInfo.getUserName());
                    String age = userInfo.getAge();
                    String uid = userInfo.getUID();
                    String token = userInfo.getToken();
                    map.put("user_birthday", age);
                    map.put("token", token);
                    // A non-empty cpsid extras value is prefixed to the channel uid: cpsid "A1"
                    // and uid "u9" give "A1#u9". When the value is null, "".equals returns true
                    // for the negation, the null check then fails, and the plain uid is used.
                    if (!"".equals(Extend.getInstance().getExtrasConfig("cpsid")) && Extend.getInstance().getExtrasConfig("cpsid") != null) {
                        map.put("uid", Extend.getInstance().getExtrasConfig("cpsid") + "#" + uid);
                    } else {
                        map.put("uid", uid);
                    }
                    map.put("platform_id", QuickInfoUtils.getInstance().getPlatformId(mActivity));
                    map.put("product_code", QuickInfoUtils.getInstance().getProductCode(mActivity));
                    // The game is notified before the real-name step and extension call 103 run,
                    // so it does not wait for either of them.
                    UserLoginEvent.getInstance().startLogin(mActivity, loginStatus, map);
                    // 弹出实名认证窗口
                    verifyRealName();
                    Extend.getInstance().isFunctionSupported(103);
                    Extend.getInstance().callFunction(mActivity, 103);
                }
            }

            @Override
            public void onCancel() {
                Log.e(TAG, "onCancel: 取消登陆");
                // Cancel and failure send status 0 with the same map object, which is left
                // unchanged here.
                loginStatus = 0;
                UserLoginEvent.getInstance().startLogin(mActivity, loginStatus, map);
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.e(TAG, "onFailed: 登陆失败" + message);
                loginStatus = 0;
                UserLoginEvent.getInstance().startLogin(mActivity, loginStatus, map);
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "onSuccess: 注销成功");
                // Logout success reports 0 and then calls extension function 104, the same call
                // made on exit success and in onPause.
                UserLogoutEvent.getInstance().returnLogoutResult(0);
                Extend.getInstance().callFunction(mActivity, 104);
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.e(TAG, "onFailed: 注销失败");
                UserLogoutEvent.getInstance().returnLogoutResult(1);
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // After an account switch, the new account is not passed to the game; the code
                // logs out from the channel instead.
                if (userInfo != null) {
                    Log.e(TAG, "onSuccess: 切换账号成功" +
                            "\n\rUserID:  " + userInfo.getUID()
                            + "\n\rUserName:  " + userInfo.getUserName());
                    User.getInstance().logout(mActivity);
                }
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.e(TAG, "onFailed: 切换账号失败" + message);
            }

            @Override
            public void onCancel() {
                Log.e(TAG, "onCancel: 取消切换账号");
            }
        }).setPayNotifier(new PayNotifier() {

            // Only the payment outcome reaches the game; the order IDs are only logged and the
            // extras are dropped.
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                Log.e(TAG, "onSuccess:支付成功" + " sdkOrderID:" + sdkOrderID + ",cpOrderID:" + cpOrderID);
                SdkPayResult resultInfo = new SdkPayResult();
                resultInfo.setErrorCode(0);
                resultInfo.setErrorMesage("支付成功");
                PayCreateEvent.getInstance().payCallBack(resultInfo);
            }

            @Override
            public void onCancel(String cpOrderID) {
                Log.e(TAG, "onCancel: 支付取消" + " cpOrderID:" + cpOrderID);
                // A cancel is reported with the same code 1 and message as a failure, so the game
                // cannot tell the two apart.
                SdkPayResult resultInfo = new SdkPayResult();
                resultInfo.setErrorCode(1);
                resultInfo.setErrorMesage("支付失败");
                PayCreateEvent.getInstance().payCallBack(resultInfo);
            }

            @Override
            public void onFailed(String cpOrderID, String message, String trace) {
                Log.e(TAG, "onFailed: 支付失败" + "cpOrderID:" + cpOrderID + ",message:" + message);
                SdkPayResult resultInfo = new SdkPayResult();
                resultInfo.setErrorCode(1);
                resultInfo.setErrorMesage("支付失败");
                PayCreateEvent.getInstance().payCallBack(resultInfo);
            }
        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // Exit success reports 0 before calling extension function 104; a failure reports
                // 1.
                ExitEvent.getInstance().returnExitResult(0);
                Log.e(TAG, "onSuccess: 退出通知");
                Extend.getInstance().callFunction(mActivity, 104);
            }

            @Override
            public void onFailed(String message, String trace) {
                ExitEvent.getInstance().returnExitResult(1);
                Log.e(TAG, "onFailed: 退出失败" + message);
            }
        });
    }

    private void verifyRealName() {
        // Posts the check to mActivity's UI thread. The channel call happens only if the channel
        // reports function 105 as supported.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 105：实名认证
                if (Extend.getInstance().isFunctionSupported(105)) {
                    Extend.getInstance().callFunctionWithParamsCallBack(mActivity, 105, new BaseCallBack() {

                        @Override
                        public void onSuccess(Object... args) {
                            // Expects the first callback argument to be a JSONObject with the keys
                            // uid, age, realName, resumeGame and other. A missing or mistyped key
                            // throws JSONException, which ends the parsing silently.
                            if (args != null && args.length > 0) {
                                JSONObject jsonObject = (JSONObject) args[0];
                                Log.d("json", "==========" + jsonObject.toString());
                                try {
                                    String uid = jsonObject.getString("uid");
                                    int userAge = jsonObject.getInt("age");
                                    boolean isVerified = jsonObject.getBoolean("realName");
                                    boolean isFirst = jsonObject.getBoolean("resumeGame");
                                    String other = jsonObject.getString("other");
                                } catch (JSONException e) {
                                }
                            }
                        }

                        @Override
                        public void onFailed(Object... args) {
                        }
                    });
                }
            }
        });
    }

    /**
     * Opens the channel login; the result comes back through the LoginNotifier.
     */
    public void login(Activity activity) {
        MyLog.e(TAG, "login");
        User.getInstance().login(activity);
    }

    /**
     * The result arrives in the LogoutNotifier as 0 or 1.
     */
    public void logout(Activity activity) {
        MyLog.i(TAG, "logout");
        //注销接口
        User.getInstance().logout(activity);
    }

    public void exit(final Activity activity) {
        MyLog.i(TAG, "exit");
        // When the channel shows its own exit dialog, the exit starts directly. Otherwise a local
        // confirm dialog asks first, and "取消" just closes it. Either way the result comes through
        // the ExitNotifier.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(mActivity);
        } else {
            new AlertDialog.Builder(mActivity)
                    .setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Sdk.getInstance().exit(mActivity);
                        }
                    }).setNegativeButton("取消", null)
                    .show();
        }
    }

    public void pay(final Activity activity, PayCreateEntity orderInfo, GamePropsInfo propInfo) {
        MyLog.e(TAG, propInfo.toString());
        // Role fields are copied from the last submitted role, and the creation time is fixed at
        // "0".
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(roleInfo.getZoneId());
        gameRoleInfo.setServerName(roleInfo.getZoneName());
        gameRoleInfo.setGameRoleName(roleInfo.getRoleName());
        gameRoleInfo.setGameRoleID(roleInfo.getRoleId());
        gameRoleInfo.setGameUserLevel(roleInfo.getLeval());
        gameRoleInfo.setVipLevel(roleInfo.getVipLevel());
        gameRoleInfo.setGameBalance(roleInfo.getBalance());
        gameRoleInfo.setPartyName(roleInfo.getGuildName());
        gameRoleInfo.setRoleCreateTime("0");

        OrderInfo order = new OrderInfo();
        order.setCpOrderID(orderInfo.getOrderNo());
        order.setGoodsName(propInfo.getPropsName());
        order.setGoodsDesc(propInfo.getPropsDesc());
        order.setCount(propInfo.getPropsNumber());
        // The yuan price string becomes the amount: "6" gives 6.0 and "0.99" gives 0.99. A
        // non-numeric string throws NumberFormatException and null throws NullPointerException,
        // both before any payment starts.
        order.setAmount(Double.parseDouble(propInfo.getPropsPriceAtYuan()));
        order.setGoodsID(propInfo.getPropsId());
        // The game's order id is sent as extras params, while the CP order id is the server order
        // number.
        order.setExtrasParams(propInfo.getGameOrderId());
        // The outcome arrives through the PayNotifier.
        Payment.getInstance().pay(activity, order, gameRoleInfo);
    }

    /**
     * Caches the role for pay and reports it to the channel at once.
     */
    public void submitRoleInfo(Activity activity, RolesInfo info) {
        roleInfo = info;
        MyLog.i(TAG, "submitRoleInfo");
        channelupRole(info);
    }

    private void channelupRole(RolesInfo info) {
        // Fields that RolesInfo does not carry are set to the fixed values "0" or "无".
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(info.getZoneId()); // 服务器ID
        gameRoleInfo.setServerName(info.getZoneName()); // 服务器名称
        gameRoleInfo.setGameRoleName(info.getRoleName());   //角色名称
        gameRoleInfo.setGameRoleID(info.getRoleId()); //角色ID
        gameRoleInfo.setGameUserLevel(info.getLeval()); //角色等级
        gameRoleInfo.setVipLevel(info.getVipLevel()); //角色VIP等级
        gameRoleInfo.setGameBalance(info.getBalance()); //游戏币余额
        gameRoleInfo.setPartyName(info.getGuildName()); //帮派名称
        gameRoleInfo.setRoleCreateTime("0"); //角色创建时间
        gameRoleInfo.setPartyId("0");   //帮派ID
        gameRoleInfo.setGameRoleGender("无"); //性别
        gameRoleInfo.setGameRolePower("0"); //角色战力
        gameRoleInfo.setPartyRoleId("0");   //帮派角色ID
        gameRoleInfo.setPartyRoleName("无"); //帮派角色名称
        gameRoleInfo.setProfessionId("0"); //角色职业ID
        gameRoleInfo.setProfession("无");  //角色职业名称
        gameRoleInfo.setFriendlist("无"); //好友关系列表

        // Submit type "3" passes false as the last argument. Every other value passes true, null
        // included, since "3".equals(null) is false.
        if ("3".equals(info.getSubmitType())) {
            User.getInstance().setGameRoleInfo(mActivity, gameRoleInfo, false);
        } else {
            User.getInstance().setGameRoleInfo(mActivity, gameRoleInfo, true);
        }
    }

    /**
     * This Handler is bound to the Looper of the thread that creates the singleton, so that thread
     * must have one. SUBMIT_SUCCESS reports the cached role to the channel again, and SUBMIT_FAIL
     * reports result 1 to the game. Other codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    Handler roleHandle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SubmitRoleRequest.SUBMIT_SUCCESS:
                    // channelupRole reads roleInfo when the message is handled, so a newer role
                    // stored in between is the one reported.
                    channelupRole(roleInfo);
                    break;
                case SubmitRoleRequest.SUBMIT_FAIL:
                    // Only failure sends a result to SubmitRoleEvent; success just reports the
                    // role to the channel again.
                    SubmitRoleEvent.getInstance().returnSubmitRoleResult(1);
                    break;
            }
        }

    };

    /**
     * Posts the role to the server through SubmitRoleRequest; the reply comes back as a message on
     * roleHandle.
     */
    private void submitRole(Activity activity, RolesInfo info) {
        roleInfo = info;
        // This local map is separate from the login map field.
        Map<String, String> map = new HashMap<String, String>();
        // channel_uid comes from LoginContants, not from the uid stored in the login map.
        map.put("channel_uid", LoginContants.getInstance().getChannelUserId());
        map.put("server_id", info.getZoneId());
        map.put("server_name", info.getZoneName());
        map.put("role_id", info.getRoleId());
        map.put("role_name", info.getRoleName());
        map.put("level", info.getLeval());
        SubmitRoleRequest request = new SubmitRoleRequest(roleHandle);
        request.post(activity, map);
    }

    /**
     * The lifecycle callbacks below forward to the channel Sdk with the Activity that is passed
     * in.
     */
    public void onCreate(Activity activity) {
        MyLog.i(TAG, "onCreate");
        Sdk.getInstance().onCreate(activity);
    }

    public void onResume(Activity activity) {
        MyLog.i(TAG, "onResume");
        Sdk.getInstance().onResume(activity);
    }

    public void onPause(Activity activity) {
        MyLog.i(TAG, "onPause");
        Sdk.getInstance().onPause(activity);
        // Besides forwarding, pause also calls extension function 104 on the stored mActivity
        // rather than on the argument.
        Extend.getInstance().callFunction(mActivity, 104);
    }

    public void onStop(Activity activity) {
        MyLog.i(TAG, "onStop");
        Sdk.getInstance().onStop(activity);
    }

    public void onDestroy(Activity activity) {
        MyLog.i(TAG, "onDestroy");
        Sdk.getInstance().onDestroy(activity);
    }

    public void onStart(Activity activity) {
        MyLog.i(TAG, "onStart");
        Sdk.getInstance().onStart(activity);
    }

    public void onRestart(Activity activity) {
        MyLog.i(TAG, "onRestart");
        Sdk.getInstance().onRestart(activity);
    }

    public void handleIntent(Activity activity, Intent intent) {
        MyLog.i(TAG, "handleIntent");
        // Only the Intent is forwarded; the Activity argument is not used.
        Sdk.getInstance().onNewIntent(intent);
    }


    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        MyLog.i(TAG, "onActivityResult");
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        MyLog.i(TAG, "onRequestPermissionsResult");
        // Permission results go to PermissionUtil instead of the channel Sdk.
        PermissionUtil.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    /**
     * JVM class initialization runs once, on the first getInstance call, so the instance is
     * created lazily and only once.
     */
    private static class SingletonHolder {
        private static final MCHSdkProxy INSTANCE = new MCHSdkProxy();
    }
}
