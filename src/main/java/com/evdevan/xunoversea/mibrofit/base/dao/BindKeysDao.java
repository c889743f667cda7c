/*
 * Keeps one stored key list per Bluetooth name under the general database key and hands out one
 * entry from it chosen at random. addBindKey replaces any earlier record for the same name.
 * getBindKeyValue reads that record back.
 */
package com.evdevan.xunoversea.mibrofit.base.dao;

import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.model.sql.BindKeysModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.BindKeysModel_;
import com.evdevan.xunoversea.mibrofit.base.utils.SQLiteUtil;

import java.util.List;
import java.util.Random;

public class BindKeysDao {

    public static void addBindKey(List<BindKeysModel> bindKeysModels) {
        for (BindKeysModel bindKeysModel : bindKeysModels) {
            addBindKey(bindKeysModel);
        }
    }

    /**
     * Removing by Bluetooth name before saving keeps at most one record per name.
     */
    public static void addBindKey(BindKeysModel bindKeysModel) {
        removeBindKey(bindKeysModel.getBluetoothName());
        bindKeysModel.setTAG(AppInfo.getDataBaseKey());
        SQLiteUtil.save(bindKeysModel);
    }

    /**
     * Returns a two-element array of the chosen index as a string and the key at that index. For
     * example, with three keys nextInt(3) yields 0 to 2, such as "2" and keys.get(2). With no
     * record or an empty key list, the result is "0" and the built-in default.
     */
    public static String[] getBindKeyValue(String bluetoothName) {
        String index = "0";
        String key = "DEFAULT_BIND_KEY_PLACEHOLDER";
        BindKeysModel bindKeysModel = getBindKey(bluetoothName);
        if (bindKeysModel != null) {
            List<String> keys = bindKeysModel.getKeys();
            if (keys != null && !keys.isEmpty()) {
                Random random = new Random();
                int i = random.nextInt(keys.size());
                index = Integer.toString(i);
                key = keys.get(i);
            }
        }
        return new String[]{index, key};
    }

    public static BindKeysModel getBindKey(String bluetoothName) {
        List<BindKeysModel> list = SQLiteUtil.checkEqual(BindKeysModel.class, bluetoothName, BindKeysModel_.bluetoothName);
        return list.isEmpty() ? null : list.get(0);
    }

    public static void removeBindKey(String bluetoothName) {
        SQLiteUtil.remove(BindKeysModel.class, BindKeysModel_.bluetoothName, bluetoothName);
    }

}
