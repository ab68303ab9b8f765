// Stand-in for RevenueCat's Purchases (with the 4.x listener API the app calls). The offerings
// come from the catalogue stubs/revenuecat-offerings.json (read with Gson, relative to the working
// directory, the project directory) on each getOfferings. Nothing is ever purchased: the
// purchaser info is empty and purchasePackage always answers unpaid (onError, not cancelled).
// Every answer is posted on the main looper, as the real SDK answers asynchronously.
package com.revenuecat.purchases;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.revenuecat.purchases.interfaces.LogInCallback;
import com.revenuecat.purchases.interfaces.MakePurchaseListener;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener;
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class Purchases {

    private static final File CATALOGUE = new File("stubs/revenuecat-offerings.json");
    private static Purchases sharedInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The stand-in has no debug logs to switch. */
    public static void setDebugLogsEnabled(boolean enabled) {
    }

    public static Purchases configure(Context context, String apiKey) {
        return configure(context, apiKey, null);
    }

    public static Purchases configure(Context context, String apiKey, String appUserID) {
        sharedInstance = new Purchases();
        return sharedInstance;
    }

    public static Purchases getSharedInstance() {
        return sharedInstance;
    }

    public void logIn(String appUserID, LogInCallback callback) {
        mainHandler.post(() -> callback.onReceived(new PurchaserInfo(), false));
    }

    public void getOfferings(ReceiveOfferingsListener listener) {
        try (Reader in = new InputStreamReader(new FileInputStream(CATALOGUE), StandardCharsets.UTF_8)) {
            Offerings offerings = new Gson().fromJson(in, Offerings.class);
            mainHandler.post(() -> listener.onReceived(offerings));
        } catch (IOException | JsonParseException e) {
            mainHandler.post(() -> listener.onError(new PurchasesError("Offerings not loaded: " + e.getMessage())));
        }
    }

    public void getPurchaserInfo(ReceivePurchaserInfoListener listener) {
        mainHandler.post(() -> listener.onReceived(new PurchaserInfo()));
    }

    public void purchasePackage(Activity activity, Package packageToPurchase, MakePurchaseListener listener) {
        mainHandler.post(() -> listener.onError(new PurchasesError("Purchases are not available here"), false));
    }
}
