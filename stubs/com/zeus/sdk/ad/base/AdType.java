/* Stand-in for the outside ad SDK's (com.zeus) ad kinds. */
package com.zeus.sdk.ad.base;

public enum AdType {
    NONE, BANNER, INTERSTITIAL, VIDEO
}
