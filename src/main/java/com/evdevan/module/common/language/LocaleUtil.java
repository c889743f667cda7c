/*
 * Reads and sets the app's display language through AppCompat's per-app locale API, and reduces a
 * locale to a short language key. getAppLocale prefers the first locale set with setAppLanguage
 * and otherwise falls back to the JVM default. getLanguage lowercases that locale's toString form
 * and maps it through decode to keys such as "zh", "zhtw" or "en". setAppLanguage takes BCP 47
 * tags, while decode matches substrings of strings like "zh_TW_#Hant".
 */
package com.evdevan.module.common.language;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.util.Locale;

public class LocaleUtil {
    /**
     * Equals the key decode returns for Traditional Chinese, so callers can compare getLanguage
     * against it.
     */
    public static final String LANGUAGE_ZH_TW="zhtw";
    private static final String TAG = "LocaleUtil";
    /**
     *       获取app当前语言*/
    public static String getLanguage(){
        return decode(getAppLocale().toString());
    }
    public static Locale getAppLocale() {
        // AppCompat returns an empty list when no per-app locale has been set, which sends the
        // method to the system default below.
        LocaleListCompat localeListCompat = AppCompatDelegate.getApplicationLocales();
        if(localeListCompat != null && localeListCompat.size() > 0) {
            Locale applicatiobLocale = localeListCompat.get(0);
            if(applicatiobLocale != null){
                return applicatiobLocale;
            }
        }
        return Locale.getDefault();

    }
    public static void setAppLanguage(String language){
        XunLogUtil.e(TAG,"setAppLanguage  language = " + language);
        // The argument may hold several comma-separated tags; an empty string gives an empty list,
        // which AppCompat treats as following the system locale again.
        LocaleListCompat localeListCompat = LocaleListCompat.forLanguageTags(language);
        AppCompatDelegate.setApplicationLocales(localeListCompat);
    }
    /**
     * 根据locale解码语言
     * */
    private static String decode(String locale) {
        // Checks run in order and the first substring match wins, so a new language must go where
        // no earlier pattern already catches its locale string; for example "zh_tw_#hant" misses
        // every Simplified test and hits "tw", giving "zhtw", and "en_us" passes every earlier
        // test until "en".
        String language = locale.toLowerCase();
        //中文简体
        if (language.equals("zh")
                || language.contains("cn")
                || language.contains("zh-cn")
                || language.contains("zh_cn")
                || language.contains("zh-hans")) {
            return "zh";
            //中文繁体
        } else if (language.contains("tw")
                || language.contains("hk")
                || language.contains("mo")
                || language.contains("#hant")) {
            return "zhtw";
        }else if (language.contains("tr")) {
            return "tr";
        }else if (language.contains("th")) {
            return "th";
        }else if (language.contains("ru")) {
            return "ru";
        }else if (language.contains("pt")) {
            return "pt";
        }else if (language.contains("pl")) {
            return "pl";
        }else if (language.contains("ms")) {
            return "ms";
        }else if (language.contains("ko")) {
            return "ko";
        }else if (language.contains("ja")) {
            return "ja";
        }else if (language.contains("it")) {
            return "it";
        }else if (language.contains("id") || language.startsWith("in")) {
            return "id";
        }else if (language.contains("fr")) {
            return "fr";
        }else if (language.contains("es")) {
            return "es";
        }else if (language.contains("en")) {
            return "en";
        }else if (language.contains("el")) {
            return "el";
        }else if (language.contains("de")) {
            return "de";
        }else if (language.contains("ar")) {
            return "ar";
        }else if (language.contains("vi")) {
            return "vi";
        }else if (language.contains("fa")) {
            return "fa";
        }else if (language.contains("hi")) {
            return "hi";
        }else if (language.contains("uk")) {
            return "uk";
        }else if (language.contains("sv")) {
            return "sv";
        }else if (language.contains("fi")) {
            return "fi";
        }else if (language.contains("da")) {
            return "da";
        }else if (language.contains("he") || language.contains("iw")) {
            return "he";
        }else if (language.contains("no") || language.contains("nb") || language.contains("nn")) {
            return "nb";
        }else if (language.contains("nl")) {
            return "nl";
        }else if (language.contains("cs")) {
            return "cs";
        }else if (language.contains("ro")) {
            return "ro";
        }else if (language.contains("sl")) {
            return "sl";
        }else if (language.contains("hu")) {
            return "hu";
        }else if (language.contains("sr")) {
            return "sr";
        }else if (language.contains("et")) {
            return "et";
        }else if (language.contains("lv")) {
            return "lv";
        }else if (language.contains("lt")) {
            return "lt";
        }else if (language.contains("my")) {
            return "my";
        }else if (language.contains("bn")) {
            return "bn";
        }else if (language.contains("km")) {
            return "km";
        }else {
            return "en";
        }
    }


}
