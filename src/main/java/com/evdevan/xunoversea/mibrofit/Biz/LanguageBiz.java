/*
 * Loads a language-specific JSON string table from the app assets into StringDao and records in
 * preferences which language and pack version were loaded. initLanguage loads unconditionally when
 * no stored version exists, and otherwise defers to checkLanguageByLocal. That check reloads only
 * when the system language differs from the stored one or the stored version is below
 * CURRENT_LANGUAGE_VERSION. Both paths read the whole asset into one string and pass it to
 * analyzeData, which parses it on a background task. Every outcome is reported through the
 * callback field, so a public entry point must set it before any private path runs.
 */
package com.evdevan.xunoversea.mibrofit.Biz;

import android.content.res.Resources;
import android.os.Build;

import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.util.LocaleUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.Locale;

import leo.work.support.Support.Common.LogUtil;
import leo.work.support.Support.Thread.LeoRunnable;
import leo.work.support.Support.Thread.TaskSupport;

import org.json.JSONObject;

public class LanguageBiz {
    /**
     * Version of the bundled packs; a stored "language_version" below this forces a reload even
     * when the language has not changed.
     */
    public final static int CURRENT_LANGUAGE_VERSION = 28;
    private String TAG = "LanguageBiz";
    /**
     * Replaced by each public entry point and read later by the asynchronous update, so a second
     * call made before the first finishes also receives the first call's result.
     */
    private OnLanguageBizCallBack callBack;

    public interface OnLanguageBizCallBack {
        void onStartInit();

        void onStartDownload();

        void onSuccess();

        void onFail();
    }

    /**
     * A stored version of 0 means no pack has been parsed yet, or the stored value is not an
     * integer, so the asset is read without checking.
     */
    public void initLanguage(OnLanguageBizCallBack callBack) {
        this.callBack = callBack;
        int version = getLanguageVersion();
        LogUtil.e(TAG, "version = " + version);
        if (version > 0) {
            //设备有语言包则切换进之前检查一下
            checkLanguageByLocal(version);
        } else {
            LogUtil.e(TAG, "开始初始化");
            callBack.onStartInit();
            InputStreamReader isr;
            try {
                StringBuilder builder = new StringBuilder();
                String fileName = getFileName();
                LogUtil.e(TAG, "开始读取Assets    fileName = " + fileName);
                isr = new InputStreamReader(MyApp.getContext().getResources().getAssets().open(fileName));
                BufferedReader br = new BufferedReader(isr);
                String line;
                // readLine strips line breaks, so the lines are joined with no separator; JSON
                // does not need newlines between tokens.
                while ((line = br.readLine()) != null) {
                    builder.append(line);
                }
                br.close();
                isr.close();
                LogUtil.e(TAG, "读取Assets结束");
                // analyzeData returns at once; success or failure arrives later through the
                // callback.
                analyzeData(builder.toString());
            } catch (Exception e) {
                LogUtil.e(TAG, "读取Assets异常    " + e.getMessage());
                // A missing asset for the current language, or any read error, ends here with
                // onFail.
                callBack.onFail();
            }
        }
    }

    /**
     * Re-check entry that uses the stored version, for example after the system locale changes.
     */
    public void checkLanguageByLocal(OnLanguageBizCallBack callBack) {
        this.callBack = callBack;
        checkLanguageByLocal(getLanguageVersion());
    }

    private void checkLanguageByLocal(int version) {
        InputStreamReader isr;
        String language = PreferencesUtils.getString("language");
        LogUtil.e(TAG, "检查语言：当前language = " + language);
        // Example: the stored language is "en", the stored version is 28 and the system is still
        // English, so nothing is reloaded. With a stored version of 27 the pack is reloaded,
        // because 28 > 27.
        if (getLanguage().equals(language) && CURRENT_LANGUAGE_VERSION <= version) {
            //不切换
            LogUtil.e(TAG, "检查语言：不需要切换");
            // "No reload needed" is reported as onFail, so by the callback alone a caller cannot
            // tell it apart from a read error.
            callBack.onFail();
            return;
        }
        callBack.onStartInit();
        try {
            LogUtil.e(TAG, "检查语言：开始读取Assets");
            StringBuilder builder = new StringBuilder();
            isr = new InputStreamReader(MyApp.getContext().getResources().getAssets().open(getFileName()));
            BufferedReader br = new BufferedReader(isr);
            String line;
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
            br.close();
            isr.close();
            LogUtil.e(TAG, "检查语言：读取Assets完成");
            analyzeData(builder.toString());
        } catch (Exception e) {
            LogUtil.e(TAG, "检查语言异常：" + e.getMessage());
            callBack.onFail();
        }
    }

