package com.evdevan.xunoversea.mibrofit.util.thirdsync;

import android.app.Activity;
import android.content.Context;

import com.evdevan.xunoversea.mibrofit.base.dao.DeviceStepDao;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceStepModel;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;

import java.util.concurrent.TimeUnit;

/**
 * Google Fit sync. The user grants the Fit write permissions through Google sign-in (the answer
 * comes back to the activity under REQUEST_CODE_GOOGLE_FIT); then today's steps, distance and
 * calories from the watch are written to the Fit history.
 */
public class GoogleFitSyncUtils {
    private static final String TAG = "GoogleFitSyncUtils";
    /** GoogleFitSyncActivity refreshes its labels and inserts the data when this request returns. */
    public static final int REQUEST_CODE_GOOGLE_FIT = 10000;

    private static GoogleFitSyncUtils instance;

    private final FitnessOptions fitnessOptions = FitnessOptions.builder()
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
            .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_WRITE)
            .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)
            .build();
    private Context context;

    public static synchronized GoogleFitSyncUtils getInstance() {
        if (instance == null) {
            instance = new GoogleFitSyncUtils();
        }
        return instance;
    }

    /**
     * True when the Google account has granted the Fit permissions. Otherwise, with
     * requestPermission, Google sign-in is started to ask for them, and false is returned.
     */
    public boolean init(Activity activity, Context context, boolean requestPermission) {
        this.context = context.getApplicationContext();
        GoogleSignInAccount account = GoogleSignIn.getAccountForExtension(this.context, fitnessOptions);
        if (GoogleSignIn.hasPermissions(account, fitnessOptions)) {
            return true;
        }
        if (requestPermission) {
            GoogleSignIn.requestPermissions(activity, REQUEST_CODE_GOOGLE_FIT, account, fitnessOptions);
        }
        return false;
    }

    /**
     * Writes today's totals, from local midnight until now. Nothing is written before init has
     * run or when the day has no data.
     */
    public void insertHealthData() {
        if (context == null) {
            return;
        }
        DeviceStepModel today = DeviceStepDao.getCurrentDate();
        if (today == null) {
            return;
        }
        long start = today.getTimestamp();
        long end = System.currentTimeMillis();
        if (today.getStepAll() > 0) {
            insert(DataType.TYPE_STEP_COUNT_DELTA, Field.FIELD_STEPS, today.getStepAll(), start, end);
        }
        if (today.getDistanceAll() > 0) {
            insert(DataType.TYPE_DISTANCE_DELTA, Field.FIELD_DISTANCE, (float) today.getDistanceAll(), start, end);
        }
        if (today.getKcalAll() > 0) {
            insert(DataType.TYPE_CALORIES_EXPENDED, Field.FIELD_CALORIES, (float) today.getKcalAll(), start, end);
        }
    }

    private void insert(DataType dataType, Field field, Number value, long start, long end) {
        DataSource dataSource = new DataSource.Builder()
                .setAppPackageName(context)
                .setDataType(dataType)
                .setType(DataSource.TYPE_RAW)
                .build();
        DataPoint.Builder pointBuilder = DataPoint.builder(dataSource).setTimeInterval(start, end, TimeUnit.MILLISECONDS);
        if (value instanceof Integer) {
            pointBuilder.setField(field, value.intValue());
        } else {
            pointBuilder.setField(field, value.floatValue());
        }
        DataSet dataSet = DataSet.builder(dataSource).add(pointBuilder.build()).build();
        GoogleSignInAccount account = GoogleSignIn.getAccountForExtension(context, fitnessOptions);
        Fitness.getHistoryClient(context, account).insertData(dataSet)
                .addOnSuccessListener(unused -> XunLogUtil.e(TAG, "insertData " + field.getName() + " = " + value))
                .addOnFailureListener(e -> XunLogUtil.e(TAG, "insertData " + field.getName() + " failed: " + e.getMessage()));
    }

    /**
     * Turns the sync off: Google Fit drops this app's access, so init reports false afterwards.
     */
    public void disableFit() {
        if (context == null) {
            return;
        }
        GoogleSignInAccount account = GoogleSignIn.getAccountForExtension(context, fitnessOptions);
        Fitness.getConfigClient(context, account).disableFit()
                .addOnSuccessListener(unused -> XunLogUtil.e(TAG, "disableFit"))
                .addOnFailureListener(e -> XunLogUtil.e(TAG, "disableFit failed: " + e.getMessage()));
    }
}
