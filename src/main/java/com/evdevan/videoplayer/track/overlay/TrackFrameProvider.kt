package com.evdevan.videoplayer.track.overlay

import com.evdevan.videoplayer.api.FrameProvider

/**
 * 轨迹叠加帧提供器。
 *
 * 扩展 [FrameProvider] 接口。
 */
interface TrackFrameProvider : FrameProvider
