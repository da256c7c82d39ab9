/* Stand-in for the outside SDK's (com.zeus) platform listener. */
package com.zeus.sdk.base;

import com.zeus.sdk.param.AresToken;

public interface AresInitListener {

    void onInitResult(int code, String msg);

    void onLoginResult(int code, AresToken token);

    void onSwitchAccount(AresToken token);

    void onLogout();

    void onPayResult(int resultCode, String msg);
}
