/*
 * Lets a FragmentActivity pick or capture an image or video, and hands the caller a local file
 * path, or null on cancel, denial or failure. Each public open method stores its callback in a
 * shared field, then launches one of the activity-result launchers registered at construction.
 * That launcher's result handler copies or validates the media, then invokes and clears the
 * callback. Gallery picks use the system photo picker when it is available and an intent fallback
 * otherwise. Camera actions wait in pendingCameraAction until onCameraPermissionsResult when
 * permission must be asked first. Videos are prechecked, copied to cache and validated again
 * before delivery.
 */
package com.evdevan.module.sport.share.media

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.evdevan.module.sport.share.util.ShareMediaCacheUtil
import com.evdevan.module.sport.share.util.SharePickedVideoValidator
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.model.permission.AppPermissionReqModel
import com.evdevan.xunoversea.mibrofit.base.utils.check.PermissionManager
import java.io.File

/**
 * 闭包捕获 Activity 结果后，调用方只需处理路径回调；取消或失败统一为 null。
 */
class ShareMediaPicker(
    private val activity: FragmentActivity,
    private val cameraPermissionLauncher: ActivityResultLauncher<Array<String>>,
    private val permissionModelForCamera: List<AppPermissionReqModel>,
    private val showToast: (String) -> Unit
) {
    /**
     * One image and one video request are tracked at a time; a new open call overwrites the
     * earlier callback, which is then never invoked.
     */
    private var currentImageCallback: ((String?) -> Unit)? = null
    private var currentVideoCallback: ((String?) -> Unit)? = null
    /**
     * Holds the camera action deferred behind the permission request; pendingCameraForVideo tells
     * onCameraPermissionsResult which callback to fail on denial.
     */
    private var pendingCameraAction: (() -> Unit)? = null
    private var pendingCameraForVideo = false

    /**
     * Target file given to the camera; the TakePicture result reads it and clears it.
     */
    private var takePhotoOutputFile: File? = null

    /**
     * Registered during construction, so this picker must be created before the activity reaches
     * STARTED, as AndroidX rejects later registration.
     */
    private val pickImageLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        activity.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri == null) {
                currentImageCallback?.invoke(null)
            } else {
                val path = ShareMediaCacheUtil.copyImageUriToCache(activity, uri)
                // The picked URI is copied into the app cache; a null or empty path means the copy
                // failed, so the user sees a toast and the caller gets null.
                if (path.isNullOrEmpty()) {
                    showToast(activity.getString(R.string.share_toast_export_image_failed))
                    currentImageCallback?.invoke(null)
                } else {
                    currentImageCallback?.invoke(path)
                }
            }
            // Cleared after every outcome so a later result cannot reach a stale callback.
            currentImageCallback = null
        }

    private val pickImageFallbackLauncher = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val uri = result.data?.data
        // A non-OK result code and a missing data URI both count as a cancel, with no toast.
        if (result.resultCode != Activity.RESULT_OK || uri == null) {
            currentImageCallback?.invoke(null)
        } else {
            val path = ShareMediaCacheUtil.copyImageUriToCache(activity, uri)
            if (path.isNullOrEmpty()) {
                showToast(activity.getString(R.string.share_toast_export_image_failed))
                currentImageCallback?.invoke(null)
            } else {
                currentImageCallback?.invoke(path)
            }
        }
        currentImageCallback = null
    }

    private val pickVideoLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        activity.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri == null) {
                currentVideoCallback?.invoke(null)
            } else {
                // handlePickedVideoUri invokes the callback itself, before the line below clears
                // it.
                handlePickedVideoUri(uri)
            }
            currentVideoCallback = null
        }

    private val pickVideoFallbackLauncher = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val uri = result.data?.data
        if (result.resultCode != Activity.RESULT_OK || uri == null) {
            currentVideoCallback?.invoke(null)
        } else {
            handlePickedVideoUri(uri)
        }
        currentVideoCallback = null
    }

    /** 选中视频后先预检大小与时长，通过后再拷贝到缓存。 */
    private fun handlePickedVideoUri(uri: Uri) {
        // Preflight inspects the content URI before any copy, so videos that are too large or too
        // long are rejected without copying them.
        when (SharePickedVideoValidator.preflightContentUri(activity, uri)) {
            SharePickedVideoValidator.PreflightOutcome.RejectTooLarge -> {
                // 20 is the value formatted into the size-limit message; the same literal appears
                // in deliverVideoPathAfterCopy.
                showToast(
                    activity.getString(
                        R.string.share_template_video_size_limited,
                        20
                    )
                )
                currentVideoCallback?.invoke(null)
            }
            SharePickedVideoValidator.PreflightOutcome.RejectTooLong -> {
                showToast(
                    activity.getString(
                        R.string.share_template_video_time_limited,
                        10
                    )
                )
                currentVideoCallback?.invoke(null)
            }
            SharePickedVideoValidator.PreflightOutcome.ProceedCopy -> {
                // The copy result may be null; deliverVideoPathAfterCopy handles that case as an
                // export failure.
                deliverVideoPathAfterCopy(ShareMediaCacheUtil.copyVideoUriToCache(activity, uri))
            }
        }
    }

    private fun deliverVideoPathAfterCopy(path: String?) {
        if (path.isNullOrEmpty()) {
            showToast(activity.getString(R.string.share_toast_export_video_failed))
            currentVideoCallback?.invoke(null)
            return
        }
        // Second check runs on the cached copy; every rejection deletes that file so rejected
        // videos do not stay in the cache.
        when (SharePickedVideoValidator.validate(path)) {
            SharePickedVideoValidator.Result.Ok -> currentVideoCallback?.invoke(path)
            SharePickedVideoValidator.Result.TooLarge -> {
                File(path).delete()
                showToast(
                    activity.getString(
                        R.string.share_template_video_size_limited,
                        20
                    )
                )
                currentVideoCallback?.invoke(null)
            }
            SharePickedVideoValidator.Result.TooLong -> {
                File(path).delete()
                showToast(
                    activity.getString(
                        R.string.share_template_video_time_limited,
                        10
                    )
                )
                currentVideoCallback?.invoke(null)
            }
            SharePickedVideoValidator.Result.Invalid -> {
                File(path).delete()
                showToast(activity.getString(R.string.share_toast_export_video_failed))
                currentVideoCallback?.invoke(null)
            }
        }
    }

    private val takePictureLauncher: ActivityResultLauncher<Uri> =
        activity.registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            val f = takePhotoOutputFile
            takePhotoOutputFile = null
            // Success alone is not enough: the file must exist and be non-empty. For example,
            // success with a 0-byte file shows the failure toast and yields null, while
            // success=false yields null silently. The file already sits in cacheDir, so its path
            // is delivered without copying.
            if (success && f != null && f.exists() && f.length() > 0L) {
                currentImageCallback?.invoke(f.absolutePath)
            } else {
                if (success) {
                    showToast(activity.getString(R.string.share_toast_export_image_failed))
                }
                currentImageCallback?.invoke(null)
            }
            currentImageCallback = null
        }

    /**
     * A recorded video comes back as a data URI and follows the same preflight, copy and validate
     * path as a gallery pick.
     */
    private val captureVideoLauncher = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val uri = result.data?.data
        if (result.resultCode != Activity.RESULT_OK || uri == null) {
            currentVideoCallback?.invoke(null)
        } else {
            handlePickedVideoUri(uri)
        }
        currentVideoCallback = null
    }

    /**
     * The owner calls this with the outcome of cameraPermissionLauncher. On grant the deferred
     * action runs. On denial only the callback of the pending kind gets null. With nothing
     * pending, the call only resets the pending action.
     */
    fun onCameraPermissionsResult(granted: Boolean) {
        if (granted) {
            pendingCameraAction?.invoke()
        } else if (pendingCameraAction != null) {
            if (pendingCameraForVideo) {
                currentVideoCallback?.invoke(null)
                currentVideoCallback = null
            } else {
                currentImageCallback?.invoke(null)
                currentImageCallback = null
            }
        }
        pendingCameraAction = null
    }

    fun openGalleryForImage(onResult: (String?) -> Unit) {
        currentImageCallback = onResult
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(activity)) {
            pickImageLauncher.launch(
                PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    .build()
            )
        } else {
            val intent = Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
            pickImageFallbackLauncher.launch(intent)
        }
    }

    fun openTakePhoto(onResult: (String?) -> Unit) {
        currentImageCallback = onResult
        pendingCameraAction = { doTakePhoto() }
        pendingCameraForVideo = false
        // A true result means the permissions are already held, so the deferred action is dropped
        // and the photo is taken now. Otherwise it stays pending until onCameraPermissionsResult.
        if (PermissionManager.INSTANCE.checkPermission(
                cameraPermissionLauncher, activity, permissionModelForCamera
            )
        ) {
            pendingCameraAction = null
            doTakePhoto()
        }
    }

    /** 在缓存目录建输出文件，并通过 FileProvider URI 交给相机写入。 */
    private fun doTakePhoto() {
        // The timestamp in the name keeps successive captures from sharing one file.
        val f = File(
            activity.cacheDir,
            "sport_share_camera_${System.currentTimeMillis()}.jpg"
        )
        takePhotoOutputFile = f
        // The authority is the package name, so a FileProvider with that authority covering the
        // cache dir must be declared, or getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(
            activity, activity.applicationContext.packageName, f
        )
        takePictureLauncher.launch(uri)
    }

    fun openGalleryForVideo(onResult: (String?) -> Unit) {
        currentVideoCallback = onResult
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(activity)) {
            pickVideoLauncher.launch(
                PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.VideoOnly)
                    .build()
            )
        } else {
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "video/*"
                addCategory(Intent.CATEGORY_OPENABLE)
            }
            pickVideoFallbackLauncher.launch(intent)
        }
    }

    /**
     * Mirrors openTakePhoto; setting pendingCameraForVideo routes a denial to the video callback
     * instead of the image one.
     */
    fun openRecordVideo(onResult: (String?) -> Unit) {
        currentVideoCallback = onResult
        pendingCameraAction = { doRecordVideo() }
        pendingCameraForVideo = true
        if (PermissionManager.INSTANCE.checkPermission(
                cameraPermissionLauncher, activity, permissionModelForCamera
            )
        ) {
            pendingCameraAction = null
            doRecordVideo()
        }
    }

    private fun doRecordVideo() {
        // 时长上限只作提示传给相机；返回的视频仍经 handlePickedVideoUri 校验。
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE).apply {
            // The limit is given in seconds; 10 is the same value shown in the time-limit toast.
            putExtra(
                MediaStore.EXTRA_DURATION_LIMIT,
                10
            )
        }
        captureVideoLauncher.launch(intent)
    }

}
