/*
 * Finds a Wi-Fi Direct peer whose device name equals a given string, connects to it as a client
 * and reports the outcome through SFWifiP2PCallback on the main thread. Callers set the callback,
 * call registerReceiver so that system broadcasts reach p2pReceiver, then call connectToSsid,
 * which checks permissions and starts peer discovery. During a session, each peers-changed
 * broadcast fetches the peer list; the first name match schedules a connect 500 ms later, and the
 * connection-changed broadcast then fetches group info and reports success. The session flags and
 * the timeout pending on timeoutHandler hold the shared state, and cancelConnection resets them.
 */
package com.lordanix.siflicore.p2p;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.error.SFErrorCode;
import com.lordanix.siflicore.log.SFLog;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Wi-Fi P2P 连接管理器
 * 扫描发现 deviceName 与目标 SSID 相同的设备并建立 P2P 连接
 */
public class SFWifiP2PManager {
    private static final String TAG = "SFWifiP2PManager";

    /** P2P 发现超时（毫秒） */
    private static final int DISCOVERY_TIMEOUT_MS = 10_000;

    /** 默认端口 */
    private static final int DEFAULT_PORT = 2025;

    /**
     * Application context taken in the constructor; registerReceiver and unregisterReceiver must
     * use this same instance for the unregister to match.
     */
    private final Context context;
    /**
     * Null when the device offers no Wi-Fi P2P service; connectToSsid then fails with
     * SF_WIFI_P2P_NOT_SUPPORTED, and the receiver ignores peer and connection broadcasts.
     */
    private WifiP2pManager manager;
    private WifiP2pManager.Channel channel;
    private SFWifiP2PCallback callback;

    /**
     * Compared with String.equals, so exact and case-sensitive, against each peer's deviceName; it
     * is set per session and also appears in the timeout message.
     */
    private String targetSsid;
    /**
     * True from an accepted connectToSsid until cancelConnection or notifyFailure; it blocks
     * re-entry, and broadcasts or listener replies that arrive after it clears are ignored.
     */
    private boolean isConnecting = false;
    /**
     * Set only after discoverPeers succeeds while a session is still running, so stopDiscovery
     * calls stopPeerDiscovery only for a discovery this object started.
     */
    private boolean isDiscoveryStarted = false;
    /**
     * Reset only at the start of connectToSsid, so once a peer matches, no further connect is
     * tried in that session, even if the first one fails.
     */
    private boolean isConnectingToDevice = false;  // 防抖：防止重复发起连接

    /**
     * Carries both the discovery timeout and the 500 ms connect delay, and cancelConnection drops
     * both at once; callback notifications go through the separate mainHandler so that this clear
     * does not remove them.
     */
    private Handler timeoutHandler = new Handler(Looper.getMainLooper());
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 是否已建立 P2P 连接
     */
    private boolean isConnected = false;

