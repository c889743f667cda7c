/*
 * Key-value text store in ObjectBox, used for strings such as server error messages looked up by
 * key. Clearing deletes the rows under the current database key and resets the two stored language
 * preferences.
 */
package com.evdevan.xunoversea.mibrofit.dao;

import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.StringModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.StringModel_;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;

import java.util.List;

import leo.work.support.Support.Common.Is;

public class StringDao {

    public static List<StringModel> getAll() {
        return SQLiteUtil.checkEqual(StringModel.class, AppInfo.getDataBaseKey(), StringModel_.TAG);
    }

    public static String getString(String key) {
        List<StringModel> list = SQLiteUtil.checkEqual(StringModel.class, key, StringModel_.key);
        // Gives an empty string when the key has no row; with several rows for one key, the first
        // is used.
        return list.isEmpty() ? "" : list.get(0).getValue();
    }

    public static void save(String key, String value) {
        // A new model is built on each call; an existing row with the same key is not removed
        // here.
        SQLiteUtil.save(new StringModel(key, value));
    }

    public static void removeAll() {
        List<StringModel> list = SQLiteUtil.checkEqual(StringModel.class, AppInfo.getDataBaseKey(), StringModel_.TAG);
        for (StringModel item : list) {
            SQLiteUtil.remove(StringModel.class, item.getId());
        }
        PreferencesUtils.putString("language", "");
        PreferencesUtils.putString("language_version", "");
    }

    /**
     * @param code     后台返回的错误码
     * @param defValue 若没有对应的文本,返回的默认值
     * @return 错误码对应的文本
     */
    public static String getErrorMsg(int code, String defValue) {
        // For code 401 the key is http_error_401; a stored but empty value also falls back to
        // defValue.
        String key = "http_error_" + code;
        String value = getString(key);
        return Is.isEmpty(value) ? defValue : value;  //若没有对应的文本,返回一个默认值
    }
}
