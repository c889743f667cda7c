/*
 * Scales length, distance, weight and temperature values by the current user's unit settings,
 * which are read once at construction and again when setUser is called.
 */
package com.evdevan.xunoversea.mibrofit.util;

import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;

/**
 * 单位转换工具类
 */

public class UnitConvertUtils {
    private static UnitConvertUtils instance;
    private UserModel userModel;


    public static synchronized UnitConvertUtils getInstance() {
        if (instance == null)
            instance = new UnitConvertUtils();
        return instance;
    }


    public UnitConvertUtils() {
        setUser();
    }

    public void setUser() {
        // It must be called again after the user's settings change, because the shared instance
        // keeps the model it read earlier.
        userModel = UserDao.getUser();
    }

    //厘米转英寸
    public float CM2Inch(float cm) {
        // Only unit code 2 converts; for example, 254 cm becomes 254 / 2.54 = 100.
        if (getUnit() == 1) {
            return cm;
        }
        return cm / (float) 2.54;
    }

    //米转英尺
    public float Meter2Foot(float m) {
        if (getUnit() == 1) {
            return m;
        }
        return m / 0.3048F;
    }

    //km转mile
    public float Km2Mile(float km) {
        if (getUnit() == 1) {
            return km;
        }
        // For example, 10 km becomes 10 / 1.609344 ≈ 6.21.
        return km / 1.609344F;
    }

    //kg转lb
    public float Kilo2Lb(float kg) {
        if (getUnit() == 1) {
            return kg;
        }
        return kg / 0.4535924F;
    }


    //摄氏度转华氏度
    public float getTemperature(float t) {
        if (getTemperatureUnit() == 0) {
            return t;
        }
        // Any code other than 0 converts; for example, 25 becomes 25 * 1.8 + 32 = 77.
        return t * 1.8F + 32.0F;
    }


    public int getUnit() {
        if (userModel == null) {
            return 1;
        }
        // With no user, or any stored code other than 2, the result is 1, so values pass through
        // unchanged.
        return userModel.getUnit() == 2 ? 2 : 1;
    }

    public int getTemperatureUnit() {
        if (userModel == null) {
            return 0;
        }
        return userModel.getTemperatureUnit();
    }
}
