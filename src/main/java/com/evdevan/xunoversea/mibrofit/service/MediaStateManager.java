/*
 * Follows the media sessions visible to the notification listener component and forwards track
 * details and play state to the connected device through DataSendManager. start fetches the
 * MediaSessionManager, takes the current session list, listens for list changes, attaches one
 * shared callback to each controller and registers the singleton on EventBus. The callback fills a
 * static cache and calls sendMusicInfo or sendMusicPlayState, which skip while a file push runs
 * and drop calls whose values match what was last sent. After a handshake-success event a delayed
 * task clears the last title and artist, re-reads the sessions and pushes the first one with
 * metadata; a disconnect event cancels that pending task.
 */
package com.evdevan.xunoversea.mibrofit.service;

import android.content.ComponentName;
import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 监听 MediaSession 播放状态
 * <p>
 * 在 addOnActiveSessionsChangedListener 中通过 MediaController.Callback
 * 监听 metadata 和 playbackState 变化，并与 EventBus 蓝牙连接事件联动，
 * 握手成功后延迟补推一次歌曲信息。
 */
public class MediaStateManager {
    private static final String TAG = "MediaStateManager";
    private static final MediaStateManager sInstance = new MediaStateManager();
    /**
     * Bound to the main looper, so the delayed sync runs on the main thread, the same thread as
     * the EventBus handler.
     */
    private static final Handler MUSIC_HANDLER = new Handler(Looper.getMainLooper());
    private static final long SYNC_MUSIC_DELAY_MS = 700L;
    /**
     * Kept as one constant because removeCallbacks matches the posted Runnable by identity; a
     * fresh method reference each time would not cancel the pending one.
     */
    private static final Runnable SYNC_MUSIC_TASK = MediaStateManager::syncCurrentMusicInfo;

    private static MediaSessionManager mediaSessionManager;
    private static List<MediaController> mActiveSessions;
    /**
     * Created on the first registration and reused for every controller afterwards, so all
     * sessions write into the same static cache.
     */
    private static MediaController.Callback mSessionCallback;

    // 当前播放状态缓存
    private static boolean isPlaying;
    private static String album;
    private static String artist;
    private static String title;
    private static float speed;
    private static long position;
    private static long duration;

    // 上次推送状态缓存（用于去重）
    private static boolean lastIsPlaying;
    /**
     * Values from the last sendMusicInfo call that got past the duplicate check;
     * sendMusicPlayState sends these track fields rather than the current cache.
     */
    private static long lastDuration;
    private static long lastPosition;
    private static String lastArtist;
    private static String lastMusic;

