/*
 * Keeps the crop overlay's size readout and the km snapping in step with map camera moves. During
 * a move it refreshes the crop dimensions unless the activity is moving the camera itself or the
 * snap controller is snapping. When the camera settles, it either applies a pending adjust-size
 * overlay, which also ends the programmatic move, or, for a settle the user caused, refreshes the
 * crop and hands the rect to the snap controller.
 */
package com.evdevan.offline.ui

import com.evdevan.mapadapter.api.XunMap

class MapCameraChangeListener(
    private val activity :MapSelectActivity
):XunMap.OnCameraChangeListener {
    override fun onCameraChange(
        zoom: Float,
        latitude: Double,
        longitude: Double
    ) {
        if(activity.isProgrammaticMapMove || activity.mapKmSnapController.isSnapping){
            return
        }
        val binding = activity.binding ?: return
        val cropView = binding.cropView ?: return
        val rect = cropView.cropWindowRect ?: return
        activity.updateCropDimension(rect)
        activity.refreshAdjustSizeReferenceLabelIfNeeded()
        activity.logCropRectIfOutOfBounds("cameraChange", rect, zoom)
    }

    override fun onCameraChangeFinish(
        zoom: Float,
        latitude: Double,
        longitude: Double
    ) {
        // Checked first, so settles caused by snapping never feed back into the snap controller.
        if (activity.mapKmSnapController.isSnapping) return
        // A pending adjust-size request is applied once the camera has settled
        if (activity.pendingAdjustSizeApply && activity.isAdjustSize) {
            activity.pendingAdjustSizeApply = false
            activity.isProgrammaticMapMove = false
            activity.applyAdjustSizeOverlayOnce()
            return
        }
        // Tested only after the pending apply, because that branch is what clears the flag;
        // otherwise a programmatic move would block its own overlay apply.
        if (activity.isProgrammaticMapMove) return
        val binding = activity.binding ?: return
        val cropView = binding.cropView ?: return
        val rect = cropView.cropWindowRect ?: return
        activity.updateCropDimension(rect)
        activity.refreshAdjustSizeReferenceLabelIfNeeded()
        activity.logCropRectIfOutOfBounds("cameraFinish", rect, zoom)
        // Called only after a user-driven settle with a valid crop rect.
        activity.mapKmSnapController.onMapCameraIdle(rect)
    }
}
