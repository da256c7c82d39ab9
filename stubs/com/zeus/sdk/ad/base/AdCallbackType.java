/* Stand-in for the outside ad SDK's (com.zeus) ad events. */
package com.zeus.sdk.ad.base;

public enum AdCallbackType {
    ON_REWARD, ERROR_AD, CLOSE_AD
}