    /**
     * Each call adds another sessions listener, while EventBus registration is guarded by
     * isRegistered; any exception is only printed and leaves the remaining steps undone.
     */
    public static void start(Context context) {
        try {
            if (mediaSessionManager == null) {
                mediaSessionManager = (MediaSessionManager) context.getSystemService(Context.MEDIA_SESSION_SERVICE);
            }

            ComponentName componentName = new ComponentName(context, XunNotificationListenerService.class);
            mediaSessionManager.addOnActiveSessionsChangedListener(new MediaSessionManager.OnActiveSessionsChangedListener() {
                @Override
                public void onActiveSessionsChanged(List<MediaController> controllers) {
                    // A null list keeps the previous sessions and callbacks in place.
                    if (controllers != null) {
                        for (MediaController mediaController : controllers) {
                            XunLogUtil.e(TAG, "onActiveSessionsChanged mediaController.getPackageName: " + mediaController.getPackageName());
                        }
                        // Locks on the Context passed to start, the same object the initial fetch
                        // below locks on, so a list change and that fetch do not interleave.
                        synchronized (context) {
                            mActiveSessions = controllers;
                            registerSessionCallbacks();
                        }
                    }
                }
            }, componentName);

            synchronized (context) {
                mActiveSessions = mediaSessionManager.getActiveSessions(componentName);
                registerSessionCallbacks();
            }

            // 注册 EventBus 蓝牙连接事件
            if (!EventBus.getDefault().isRegistered(sInstance)) {
                EventBus.getDefault().register(sInstance);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void registerSessionCallbacks() {
        // Registers on every controller in the current list; nothing here unregisters controllers
        // from an earlier list.
        for (MediaController mediaController : mActiveSessions) {
            if (mSessionCallback == null) {
                mSessionCallback = new MediaController.Callback() {
                    @Override
                    public void onMetadataChanged(MediaMetadata metadata) {
                        if (metadata != null) {
                            String a = metadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
                            String al = metadata.getString(MediaMetadata.METADATA_KEY_ALBUM);
                            String description = metadata.getString(MediaMetadata.METADATA_KEY_DISPLAY_DESCRIPTION);
                            // Null or empty artist and album become "", so the equals calls below
                            // never run on null, while title stays nullable and is compared with
                            // TextUtils.equals.
                            if (TextUtils.isEmpty(a)) a = "";
                            if (TextUtils.isEmpty(al)) al = "";

                            long d = metadata.getLong(MediaMetadata.METADATA_KEY_DURATION);

                            String t = metadata.getString(MediaMetadata.METADATA_KEY_TITLE);

                            // Cache fields are only replaced when duration, artist, album or
                            // title differ from the cached values.
                            if (duration != d || !a.equals(artist) || !al.equals(album) || !TextUtils.equals(t, title)) {
                                title = t;
                                artist = a;
                                album = al;
                                duration = d;
                            }
                            XunLogUtil.e(TAG, " onMetadataChanged  title:" + title + "  description:" + description + " artist:" + artist + " album:" + album + " duration:" + duration);
                            // 发送歌曲信息（内部去重）
                            sendMusicInfo(duration, position, title, artist);
                        }
                    }

                    @Override
                    public void onPlaybackStateChanged(PlaybackState state) {
                        if (state != null) {
                            position = state.getPosition();
                            int playState = state.getState();
                            // Buffering, fast-forwarding and rewinding also count as playing.
                            isPlaying = isPlaying(playState);
                            speed = state.getPlaybackSpeed();
                            XunLogUtil.e(TAG, " onPlaybackStateChanged  position:" + position + "  playState:" + playState + " speed:" + speed);
                            // 发送播放状态（内部去重）
                            sendMusicPlayState(isPlaying);
                        }
                    }
                };
            }
            // 注册失败时记录错误
            try {
                // A failure on one controller is logged and the loop continues with the remaining
                // controllers.
                mediaController.registerCallback(mSessionCallback);
            } catch (SecurityException | IllegalStateException e) {
                XunLogUtil.e(TAG, "registerCallback failed, pkg=" + mediaController.getPackageName() + ", e=" + e);
            }
        }
    }

    /**
     * 接收蓝牙连接状态变化事件（握手成功后补推歌曲信息）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectEvent event) {
        // Event types are matched by exact string; any other type is ignored.
        if ("连接断开".equals(event.getType())) {
            cancelPendingMusicSync();
        } else if ("连接成功且握手成功".equals(event.getType())) {
            scheduleMusicSyncAfterHandshake();
        }
    }

    private static void scheduleMusicSyncAfterHandshake() {
        // Removing first keeps at most one pending sync, so repeated handshakes within 700 ms
        // restart the delay instead of queuing several pushes.
        cancelPendingMusicSync();
        XunLogUtil.e(TAG, "握手成功，延迟700ms后补推歌曲信息");
        MUSIC_HANDLER.postDelayed(SYNC_MUSIC_TASK, SYNC_MUSIC_DELAY_MS);
    }

    private static void cancelPendingMusicSync() {
        MUSIC_HANDLER.removeCallbacks(SYNC_MUSIC_TASK);
    }

    /**
     * 握手成功后主动拉取当前活跃 Session 的媒体信息并补推一次
     */
    private static void syncCurrentMusicInfo() {
        if (mActiveSessions == null || mActiveSessions.isEmpty()) {
            return;
        }
        try {
            // 遍历所有活跃 Session，取第一个有 Metadata 的
            List<MediaController> pending = mActiveSessions;
            // Clearing the last title and artist makes needSendMusicInfo see a change, so the
            // current track is resent even if it matches what went out before the reconnect;
            // lastIsPlaying is left as it was.
            lastMusic = null;
            lastArtist = null;
            for (MediaController controller : pending) {
                MediaMetadata metadata = controller.getMetadata();
                PlaybackState playbackState = controller.getPlaybackState();

                // Play state and position are taken from every controller visited, so a session
                // without metadata earlier in the list sets them before the one with metadata is
                // reached.
                if (playbackState != null) {
                    position = playbackState.getPosition();
                    // A negative position, such as the unknown-position value -1, is clamped to 0.
                    if (position < 0) position = 0;
                    int playState = playbackState.getState();
                    isPlaying = isPlaying(playState);
                    speed = playbackState.getPlaybackSpeed();
                }

                if (metadata != null) {
                    String a = metadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
                    String al = metadata.getString(MediaMetadata.METADATA_KEY_ALBUM);
                    if (TextUtils.isEmpty(a)) a = "";
                    if (TextUtils.isEmpty(al)) al = "";
                    title = metadata.getString(MediaMetadata.METADATA_KEY_TITLE);
                    artist = a;
                    album = al;
                    duration = metadata.getLong(MediaMetadata.METADATA_KEY_DURATION);
                    XunLogUtil.e(TAG, "补推歌曲信息 title:" + title + " artist:" + artist + " album:" + album + " duration:" + duration);
                    // The loop stops here even when an empty title or artist keeps sendMusicInfo
                    // from sending.
                    sendMusicInfo(duration, position, title, artist);
                    // 第一个 Session 即可，避免重复推送
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送音乐信息给设备，文件推送期间不发送，内部含有去重机制
     * @param duration 持续时间
     * @param position 已播放时间
     * @param title 歌名
     * @param artist 歌手
     */
    private static void sendMusicInfo(long duration, long position, String title, String artist) {

        // Returning before the last* fields are touched means the skipped values count as unsent,
        // so a later call with the same values still goes out.
        if (!canSendMusicInfo()) {
            return;
        }

        if (position < 0) {
            position = 0;
        }
        long finalPosition = position;
        // With feature 84, duration 180000 and position 5000 after a send at position 4000 with
        // the same title and artist goes out; without 84 it is dropped, since only title and
        // artist are compared.
        if (!needSendMusicInfo(duration, position, title, artist)) {
            //缓存数据相同
            return;
        }
        // These are updated before the isSupport(66) check, so when that check fails nothing is
        // sent, yet later identical calls are still treated as duplicates.
        lastIsPlaying = isPlaying;
        lastDuration = duration;
        lastPosition = finalPosition;
        lastMusic = title;
        lastArtist = artist;
        if (DeviceDao.isSupport(66)) {
            // The device receives 1 for playing and 0 otherwise.
            int state = isPlaying ? 1 : 0;
            DataSendManager.sendMusicInfo(state, duration, finalPosition, title, artist);
        }
    }

    /**
     * 发送音乐播放状态给设备，文件推送期间不发送，内部含有去重机制
     * @param isPlaying 播放状态
     */
    private static void sendMusicPlayState(boolean isPlaying) {

       if (!canSendMusicInfo()) {
           return;
       }

        // Compares with the flag stored here or by sendMusicInfo; the track fields sent alongside
        // are null before any send, or after the handshake sync clears them and then sends
        // nothing.
        if (lastIsPlaying == isPlaying) {
            return;
        }
        lastIsPlaying = isPlaying;
        if (DeviceDao.isSupport(66)) {
            int state = isPlaying ? 1 : 0;
            DataSendManager.sendMusicPlayState(state, lastDuration, lastPosition, lastMusic, lastArtist);
        }
    }


    private static boolean canSendMusicInfo() {
        //文件推送期间，不发送音乐信息
        return !MyBaseApp.isPushFileIng();
    }

    private static boolean needSendMusicInfo(long duration, long position, String title, String artist) {
        // Because upstream code turns a missing artist into "", a track with no artist is never
        // sent.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(artist)) {
            //歌名或者歌手为空，不发送
            return false;
        }

        if (DeviceDao.isSupport(84)) {
            // 时长、进度、歌名、歌手任一变化即发送
            return !(lastDuration == duration && lastPosition == position && title.equals(lastMusic) && artist.equals(lastArtist));
        } else {
            // 仅歌名或歌手变化时发送
            return !(title.equals(lastMusic) && artist.equals(lastArtist));
        }
    }

    /**
     * Returns true for playing, buffering, fast-forwarding and rewinding, and false for every
     * other state, including paused, stopped, connecting and error.
     */
    private static boolean isPlaying(int playState) {
        return playState == PlaybackState.STATE_PLAYING
                || playState == PlaybackState.STATE_BUFFERING
                || playState == PlaybackState.STATE_FAST_FORWARDING
                || playState == PlaybackState.STATE_REWINDING;
    }
}
