/*
 * Stand-in for the outside SDK's (com.zeus) analytics agent, which no registry serves: each event
 * is logged with its name and values instead of being sent.
 */
package com.zeus.sdk;

import android.util.Log;

import java.util.Arrays;
import java.util.Map;

public class AresAnalyticsAgent {

    public static final String TAG = "AresAnalyticsAgent";

    private static void log(String event, Object... values) {
        Log.d(TAG, event + " " + Arrays.toString(values));
    }

    public static void onEvent(String eventName) {
        log("onEvent", eventName);
    }

    public static void onEvent(String eventName, Map<String, String> attributes) {
        log("onEvent", eventName, attributes);
    }

    public static void pay(double cashAmount, double coinAmount) {
        log("pay", cashAmount, coinAmount);
    }

    public static void pay(double cashAmount, String item, int amount, double price) {
        log("pay", cashAmount, item, amount, price);
    }

    public static void pay(double cashAmount, String orderId, double price, String currency) {
        log("pay", cashAmount, orderId, price, currency);
    }

    public static void buy(String item, int amount, double price) {
        log("buy", item, amount, price);
    }

    public static void use(String item, int amount, double price) {
        log("use", item, amount, price);
    }

    public static void bonus(double coinAmount, int source) {
        log("bonus", coinAmount, source);
    }

    public static void bonus(String item, int amount, double price, int source) {
        log("bonus", item, amount, price, source);
    }

    public static void startLevel(String level) {
        log("startLevel", level);
    }

    public static void finishLevel(String level) {
        log("finishLevel", level);
    }

    public static void failLevel(String level) {
        log("failLevel", level);
    }

    public static void onPlayerLevel(int level) {
        log("onPlayerLevel", level);
    }

    public static void onAccountSignIn(String accountId, String loginType) {
        log("onAccountSignIn", accountId, loginType);
    }

    public static void onAccountSignOff() {
        log("onAccountSignOff");
    }
}
