/*
 * Listens to the accelerometer and calls the registered listener when the total acceleration
 * passes the shake threshold. startDetection stores the listener and registers for UI-rate events.
 * stopDetection unregisters and drops the listener. onSensorChanged passes each event through the
 * threshold and the quiet interval.
 */
package com.evdevan.module.sport.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

/**
 * Shake detection with the accelerometer: an acceleration beyond [SHAKE_THRESHOLD] g counts as a
 * shake, reported at most once per [SHAKE_INTERVAL_MS]. Without an accelerometer nothing is
 * reported.
 */
class ShakeDetectorManager(context: Context) : SensorEventListener {

    interface OnShakeListener {
        fun onShake()
    }

    private companion object {
        const val SHAKE_THRESHOLD = 2.7f
        const val SHAKE_INTERVAL_MS = 1500L
    }

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private var listener: OnShakeListener? = null
    private var lastShakeTime = 0L

    fun startDetection(listener: OnShakeListener) {
        this.listener = listener
        // Without an accelerometer the listener is still stored, but no events ever arrive.
        val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
    }

    fun stopDetection() {
        sensorManager?.unregisterListener(this)
        listener = null
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Dividing by gravity gives values in g, so a phone at rest reads about 1 g. For example,
        // readings of (0, 9.81, 26.0) m/s² give about (0, 1, 2.65) g and a magnitude near 2.83,
        // which is above the threshold.
        val gX = event.values[0] / SensorManager.GRAVITY_EARTH
        val gY = event.values[1] / SensorManager.GRAVITY_EARTH
        val gZ = event.values[2] / SensorManager.GRAVITY_EARTH
        if (sqrt(gX * gX + gY * gY + gZ * gZ) < SHAKE_THRESHOLD) return
        val now = System.currentTimeMillis()
        // A shake within 1500 ms of the last reported one is dropped. The first shake always
        // passes, because lastShakeTime starts at 0.
        if (now - lastShakeTime < SHAKE_INTERVAL_MS) return
        lastShakeTime = now
        listener?.onShake()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
