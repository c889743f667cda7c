package com.evdevan.xunoversea.mibrofit.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.provider.Telephony;
import android.telephony.TelephonyManager;

import com.evdevan.xunoversea.mibrofit.base.model.AxisModel;
import com.evdevan.xunoversea.mibrofit.base.utils.ChartCommonUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.AppMessageModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The older pages' helpers: CommonUtils' with the ones only these pages use, and those that take
 * the older models (UserModel, AppMessageModel).
 */
public class CommonUtil extends CommonUtils {

    /**
     * Axis of maxIndex steps of step from min to max, the top rounded up to a step.
     */
    public static AxisModel getAxis(int max, int min, int maxIndex, int step) {
        return ChartCommonUtil.getAxis(max, min, maxIndex, step, false);
    }

    /**
     * count + 1 evenly spaced values from 0 to max.
     */
    public static float[] getAxis(int max, int count) {
        float[] result = new float[count + 1];
        for (int i = 0; i <= count; i++) {
            result[i] = (float) max * i / count;
        }
        return result;
    }

    /**
     * A pace in seconds per km as minutes.seconds, e.g. 307 gives 5.07.
     */
    public static float getSecond(int secondTime) {
        return secondTime / 60 + (secondTime % 60) / 100f;
    }

    /**
     * A pace in seconds per km as text, e.g. 307 gives 5'07".
     */
    public static String getSecondText(int secondTime) {
        return String.format(Locale.ENGLISH, "%d'%02d\"", secondTime / 60, secondTime % 60);
    }

    public static String getSystemSmsPkg(Context context) {
        return Telephony.Sms.getDefaultSmsPackage(context);
    }

    /**
     * Name of a weekday numbered Monday 1 to Sunday 7.
     */
    public static String getWeekStr(int week, Context context) {
        String[] keys = {"clock_zhouyi", "clock_zhouer", "clock_zhousan", "clock_zhousi", "clock_zhouwu", "clock_zhouliu", "clock_zhouri"};
        return week >= 1 && week <= 7 ? StringDao.getString(keys[week - 1]) : "";
    }

    public static boolean isOpenGPS(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Splits a file into 256 KB pieces, the last one shorter.
     */
    public static List<byte[]> sub256k(byte[] data) {
        List<byte[]> list = new ArrayList<>();
        int size = 256 * 1024;
        for (int i = 0; i < data.length; i += size) {
            list.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + size)));
        }
        return list;
    }

    /**
     * count values of src from begin.
     */
    public static int[] subInts(int[] src, int begin, int count) {
        return Arrays.copyOfRange(src, begin, begin + count);
    }

    /**
     * An ephemeris piece goes out in the same MTU packets as dial data.
     */
    public static byte[] subMtuEph(int mtu, byte[] data) {
        return subMtu(mtu, data);
    }

    /**
     * The country of the SIM, else of the network, as an upper-case ISO code such as "CN".
     */
    public static String getCountryZipCode2(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return "";
        }
        String iso = manager.getSimCountryIso();
        if (iso == null || iso.isEmpty()) {
            iso = manager.getNetworkCountryIso();
        }
        return iso == null ? "" : iso.toUpperCase(Locale.ENGLISH);
    }

    /**
     * The apps that show in the launcher, with name, package and icon.
     */
    public static List<AppMessageModel> getAppList(PackageManager packageManager) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<AppMessageModel> list = new ArrayList<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
            AppMessageModel model = new AppMessageModel(info.loadLabel(packageManager).toString(), info.activityInfo.packageName, 0);
            model.setAppIcon(info.loadIcon(packageManager));
            list.add(model);
        }
        return list;
    }

    /**
     * Distance in metres of a number of steps, a step being 0.415 of the user's height.
     */
    public static int calDistanceByStep(int step, UserModel userModel) {
        return (int) (step * userModel.getHeight() * 0.415f / 100f);
    }
}
