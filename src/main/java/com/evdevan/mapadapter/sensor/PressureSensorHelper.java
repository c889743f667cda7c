/*
 * Reads the device's barometric pressure sensor and forwards each reading to one callback through
 * a process-wide singleton. Callers get the instance, call registerPressureSensor with a listener
 * and later unRegisterPressureSensor; the SensorManager is fetched at register time. Each event is
 * also converted to an altitude with CoordinateConvertUtils and logged beside the raw pressure.
 */
package com.evdevan.mapadapter.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.evdevan.mapadapter.utils.CoordinateConvertUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

public class PressureSensorHelper implements SensorEventListener {
    private final String TAG = "PressureSensorHelper";
    private Context mContext;
    private SensorManager sensorManager;
    private Sensor pressure;
    private static PressureSensorHelper instance;
    private OnSensorChangedListener onSensorChangedListener;
    public interface OnSensorChangedListener {
        void onSensorChanged(float pressure);
    }
    private PressureSensorHelper(Context context) {
        this.mContext = context;
    }
    /**
     * Synchronized so two threads cannot create separate instances. Only the first caller's
     * context is kept; later context arguments are ignored.
     */
    public synchronized static PressureSensorHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PressureSensorHelper(context);
        }
        return instance;
    }
    public void registerPressureSensor(OnSensorChangedListener changedListener) {
        XunLogUtil.e(TAG, "registerPressureSensor");
        sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        pressure = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        this.onSensorChangedListener = changedListener;
        // On a device without a pressure sensor the listener is stored but never called.
        if (pressure != null) {
            sensorManager.registerListener(this, pressure, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }
    public void unRegisterPressureSensor() {
        XunLogUtil.e(TAG, "unRegisterPressureSensor");
        sensorManager.unregisterListener(this);
    }
    @Override
    public void onSensorChanged(SensorEvent event) {
        // For TYPE_PRESSURE, Android reports values[0] in hectopascals.
        float horizontalPressure = event.values[0];//气压
        // Multiplying by 100 turns hPa into pascals and the int cast truncates, so 1013.25 hPa
        // becomes 101325.
        float altitude1 = CoordinateConvertUtils.convertPressureToAltitude((int) (horizontalPressure * 100));
        XunLogUtil.e(TAG, "onSensorChanged  pressure = " + horizontalPressure + "  altitude = " + altitude1);
        if(onSensorChangedListener != null) {
            // The listener receives the raw hPa reading, not the converted altitude.
            onSensorChangedListener.onSensorChanged(horizontalPressure);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
