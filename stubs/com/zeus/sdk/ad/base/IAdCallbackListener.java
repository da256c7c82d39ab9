/* Stand-in for the outside ad SDK's (com.zeus) ad event listener. */
package com.zeus.sdk.ad.base;

public interface IAdCallbackListener {

    void onAdCallback(AdType adType, AdCallbackType adCallbackType, String msg);
}
