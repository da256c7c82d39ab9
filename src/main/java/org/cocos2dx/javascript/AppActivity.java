/*
 * Hosts the Cocos2d-x game activity and links it to the Ares platform, ad and analytics SDKs and
 * to SDKWrapper. onCreate initializes those SDKs, records whether this is the first launch, caches
 * the screen size, lays a splash overlay over the game view and starts the guest-id permission
 * request. Lifecycle, intent, permission and activity-result callbacks are then forwarded to the
 * SDKs. The static helpers reach the activity through the static app reference, so they need
 * onCreate to have passed its task-root check first. Ad and market callbacks are turned into
 * JavaScript calls that run on the GL thread.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mingya.dragonlegend.mi.R;
import com.zeus.sdk.AresAnalyticsAgent;
import com.zeus.sdk.AresSDK;
import com.zeus.sdk.DataCallback;
import com.zeus.sdk.ad.AresAdSdk;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.IAdCallbackListener;
import com.zeus.sdk.ad.base.IAdListener;
import com.zeus.sdk.base.AresAwardCallback;
import com.zeus.sdk.base.AresInitListener;
import com.zeus.sdk.base.AresPayListener;
import com.zeus.sdk.base.AresPlatform;
import com.zeus.sdk.param.AresToken;
import com.zeus.sdk.param.PayParams;
import com.zeus.sdk.tools.SdkTools;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.cocos2dx.javascript.GuestId.GuestIdHelper;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Cocos2dxActivity {

    public static final String TAG = "AppActivity";

    /**
     * Static so that the static removeLaunchImage can reach it. It holds the splash layout added
     * over the content in onCreate.
     */
    static FrameLayout mSplashContainer;

    /**
     * Request codes passed to requestPermissions by the storage checks and by showDialog, so their
     * results come back to onRequestPermissionsResult under 123 or 124.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123;
    public static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 124;

    /**
     * Screen size in pixels, filled by getMetrics during onCreate and zero before that.
     * showNativeAd uses it to turn its ratios into pixel positions.
     */
    public static int activityWidth;
    public static int activityHeight;
    /**
     * Set only in onCreate after the task-root check. getInstance and every static helper that
     * touches app see null until then and throw or pass null through.
     */
    private static AppActivity app;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this instance is not the root of its task, it stops right after super.onCreate. It
        // then skips SDK init, the first-run event and the splash, and app keeps any earlier
        // value.
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.getInstance().init(this);

        app = this;

        AresPlatform.getInstance().init(this, new AresInitListener() {
            @Override
            public void onInitResult(int code, String msg) {
                Log.d(TAG,"init result.code:" + code + ";msg:"+ msg);
                // Code 1 is logged as success and code 2 as failure; no other handling follows
                // from either result.
                switch(code) {
                    case 1:
                        Log.d(TAG,"初始化成功");
                        break;
                    case 2:
                        Log.d(TAG,"初始化失败");
                        break;

                }
            }

            @Override
            public void onLoginResult(int code, AresToken token) {
                switch(code) {
                    case 5:
                        Log.d(TAG,"登录失败");
                        break;
                }
            }

            @Override
            public void onSwitchAccount(AresToken token) {

            }

            @Override
            public void onLogout() {

            }

            @Override
            public void onPayResult(int resultCode, String msg) {
                Log.d(TAG,"pay result. code:" + resultCode + ";msg:" +msg);
                switch(resultCode){
                    case 11:
                       Log.d(TAG,"支付失败");
                        break;
                    // A cancelled payment (code 33) also shows an interstitial ad for position
                    // "pay"; codes 11 and 34 are only logged.
                    case 33:
                        Log.d(TAG,"支付取消");
                        showInterstitialAd("pay");

                        break;
                    case 34:
                        Log.d(TAG,"未知错误");
                        break;
                }
            }
        });

        AresAdSdk.getInstance().init(this, new IAdListener() {
            @Override
            public void onInitResult(int code, String msg) {

            }

            @Override
            public void onAward(String userId) {

            }
        });
        AresSDK.getInstance().onCreate();

        AresAdSdk.getInstance().setAdCallbackListener(new IAdCallbackListener() {
            @Override
            public void onAdCallback(AdType adType, AdCallbackType adCallbackType, String msg) {
                Log.d(TAG, "onAdCallback: adType=" + adType + ",adCallbackType=" + adCallbackType + ",eventType=" + msg);
                // Only three events reach the script. A reward from a video or interstitial calls
                // the success function, a video error calls the error function and a video close
                // calls the fail function. Each evalString is posted to the GL thread because the
                // script engine runs there.
                if (adCallbackType == AdCallbackType.ON_REWARD) {
                    if (adType == AdType.VIDEO || adType == AdType.INTERSTITIAL) {
                        AppActivity.app.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("reflectionUtil.AdHelperSucessCallBack()");
                            }
                        });
                    }
                } else if (adCallbackType == AdCallbackType.ERROR_AD) {
                    if (adType == AdType.VIDEO) {
                        AppActivity.app.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("reflectionUtil.setAdHelperErrorCallBack()");
                            }
                        });
                    }
                } else if (adCallbackType == AdCallbackType.CLOSE_AD) {
                    if (adType == AdType.VIDEO) {
                        AppActivity.app.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("reflectionUtil.setAdHelperFailCallBack()");
                            }
                        });
                    }
                }

            }
        });

        // The first-run flag defaults to true, so a fresh install reports newUserOpen. commit
        // writes false synchronously before the event, so every later launch reports oldUserOpen.
        SharedPreferences sharedPreferences = getSharedPreferences("dragonlegend", Context.MODE_PRIVATE);

        boolean isFirstRun = sharedPreferences.getBoolean("FIRST", true);
        String onEventName = "";

        if (isFirstRun) {
            // 第一次新用户进入游戏
            sharedPreferences.edit().putBoolean("FIRST", false).commit();
            onEventName = "newUserOpen";
        } else {
            onEventName = "oldUserOpen";
        }
        // The literal string "null" tells onEvent to send the event without attributes.
        onEvent(onEventName, "null");

        // 获取Activity的宽和高信息
        getMetrics();

        // 开场启动界面
        LayoutInflater layoutInflater = getLayoutInflater();
        // The splash container is added full size on top of the existing content. It stays visible
        // until removeLaunchImage clears its children.
        mSplashContainer = new FrameLayout(this);
        addContentView(mSplashContainer,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Inflating with a null root drops the layout's own root size attributes. The view then
        // gets FrameLayout's default match-parent params when added.
        LinearLayout splashLayout = (LinearLayout) layoutInflater.inflate(R.layout.splash, null);
        mSplashContainer.addView(splashLayout);

        // 获取guestId 权限
        GuestIdHelper.getInstance().requestPermission();
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Asks for a 5-6-5 RGB color buffer with no alpha, a 16-bit depth buffer and an 8-bit
        // stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView,this);
        return glSurfaceView;
    }

    @Override
    protected void onResume() {
        // The Ares SDK is notified before super and the wrapper after it; the same order is used
        // in the other lifecycle methods except onStart.
        AresSDK.getInstance().onResume();
        super.onResume();

        SDKWrapper.getInstance().onResume();
    }

    @Override
    protected void onRestart() {
        AresSDK.getInstance().onRestart();
        super.onRestart();

        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onPause() {
        AresSDK.getInstance().onPause();
        super.onPause();

        SDKWrapper.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        AresSDK.getInstance().onStop();
        super.onStop();

        SDKWrapper.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        AresSDK.getInstance().onDestroy();

        // The ad SDK is shut down here, after the platform SDK and before super.onDestroy, so no
        // ad callbacks are expected once the activity is gone.
        AresAdSdk.getInstance().exit();
        super.onDestroy();

        SDKWrapper.getInstance().onDestroy();
    }

    @Override
    protected void onStart() {
        AresSDK.getInstance().onStart();
        // Unlike the other lifecycle methods, both SDKs are notified here before super.onStart
        // runs.
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every result is handed to both the Ares SDK and the guest-id helper, whatever its
        // request code. This override does not call super.
        AresSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
        GuestIdHelper.getInstance().onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    public static void showBanner(final String posId) {
        // The banner is anchored at the bottom of the screen, using the activity returned by
        // getInstance.
        AresAdSdk.getInstance().showBannerAd(getInstance(), Gravity.BOTTOM, posId);
    }

    public static void hideBanner() {
        AresAdSdk.getInstance().closeAd(AdType.BANNER);
    }

    public static void showRewardVideo(final String posId) {
        Log.d(TAG, "showRewardedAd");
        // Showing is attempted only when hasRewardAd reports a type other than NONE. Otherwise the
        // call returns without showing anything and without calling the script.
        AdType adType = AresAdSdk.getInstance().hasRewardAd(getInstance(), posId);
        if (adType != AdType.NONE) {
            AresAdSdk.getInstance().showRewardAd(getInstance(), posId);
        }
    }

    /**
     * Only VIDEO and INTERSTITIAL count as loaded. Any other non-NONE type returns false here,
     * although showRewardVideo would still try to show it.
     */
    public static boolean isAdLoadSuccess(final String posId) {
        AdType adType = AresAdSdk.getInstance().hasRewardAd(getInstance(), posId);
        if (adType == AdType.VIDEO || adType == AdType.INTERSTITIAL) {
            return true;
        }
        return false;
    }

    public static void showInterstitialAd(final String posId) {
        AresAdSdk.getInstance().showInterstitialAd(getInstance(), posId);
    }

    public static void launchAppStore(final String appId, final String userId) {
        SdkTools.launchAppStore(appId, userId);
    }

    public static void gotoMarket() {
        SdkTools.gotoMarket(new AresAwardCallback() {
            @Override
            public void onAward(final String eventType) {
                // The award is reported to the script on the GL thread through the instance from
                // getInstance.
                AppActivity.getInstance().runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("reflectionUtil.GotoMarketCallBack()");
                    }
                });
            }
        });
    }

    public static boolean isNetWorkAvailable() {
        // Needs app to be set. With no active network, getActiveNetworkInfo returns null and the
        // method returns false.
        ConnectivityManager connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable();
    }

    public static void onEvent(String eventName, String keyValueJson) {
        // keyValueJson must not be null, since equals is called on it. The text "null" means no
        // attributes; anything else is parsed as a JSON object and each value is read as a string,
        // so {"lv":3} becomes lv -> "3".
        if (!keyValueJson.equals("null")) {
            Map<String, String> attributes = new HashMap<>();
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(keyValueJson);
            Set<String> keySet = jsonObject.keySet();
            for (String key : keySet) {
                attributes.put(key, jsonObject.getString(key));
            }
            AresAnalyticsAgent.onEvent(eventName, attributes);

        } else {
            AresAnalyticsAgent.onEvent(eventName);
        }
    }

    public static void payCoin(double cashAmount, double coinAmount) {
        AresAnalyticsAgent.pay(cashAmount, coinAmount);
    }

    public static void payItem(double cashAmount, String item, int amount, double price) {
        AresAnalyticsAgent.pay(cashAmount, item, amount, price);
    }

    public static void payOrder(double cashAmount, String orderId, double price, String currency) {
        AresAnalyticsAgent.pay(cashAmount, orderId, price, currency);
    }

    public static void buy(String item, int amount, double price) {
        AresAnalyticsAgent.buy(item, amount, price);
    }

    public static void use(String item, int amount, double price) {
        AresAnalyticsAgent.use(item, amount, price);
    }

    public static void bonus(double coinAmount, int source) {
        AresAnalyticsAgent.bonus(coinAmount, source);
    }

    public static void bonusItem(String item, int amount, double price, int source) {
        AresAnalyticsAgent.bonus(item, amount, price, source);
    }

    public static void startLevel(String level) {
        AresAnalyticsAgent.startLevel(level);
    }

    public static void finishLevel(String level) {
        AresAnalyticsAgent.finishLevel(level);
    }

    public static void failLevel(String level) {
        AresAnalyticsAgent.failLevel(level);
    }

    public static void onPlayerLevel(int level) {
        AresAnalyticsAgent.onPlayerLevel(level);
    }

    public static void onAccountSignIn(String accountId, String loginType) {
        AresAnalyticsAgent.onAccountSignIn(accountId, loginType);
    }

    public static void onAccountSignOff() {
        AresAnalyticsAgent.onAccountSignOff();
    }

    public boolean copyWeChat() {
        boolean isSuccess = false;
        // The clipboard write is posted to the UI thread, so it may run after startActivity below.
        // The copied text is not tied to whether the launch succeeds.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", "YunBu-Game");
                cm.setPrimaryClip(clipData);
            }
        });

        Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("weixin://"));  
        // NEW_TASK starts the target app in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The result only says whether startActivity threw. For example, when no installed app
        // handles the weixin scheme, the method returns false.
        try {
            startActivity(intent);
            isSuccess = true;
        } catch (Exception e) {
            return false;
        }

        return isSuccess;
    }

    public static void skipQQChat(String id) {
        SdkTools.skipQQChat(id);
    }

    public static void joinQQGroup(String key) {
        SdkTools.joinQQGroup(key);
    }

    public static void checkPay() {
        AresPlatform.getInstance().checkPay(new AresPayListener() {
            @Override
            public void onResult(int code,String msg) {
                Log.d(TAG,"code=" + code + ", msg=" + msg);
            }
        });
    }

    public static void gameForum() {
        AresPlatform.getInstance().gameForum();
    }

    public static void useRedemptionCode() {
         // Redeems a fixed code and extra value. On success the returned data goes to
         // handleReward, which only logs it; on failure the code and message are logged.
         SdkTools.useRedemptionCode("TestCode123", "extra", new DataCallback<String>() {

            @Override
            public void onSuccess(String data) {
                handleReward(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                Log.e(TAG, "Failed,code:" + code + " ,msg:" + msg);
            }

            /**
             * 使用兑换码成功发货
             * @param pid
             *      请根据此参数发货
             */
            public void handleReward(String pid) {
                Log.d(TAG, "发货,兑换商品ID:" + pid);
            }
        });
    }

    /**
     * Builds a one-unit order with fixed price, product id, name and description and passes it to
     * the platform pay call with the current instance.
     */
    private void pay() {
        PayParams params = new PayParams();
        params.setBuyNum(1);
        params.setPrice(1);
        params.setProductId("1");
        params.setProductName("100元宝");
        params.setProductDesc("获得3000金币");
        AresPlatform.getInstance().pay(getInstance(), params);
    }

    /**
     * Returns null until an instance that is the task root has run onCreate.
     */
    public static AppActivity getInstance() {
        return app;
    }

    @Override
    protected void onRestoreInstanceState(Bundle state){
        SDKWrapper.getInstance().onRestoreInstanceState(state);
        super.onRestoreInstanceState(state);
    }

    public static void backClicked(){
        // exitSDK is posted to the UI thread so that it runs there whichever thread calls
        // backClicked.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG,"back clicked");
                AresPlatform.getInstance().exitSDK();
            }
        });
    }

    public static void yunbuLogin() {
        AresPlatform.getInstance().login(getInstance());
    }

    public static void yunbuLoginOut() {
        AresPlatform.getInstance().logout();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        AresSDK.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);

        SDKWrapper.getInstance().onNewIntent(intent);
    }

    public static void hideNativeAd() {
        AresAdSdk.getInstance().hideNativeAd();
    }

    public static void showNativeAd(String adUnitId, float dw, float heightRatio) {

        // The ratios become pixels. With a 1080x1920 screen, dw 0.05 and heightRatio 0.5, x = 54,
        // y = 960, width = 1080 - 108 = 972 and height = 1920 - 960 - 54 = 906. The ad keeps a
        // margin of x on the left, right and bottom, below the top offset y.
        int x = Math.round(dw * activityWidth);
        int y = Math.round(heightRatio * activityHeight);
        int width = activityWidth - 2 * x;
        int height = activityHeight - y - x;

        // The size is set before the availability check, so it changes even when no native ad is
        // shown.
        AresAdSdk.getInstance().setNativeAdSize(width, height);

        if (AresAdSdk.getInstance().hasNativeAd(getInstance(), adUnitId)) {
            AresAdSdk.getInstance().showNativeAd(getInstance(), adUnitId, x, y, width, height);
        }
    }

    public static void destroyBanner() {
        AresAdSdk.getInstance().closeAd(AdType.BANNER);
    }

    public static boolean skipWeChat() {
        return AppActivity.getInstance().copyWeChat();
    }

    public static boolean swichState(String str ) {
        return SdkTools.swichState(str);
    }

    public static void removeLaunchImage() {
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the splash children are removed; the empty container stays in the view
                // tree.
                if (mSplashContainer != null) {
                    mSplashContainer.removeAllViews();
                }
            }
        });
    }

    public static boolean showAdTip() {
        // The SDK's showAdTip is consulted only when isIncludeAd is true.
        return AresAdSdk.getInstance().isIncludeAd() && AresAdSdk.getInstance().showAdTip();
    }

    public static boolean isTestEnv() {
        return SdkTools.isTestEnv();
    }

    public static float getNoAdAmount() {
        return AresAdSdk.getInstance().getNoAdAmount();
    }

    public static float getPayAmount() {
        return AresAdSdk.getInstance().getPayAmount();
    }

    public static long getStandardTime() {
        return SdkTools.getStandardTime();
    }

    public static String getChannelName() {
        return SdkTools.getChannelName();
    }

    public static String getVersionName() {
        String versionName = "";
        try {
            // Returns the empty string when the package lookup throws, and needs app to be set.
            versionName = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public void getMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        // The default display's metrics give the area available to the app, which can be smaller
        // than the physical screen when system bars take space.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        activityWidth = dm.widthPixels;
        activityHeight = dm.heightPixels;
    }

    protected void hideBottomUIMenu()
    {
        // HONEYCOMB is API 11 and KITKAT API 19, so APIs 12 to 18 only hide the navigation bar on
        // the decor view. API 19 and above set the immersive flag through the window attributes.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
        { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            //for new api versions.
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            window.setAttributes(params);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down and up are logged; every event is still passed to the superclass, whose result is
        // returned.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.d(TAG, "手指ACTION_DOWN");
                break;
            case MotionEvent.ACTION_UP:
                Log.d(TAG, "手指ACTION_UP");
                break;
        }
        //返回父类的方法调用
        return super.onTouchEvent(event);
    }

    /**
     * Returns true below API 23, where runtime permissions do not apply, or when the permission is
     * already granted. Otherwise it shows the rationale dialog or requests the permission directly
     * and returns false at once. The real outcome arrives later in onRequestPermissionsResult with
     * code 123.
     */
    public boolean checkPermissionREAD_EXTERNAL_STORAGE(
            final Context context) {
        int currentAPIVersion = Build.VERSION.SDK_INT;
        if (currentAPIVersion >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    showDialog("External storage", context,
                            Manifest.permission.READ_EXTERNAL_STORAGE,MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);

                } else {
                    ActivityCompat
                            .requestPermissions(
                                    (Activity) context,
                                    new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
                                    MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                }
                return false;
            } else {
                return true;
            }

        } else {
            return true;
        }
    }

    /**
     * Same flow for write access with code 124, except both the dialog and the direct request are
     * posted to the UI thread, so callers on other threads are covered.
     */
    public boolean checkPermissionWrite_EXTERNAL_STORAGE(
            final Context context) {
        int currentAPIVersion = Build.VERSION.SDK_INT;
        if (currentAPIVersion >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            showDialog("External storage", context,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                        }
                    });
                } else {

                    runOnUiThread(new Runnable() {
                        public void run() {
                            ActivityCompat
                                    .requestPermissions(
                                            (Activity) context,
                                            new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                            MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                        }
                    });

                }
                return false;
            } else {
                return true;
            }

        } else {
            return true;
        }
    }

    /**
     * The dialog can be cancelled, and only the positive button requests the permission.
     * Dismissing it any other way leaves the permission unrequested, and the check that opened it
     * has already returned false.
     */
    public void showDialog(final String msg, final Context context,
                           final String permission,final int requestCode) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);

        builder.setTitle("Permission necessary");
        builder.setMessage(msg + " " +"permission is necessary");
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityCompat
                        .requestPermissions(
                                (Activity) context,
                                new String[] { permission },
                                requestCode);
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The wrapper saves its state before super writes the bundle.
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // The wrapper is notified before super handles the back press.
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig){
        // Both SDKs see the new configuration before super applies it.
        AresSDK.getInstance().onConfigurationChanged(newConfig);
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
    	super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to the Ares SDK, then super, then the wrapper, then the guest-id helper.
        // Each one receives every request code.
        AresSDK.getInstance().onActivityResult(requestCode,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode,resultCode,data);
        GuestIdHelper.getInstance().onActivityResult(requestCode,resultCode,data);
    }

}
