/*
 * Callbacks the play and seek helper uses to read the trace points and playing state, and to
 * start, stop, seek and update the play icon.
 */
package com.evdevan.module.sport.share.record

import android.content.Context
import com.evdevan.mapadapter.MapConstant
import com.evdevan.mapadapter.api.XunMap
import com.evdevan.mapadapter.bean.XunLatLng

interface ShareTemplate1PlaySeekHost {
    fun getContext(): Context
    fun getShareMapLatLngList(): List<XunLatLng>?
    fun getShareTracePlaying(): Boolean
    fun getShareMap(): XunMap?
    fun startShareTracePlayAnimation()
    fun stopShareTracePlayAnimation()
    fun updateTemplate1PlayIcon(playing: Boolean)
    /**
     * Receives an index already clamped to the list range.
     */
    fun seekShareTraceToIndex(index: Int)
    fun getShareMapTypeTemplate1(): MapConstant.MapType
    fun setShareMapTypeTemplate1(type: MapConstant.MapType)
}
