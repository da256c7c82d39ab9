/*
 * Stand-in for the outside ad SDK (com.zeus), an ad service that is not rebuilt here. No ad is
 * fetched: shows and closes are logged with what they were given, and a shown video ends through
 * the callback listener. Which ad is ready, how a video ends and the ad settings are the test's to
 * set; by default a video and a native ad are ready and a video ends rewarded.
 */
package com.zeus.sdk.ad;

import android.app.Activity;
import android.util.Log;

import com.zeus.sdk.ad.a.a.d.f;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.IAdCallbackListener;
import com.zeus.sdk.ad.base.IAdListener;

public class AresAdSdk {

    public static final String TAG = "AresAdSdk";

    private static final AresAdSdk INSTANCE = new AresAdSdk();

    private Activity activity;
    private IAdCallbackListener callbackListener;
    private AdType readyAd = AdType.VIDEO;
    private boolean nativeAdReady = true;
    private boolean videoFails;
    private boolean includeAd = true;
    private boolean adTip;
    private float noAdAmount;
    private float payAmount;

    public static AresAdSdk getInstance() {
        return INSTANCE;
    }

    public void setReadyAds(AdType rewardAd, boolean nativeAd) {
        readyAd = rewardAd;
        nativeAdReady = nativeAd;
    }

    public void setVideoFails(boolean fails) {
        videoFails = fails;
    }

    public void setAdSettings(boolean includeAd, boolean adTip, float noAdAmount, float payAmount) {
        this.includeAd = includeAd;
        this.adTip = adTip;
        this.noAdAmount = noAdAmount;
        this.payAmount = payAmount;
    }

    public void init(Activity activity, IAdListener listener) {
        this.activity = activity;
        f.a(activity);
        listener.onInitResult(1, "init success");
    }

    public Activity getActivity() {
        return activity;
    }

    public void setAdCallbackListener(IAdCallbackListener listener) {
        callbackListener = listener;
    }

    public void showBannerAd(Activity activity, int gravity, String posId) {
        Log.d(TAG, "showBannerAd posId=" + posId + " gravity=" + gravity);
    }

    public void closeAd(AdType adType) {
        Log.d(TAG, "closeAd " + adType);
    }

    public AdType hasRewardAd(Activity activity, String posId) {
        return readyAd;
    }

    public void showRewardAd(Activity activity, String posId) {
        Log.d(TAG, "showRewardAd posId=" + posId);
        if (videoFails) {
            callbackListener.onAdCallback(readyAd, AdCallbackType.ERROR_AD, posId);
            return;
        }
        callbackListener.onAdCallback(readyAd, AdCallbackType.ON_REWARD, posId);
        callbackListener.onAdCallback(readyAd, AdCallbackType.CLOSE_AD, posId);
    }

    public void showInterstitialAd(Activity activity, String posId) {
        Log.d(TAG, "showInterstitialAd posId=" + posId);
    }

    public void setNativeAdSize(int width, int height) {
        Log.d(TAG, "setNativeAdSize " + width + "x" + height);
    }

    public boolean hasNativeAd(Activity activity, String adUnitId) {
        return nativeAdReady;
    }

    public void showNativeAd(Activity activity, String adUnitId, int x, int y, int width, int height) {
        Log.d(TAG, "showNativeAd " + adUnitId + " x=" + x + " y=" + y + " width=" + width + " height=" + height);
    }

    public void hideNativeAd() {
        Log.d(TAG, "hideNativeAd");
    }

    public boolean isIncludeAd() {
        return includeAd;
    }

    public boolean showAdTip() {
        return adTip;
    }

    public float getNoAdAmount() {
        return noAdAmount;
    }

    public float getPayAmount() {
        return payAmount;
    }

    public void exit() {
        Log.d(TAG, "exit");
    }
}
