/*
 * Builds one underscore-separated device description from the package name, Android ID, model, OS
 * release, vendor ROM version, app version and brand. getDeviceInfo joins these fields in a fixed
 * order and strips underscores from most values, so an underscore inside a value cannot be read as
 * a separator. It then removes every space from the result. The ROM field comes from getUiVersion,
 * which probes vendor system properties by reflection on the hidden android.os.SystemProperties
 * class and falls back to "0" when no probe matches.
 */
package com.evdevan.module.account.ui.login;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

public class LoginUtils {

    //获取Android＿设备信息
//  Android＿app包名＿android id＿手机型号＿android os版本＿rom版本＿appｖｅrsionCODE＿versionName＿渠道号Ｉｄ＿手机品牌
    public static  String getDeviceInfo(Context context){
        String info ="Android_" ;
        // The package name and Build.BRAND are appended without underscore stripping, unlike the
        // Android ID, model, release, ROM and version values.
        info = info+context.getPackageName()+"_";
        info = info+getANDROID_ID(context).replace("_","")+"_";
        info = info+getSystemVersion()+"_";
        info = info+getUiVersion()+"_";
        info = info+getAppVersion(context)+"_";
        // This field is always the fixed literal 0.
        info = info+"0_";
        info = info+android.os.Build.BRAND;
        // Spaces are removed only after assembly, so a ROM value such as "Xiaomi V12 12.5" becomes
        // "XiaomiV1212.5" and a model "Mi 2" becomes "Mi2".
        info=info. replaceAll(" ","");
        return info;
    }

    private static String getANDROID_ID(Context context){//Android id
        // The value is returned as read; underscore stripping is done by the caller.
        String device_id = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return device_id;
    }

    private static String getAppVersion(Context context){//应用版本号
        try {
            PackageInfo packInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            // Produces two fields, versionCode and then versionName, with underscores removed from
            // the name. On any exception the method returns an empty string, so only one empty
            // field appears in the device string instead of two.
            return "" + packInfo.versionCode + "_" + packInfo.versionName.replace("_", "");
        } catch (Exception e ) {
            e.printStackTrace();
        }
        return "";
    }

    private static String getSystemVersion(){//手机型号＿android os版本
        //eg Mi 2_4.4.4
        return android.os.Build.MODEL.replace("_","") +"_"+ android.os.Build.VERSION.RELEASE.replace("_","");
    }

    private static String getUiVersion(){
        // Probes run in a fixed order: MIUI, EMUI, ColorOS, Flyme, then Funtouch. The first
        // non-null, non-empty result wins, and no later probe is called.
        String info = getMIUI();
        if (info == null || info.length() == 0) {
            info = getEMUI();
            if (info == null || info.length() == 0) {
                info = getColorOS();
                if (info == null || info.length() == 0) {
                    info = getFlyme();
                    if (info == null || info.length() == 0) {
                        info = getFuntouch();
                    }
                }
            }
        }
        // Underscores are stripped from whichever vendor string was found. The "0" fallback keeps
        // this field non-empty when no probe matched.
        if(info!=null&&info.length()>0){
           return info.replace("_","");
        }else {
            return "0";
        }
    }


    /**
     * 华为EMUI 版本，返回 品牌 + " " + EMUI版本号
     *
     * @return
     */
    private static String getEMUI() {
        try {
            // SystemProperties is not public API, so it is reached by reflection. Any failure,
            // such as a missing class or method, is caught, logged and treated as "not EMUI".
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            // SystemProperties.get is static, so invoke ignores the receiver passed here.
            String emuiVersion = (String) get.invoke(c, "ro.build.version.emui");
            if (emuiVersion == null || emuiVersion.length() == 0) {
                return null;
            }
            return Build.BRAND + " " + emuiVersion;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 小米MIUI 版本号
     */
    private static  String getMIUI() {
        try {
            Class systemProperties = Class.forName("android.os.SystemProperties");
            Method getMethod = systemProperties.getDeclaredMethod("get", String.class);
            // SystemProperties.get returns an empty string for an unset key, which is why the
            // length check is needed as well as the null check.
            String miuiUIName = (String) getMethod.invoke(systemProperties, "ro.miui.ui.version.name");
            if (miuiUIName == null || miuiUIName.length() == 0) {
                return null;
            }
            String miui = miuiUIName ;
            String miuiUIVersion = (String) getMethod.invoke(systemProperties, "ro.build.version.incremental");
            // The name and incremental build are joined with a space and then prefixed with the
            // brand. For example, brand "Xiaomi", name "V12" and incremental "12.5" give "Xiaomi
            // V12 12.5".
            miui= miui+" "+miuiUIVersion;
            return android.os.Build.BRAND + " " + miui;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return  null;
    }



    private static String getColorOS() {//ColorOS 版本
        try {
            Class systemProperties = Class.forName("android.os.SystemProperties");
            Method getMethod = systemProperties.getDeclaredMethod("get", String.class);
            String colorOsVersion = (String) getMethod.invoke(systemProperties, "ro.build.version.opporom");
            if (colorOsVersion == null || colorOsVersion.length() == 0) {
                return null;
            }
            // ColorOS output has three space-separated parts: brand, property value and
            // Build.DISPLAY.
            return android.os.Build.BRAND + " " + colorOsVersion + " " + android.os.Build.DISPLAY;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取魅族Flyme版本名
     *
     * @return Flyme版本名
     */
    private static String getFlyme() {
        String display = android.os.Build.DISPLAY;
        // Flyme is detected only from the Build.DISPLAY text, without reflection. Brand and
        // display are joined with no separator.
        if (display.contains("Flyme")) {
            return  android.os.Build.BRAND + android.os.Build.DISPLAY;
        }
        return null;
    }

    private static String getFuntouch() {
        try {
            Class systemProperties = Class.forName("android.os.SystemProperties");
            Method getMethod = systemProperties.getDeclaredMethod("get", String.class);
            // This probe reads its property the same way as the other reflective probes and
            // returns null when the property is unset or the lookup fails.
            String osName = (String) getMethod.invoke(systemProperties, "ro.vivo.os.build.display.id");
            if (osName == null || osName.length() == 0) {
                return null;
            }
            return Build.BRAND + " " + osName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
