/*
 * Wraps one ExoPlayer that is built in the constructor and kept in a nullable field, and passes
 * play, pause, resume, stop and position queries on to it. If building fails, or after release,
 * the field is null and every public method does nothing or returns a default. Playback events are
 * only logged, through a listener attached when the player is built. Typical use is play to load
 * and start a URI, then pause, resume or stop on the current item, with release last because the
 * helper never builds a new player.
 */
package com.evdevan.xunoversea.mibrofit.view.test

import android.content.Context
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil

/**
 * Opus音频播放工具类
 * 使用ExoPlayer播放.ogg/.opus格式的音频文件
 */
class OpusPlayerHelper(private val context: Context) {
    
    private val TAG = "OpusPlayerHelper"
    /**
     * Null if construction threw or after release; every public method checks it before use.
     */
    private var exoPlayer: ExoPlayer? = null
    
    init {
        initPlayer()
    }
    
    /**
     * 初始化播放器
     */
    private fun initPlayer() {
        try {
            val audioAttributes = AudioAttributes.Builder()
                .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                .setUsage(C.USAGE_MEDIA)
                .build()
            
            // Passing true lets ExoPlayer request and give up audio focus itself, pausing or
            // ducking when another app takes focus.
            exoPlayer = ExoPlayer.Builder(context)
                .setAudioAttributes(audioAttributes, true)
                .build()
                .apply {
                    // 添加播放状态监听
                    addListener(object : Player.Listener {
                        override fun onPlaybackStateChanged(playbackState: Int) {
                            val stateStr = when (playbackState) {
                                Player.STATE_IDLE -> "IDLE"
                                Player.STATE_BUFFERING -> "BUFFERING"
                                Player.STATE_READY -> "READY"
                                Player.STATE_ENDED -> "ENDED"
                                else -> "UNKNOWN"
                            }
                            XunLogUtil.e(TAG, "播放状态: $stateStr")
                        }
                        
                        override fun onIsPlayingChanged(isPlaying: Boolean) {
                            XunLogUtil.e(TAG, "播放中: $isPlaying")
                        }
                        
                        // Load and decode failures arrive here later on the player's thread, not
                        // in the catch in play, because play only queues commands.
                        override fun onPlayerError(error: PlaybackException) {
                            XunLogUtil.e(TAG, "❌ 播放错误: ${error.message} (错误码: ${error.errorCode})")
                            error.printStackTrace()
                        }
                    })
                }
            
            XunLogUtil.e(TAG, "✅ ExoPlayer初始化成功")
        } catch (e: Exception) {
            XunLogUtil.e(TAG, "❌ ExoPlayer初始化失败: ${e.message}")
            e.printStackTrace()
        }
    }
    
    /**
     * 播放Opus音频文件
     * @param uri 音频文件路径（支持.ogg/.opus格式）
     */
    fun play(uri: String) {
        // A released helper also takes this branch, so it cannot be reused for playback.
        if (exoPlayer == null) {
            XunLogUtil.e(TAG, "❌ 播放器未初始化")
            return
        }
        
        try {
            XunLogUtil.e(TAG, "========== 开始播放Opus音频 ==========")
            XunLogUtil.e(TAG, "音频URI: $uri")
            
            // 创建MediaItem（支持本地路径和网络URL）
            val mediaItem = MediaItem.fromUri(uri)
            
            exoPlayer?.apply {
                // setMediaItem replaces whatever was loaded before, so calling play with a new URI
                // switches tracks rather than queueing one.
                setMediaItem(mediaItem)
                prepare()
                play()
            }
            
            XunLogUtil.e(TAG, "✅ 播放命令已发送")
        } catch (e: Exception) {
            XunLogUtil.e(TAG, "❌ 播放失败: ${e.message}")
            e.printStackTrace()
        }
    }
    
    /**
     * 暂停播放
     */
    fun pause() {
        exoPlayer?.pause()
        XunLogUtil.e(TAG, "⏸ 已暂停")
    }
    
    /**
     * 继续播放
     */
    fun resume() {
        // This only restarts the current item; after stop the player is idle and play alone does
        // not prepare it again, so use play(uri) in that case.
        exoPlayer?.play()
        XunLogUtil.e(TAG, "▶ 继续播放")
    }
    
    /**
     * 停止播放
     */
    fun stop() {
        exoPlayer?.stop()
        XunLogUtil.e(TAG, "⏹ 已停止")
    }
    
    /**
     * 是否正在播放
     */
    fun isPlaying(): Boolean {
        return exoPlayer?.isPlaying ?: false
    }
    
    /**
     * 获取音频时长（毫秒）
     */
    fun getDuration(): Long {
        // Before the media is prepared ExoPlayer reports C.TIME_UNSET here, not 0; the 0 fallback
        // only covers a null player.
        return exoPlayer?.duration ?: 0
    }
    
    /**
     * 获取当前播放位置（毫秒）
     */
    fun getCurrentPosition(): Long {
        return exoPlayer?.currentPosition ?: 0
    }
    
    /**
     * 释放播放器
     */
    fun release() {
        // Inside apply, stop() and release() resolve to the ExoPlayer's own methods, not this
        // helper's, while the assignment clears the helper's field.
        exoPlayer?.apply {
            stop()
            release()
            exoPlayer = null
            XunLogUtil.e(TAG, "✅ 播放器资源已释放")
        }
    }
}
