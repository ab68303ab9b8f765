// Stand-in for Play Billing's purchase: only the type of MakePurchaseListener.onCompleted's first
// argument; the app reads nothing from it, and the stand-in never makes one.
package com.android.billingclient.api;

public class Purchase {
}
