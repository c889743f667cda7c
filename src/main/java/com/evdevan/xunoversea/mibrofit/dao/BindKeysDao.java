/*
 * Stores bind keys per Bluetooth name, one record per name, and picks one key at random for a bind
 * request, returning its index with it.
 */
package com.evdevan.xunoversea.mibrofit.dao;

import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.BindKeysModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.BindKeysModel_;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;

import java.util.List;
import java.util.Random;

public class BindKeysDao {

    public BindKeysDao() {
    }

    /**
     * 插入绑定钥匙
     */
    public static void addBindKey(List<BindKeysModel> bindKeysModels) {
        for (BindKeysModel bindKeysModel : bindKeysModels) {
            addBindKey(bindKeysModel);
        }
    }


    //插入绑定钥匙
    public static void addBindKey(BindKeysModel bindKeysModel) {
        //先删除旧记录
        removeBindKey(bindKeysModel.getBluetoothName());
        // Removal above matches bluetoothName only, so a record of that name under any database
        // key is replaced; the new one is tagged with the shared database key, not the user key.
        bindKeysModel.setTAG(AppInfo.getDataBaseKey());
        SQLiteUtil.save(bindKeysModel);
    }

    /**
     *
     * @param bluetoothName
     * @return keyIndex & keyValue
     */
    public static String[] getBindKeyValue(String bluetoothName) {
        BindKeysModel bindKeysModel = getBindKey(bluetoothName);
        String keyValue = "DEFAULT_BIND_KEY";
        // Without a record, or with an empty key list, the result is index 0 with the default
        // string.
        int index = 0;
        if (bindKeysModel != null){
            List<String> keyList = bindKeysModel.getKeys();
            if (keyList != null && keyList.size() > 0) {
                Random random = new Random();
                // Example: with three keys, nextInt(3) yields 0, 1 or 2; drawing 1 returns {"1",
                // keyList.get(1)}.
                index = random.nextInt(keyList.size());
                keyValue = keyList.get(index);
            }
        }
        return new String[]{Integer.toString(index), keyValue};
    }


    //获得绑定钥匙
    public static BindKeysModel getBindKey(String bluetoothName) {
        // Looks up by name alone, ignoring TAG, and returns the first match or null.
        List<BindKeysModel> list = SQLiteUtil.checkEqual(BindKeysModel.class, bluetoothName, BindKeysModel_.bluetoothName);
        if (list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    public static void removeBindKey(String bluetoothName) {
        SQLiteUtil.remove(BindKeysModel.class, BindKeysModel_.bluetoothName, bluetoothName);
    }

}
