/*
 * Imports localized strings from a spreadsheet asset into StringDao for the system language.
 * checkLanguageByLocal weighs a force flag, the saved language and the saved sheet version against
 * the constant version. It then either starts an import or reports onFail at once. The import runs
 * through TaskSupport: getObject clears StringDao, reads MibroFit_language.xls, saves one
 * key/value per data row, then stores the sheet version and language in preferences. update maps
 * the Success or Fail result onto the callback.
 */
package com.evdevan.xunoversea.mibrofit.base.app;

import android.text.TextUtils;

import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.utils.LocaleUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.io.InputStream;

import leo.work.support.Support.Thread.LeoRunnable;
import leo.work.support.Support.Thread.TaskSupport;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class LanguageBiz {
    private static final String TAG = "LanguageBiz";
    //表格配置信息：版本
    public static final int CURRENT_LANGUAGE_VERSION = 92;

    private LanguageBiz.OnLanguageBizCallBack callBack;

    public interface OnLanguageBizCallBack {
        void onSuccess();
        void onFail();
        void onStartInit();
        void onStartDownload();
    }

    /**
     * 本地语言包更新成当前系统语言包
     * @param isUpdateLanguage 是否强制更新语言包
     * @param callBack 操作回调
     */
    public void checkLanguageByLocal(boolean isUpdateLanguage, LanguageBiz.OnLanguageBizCallBack callBack){
        this.callBack = callBack;
        int version = getLanguageVersion();
        XunLogUtil.e(TAG, "检查版本：使用的语言version = " + version);
        String language = PreferencesUtils.getString("language");
        XunLogUtil.e(TAG, "检查语言：当前language = " + language + "  本地language = " + LocaleUtil.getLanguage());
        // A re-import happens when forced, when the saved language differs from the system one (an
        // unset value also differs), or when the saved version is older. For example, saved 91
        // against 92 re-imports. onFail here means nothing needed doing.
        if (isUpdateLanguage || !LocaleUtil.getLanguage().equals(language) || CURRENT_LANGUAGE_VERSION > version) {
            callBack.onStartInit();
            readStrFromExcel(LocaleUtil.getLanguage());
        } else {
            XunLogUtil.e(TAG, "检查语言：不需要切换");
            this.callBack.onFail();
        }
    }

    /**
     * 读取Excel数据进数据库
     * @param language localLanguage
     */
    private void readStrFromExcel(final String language){
        new TaskSupport().execute(new LeoRunnable(new LeoRunnable.LeoTaskListener() {
            @Override
            public <T> T getObject() {
                XunLogUtil.e(TAG, "解析数据：开始" + "  language : " + language);
                XunLogUtil.e(TAG, "解析数据：开始删除老数据");
                // Old strings are removed before parsing, so a failure below leaves the table
                // partly filled or empty.
                StringDao.removeAll();
                XunLogUtil.e(TAG, "解析数据：删除老数据完成");
                InputStream in = null;
                Workbook wb = null;
                try {
                    in = MyBaseApp.getContext().getAssets().open("MibroFit_language.xls");
                    wb = new HSSFWorkbook(in);
                    //读取第一个页签数据
                    Sheet sheet = wb.getSheetAt(0);
                    int rowNum = sheet.getPhysicalNumberOfRows();//获取行数
                    //查询该语言是第几列
                    int rows = 0;
                    // Row index 2 holds the language headers; the loop picks the column whose text
                    // equals language.
                    Row row = sheet.getRow(2);
                    int colSize = row.getPhysicalNumberOfCells();
                    String cellContent;
                    for (int i = 0; i < colSize; i++) {
                        cellContent = row.getCell(i).getStringCellValue();
                        if (language.equals(cellContent)) {
                            rows = i;
                            break;
                        }
                    }
                    //语言没找到时使用第4列
                    int languagePos = rows == 0 ? 4 : rows;
                    //循环第3行开始
                    for (int j = 3; j < rowNum; j++) {
                        String key = sheet.getRow(j).getCell(0).getStringCellValue();
                        Cell cell = sheet.getRow(j).getCell(languagePos);
                        if (null == cell) {
                            continue;
                        }
                        String value =cell.getStringCellValue();
                        StringDao.save(key, value);
                        XunLogUtil.e(TAG, "第" + j + "行数据=" + key + "," + value);
                    }
                    //添加版本号
                    double version = sheet.getRow(0).getCell(1).getNumericCellValue();
                    XunLogUtil.e(TAG, "解析数据    version = " + version);
                    PreferencesUtils.putString("language_version", String.valueOf((int) version));
                    //保存当前语言
                    PreferencesUtils.putString("language",language);
                    wb.close();
                    return (T) "Success";
                } catch (Exception e) {
                    XunLogUtil.e(TAG, "解析数据异常：" + e.getMessage());
                } finally {
                    if (wb != null) {
                        try {
                            wb.close();
                        } catch (Exception ignored) {
                        }
                    }
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
                // Reached only after an exception, which is logged and not rethrown.
                return (T) "Fail";
            }

            @Override
            public <T> void update(T resultBean) {
                if (((String)resultBean).equals("Success")){
                    callBack.onSuccess();
                }else {
                    callBack.onFail();
                }
            }
        }));
    }

    /**
     * Returns 0 when nothing is saved or the text is not an integer, so the constant version then
     * always triggers an import.
     */
    private int getLanguageVersion(){
        try {
            String version = PreferencesUtils.getString("language_version");
            if(!TextUtils.isEmpty(version)){
                return Integer.parseInt(version);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }
}
