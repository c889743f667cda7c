/*
 * Tracks what the phone's active media sessions are playing and pushes song info and play/pause
 * state to the band. start gets the MediaSessionManager, reads the active sessions visible to the
 * notification listener component, and registers one shared callback again each time the session
 * list changes. The callback writes metadata and playback state into static fields. sendMusicInfo
 * and sendMusicPlayState then compare these with the last values sent, so only changes reach
 * DataSendManager. All state is static and shared, and sending is skipped while the top activity
 * is DeviceUpdateActivity or ContactListActivity or a dial is installing.
 */
package com.evdevan.xunoversea.mibrofit.Receiver;

import android.content.ComponentName;
import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.text.TextUtils;

import com.evdevan.xunoversea.mibrofit.Biz.manager.CustomDialPushManager;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DialPushManager;
import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.service.XunNotificationListenerService;
import com.evdevan.module.common.system.SystemUtils;

import java.util.List;

public class MediaStateManager {
    private final static String TAG = "MediaStateManager";
    private static MediaSessionManager mediaSessionManager;
    /**
     * Created once and registered on every controller, so every session writes into the same
     * static fields.
     */
    private static MediaController.Callback mSessionCallback;
    /**
     * The latest session list, replaced on each change; it is read and written under the context
     * lock in start.
     */
    private static List<MediaController> mActiveSessions;
    /**
     * Current values reported by the sessions. position and isPlaying change only on playback
     * callbacks, and metadata sends read them as they were last set.
     */
    private static String artist;
    private static String album;
    private static String title;
    private static long duration;
    private static long position;
    private static float speed;
    private static boolean isPlaying;
    // 上一次手环中正在播放的歌曲信息
    private static boolean lastIsPlaying;
    private static String lastArtist;
    private static long lastDuration;
    private static long lastPosition;
    private static String lastMusic;

