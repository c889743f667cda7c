package com.lordanix.watchfacesdk.manager;

import com.lordanix.sifliotasdk.manager.ISFOtaV3ManagerCallback;

/**
 * Status, progress and result of a watch-face push, on the main thread; the same events as an
 * OTA v3 push.
 */
public interface SFWatchfaceFilePushManagerCallback extends ISFOtaV3ManagerCallback {
}
