/*
 * Builds one underscore-separated string that describes the login device. getDeviceInfo joins
 * these parts in order: the Android id, the model and OS release, a vendor UI version, the app's
 * versionCode and versionName, a fixed 0, and the brand. Helpers strip underscores from most parts
 * so that underscores mainly mark field boundaries, and all spaces are removed at the end. The
 * vendor UI version comes from probing MIUI, EMUI, ColorOS, Flyme and Funtouch in turn through the
 * hidden SystemProperties class or Build.DISPLAY.
 */
package com.evdevan.xunoversea.mibrofit.view.app.login;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

public class LoginUtils {
    /**
     * 获取登录设备信息
     *
     * @return Android_包名_android_id_手机型号_系统版本_系统UI版本_versionCode_versionName_0_手机品牌（去除空格）
     */
    public static String getDeviceInfo(Context context) {
        // Example: android id "abc", model "Pixel 7", release "14", no vendor UI, versionCode 25,
        // versionName "1.2.5", brand "google" gives
        // "Android_com.evdevan.xunoversea.mibrofit_abc_Pixel7_14_0_25_1.2.5_0_google". Spaces are
        // dropped last; the brand keeps any underscores.
        return ("Android_com.evdevan.xunoversea.mibrofit_" + getANDROID_ID(context).replace("_", "") + "_" + getSystemVersion() + "_" + getUiVersion()+"_" + getAppVersion(context) + "_0_" + android.os.Build.BRAND).replace(" ", "");
    }

    /**
     * 获取Android id
     */
    private static String getANDROID_ID(Context context) {
        ContentResolver cr = context.getContentResolver();
        String ANDROID_ID = Settings.System.getString(cr, Settings.Secure.ANDROID_ID);
        return ANDROID_ID;
    }


    /**
     * 获取app版本信息
     */
    private static String getAppVersion(Context context) {
        // Starting empty means any failure, such as a missing package or a null versionName,
        // leaves an empty field. The assignment happens only after the whole expression succeeds.
        // Example: versionCode 25 and versionName "1.2_5" give "25_1.25".
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionCode + "_" + packageInfo.versionName.replace("_", "");
        } catch (Exception e) {
            e.printStackTrace();

        }
        return versionName;
    }

    /**
     * 获取设备信息
     *
     * @return 型号_系统版本
     */
    private static String getSystemVersion() {
        // Underscores are removed so the two values stay separate fields; for example model
        // "SM_G991" and release "13" give "SMG991_13".
        return android.os.Build.MODEL.replace("_", "") + "_" + android.os.Build.VERSION.RELEASE.replace("_", "");
    }


    /**
     * 获取MIUI、EMUI、ColorOS、Flyme、FUNTOUCH操作系统版本号
     */
    private static String getUiVersion() {
        // The first probe that returns a non-empty value wins, so a device reporting both MIUI and
        // EMUI properties is reported as MIUI.
        String ui = getMIUI();
        if (ui == null || ui.length() == 0) ui = getEMUI();
        if (ui == null || ui.length() == 0) ui = getColorOS();
        if (ui == null || ui.length() == 0) ui = getFlyme();
        if (ui == null || ui.length() == 0) ui = getFuntouch();
        //取消信息里_符号
        if (ui == null || ui.length() == 0) {
            // "0" fills the field when no vendor UI is detected, keeping the same number of
            // underscore-separated parts.
            ui = "0";
        } else
            ui = ui.replace("_", "");
        return ui;

    }

    /**
     * EMUI  华为
     */
    @SuppressLint("PrivateApi")
    private static String getEMUI() {
        try {
            // SystemProperties is reached by reflection. Its get method is static, so the receiver
            // passed to invoke is ignored. Any reflective failure is caught and treated as no
            // EMUI.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("get", String.class);
            String version_emui = (String) method.invoke(clazz, "ro.build.version.emui");
            if (version_emui == null || version_emui.length() == 0) {
                return null;
            }
            // The space between brand and version is kept here and later removed by getDeviceInfo.
            return android.os.Build.BRAND + " " + version_emui;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * MIUI 小米
     */
    @SuppressLint("PrivateApi")
    private static String getMIUI() {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("get", String.class);
            String miui = (String) method.invoke(clazz, "ro.miui.ui.version.name");
            if (miui == null || miui.length() == 0) {
                return null;
            }
            // MIUI also adds the incremental build property after the version name.
            return android.os.Build.BRAND + " " + miui + " " + (String) (method.invoke(clazz, "ro.build.version.incremental"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * ColorOS oppo
     */
    @SuppressLint("PrivateApi")
    private static String getColorOS() {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("get", String.class);
            String color = (String) method.invoke(clazz, "ro.build.version.opporom");
            if (color == null || color.length() == 0) {
                return null;
            }
            // ColorOS adds Build.DISPLAY after the opporom version.
            return android.os.Build.BRAND + " " + color + " " + android.os.Build.DISPLAY;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Flyme魅族
     */
    private static String getFlyme() {
        // Flyme is detected from the display string, without reflection, and its brand and display
        // are joined with no separator.
        if (android.os.Build.DISPLAY.contains("Flyme")) {
            return android.os.Build.BRAND + android.os.Build.DISPLAY;
        }
        return null;
    }

    /**
     * FUNTOUCH OS vivo
     */
    @SuppressLint("PrivateApi")
    private static String getFuntouch() {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("get", String.class);
            // Funtouch reads its own display-id property; as in the other probes, an empty result
            // returns null so getUiVersion moves on.
            String color = (String) method.invoke(clazz, "ro.vivo.os.build.display.id");
            if (color == null || color.length() == 0) {
                return null;
            }
            return android.os.Build.BRAND + " " + color;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
