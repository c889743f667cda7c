/*
 * Wraps a Media3 PlayerView with its own bottom bar and loading spinner, and creates one ExoPlayer
 * lazily in ensurePlayer. Player listener events drive the spinner, the play icon and a 500 ms
 * loop that copies position and duration into the seek bar in whole seconds. A user drag holds off
 * those writes until releasing the thumb seeks the player. Detaching from the window releases the
 * player.
 */
package com.evdevan.videoplayer.play.view

import android.content.Context
import android.content.res.ColorStateList
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.evdevan.videoplayer.R
import com.evdevan.videoplayer.play.cache.VideoPlaybackCache
import java.io.File

@OptIn(UnstableApi::class)
class VideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val inflatedRoot =
        LayoutInflater.from(context).inflate(R.layout.videoplayer_view_player, this, true)

    private val playerView: PlayerView = inflatedRoot.findViewById(R.id.videoplayer_player_view)
    private val progressBar: ProgressBar? = inflatedRoot.findViewById(R.id.videoplayer_progress)

    /**
     * These lookups are nullable, so every use of these controls goes through a safe call.
     */
    private val bottomControlBar: View? = findViewById(R.id.videoplayer_bottom_control_bar)
    private val bottomPlayButton: ImageView? = findViewById(R.id.videoplayer_bottom_play)
    private val seekBar: SeekBar? = findViewById(R.id.videoplayer_seek_bar)
    private val timeText: TextView? = findViewById(R.id.videoplayer_time)

    var player: ExoPlayer? = null
        private set
    /**
     * True while the user drags the seek bar thumb; updateProgress then skips writing the bar so
     * the drag is not overwritten.
     */
    private var isSeeking = false
    private var networkDiskCacheEnabled = false
    private var showLoadingIndicator = true

    private val progressRunnable = Runnable { updateProgress() }

    init {
        playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_NEVER)
        // 默认铺满整个 PlayerView，同时裁剪多余部分
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM

        bottomPlayButton?.setOnClickListener { togglePlayPause() }

        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (!fromUser) return
                // Seek bar values are whole seconds, so progress 75 with max 200 shows 1:15 /
                // 3:20.
                timeText?.text = "${formatTime(progress * 1000L)} / ${formatTime((seekBar?.max ?: 0) * 1000L)}"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isSeeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isSeeking = false
                // Converts the seconds on the bar back to milliseconds; the player only seeks when
                // the thumb is released, not on each change.
                val target = (seekBar?.progress ?: 0) * 1000L
                player?.seekTo(target)
            }
        })
    }

    private fun togglePlayPause() {
        val p = player ?: return
        if (p.isPlaying) {
            p.pause()
        } else {
            p.play()
        }
    }

    private fun formatTime(ms: Long): String {
        // Negative input clamps to 0; for example 65,000 ms gives 65 s, printed as 1:05, and
        // minutes never roll over into hours.
        val totalSec = (ms / 1000L).toInt().coerceAtLeast(0)
        val m = totalSec / 60
        val s = totalSec % 60
        return "$m:${s.toString().padStart(2, '0')}"
    }

    private fun updateProgress() {
        val p = player ?: return
        if (isSeeking) {
            postProgress()
            return
        }

        // Media3 reports an unknown duration as a negative value, so it clamps to 0, which also
        // pins position to 0 until the duration is known.
        val duration = p.duration.coerceAtLeast(0L)
        val position = p.currentPosition.coerceIn(0L, duration)
        // The bar runs in whole seconds, so a 90,500 ms clip gets max 90 and sub-second remainders
        // are dropped.
        seekBar?.max = (duration / 1000L).toInt().coerceAtLeast(0)
        seekBar?.progress = (position / 1000L).toInt().coerceAtLeast(0)

        timeText?.text = "${formatTime(position)} / ${formatTime(duration)}"
        postProgress()
    }

    private fun postProgress() {
        // Removing first keeps at most one pending tick, so repeated calls from listeners do not
        // start parallel loops.
        removeCallbacks(progressRunnable)
        postDelayed(progressRunnable, 500L)
    }

    /**
     * 是否启用“边看边缓存”到磁盘（使用 Media3 SimpleCache）。
     *
     * 注意：只影响后续创建的 ExoPlayer；如果播放器已创建，会自动忽略此开关。
     */
    fun setNetworkDiskCacheEnabled(enabled: Boolean) {
        // Once a player exists the flag is dropped; since setRepeatMode and setLoop also create
        // the player, call this before them.
        if (player != null) return
        networkDiskCacheEnabled = enabled
    }

    fun setUseArtwork(useArtwork: Boolean) {
        playerView.setUseArtwork(useArtwork)
    }

    /**
     * 播放被抑制时是否显示“播放按钮（三角）”。
     */
    fun setShowPlayButtonIfPlaybackIsSuppressed(show: Boolean) {
        playerView.setShowPlayButtonIfPlaybackIsSuppressed(show)
    }

    fun setVideoPath(path: String) {
        val uri = Uri.fromFile(File(path))
        setVideoUri(uri)
    }

    fun setVideoUri(uri: Uri) {
        ensurePlayer()
        player?.setMediaItem(MediaItem.fromUri(uri))
        player?.prepare()
    }

    fun start() {
        player?.playWhenReady = true
        player?.play()
    }

    fun pause() {
        player?.pause()
    }

    fun isPlaying(): Boolean {
        return player?.isPlaying == true
    }

    fun getPlayer(): Player? = player

    /**
     * 控制底部播放控制栏（播放/暂停/进度/时间）是否显示。
     */
    fun setShowPlaybackControls(show: Boolean) {
        bottomControlBar?.visibility = if (show) VISIBLE else GONE
    }

    /**
     * 设置 loading（缓冲）指示器颜色。
     */
    fun setLoadingIndicatorColor(color: Int) {
        progressBar?.indeterminateTintList = ColorStateList.valueOf(color)
    }

    /**
     * 是否显示中间的 loading（缓冲）指示器。
     */
    fun setShowLoadingIndicator(show: Boolean) {
        // 避免 PlayerView 自己还画一个 buffering
        playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_NEVER)
        // The listener reads this flag; turning it on does not show the spinner until the next
        // buffering event.
        showLoadingIndicator = show
        if (!show) progressBar?.visibility = GONE
    }

    fun setRepeatMode(repeatMode: Int) {
        ensurePlayer()
        player?.repeatMode = repeatMode
    }

    fun setLoop(loop: Boolean) {
        setRepeatMode(if (loop) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF)
    }

    fun release() {
        // Stops the progress loop before releasing; setting player to null lets a later
        // setVideoUri build a fresh player that reads the current cache flag.
        removeCallbacks(progressRunnable)
        player?.release()
        player = null
    }

    private fun ensurePlayer() {
        if (player != null) return
        val builder = ExoPlayer.Builder(context)
        // With the flag set, every media item loads through the shared SimpleCache from
        // VideoPlaybackCache.
        if (networkDiskCacheEnabled) {
            val dsFactory = VideoPlaybackCache.buildCacheDataSourceFactory(context)
            builder.setMediaSourceFactory(DefaultMediaSourceFactory(dsFactory))
        }
        val p = builder.build()
        playerView.player = p
        p.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_BUFFERING -> {
                        if (showLoadingIndicator) progressBar?.visibility = VISIBLE
                    }
                    Player.STATE_READY -> {
                        if (showLoadingIndicator) progressBar?.visibility = GONE
                        // Starting the loop on READY fills the bar and time text even while
                        // paused; each tick re-posts itself, so the loop runs until
                        // onIsPlayingChanged(false) or release removes it.
                        postProgress()
                    }
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                bottomPlayButton?.setImageResource(
                    if (isPlaying) R.drawable.videoplayer_ic_pause else R.drawable.videoplayer_ic_play
                )
                if (isPlaying) {
                    postProgress()
                } else {
                    removeCallbacks(progressRunnable)
                }
            }

            override fun onIsLoadingChanged(isLoading: Boolean) {
                if (!showLoadingIndicator) return
                // Loading can change outside buffering, so the spinner follows the playback state
                // rather than isLoading itself.
                progressBar?.visibility = if (p.playbackState == Player.STATE_BUFFERING) VISIBLE else GONE
            }
        })
        player = p
    }

    override fun onDetachedFromWindow() {
        // Detaching releases the player, so a reattached view needs setVideoUri again before it
        // can play.
        super.onDetachedFromWindow()
        release()
    }
}
