/* Stand-in for the outside ad SDK's (com.zeus) init listener. */
package com.zeus.sdk.ad.base;

public interface IAdListener {

    void onInitResult(int code, String msg);

    void onAward(String userId);
}
