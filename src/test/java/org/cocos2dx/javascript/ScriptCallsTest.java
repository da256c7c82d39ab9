/*
 * Calls AppActivity's static methods the way the game's script does. It checks the SDK calls and
 * script callbacks each one produces, as they appear in the log. Ads are driven through switches
 * on the AresAdSdk singleton, which a shared teardown resets so that no test's readiness or
 * failure settings leak into the next. Script callbacks show up as evalString lines naming a
 * reflectionUtil function.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.zeus.sdk.ad.AresAdSdk;
import com.zeus.sdk.ad.base.AdType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;

/** What the game's script calls, through AppActivity's static methods. */
@RunWith(RobolectricTestRunner.class)
public class ScriptCallsTest {

    /**
     * The log lines for the three script callbacks a reward video can trigger: success, error and
     * fail.
     */
    private static final String SUCCESS = "evalString: reflectionUtil.AdHelperSucessCallBack()";
    private static final String ERROR = "evalString: reflectionUtil.setAdHelperErrorCallBack()";
    private static final String FAIL = "evalString: reflectionUtil.setAdHelperFailCallBack()";

    /**
     * Restores video readiness, working videos and the default ad settings on the shared AresAdSdk
     * instance after every test.
     */
    @After
    public void resetAds() {
        AresAdSdk.getInstance().setReadyAds(AdType.VIDEO, true);
        AresAdSdk.getInstance().setVideoFails(false);
        AresAdSdk.getInstance().setAdSettings(true, false, 0f, 0f);
    }

