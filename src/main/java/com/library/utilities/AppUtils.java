/*
 * Supplies fixed build identity values and runtime device checks, and packs them into the Bundle
 * that becomes the app's initial props. initBaseAppProps combines constant configuration strings
 * with results from isDebug, isKindle, isHuawei, the screen density and the active WebView
 * package. MainActivityDelegate merges per-launch data on top of this Bundle, so these keys act as
 * defaults that an intent can extend.
 */
package com.library.utilities;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import java.lang.reflect.Method;

public class AppUtils {
    public static String getApplicationId() {
        return "com.example.newsapp.android.prod";
    }

    public static boolean isDebug() {
        return false;
    }

    /**
     * The cheap Build string tests run first, so the reflective class probe below only runs when
     * none of them match. MODEL must contain both words together, or else start with the prefix.
     */
    public static boolean isKindle() {
        if (Build.MANUFACTURER.contains("Amazon")
                || (Build.MODEL.contains("Kindle") && Build.MODEL.contains("Fire"))
                || Build.MODEL.startsWith("KF")) {
            return true;
        }

        try {
            Class.forName("com.amazon.device.messaging.ADM");
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
    
    public static boolean isHuawei() {
        // String.contains is case-sensitive, so a MANUFACTURER value spelled in another case does
        // not match.
        if (Build.MANUFACTURER.contains("Huawei")) {
            return true;
        }

        return false;
    }

    /**
     * A new Bundle is built on every call, so callers can add or overwrite keys without affecting
     * later calls. Every key is written, even with an empty value, so readers of the props always
     * find each key present.
     */
    public static Bundle initBaseAppProps(Context currentContext) {
        Bundle props = new Bundle();

        props.putString("pSetup", "newsapp_rn_3605");
        props.putString("machine", "https://newsapp-app.example");
        props.putString("language", "en");
        props.putString("splashBgColor", "#FFFFFF");
        props.putString("loadingColor", "#000000");
        props.putString("androidVersionName", "");
        props.putString("appName", "News App");
        props.putString("appVersionName", "3.6.05");
        props.putString("appVersionCode", "2022031630");
        props.putString("amazonIapDeveloperSecret", "");
        props.putString("iosIapSharedSecret", "");
        props.putString("androidAppId", "com.example.newsapp.android.prod");
        props.putString("pushService", "firebase");
        props.putString("pushChannel", "PUSH_NOTIFICATION_TECNAVIA_CHANNEL");
        props.putString("pushChannelSilent", "PUSH_NOTIFICATION_TECNAVIA_SILENT_CHANNEL");
        props.putString("hcmAppId", "");
        props.putString("oneSignalAppId", "");
        props.putString("masAppId", "");
        props.putString("facebookAppId", "");
        props.putBoolean("isTecnaviaHelperApp", false);
        props.putBoolean("debugMode", AppUtils.isDebug());
        props.putDouble("densityDPI", Utils.getDensityDpi(currentContext));
        props.putBoolean("isKindle", AppUtils.isKindle());
        props.putBoolean("isHuawei", AppUtils.isHuawei());
        // This repeats the WebView lookup on every call; an empty string here means the package
        // could not be determined.
        props.putString("webviewPackageName", AppUtils.getSystemWebView());

        return props;
    }

    /**
     * On API 26 and above the public WebView API is used, and below that the package is read
     * through reflection. Any exception, including a NullPointerException when no PackageInfo
     * comes back, is logged and turned into an empty string, so exceptions never escape to
     * initBaseAppProps.
     */
    private static String getSystemWebView() {
        try {
            PackageInfo webViewPackage;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                webViewPackage = WebView.getCurrentWebViewPackage();
            } else {
                // Older releases only expose the loaded WebView package through the hidden factory
                Method getLoadedPackageInfo = Class.forName("android.webkit.WebViewFactory").getMethod("getLoadedPackageInfo");
                webViewPackage = (PackageInfo)getLoadedPackageInfo.invoke(null);
            }
            return webViewPackage.packageName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
