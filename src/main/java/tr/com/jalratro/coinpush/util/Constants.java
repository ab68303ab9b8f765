/*
 * Process-wide static settings store: setters fill the fields and getters read them back, with no
 * locking, checks or saving, so values last only while the process lives and a getter called
 * before its setter returns null, 0 or false. ApiClient and SocketUtils read baseUrl, socketUrl
 * and userID when a client or socket is built, so those have to be set before any service or
 * socket is created.
 */
package tr.com.jalratro.coinpush.util;

import java.util.ArrayList;

/**
 * App-wide settings: remote config values, the signed-in user and the follow state.
 * userType 1 is the free tier, 3 the paid one.
 */
public class Constants {
    private static String affUrl;
    private static int adsPerSymbol;
    private static boolean askForReview;
    private static String baseUrl;
    private static boolean dontDisturbModeOn;
    private static ArrayList<Integer> followedAlertTypeIds;
    private static String freeTrialDays;
    private static int gotopaywall_after_x_symbols;
    private static String invitationLink;
    private static boolean subAll;
    /**
     * Starts at 1, not 0, when no value has been set.
     */
    private static int number_of_appload_for_interstitial = 1;
    private static boolean onlyFollowedSymbols;
    private static String socketUrl;
    private static int subCount;
    private static int subSymbolsCount;
    private static String subscription_id;
    private static String userID;
    /**
     * Defaults to 1, so code reading it before setUserType runs sees the free tier.
     */
    private static int userType = 1;
    private static String username;
    private static int versionCode;
    private static boolean willShowAds;
    private static boolean willShowAff;
    private static boolean willShowFirstTime;
    private static boolean willShowInterstitial;

    public static String getAffUrl() {
        return affUrl;
    }

    public static void setAffUrl(String affUrl) {
        Constants.affUrl = affUrl;
    }

    public static void setAdsPerSymbol(int adsPerSymbol) {
        Constants.adsPerSymbol = adsPerSymbol;
    }

    public static boolean isAskForReview() {
        return askForReview;
    }

    public static void setAskForReview(boolean askForReview) {
        Constants.askForReview = askForReview;
    }

    /**
     * ApiClient appends "v" + version + "/", so a base ending in "api/" yields "api/v1/"; without
     * a trailing slash the prefix would fuse into the last segment, giving "apiv1/".
     */
    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String baseUrl) {
        Constants.baseUrl = baseUrl;
    }

    public static boolean isDontDisturbModeOn() {
        return dontDisturbModeOn;
    }

    public static void setDontDisturbModeOn(boolean dontDisturbModeOn) {
        Constants.dontDisturbModeOn = dontDisturbModeOn;
    }

    /**
     * Returns the stored list itself, so a caller's edits change the shared state; null until set.
     */
    public static ArrayList<Integer> getFollowedAlertTypeIds() {
        return followedAlertTypeIds;
    }

    /**
     * Keeps the caller's list by reference rather than copying it.
     */
    public static void setFollowedAlertTypeIds(ArrayList<Integer> followedAlertTypeIds) {
        Constants.followedAlertTypeIds = followedAlertTypeIds;
    }

    public static String getFreeTrialDays() {
        return freeTrialDays;
    }

    public static void setFreeTrialDays(String freeTrialDays) {
        Constants.freeTrialDays = freeTrialDays;
    }

    public static int getGotopaywall_after_x_symbols() {
        return gotopaywall_after_x_symbols;
    }

    public static void setGotopaywall_after_x_symbols(int gotopaywall_after_x_symbols) {
        Constants.gotopaywall_after_x_symbols = gotopaywall_after_x_symbols;
    }

    public static String getInvitationLink() {
        return invitationLink;
    }

    public static void setInvitationLink(String invitationLink) {
        Constants.invitationLink = invitationLink;
    }

    public static boolean isSubAll() {
        return subAll;
    }

    /**
     * The setter's name is setIsSubAll while the getter is isSubAll.
     */
    public static void setIsSubAll(boolean subAll) {
        Constants.subAll = subAll;
    }

    public static int getNumber_of_appload_for_interstitial() {
        return number_of_appload_for_interstitial;
    }

    /**
     * Stored as given; a value of 0 or below is not rejected here.
     */
    public static void setNumber_of_appload_for_interstitial(int number_of_appload_for_interstitial) {
        Constants.number_of_appload_for_interstitial = number_of_appload_for_interstitial;
    }

    public static boolean isOnlyFollowedSymbols() {
        return onlyFollowedSymbols;
    }

    public static void setOnlyFollowedSymbols(boolean onlyFollowedSymbols) {
        Constants.onlyFollowedSymbols = onlyFollowedSymbols;
    }

    /**
     * SocketUtils appends "?token=" and "&userId=" straight onto this, so a URL that already has a
     * query string would end up with two question marks.
     */
    public static String getSocketUrl() {
        return socketUrl;
    }

    public static void setSocketUrl(String socketUrl) {
        Constants.socketUrl = socketUrl;
    }

    public static int getSubCount() {
        return subCount;
    }

    /**
     * Stored as given; nothing here keeps it in step with the subscribed list or with
     * subSymbolsCount.
     */
    public static void setSubCount(int subCount) {
        Constants.subCount = subCount;
    }

    public static int getSubSymbolsCount() {
        return subSymbolsCount;
    }

    public static void setSubSymbolsCount(int subSymbolsCount) {
        Constants.subSymbolsCount = subSymbolsCount;
    }

    public static void setSubscription_id(String subscription_id) {
        Constants.subscription_id = subscription_id;
    }

    /**
     * SocketUtils concatenates this into the socket URL, so a null id is sent as the text "null".
     */
    public static String getUserID() {
        return userID;
    }

    public static void setUserID(String userID) {
        Constants.userID = userID;
    }

    public static int getUserType() {
        return userType;
    }

    /**
     * Any int is accepted; nothing here limits it to the tier values.
     */
    public static void setUserType(int userType) {
        Constants.userType = userType;
    }

    public static void setUsername(String username) {
        Constants.username = username;
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static void setVersionCode(int versionCode) {
        Constants.versionCode = versionCode;
    }

    public static void setWillShowAds(boolean willShowAds) {
        Constants.willShowAds = willShowAds;
    }

    public static boolean isWillShowAff() {
        return willShowAff;
    }

    public static void setWillShowAff(boolean willShowAff) {
        Constants.willShowAff = willShowAff;
    }

    public static boolean isWillShowFirstTime() {
        return willShowFirstTime;
    }

    public static void setWillShowFirstTime(boolean willShowFirstTime) {
        Constants.willShowFirstTime = willShowFirstTime;
    }

    public static boolean isWillShowInterstitial() {
        return willShowInterstitial;
    }

    public static void setWillShowInterstitial(boolean willShowInterstitial) {
        Constants.willShowInterstitial = willShowInterstitial;
    }
}