    public static void start(final Context context) {
        try {
            if (mediaSessionManager == null) {
                mediaSessionManager = (MediaSessionManager) context.getSystemService(Context.MEDIA_SESSION_SERVICE);
            }
            // Only an enabled notification listener can see active sessions. Without that access,
            // getActiveSessions throws a SecurityException, which the outer catch prints and
            // swallows.
            final ComponentName componentName = new ComponentName(context, XunNotificationListenerService.class);
            mediaSessionManager.addOnActiveSessionsChangedListener(new MediaSessionManager.OnActiveSessionsChangedListener() {
                @Override
                public void onActiveSessionsChanged(List<MediaController> controllers) {
                    if (controllers == null) {
                        return;
                    }
                    for (final MediaController mediaController : controllers) {
                        // 当播放器变化时，这里会监听到
                        XunLogUtil.e(TAG, "onActiveSessionsChanged mediaController.getPackageName: " + mediaController.getPackageName());
                    }
                    // Locking on the context passed in serializes this update with the first
                    // registration below. That holds only while both use the same context object.
                    synchronized (context) {
                        MediaStateManager.mActiveSessions = controllers;
                        registerSessionCallbacks();
                    }
                }
            }, componentName);
            synchronized (context) {
                // An initial snapshot, so callbacks are attached without waiting for the first
                // change event.
                mActiveSessions = mediaSessionManager.getActiveSessions(componentName);
                registerSessionCallbacks();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void registerSessionCallbacks() {
        // Walks the current list and creates the shared callback the first time there is a
        // controller to attach it to.
        for (MediaController mediaController : mActiveSessions) {
            if (mSessionCallback == null) {
                mSessionCallback = new MediaController.Callback() {
                    // 歌曲切换时调用该方法
                    @Override
                    public void onMetadataChanged(MediaMetadata metadata) {
                        if (metadata != null) {
                            String artist = metadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
                            String album = metadata.getString(MediaMetadata.METADATA_KEY_ALBUM);
                            String description = metadata.getString(MediaMetadata.METADATA_KEY_DISPLAY_DESCRIPTION);
                            // A null or empty artist or album becomes "", so the equals checks
                            // below cannot throw. The title may stay null and is compared with
                            // TextUtils.equals.
                            artist = TextUtils.isEmpty(artist) ? "" : artist;
                            album = TextUtils.isEmpty(album) ? "" : album;
                            // A missing duration reads as 0.
                            long duration = metadata.getLong(MediaMetadata.METADATA_KEY_DURATION);
                            String t = metadata.getString(MediaMetadata.METADATA_KEY_TITLE);
                            // The stored values are replaced when duration, artist, album or title
                            // differ from the stored values.
                            if (MediaStateManager.duration != duration || !artist.equals(MediaStateManager.artist) || !album.equals(MediaStateManager.album) || !TextUtils.equals(t, title)) {
                                title = t;
                                MediaStateManager.artist = artist;
                                MediaStateManager.album = album;
                                MediaStateManager.duration = duration;
                            }
                            XunLogUtil.e(TAG, " onMetadataChanged " + " title:" + title + "  description:" + description + " artist:" + MediaStateManager.artist + " album:" + MediaStateManager.album + " duration:" + MediaStateManager.duration);
                            // Sends the position last set by a playback callback, which may be
                            // older than this metadata.
                            sendMusicInfo(MediaStateManager.duration, MediaStateManager.position, title, MediaStateManager.artist);
                        }
                    }

                    // 播放状态（播放、暂停、跳转、获取焦点等等）切换时调用该方法。
                    @Override
                    public void onPlaybackStateChanged(PlaybackState state) {
                        if (state != null) {
                            long position = state.getPosition();
                            int playState = state.getState();
                            // Fast-forward, rewind and buffering all count as playing. For
                            // example, a buffering state after a pause sets isPlaying back to
                            // true.
                            isPlaying = isPlaying(playState);
                            MediaStateManager.position = position;
                            speed = state.getPlaybackSpeed();
                            XunLogUtil.e(TAG, " onPlaybackStateChanged " + " position:" + position + "  playState:" + playState + " speed:" + speed);
                            // Only the play flag is passed. The stored position and speed are not
                            // used here; the state message reuses the song fields last recorded by
                            // sendMusicInfo.
                            sendMusicPlayState(isPlaying);
                        }
                    }
                };
            }
            mediaController.registerCallback(mSessionCallback);
        }
    }

    /**
     * Records the values as last sent before the isSupport(66) check. So when that check is false
     * nothing goes out, yet later calls with the same song still count as unchanged. lastIsPlaying
     * is updated too, so a following play-state event with the same flag is skipped.
     */
    private static void sendMusicInfo(long duration, long position, String title, String artist) {
        if (!canSendMusicInfo()) return;
        if (!needSendMusicInfo(duration, position, title, artist)) return;
        lastIsPlaying = isPlaying;
        lastDuration = duration;
        lastPosition = position;
        lastMusic = title;
        lastArtist = artist;
        if (DeviceDao.isSupport(66)) {
            DataSendManager.sendMusicInfo(isPlaying ? 1 : 0, duration, position, title, artist);
        }
    }


    /**
     * Here position holds the play flag. A message is sent only when the flag differs from the
     * last one recorded, and it is paired with the song fields stored by sendMusicInfo.
     */
    private static void sendMusicPlayState(boolean position) {
        if (!canSendMusicInfo()) return;
        if (lastIsPlaying == position) return;

        lastIsPlaying = position;
        if (DeviceDao.isSupport(66)) {
            DataSendManager.sendMusicPlayState(position ? 1 : 0, lastDuration, lastPosition, lastMusic, lastArtist);
        }

    }

    /**
     * 是否可以发送歌曲信息
     */
    private static boolean canSendMusicInfo() {
        // The top activity is matched by substring of its name, and it is looked up again for each
        // check.
        return !SystemUtils.getTopActivity(MyApp.getContext()).contains("DeviceUpdateActivity")
                && !SystemUtils.getTopActivity(MyApp.getContext()).contains("ContactListActivity")
                && !DialPushManager.getInstance().installing
                && !CustomDialPushManager.getInstance().installing;
    }

    /**
     * 是否有必要发送歌曲信息给手环
     *
     * @param position 当前歌曲暂停位置或者进度
     */
    private static boolean needSendMusicInfo(long duration, long position, String music, String artist) {
        // A title or artist that is null or empty stops the send, so metadata without an artist
        // (stored as "") never reaches the band.
        if (TextUtils.isEmpty(music) || TextUtils.isEmpty(artist)) return false;
        boolean needSend;
        // When isSupport(84) is true, a changed duration or position also causes a resend.
        // Otherwise only a new title or artist does, so the same song arriving again with a
        // different position sends nothing.
        if (DeviceDao.isSupport(84)) {
            needSend = lastDuration != duration || lastPosition != position || !music.equals(lastMusic) || !artist.equals(lastArtist);
        } else {
            needSend = !music.equals(lastMusic) || !artist.equals(lastArtist);
        }
        return needSend;
    }

    private static boolean isPlaying(int state) {
        // 快进、快退、缓冲也视为播放中
        return state == PlaybackState.STATE_PLAYING || state == PlaybackState.STATE_FAST_FORWARDING
                || state == PlaybackState.STATE_REWINDING || state == PlaybackState.STATE_BUFFERING;
    }
}
