/*
 * Loads UI strings for the current locale from an Excel workbook in assets into StringDao.
 * initLanguage and checkLanguageByLocal compare the "language" and "language_version" preferences
 * with the device locale and CURRENT_LANGUAGE_VERSION to decide whether to re-read.
 * readStrFromExcel runs on a TaskSupport task: it clears StringDao, saves a key/value pair per
 * row, stores the sheet version and language, and passes success or failure to the callback. The
 * callback field is replaced on each public call, so the latest caller receives the result.
 */
package com.evdevan.xunoversea.mibrofit.app;

import android.text.TextUtils;

import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.util.LocaleUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;

import java.io.InputStream;

import leo.work.support.Support.Thread.LeoRunnable;
import leo.work.support.Support.Thread.TaskSupport;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * 支持多语言的类，从assets中的Excel表读取当前语言的文案
 */
public class LanguageBiz {

    /**
     * Set by each public entry point and read later by the task's update(), so it must be assigned
     * before readStrFromExcel runs.
     */
    private OnLanguageBizCallBack callBack;
    private final static String TAG = "LanguageBiz";
    /**
     * A stored version below this forces a re-read. With 76 stored, 77 > 76 triggers it.
     */
    public final static int CURRENT_LANGUAGE_VERSION = 77;



    public interface OnLanguageBizCallBack{
        void onStartInit();

        void onStartDownload();

        void onSuccess();

        void onFail();

    }

    /**
     * 初始化语言；本地已有语言数据时只检查是否需要更新。
     * @param forceRefresh 是否强制刷新
     * @param callBack 回调
     */
    public void initLanguage(boolean forceRefresh, OnLanguageBizCallBack callBack) {
        this.callBack = callBack;
        int version = getLanguageVersion();
        XunLogUtil.e(TAG, "version = " + version);
        // With no stored version, getLanguageVersion returns 0, so only a first load takes the
        // else branch.
        if (version > 0) {
            checkLanguageByLocal(forceRefresh, version);
        } else {
            XunLogUtil.e(TAG, "开始初始化");
            callBack.onStartInit();
            readStrFromExcel(LocaleUtil.getLanguage());
        }
    }

    /**
     * 判断语言是否需要更新，需要时重新读取。
     *
     * @param forceRefresh 是否强制刷新
     * @param callBack 回调
     */
    public void checkLanguageByLocal(boolean forceRefresh, OnLanguageBizCallBack callBack) {
        this.callBack = callBack;
        checkLanguageByLocal(forceRefresh, getLanguageVersion());
    }

    private void checkLanguageByLocal(boolean forceRefresh, int version) {
        String languagePreferences = PreferencesUtils.getString("language");
        XunLogUtil.e(TAG, "检查语言：当前language = " + languagePreferences + "  本地language = " + LocaleUtil.getLanguage());
        // The sheet is re-read when forced, when the locale differs from the saved language, or
        // when the stored version is older. Otherwise onFail signals that nothing changed.
        if (forceRefresh || !LocaleUtil.getLanguage().equals(languagePreferences) || CURRENT_LANGUAGE_VERSION > version) {
            callBack.onStartInit();
            readStrFromExcel(LocaleUtil.getLanguage());
        } else {
            XunLogUtil.e(TAG, "检查语言：不需要切换");
            callBack.onFail();
        }
    }


    /**
     * 在后台线程中读取Excel里对应语言的文案并保存。
     * @param Language 语言
     */
    private void readStrFromExcel(String Language) {
        TaskSupport taskSupport = new TaskSupport();
        taskSupport.execute(new LeoRunnable(new LeoRunnable.LeoTaskListener() {
            @Override
            public <T> T getObject() {
                XunLogUtil.e(TAG,"解析数据：开始  language : "+Language);
                XunLogUtil.e(TAG,"解析数据：开始删除老数据");
                // Old strings are removed before the workbook is opened. A read that fails keeps
                // only the rows saved before the failure, and the language preferences stay
                // unchanged.
                StringDao.removeAll();
                XunLogUtil.e(TAG,"解析数据：删除老数据完成");

                String result = "";
                try (InputStream inputStream = MyApp.getContext().getAssets().open("MibroFit_language.xls");
                     Workbook wb = new HSSFWorkbook(inputStream)) {
                    Sheet sheet = wb.getSheetAt(0);

                    int index = 0;
                    // The third row (index 2) lists the language codes per column. The loop
                    // records the first column equal to Language.
                    Row rowDoc = sheet.getRow(2);
                    int colNum = rowDoc.getPhysicalNumberOfCells();
                    for (int i=0; i<colNum; i++) {
                        String str = rowDoc.getCell(i).getStringCellValue();
                        if (Language.equals(str)) {
                            index = i;
                            break;
                        }
                    }
                    // With no matching column, index stays 0 and falls back to column 4. A match
                    // in column 0 also becomes column 4.
                    if (index == 0) {
                        index = 4;
                    }
                    int rows = sheet.getPhysicalNumberOfRows();
                    // Data rows start at index 3. Column 0 holds the key, and the chosen column
                    // holds the text.
                    for (int i=3; i < rows; i++) {
                        String key = sheet.getRow(i).getCell(0).getStringCellValue();
                        Cell cell = sheet.getRow(i).getCell(index);
                        // Empty cells are skipped, so that key gets no entry for this language.
                        if (cell != null) {
                            String value = cell.getStringCellValue();
                            StringDao.save(key, value);
                            XunLogUtil.e(TAG,"第" + i + "行数据="+key+","+value);
                        }
                    }

                    Row rowVersion = sheet.getRow(0);
                    // The version is read as a number from row 0, column 1, and truncated to an
                    // int, so 77.0 is stored as "77".
                    double version = rowVersion.getCell(1).getNumericCellValue();
                    XunLogUtil.e(TAG,"解析数据    version = "+version);
                    PreferencesUtils.putString("language_version", String.valueOf((int) version));
                    PreferencesUtils.putString("language", Language);
                    result = "Success";
                } catch (Exception e) {
                    result = "Fail";
                    XunLogUtil.e(TAG,"解析数据异常："+e.getMessage());
                }
                return (T) result;
            }

            @Override
            public <T> void update(T t) {
                String resultTemp = (String) t;
                // Only the exact string "Success" from getObject counts as success.
                if (resultTemp.equals("Success")) {
                    callBack.onSuccess();
                } else {
                    callBack.onFail();
                }
            }
        }));
    }



    /**
     * Returns 0 when the preference is empty or not an integer, because the parse exception is
     * caught. That value sends initLanguage down its first-load path.
     */
    private int getLanguageVersion() {
        int version = 0;
        try {
            String spVersion = PreferencesUtils.getString("language_version");
            if (!TextUtils.isEmpty(spVersion)) {
                version = Integer.parseInt(spVersion);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }
}
