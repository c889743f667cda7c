/*
 * Keeps key/value text in the store and turns server error codes into localized messages.
 * getString looks up a value by key. getAll and removeAll work on the rows whose TAG equals
 * AppInfo.getDataBaseKey(), and removeAll also clears the saved language and language_version
 * preferences. getErrorMsg maps a code to a string resource through getErrorMsgStr and falls back
 * to the caller's text.
 */
package com.evdevan.xunoversea.mibrofit.base.dao;

import android.text.TextUtils;

import com.evdevan.xunoversea.mibrofit.base.R;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.model.sql.StringModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.StringModel_;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.SQLiteUtil;

import java.util.List;

import leo.work.support.Base.Application.BaseApplication;

public class StringDao {
    public static List<StringModel> getAll() {
        return SQLiteUtil.checkEqual(StringModel.class, AppInfo.getDataBaseKey(), StringModel_.TAG);
    }

    public static String getString(String key) {
        List<StringModel> stringModelList = SQLiteUtil.checkEqual(StringModel.class, key, StringModel_.key);
        // An unknown key yields an empty string. If several rows share a key, the first one found
        // wins.
        return stringModelList.isEmpty() ? "" : stringModelList.get(0).getValue();
    }

    public static String getStringId(int id) {
        // An id of 0 means no resource, so it returns an empty string instead of being passed to
        // getString, which would throw Resources.NotFoundException for it.
        if (id == 0) {
            return "";
        } else {
            return BaseApplication.getContext().getResources().getString(id);
        }
    }

    public static void save(String key, String value) {
        StringModel stringModel = new StringModel(key, value);
        SQLiteUtil.save(stringModel);
    }

    public static void removeAll() {
        final List<StringModel> stringModelList = SQLiteUtil.checkEqual(StringModel.class, AppInfo.getDataBaseKey(), StringModel_.TAG);
        for (StringModel stringModel : stringModelList) {
            SQLiteUtil.remove(StringModel.class, stringModel.getId());
        }
        PreferencesUtils.putString("language", "");
        PreferencesUtils.putString("language_version", "");
    }
    
    //按http错误码取提示文字，没有对应文字时返回原信息
    public static String getErrorMsg(int code, String comment) {
        final int msgId = getErrorMsgStr(code);
        String msg = StringDao.getStringId(msgId);
        // For example, code 10003 maps to its resource, and that text is returned. Code 404 maps
        // to 0, getStringId returns an empty string, and the comment passed in is returned
        // instead.
        if (!TextUtils.isEmpty(msg)) {
            return msg;
        } else {
            return comment;
        }
    }
    
    private static int getErrorMsgStr(int msg) {
        // Only the codes listed here have messages, and any other code becomes 0. The parameter is
        // reused to hold the resource id.
        switch (msg) {
            case 10000:
                msg = R.string.http_error_10000;
                break;
            case 10001:
                msg = R.string.http_error_10001;
                break;
            case 10002:
                msg = R.string.http_error_10002;
                break;
            case 10003:
                msg = R.string.http_error_10003;
                break;
            case 10004:
                msg = R.string.http_error_10004;
                break;
            case 10005:
                msg = R.string.http_error_10005;
                break;
            case 10006:
                msg = R.string.http_error_10006;
                break;
            case 10007:
                msg = R.string.http_error_10007;
                break;
            case 10008:
                msg = R.string.http_error_10008;
                break;
            case 30000:
                msg = R.string.http_error_30000;
                break;
            case 30100:
                msg = R.string.http_error_30100;
                break;
            case 30101:
                msg = R.string.http_error_30101;
                break;
            default:
                msg = 0;
                break;
        }
        return msg;
    }
}
