/*
 * Callbacks the trace helper uses for the map, track points, playback timing, progress and icon
 * updates, the end of playback, and distance marker syncing.
 */
package com.evdevan.module.sport.share.record

import android.content.Context
import com.evdevan.mapadapter.api.XunMap
import com.evdevan.mapadapter.bean.XunLatLng
import com.evdevan.mapadapter.bean.XunMarker

interface ShareTemplate1TraceHost {
    fun getContext(): Context
    fun getShareMap(): XunMap?
    fun getShareMapLatLngList(): List<XunLatLng>?
    fun getTracePlayTotalMs(): Long
    fun getTraceFrameMs(): Long
    fun updateTemplate1PlayIcon(playing: Boolean)
    /**
     * During playback, index is the count of revealed vertices, up to totalSize; after a seek, it
     * is the target vertex itself.
     */
    fun updateTemplate1SeekAndTime(index: Int, totalSize: Int)
    fun onTraceAnimationEnd()
    fun syncShareMapKmMarkersForAnimation(latLngList: List<XunLatLng>, revealedVertexIndexInclusive: Int, kmMarkersByLabel: MutableMap<String, XunMarker>)
    fun runOnUiThread(action: () -> Unit)
}
