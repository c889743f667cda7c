/*
 * Turns the system locale into a short language code. getLanguage reads the primary locale, marks
 * Chinese in Hong Kong, Taiwan or Macau as traditional, maps the result through decode's substring
 * table and drops hyphens.
 */
package com.evdevan.xunoversea.mibrofit.util;

import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public class LocaleUtil {

    public static String getLanguage() {
        //获得当前系统语言
        Locale locale = Build.VERSION.SDK_INT>=Build.VERSION_CODES.N ?
                Resources.getSystem().getConfiguration().getLocales().get(0):
                Resources.getSystem().getConfiguration().locale;
        String language = locale.getLanguage();
        //简体和繁体是分开的，港澳台地区使用繁体zh-tw
        if(language.contains("zh")) {
            String country = locale.getCountry();
            if (country.equals("HK") || country.equals("TW") || country.equals("MO")) {
                language = "zh-tw";
            }
        }
        // Example: zh with country HK becomes zh-tw, decodes to zh-tw and is returned as zhtw; zh
        // with CN stays zh.
        language = decode(language).replace("-", "");
        return language;
    }

    public static String decode(String src) {
        String res = "zh";
        String code = src.toLowerCase();
        // The first matching branch wins, so the order matters. Most branches test contains, while
        // zh, ko and fi need an exact match. Example: zh-tw contains neither cn nor zh-cn and is
        // not equal to zh, so it reaches the zh-tw branch; no, nb and nn all map to nb, and in
        // maps to id.
        if (code.equals("zh") || code.contains("cn") || code.contains("zh-cn") || code.contains("zh_cn") || code.contains("zh-hans"))
            res = "zh";
        else if(code.contains("zh-tw"))
            res = "zh-tw";
        else if (code.contains("tr"))
            res = "tr";
        else if (code.contains("th"))
            res = "th";
        else if (code.contains("ru"))
            res = "ru";
        else if (code.contains("pt"))
            res = "pt";
        else if (code.contains("pl"))
            res = "pl";
        else if (code.contains("ms"))
            res = "ms";
        else if (code.equals("ko"))
            res = "ko";
        else if (code.contains("ja"))
            res = "ja";
        else if (code.contains("it"))
            res = "it";
        else if (code.contains("id") || code.contains("in"))
            res = "id";
        else if (code.contains("fr"))
            res = "fr";
        else if (code.contains("es"))
            res = "es";
        else if (code.contains("en"))
            res = "en";
        else if (code.contains("el"))
            res = "el";
        else if (code.contains("de"))
            res = "de";
        else if (code.contains("ar"))
            res = "ar";
        else if (code.contains("vi"))
            res = "vi";
        else if (code.contains("fa"))
            res = "fa";
        else if (code.contains("hi"))
            res = "hi";
        else if (code.contains("uk"))
            res = "uk";
        else if (code.contains("sv"))
            res = "sv";
        else if (code.equals("fi"))
            res = "fi";
        else if (code.contains("da"))
            res = "da";
        else if (code.contains("he"))
            res = "he";
        else if (code.contains("no") || code.contains("nb") || code.contains("nn"))
            res = "nb";
        else if(code.contains("nl"))
            res = "nl";
        else if(code.contains("cs"))
            res = "cs";
        else if(code.contains("ro"))
            res = "ro";
        else if(code.contains("sl"))
            res = "sl";
        else if(code.contains("hu"))
            res = "hu";
        else if(code.contains("sr"))
            res = "sr";
        else if(code.contains("et"))
            res = "et";
        else if(code.contains("lv"))
            res = "lv";
        else if(code.contains("lt"))
            res = "lt";
        else
            res = "en";
        // A code that no branch matches falls through to en, so the initial zh is replaced on
        // every path.
        return res;
    }
}
