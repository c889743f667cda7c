/*
 * Reads the app's primary locale from its resource configuration, using the locale list on API 24
 * and above and the single locale field before that. getLocale returns that Locale unchanged.
 * getLanguage reduces it to a short lowercase code: Hong Kong, Taiwan and Macau Chinese are first
 * folded into a Traditional marker, and decode then picks a code by substring match, falling back
 * to "en".
 */
package com.evdevan.xunoversea.mibrofit.base.utils;

import android.os.Build;

import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;

import java.util.Locale;

public class LocaleUtil {
    private static final String TAG = "LocaleUtil";

    public static String getLanguage() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = MyBaseApp.getApplication().getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = MyBaseApp.getApplication().getResources().getConfiguration().locale;
        }
        String language = locale.getLanguage();
        // Only the HK, TW and MO countries mark Traditional Chinese; decode returns "zh-tw" and
        // the hyphen is removed, so zh_TW yields "zhtw" while zh_CN yields "zh".
        if(language.contains("zh")){
            String country = locale.getCountry();
            if(country.equals("HK") || country.equals("TW") || country.equals("MO")){
                language  = "zh-tw";
            }
        }
       return decode(language).replace("-","");
    }
    public static Locale getLocale(){
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = MyBaseApp.getApplication().getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = MyBaseApp.getApplication().getResources().getConfiguration().locale;
        }
        return locale;
    }
    private static String  decode(String lan){
        // Checks run in order and the first hit wins. Most use contains, so a code matching no
        // entry, such as "hr", falls through to "en". "ko" and "fi" need an exact match.
        lan = lan.toLowerCase();
        if(lan.equals("zh") || lan.contains("cn") || lan.contains("zh-cn") || lan.contains("zh_cn") || lan.contains("zh-hans") ){
            return "zh";
        }
        else if(lan.contains("zh-tw")){
            return "zh-tw";
        }
        else if(lan.contains("tr")){
            return "tr";
        }
        else if(lan.contains("th")){
            return "th";
        }
        else if(lan.contains("ru")){
            return "ru";
        }
        else if(lan.contains("pt")){
            return "pt";
        }
        else if(lan.contains("pl")){
            return "pl";
        }
        else if(lan.contains("ms")){
            return "ms";
        }
        else if(lan.equals("ko")){
            return "ko";
        }
        else if(lan.contains("ja")){
            return "ja";
        }
        else if(lan.contains("it")){
            return "it";
        }
        else if(lan.contains("id") || lan.contains("in")){
            return "id";
        }
        else if(lan.contains("fr")){
            return "fr";
        }
        else if(lan.contains("es")){
            return "es";
        }
        else if(lan.contains("en")){
            return "en";
        }
        else if(lan.contains("el")){
            return "el";
        }
        else if(lan.contains("de")){
            return "de";
        }
        else if(lan.contains("ar")){
            return "ar";
        }
        else if(lan.contains("vi")){
            return "vi";
        }
        else if(lan.contains("fa")){
            return "fa";
        }
        else if(lan.contains("hi")){
            return "hi";
        }
        else if(lan.contains("uk")){
            return "uk";
        }
        else if(lan.contains("sv")){
            return "sv";
        }
        else if(lan.equals("fi")){
            return "fi";
        }
        else if(lan.contains("da")){
            return "da";
        }
        else if(lan.contains("he") || lan.contains("iw")){
            return "he";
        }
        else if(lan.contains("no") || lan.contains("nb") || lan.contains("nn")){
            return "nb";
        }
        else if(lan.contains("nl")){
            return "nl";
        }
        else if(lan.contains("cs")){
            return "cs";
        }
        else if(lan.contains("ro")){
            return "ro";
        }
        else if(lan.contains("sl")){
            return "sl";
        }
        else if(lan.contains("hu")){
            return "hu";
        }
        else if(lan.contains("sr")){
            return "sr";
        }
        else if(lan.contains("et")){
            return "et";
        }
        else if(lan.contains("lv")){
            return "lv";
        }
        else if(lan.contains("lt")){
            return "lt";
        }
        else if(lan.contains("my")){
            return "my";
        }
        else if(lan.contains("bn")){
            return "bn";
        }else {
            return "en";
        }

    }
}
