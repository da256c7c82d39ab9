/* Stand-in for the outside SDK's (com.zeus) sign-in token; no sign-in service here makes one. */
package com.zeus.sdk.param;

public class AresToken {
}
