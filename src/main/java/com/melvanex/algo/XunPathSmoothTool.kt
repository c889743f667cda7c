package com.melvanex.algo

import android.location.Location
import com.evdevan.mapadapter.bean.XunLatLng

/**
 * Smooths a phone-recorded track as its fixes arrive: a fix that jumps too far from the last kept one
 * (a GPS outlier, unless the next fix lies near it) or moves less than the jitter is dropped; the
 * others are kept and their distance added up.
 */
class XunPathSmoothTool {

    private companion object {
        /** Moves shorter than this are jitter of a standing phone. */
        const val MIN_MOVE_METER = 2.0

        /** A single step longer than this is taken for a GPS jump. */
        const val MAX_JUMP_METER = 100.0
    }

    private val curLocList = ArrayList<XunLatLng>()
    private var distance = 0.0
    private var pendingJump: XunLatLng? = null

    fun addPoint(latLng: XunLatLng) {
        if (latLng.latitude == 0.0 && latLng.longitude == 0.0) return
        val last = curLocList.lastOrNull()
        if (last == null) {
            curLocList.add(latLng)
            return
        }
        val result = FloatArray(1)
        Location.distanceBetween(last.latitude, last.longitude, latLng.latitude, latLng.longitude, result)
        val step = result[0].toDouble()
        if (step > MAX_JUMP_METER) {
            val pending = pendingJump
            pendingJump = latLng
            if (pending == null) return
            Location.distanceBetween(pending.latitude, pending.longitude, latLng.latitude, latLng.longitude, result)
            if (result[0] > MAX_JUMP_METER) return
            pendingJump = null
            Location.distanceBetween(last.latitude, last.longitude, pending.latitude, pending.longitude, result)
            curLocList.add(pending)
            distance += result[0].toDouble()
            addPoint(latLng)
            return
        }
        pendingJump = null
        if (step < MIN_MOVE_METER) return
        curLocList.add(latLng)
        distance += step
    }

    /** Metres along the kept points. */
    fun getDistance(): Int = distance.toInt()

    fun getCurLocList(): ArrayList<XunLatLng> = curLocList
}