    /**
     * Runs on the main thread; state-disabled and link-lost events end a running session with an
     * error, peer changes trigger matching, and connection changes lead to onConnectionSuccess.
     */
    private BroadcastReceiver p2pReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION.equals(action)) {
                // A missing extra gives -1, which falls into the else branch and is treated as
                // disabled.
                int state = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1);
                if (state == WifiP2pManager.WIFI_P2P_STATE_ENABLED) {
                    // P2P 可用
                } else {
                    SFLog.w(TAG, "P2P is disabled");
                    // Only an active session is failed; a disabled state while idle is just
                    // logged.
                    if (isConnecting) {
                        cancelConnection();
                        notifyFailure(new SFError(SFErrorCode.SF_WIFI_P2P_DISABLED, "Wi-Fi P2P is disabled"));
                    }
                }
            } else if (WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION.equals(action)) {
                // 仅连接中时才请求并匹配
                if (isConnecting && manager != null) {
                    requestPeersAndMatch();
                }
            } else if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(action)) {
                if (manager != null) {
                    NetworkInfo networkInfo = intent.getParcelableExtra(
                            WifiP2pManager.EXTRA_NETWORK_INFO);
                    if (networkInfo != null && networkInfo.isConnected()) {
                        // P2P 已连接，请求连接信息
                        manager.requestConnectionInfo(channel, new WifiP2pManager.ConnectionInfoListener() {
                            @Override
                            public void onConnectionInfoAvailable(WifiP2pInfo info) {
                                if (info != null && info.groupFormed) {
                                    SFLog.i(TAG, "Connection formed, isGroupOwner=" + info.isGroupOwner
                                            + ", GO Address=" + (info.groupOwnerAddress != null ? info.groupOwnerAddress.getHostAddress() : "null"));
                                    onConnectionSuccess(info);
                                }
                            }
                        });
                    } else {
                        // 连接断开，仅在连接中时通知失败
                        SFLog.i(TAG, "P2P connection lost");
                        // After a success isConnecting is already false, so a later loss of an
                        // established link is logged but not reported to the callback.
                        if (isConnecting) {
                            cancelConnection();
                            notifyFailure(new SFError(SFErrorCode.SF_WIFI_P2P_CONNECTION_LOST, "P2P connection lost"));
                        }
                    }
                }
            } else if (WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION.equals(action)) {
                // 本设备状态变化
            }
        }
    };

    public SFWifiP2PManager(Context context) {
        this.context = context.getApplicationContext();
        this.manager = (WifiP2pManager) context.getSystemService(Context.WIFI_P2P_SERVICE);
        if (this.manager != null) {
            // Passing null registers no listener for channel loss; every later manager call uses
            // this channel.
            this.channel = manager.initialize(this.context, context.getMainLooper(), null);
        } else {
            SFLog.e(TAG, "Wi-Fi P2P is not supported on this device");
        }
    }

    public void setCallback(SFWifiP2PCallback callback) {
        this.callback = callback;
    }

    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
        filter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
        filter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        filter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
        // Must run before connectToSsid; without it no peer or connection broadcasts arrive, and
        // only the discovery timeout can end the session.
        context.registerReceiver(p2pReceiver, filter);
    }

    public void unregisterReceiver() {
        try {
            context.unregisterReceiver(p2pReceiver);
        } catch (IllegalArgumentException e) {
            SFLog.w(TAG, "Receiver not registered");
        }
    }

    /**
     * 通过目标 SSID 发起连接
     * @param targetSsid 目标设备的 SSID（实际使用 deviceName 进行匹配）
     */
    public void connectToSsid(String targetSsid) {
        // A call during a running session is dropped with no callback, and the first session's
        // target stays in effect.
        if (isConnecting) {
            return;
        }

        // Permission and support failures are reported before any session state is set, so a later
        // retry is accepted.
        SFError permError = checkPermissions();
        if (permError != null) {
            notifyFailure(permError);
            return;
        }

        if (manager == null) {
            notifyFailure(new SFError(SFErrorCode.SF_WIFI_P2P_NOT_SUPPORTED, "Wi-Fi P2P is not supported"));
            return;
        }

        this.targetSsid = targetSsid;
        this.isConnecting = true;
        this.isConnectingToDevice = false;  // 连接会话开始时重置
        SFLog.i(TAG, "Starting to connect to SSID: " + targetSsid);

        // 开始发现设备
        startDiscovery();
    }

    /**
     * Collects every missing permission into one SFError, or returns null when all are granted;
     * for example, on API 30 with location denied, msg reads "Missing permissions:
     * [android.permission.ACCESS_FINE_LOCATION]".
     */
    private SFError checkPermissions() {
        List<String> missing = new ArrayList<>();

        // API 33 and up needs NEARBY_WIFI_DEVICES instead of location, API 29 to 32 needs fine
        // location, and below 29 only the two Wi-Fi state permissions are checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.NEARBY_WIFI_DEVICES)
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(Manifest.permission.NEARBY_WIFI_DEVICES);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
        }

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.ACCESS_WIFI_STATE);
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CHANGE_WIFI_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.CHANGE_WIFI_STATE);
        }

        if (!missing.isEmpty()) {
            String msg = "Missing permissions: " + missing.toString();
            SFLog.w(TAG, msg);
            return new SFError(SFErrorCode.SF_PERMISSION_DENIED, msg);
        }
        return null;
    }

    private void startDiscovery() {
        if (isDiscoveryStarted) {
            return;
        }

        manager.discoverPeers(channel, new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                SFLog.i(TAG, "Device discovery started");
                // The session may have been cancelled while discoverPeers was pending; discovery
                // is then stopped at once and no timeout is armed.
                if (!isConnecting) {
                    manager.stopPeerDiscovery(channel, null);
                    return;
                }
                isDiscoveryStarted = true;

                // 设置超时
                timeoutHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isConnecting && !isConnected) {
                            SFLog.w(TAG, "Discovery timeout, no target device found");
                            cancelConnection();
                            notifyFailure(new SFError(SFErrorCode.SF_WIFI_P2P_DEVICE_NOT_FOUND,
                                    "Device with SSID " + targetSsid + " not found"));
                        }
                    }
                }, DISCOVERY_TIMEOUT_MS);
            }

            @Override
            public void onFailure(int reason) {
                SFLog.e(TAG, "Discovery failed, reason: " + reason);
                cancelConnection();
                notifyFailure(new SFError(SFErrorCode.SF_WIFI_P2P_DISCOVERY_FAILED,
                        "Discovery failed with reason: " + reason));
            }
        });
    }

    /**
     * 请求发现列表，并用于匹配和连接
     */
    private void requestPeersAndMatch() {
        SFLog.i(TAG, "requestPeersAndMatch");
        if (manager == null) return;
        // 防抖：已发起连接则不再重复触发
        if (isConnectingToDevice) {
            SFLog.w(TAG, "Already connecting to device, skip requestPeersAndMatch");
            return;
        }

        // Each reply carries the whole current peer list, so every known peer is rescanned on each
        // peers-changed broadcast.
        manager.requestPeers(channel, new WifiP2pManager.PeerListListener() {
            @Override
            public void onPeersAvailable(WifiP2pDeviceList peers) {
                // Drops a reply that arrives after the session ended, for example after the
                // timeout fired.
                if (!isConnecting) return;

                for (WifiP2pDevice device : peers.getDeviceList()) {
                    SFLog.i(TAG, "wifi p2p device found:%s,%s",device.deviceName,device.deviceAddress);
                    // 通过 deviceName 与目标 SSID 匹配
                    if (device.deviceName != null && device.deviceName.equals(targetSsid)) {
                        SFLog.i(TAG, "Found target device: " + device.deviceName);
                        invokeConnect(device);
                        return;
                    }
                }

                // 本次未找到，继续等待（依靠 Timeout Handler 处理总超时）
                SFLog.d(TAG, "Target device not found yet, continuing discovery...");
            }
        });
    }

    /**
     * 发起连接
     */
    private void invokeConnect(WifiP2pDevice device) {
        SFLog.i(TAG, "invokeConnect "+device.deviceName);
        // Second guard for peer-list replies that were already in flight before the first match
        // set the flag.
        if (isConnectingToDevice) {
            SFLog.w(TAG, "Already connecting to device, skip requestPeersAndMatch");
            return;
        }
        isConnectingToDevice = true;

        // 延时 500ms 后再连接
        this.timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs without rechecking isConnecting; if cancelConnection ran during the delay,
                // removeCallbacksAndMessages has already dropped this task.
                connectToDevice(device);
            }
        }, 500);
    }

    private void connectToDevice(final WifiP2pDevice device) {

        WifiP2pConfig config = new WifiP2pConfig();
        config.deviceAddress = device.deviceAddress;
        // 本机倾向作为客户端，不做 Group Owner
        config.groupOwnerIntent = 0;

        SFLog.i(TAG, "connectToDevice groupOwnerIntent 0，%s" ,device.deviceAddress);

        // A rejected request ends the session at once with SF_WIFI_P2P_CONNECT_FAILED, while
        // isConnectingToDevice stays true until the next connectToSsid.
        manager.connect(channel, config, new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                SFLog.i(TAG, "Connecting to device: " + device.deviceName);
                // 实际连接结果由 CONNECTION_STATE_CHANGE 广播确认
            }

            @Override
            public void onFailure(int reason) {
                SFLog.e(TAG, "Connect failed, reason: " + reason);
                cancelConnection();
                notifyFailure(new SFError(SFErrorCode.SF_WIFI_P2P_CONNECT_FAILED,
                        "Connect failed with reason: " + reason));
            }
        });
    }

    /**
     * Sets isConnected, but the cancelConnection that follows clears the timeout and discovery and
     * resets both session flags to false; the callback always receives DEFAULT_PORT.
     */
    private void onConnectionSuccess(WifiP2pInfo info) {
        // Ignores group info that arrives late, after a timeout, failure or disconnect.
        if (!isConnecting) return;
        isConnected = true;

        cancelConnection();

        InetAddress groupOwnerAddress = info.groupOwnerAddress;
        boolean isGroupOwner = info.isGroupOwner;

        SFLog.i(TAG, "Connected! isGroupOwner=" + isGroupOwner
                + ", GO Address=" + (groupOwnerAddress != null ? groupOwnerAddress.getHostAddress() : "null"));

        notifyConnected(groupOwnerAddress,isGroupOwner,DEFAULT_PORT);
    }

    /**
     * Ends the session without telling the callback; it leaves isConnectingToDevice and any
     * existing group untouched.
     */
    private void cancelConnection() {
        isConnecting = false;
        isConnected = false;
        timeoutHandler.removeCallbacksAndMessages(null);
        stopDiscovery();
    }

    private void stopDiscovery() {
        if (isDiscoveryStarted && manager != null) {
            manager.stopPeerDiscovery(channel, null);
            isDiscoveryStarted = false;
            SFLog.i(TAG, "Discovery stopped");
        }
    }

    private void notifyConnected(final InetAddress groupOwnerAddress, final boolean isGroupOwner, final int port) {
        // The callback field is read when the posted task runs, so a callback replaced in between
        // receives the result.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onConnected(groupOwnerAddress,isGroupOwner,port);
                }
            }
        });
    }

    private void notifyFailure(final SFError error) {
        // Flags are cleared before posting, so a connectToSsid called from inside
        // onConnectionFailed is accepted.
        isConnecting = false;
        isConnected = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onConnectionFailed(error);
                }
            }
        });
    }

    private void notifyDisconnectComplete() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onDisconnectComplete();
                }
            }
        });
    }

    /**
     * 断开连接。removeGroup 异步完成，完成后回调 onDisconnectComplete。
     */
    public void disconnect() {
        // Cancels any running session first so that no timeout or delayed connect fires; without a
        // manager no completion callback is ever posted.
        cancelConnection();
        if (manager != null) {
            manager.removeGroup(channel, new WifiP2pManager.ActionListener() {
                @Override
                public void onSuccess() {
                    SFLog.i(TAG, "Disconnected successfully");
                    notifyDisconnectComplete();
                }

                @Override
                public void onFailure(int reason) {
                    SFLog.e(TAG, "Disconnect failed, reason: " + reason);
                    notifyDisconnectComplete();  // 失败也回调，避免调用方卡住
                }
            });
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Completion from disconnect still reaches the callback after the unregister, because it
        // goes through mainHandler rather than the receiver.
        disconnect();
        unregisterReceiver();
        SFLog.i(TAG, "Released");
    }
}