    /**
     * getObject runs as a TaskSupport task and its return value is handed to update; the strings
     * "Success" and "Fail" carry the outcome between the two.
     */
    private void analyzeData(final String jsonStr) {
        new TaskSupport().execute(
                new LeoRunnable(
                        new LeoRunnable.LeoTaskListener() {
                            @Override
                            public <T> T getObject() {
                                String result;
                                LogUtil.e(TAG, "解析数据：开始");
                                try {
                                    JSONObject object = new JSONObject(jsonStr);
                                    LogUtil.e(TAG, "解析数据：开始删除老数据");
                                    // Old rows are removed before any new row is saved, so a
                                    // failure inside the loop leaves only the keys saved so far;
                                    // the language marker below is written only after the loop
                                    // ends.
                                    StringDao.removeAll();
                                    LogUtil.e(TAG, "解析数据：删除老数据完成");
                                    Iterator iterator = object.keys();
                                    String key, value;
                                    while (iterator.hasNext()) {
                                        key = (String) iterator.next();
                                        // The "version" entry is metadata and goes to preferences
                                        // rather than into the string table.
                                        if (key.equals("version")) {
                                            value = object.getString("version");
                                            LogUtil.e(TAG, "解析数据    version = " + value);
                                            PreferencesUtils.putString("language_version", value);
                                        } else {
                                            value = object.getString(key);
                                            StringDao.save(key, value);
                                        }
                                    }
                                    String language = getLanguage();
                                    PreferencesUtils.putString("language", language);
                                    // One is subtracted for the version entry, for example 501
                                    // keys give a length of 500.
                                    int length = object.length() - 1;
                                    PreferencesUtils.putInt("language_length", length);
                                    LogUtil.e(TAG, "解析数据：language = " + language + "    length = " + length);
                                    LogUtil.e(TAG, "解析数据:成功");
                                    result = "Success";
                                } catch (Exception e) {
                                    LogUtil.e(TAG, "解析数据异常：" + e.getMessage());
                                    result = "Fail";
                                }
                                // T resolves to String here; update casts it back.
                                return (T) result;
                            }

                            @Override
                            public <T> void update(T o) {
                                String result = (String) o;
                                if (result.equals("Success")) {
                                    callBack.onSuccess();
                                } else {
                                    callBack.onFail();
                                }
                            }
                        }
                )
        );
    }

    /**
     * Uses the system's primary locale, not the app's. Chinese in HK, TW or MO maps to "zh-tw", so
     * zh_TW gives "zh-tw" while zh_CN stays "zh".
     */
    public static String getLanguage() {
        String language;
        Locale locale;
        // getLocales exists from API 24 (N); older versions read the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            locale = Resources.getSystem().getConfiguration().locale;
        }
        language = locale.getLanguage();
        if (language.contains("zh")) {
            String country = locale.getCountry();
            if (country.equals("HK") || country.equals("TW") || country.equals("MO")) {
                language = "zh-tw";
            }
        }
        return language;
    }

    private String getFileName() {
        // Any hyphen in the decoded code is removed before the "_language.json" suffix is added.
        return LocaleUtil.decode(getLanguage()).replace("-", "") + "_language.json";
    }

    private int getLanguageVersion() {
        int version;
        try {
            // analyzeData stores the version as a string. A missing or non-numeric value makes
            // Integer.valueOf throw NumberFormatException, which is turned into 0.
            version = Integer.valueOf(PreferencesUtils.getString("language_version"));
        } catch (Exception e) {
            version = 0;
        }
        return version;
    }
}
