/*
 * Marker type for video preview callbacks; it adds nothing to ISFPreviewManagerCallback.
 */
package com.lordanix.sifliotasdk.manager;

public interface ISFPreviewVideoManagerCallback extends ISFPreviewManagerCallback {
}