    /**
     * Data URI of the next activity the test activity started; reading it consumes that entry, so
     * the following call sees the next one.
     */
    private static String next(AppActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void platformCallsAndACancelledPayShowTheInterstitial() throws Exception {
        AppActivity activity = TestApp.start().get();
        AppActivity.yunbuLogin();
        AppActivity.yunbuLoginOut();
        AppActivity.checkPay();
        AppActivity.gameForum();
        // pay is private, so it is reached by reflection on the started activity.
        Method pay = AppActivity.class.getDeclaredMethod("pay");
        pay.setAccessible(true);
        pay.invoke(activity);
        String log = TestApp.log();
        assertTrue(log.contains("AppActivity: 登录失败"));
        assertTrue(log.contains("AresPlatform: logout"));
        assertTrue(log.contains("AppActivity: code=0, msg=no paid order waiting"));
        assertTrue(log.contains("AresPlatform: gameForum"));
        // A cancelled payment is followed directly by an interstitial at position "pay".
        assertTrue(log.contains("AppActivity: 支付取消\nAresAdSdk: showInterstitialAd posId=pay"));

        AppActivity.backClicked();
        // A back click is logged, the platform SDK is asked to exit, and the activity finishes.
        assertTrue(TestApp.log().contains("AppActivity: back clicked\nAresPlatform: exitSDK"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerShowsAtTheBottomAndCloses() {
        TestApp.start();
        AppActivity.showBanner("b1");
        AppActivity.hideBanner();
        AppActivity.destroyBanner();
        // Gravity 80 is Gravity.BOTTOM, and hiding and destroying the banner each close the banner
        // ad.
        assertTrue(TestApp.log().contains("showBannerAd posId=b1 gravity=80\nAresAdSdk: closeAd BANNER\nAresAdSdk: closeAd BANNER"));
    }

    @Test
    public void rewardVideoCallbacksReachTheScript() {
        TestApp.start();
        AppActivity.showRewardVideo("v1");
        String log = TestApp.log();
        assertTrue(log.contains("AresAdSdk: showRewardAd posId=v1"));
        // In the same run, the success callback reaches the script before the fail callback.
        assertTrue(log.indexOf(SUCCESS) >= 0 && log.indexOf(SUCCESS) < log.indexOf(FAIL));
        assertTrue(AppActivity.isAdLoadSuccess("v1"));

        ShadowLog.clear();
        AresAdSdk.getInstance().setVideoFails(true);
        AppActivity.showRewardVideo("v1");
        // When videos fail, the error callback runs.
        assertTrue(TestApp.log().contains(ERROR));

        ShadowLog.clear();
        AresAdSdk.getInstance().setVideoFails(false);
        AresAdSdk.getInstance().setReadyAds(AdType.INTERSTITIAL, true);
        // With both video and interstitial ready and videos working, only success reaches the
        // script.
        AppActivity.showRewardVideo("v1");
        assertTrue(TestApp.log().contains(SUCCESS));
        assertFalse(TestApp.log().contains(FAIL));
        assertTrue(AppActivity.isAdLoadSuccess("v1"));

        AresAdSdk.getInstance().setReadyAds(AdType.BANNER, true);
        // After the banner is marked ready, isAdLoadSuccess reports false for the same position.
        assertFalse(AppActivity.isAdLoadSuccess("v1"));

        ShadowLog.clear();
        AresAdSdk.getInstance().setReadyAds(AdType.NONE, true);
        // With AdType.NONE ready, nothing is shown and no load success is reported.
        AppActivity.showRewardVideo("v1");
        assertFalse(TestApp.log().contains("showRewardAd"));
        assertFalse(AppActivity.isAdLoadSuccess("v1"));
    }

    @Test
    public void interstitialShowsAtItsPosition() {
        TestApp.start();
        AppActivity.showInterstitialAd("i1");
        assertTrue(TestApp.log().contains("AresAdSdk: showInterstitialAd posId=i1"));
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp-mdpi")
    public void nativeAdRectangleComesFromTheScreen() {
        TestApp.start();
        AppActivity.showNativeAd("n1", 0.05f, 0.6f);
        // x is 0.05 × 1080 = 54 and y is 0.6 × 1920 = 1152; a width of 972 leaves 54 pixels on
        // each side.
        assertTrue(TestApp.log().contains("setNativeAdSize 972x714\nAresAdSdk: showNativeAd n1 x=54 y=1152 width=972 height=714"));

        ShadowLog.clear();
        AresAdSdk.getInstance().setReadyAds(AdType.VIDEO, false);
        AppActivity.showNativeAd("n1", 0.05f, 0.6f);
        AppActivity.hideNativeAd();
        // With video not ready, the size is still set but no native ad is shown before the hide
        // call.
        assertTrue(TestApp.log().contains("setNativeAdSize 972x714\nAresAdSdk: hideNativeAd"));
    }

    @Test
    public void adSettings() {
        TestApp.start();
        // The first flag drives showAdTip, and the two amounts come back unchanged from
        // getNoAdAmount and getPayAmount.
        AresAdSdk.getInstance().setAdSettings(true, true, 6f, 30f);
        assertTrue(AppActivity.showAdTip());
        assertEquals(6f, AppActivity.getNoAdAmount(), 0f);
        assertEquals(30f, AppActivity.getPayAmount(), 0f);
        AresAdSdk.getInstance().setAdSettings(false, true, 6f, 30f);
        assertFalse(AppActivity.showAdTip());
    }

    @Test
    public void onEventPassesJsonAttributesAsStrings() {
        // The JSON object is passed on as an attribute map, and since its key order is not fixed,
        // both orders are accepted.
        AppActivity.onEvent("lv", "{\"lv\":3,\"vip\":true}");
        // The literal string "null" sends the event without attributes.
        AppActivity.onEvent("open", "null");
        String log = TestApp.log();
        assertTrue(log.contains("onEvent [lv, {lv=3, vip=true}]") || log.contains("onEvent [lv, {vip=true, lv=3}]"));
        assertTrue(log.contains("AresAnalyticsAgent: onEvent [open]\n"));
    }

    @Test
    public void economyLevelAndAccountEventsReachAnalytics() {
        // No activity is started here, and because the log is compared in full, it is cleared
        // first.
        ShadowLog.clear();
        AppActivity.payCoin(6, 60);
        AppActivity.payItem(6, "sword", 2, 3);
        AppActivity.payOrder(6, "o1", 6, "CNY");
        AppActivity.buy("sword", 1, 10);
        AppActivity.use("potion", 2, 5);
        AppActivity.bonus(100, 1);
        AppActivity.bonusItem("gem", 3, 2, 4);
        AppActivity.startLevel("1");
        AppActivity.finishLevel("1");
        AppActivity.failLevel("2");
        AppActivity.onPlayerLevel(9);
        AppActivity.onAccountSignIn("acc", "guest");
        AppActivity.onAccountSignOff();
        // Numbers printed with a decimal point, such as 6.0 and 3.0, are passed on as
        // floating-point values, while counts such as 2 stay integers.
        assertEquals("AresAnalyticsAgent: pay [6.0, 60.0]\n"
                + "AresAnalyticsAgent: pay [6.0, sword, 2, 3.0]\n"
                + "AresAnalyticsAgent: pay [6.0, o1, 6.0, CNY]\n"
                + "AresAnalyticsAgent: buy [sword, 1, 10.0]\n"
                + "AresAnalyticsAgent: use [potion, 2, 5.0]\n"
                + "AresAnalyticsAgent: bonus [100.0, 1]\n"
                + "AresAnalyticsAgent: bonus [gem, 3, 2.0, 4]\n"
                + "AresAnalyticsAgent: startLevel [1]\n"
                + "AresAnalyticsAgent: finishLevel [1]\n"
                + "AresAnalyticsAgent: failLevel [2]\n"
                + "AresAnalyticsAgent: onPlayerLevel [9]\n"
                + "AresAnalyticsAgent: onAccountSignIn [acc, guest]\n"
                + "AresAnalyticsAgent: onAccountSignOff []\n", TestApp.log());
    }

    @Test
    public void storePagesOpenAndGotoMarketAnswersTheScript() {
        AppActivity activity = TestApp.start().get();
        AppActivity.launchAppStore("123", "u1");
        // The first argument becomes the id of the store details page.
        assertEquals("market://details?id=123", next(activity));
        AppActivity.gotoMarket();
        // gotoMarket opens the store page for the app's own package and then answers the script.
        assertEquals("market://details?id=com.mingya.dragonlegend.mi", next(activity));
        assertTrue(TestApp.log().contains("evalString: reflectionUtil.GotoMarketCallBack()"));
    }

    @Test
    public void sdkQueries() {
        TestApp.start();
        long before = System.currentTimeMillis();
        // In this build, switches are off, there is no test environment, the clock is no earlier
        // than the time read before the call, and the channel is "mi".
        assertFalse(AppActivity.swichState("ad"));
        assertFalse(AppActivity.isTestEnv());
        assertTrue(AppActivity.getStandardTime() >= before);
        assertEquals("mi", AppActivity.getChannelName());
    }

    @Test
    public void socialLinks() {
        AppActivity activity = TestApp.start().get();
        AppActivity.skipQQChat("42");
        // The number is put into the chat link as uin.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=42", next(activity));
        AppActivity.joinQQGroup("k1");
        // The key goes into the link percent-encoded.
        assertTrue(next(activity).endsWith("%26k%3Dk1"));

        assertTrue(AppActivity.skipWeChat());
        assertEquals("weixin://", next(activity));
        // Drains the main looper before the clipboard is read.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("YunBu-Game", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // With checkActivities on, starting an activity that no installed app resolves fails, so
        // skipWeChat reports false.
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
        assertFalse(AppActivity.skipWeChat());
    }

    @Test
    public void redemptionCodeFailureIsLogged() {
        TestApp.start();
        AppActivity.useRedemptionCode();
        // With no redemption server, the failure code and message are logged.
        assertTrue(TestApp.log().contains("AppActivity: Failed,code:-1 ,msg:no redemption server"));
    }

    @Test
    public void deviceNetworkAndVersion() {
        AppActivity activity = TestApp.start().get();
        assertTrue(AppActivity.isNetWorkAvailable());
        // Clearing the active network makes isNetWorkAvailable return false.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(AppActivity.isNetWorkAvailable());
        assertEquals("1.0", AppActivity.getVersionName());
    }
}
