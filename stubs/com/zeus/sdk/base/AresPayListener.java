/* Stand-in for the outside SDK's (com.zeus) order check listener. */
package com.zeus.sdk.base;

public interface AresPayListener {

    void onResult(int code, String msg);
}
