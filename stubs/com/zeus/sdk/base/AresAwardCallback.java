/* Stand-in for the outside SDK's (com.zeus) award callback. */
package com.zeus.sdk.base;

public interface AresAwardCallback {

    void onAward(String eventType);
}
