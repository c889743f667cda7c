package com.evdevan.offline.ui

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.evdevan.mapadapter.MapConstant
import leo.work.support.Base.Util.JumpUtil
import com.evdevan.module.offline.R
import com.evdevan.module.offline.databinding.OfflineMapActivitySelectBinding
import com.evdevan.offline.utils.MapSelectKmConstraints
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.interfaces.traceroute.ITraceRouteService
import com.evdevan.xunoversea.mibrofit.base.model.event.OffLineMapEvent
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import org.greenrobot.eventbus.EventBus

class MapSelectActivity : BaseBindingActivity<OfflineMapActivitySelectBinding>() {

    private var deviceUUid = ""

    /**
     * 【离线地图】 是否首次
     */
    private var isFirst = false
    private var mapProvider: MapConstant.MapProvider? = null

    private var mapName: String? = null
    private var cropPicPath: String? = null
    private var uploadPicKey: String? = null
    private var isAdjustSize = false
    private var adjustMapId = 0L
    /** 是否正在数据同步，防止重复点击 */
    private var isDataSyncing = false
    /** 当前数据同步会话 ID。僵尸回调命中其他会话时必须直接丢弃。 */
    private var dataSyncSessionId = 0L

    @JvmField
    var iTraceRouteService: ITraceRouteService? = null

    companion object {

        // 缩略图默认裁剪尺寸（KM）：公制直接取 KM，英制由 Mile 换算
        private val DEFAULT_CROP_WIDTH_KM: Float
            get() {
                // Metric gives a 5 × 8 km crop. Imperial uses 3 × 5 miles, about 4.83 × 8.05 km.
                return if (MapSelectKmConstraints.isMetric()) {
                    5.0f
                } else {
                    UnitConvertUtils.getInstance().Mile2Km(3.0f)
                }
            }

        private val DEFAULT_CROP_HEIGHT_KM: Float
            get() {
                return if (MapSelectKmConstraints.isMetric()) {
                    8.0f
                } else {
                    UnitConvertUtils.getInstance().Mile2Km(5.0f)
                }
            }
    }


    /** 初始化数据同步相关的观察者 */
    private fun initDataSyncObservers() {
        
        //上传缩略图信息异常
        iTraceRouteService?.uploadPicUrlError?.observe(this) { error ->
            if (isDataSyncing && !error.isNullOrEmpty()) {
                // An error ends the whole sync: state is reset so the button works again.
                XunLogUtil.e("[MapSelectActivity]", "getUploadUrl失败, error=$error")
                resetDataSyncState()
                ToastUtils.show(error)
            }
        }
    }

    /** 重置数据同步相关状态 */
    private fun resetDataSyncState() {
        isDataSyncing = false
        LoadingDialog.dismissLoading()
        binding?.tvSyncDevice?.setBackgroundResource(R.drawable.base_shape_button_confirm)
        binding?.tvSyncDevice?.isEnabled = true
    }

    /**
     * A session counts only while syncing and when its id matches the current one. Once a reset
     * happens, all pending callbacks are dropped.
     */
    private fun isActiveDataSyncSession(sessionId: Long): Boolean {
        return isDataSyncing && sessionId == dataSyncSessionId
    }

    /** 只观察一次 LiveData，收到首个值后摘除观察者。 */
    private fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, onChanged: (T) -> Unit) {
        lateinit var observer: Observer<T>
        // The observer removes itself before running onChanged, so a second emission cannot start
        // the same step twice. It is declared lateinit so the lambda can refer to itself.
        observer = Observer { value ->
            removeObserver(observer)
            onChanged(value)
        }
        observe(lifecycleOwner, observer)
    }

    /** 执行数据同步（上传缩略图 + 保存离线地图） */
    private fun dataSync(sessionId: Long) {
        // A callback from an earlier sync can still arrive after a reset or a newer start, so
        // every step re-checks the session id and drops stale work.
        if (!isActiveDataSyncSession(sessionId)) {
            XunLogUtil.e("[MapSelectActivity]", "dataSync 会话已失效, sessionId=$sessionId")
            return
        }
        //手表设备为未连接状态
        if (!DeviceService.isConnected(true)) {
            // Every early exit resets state so the sync button is re-enabled and the loading
            // dialog is closed.
            resetDataSyncState()
            connectTipDialog()
            return
        }

        //地图名称不能为空
        if (TextUtils.isEmpty(mapName)) {
            resetDataSyncState()
            ToastUtils.show(StringDao.getStringId(R.string.offline_map_select_name_empt))
            return
        }

        if (TextUtils.isEmpty(cropPicPath)) {
            resetDataSyncState()
            ToastUtils.show(StringDao.getStringId(R.string.offline_map_select_crop_empt))
            return
        }

        val api = iTraceRouteService
        if (api == null) {
            resetDataSyncState()
            XunLogUtil.e("[MapSelectActivity]", "dataSync 失败, iTraceRouteService=null")
            return
        }

        //缩略图 key：/map/offline/thumb/uid/时间戳.jpg
        val key = String.format("/map/offline/thumb/%s/%s.%s", UserDao.getUid(), "${System.currentTimeMillis()}", "jpg")
        uploadPicKey = key
      
        // Clears any earlier error before the new request. The observer ignores this null because
        // it only acts on a non-empty error during a sync.
        api.uploadPicUrlError.value = null
        LoadingDialog.showLoading(this@MapSelectActivity)
        api.getUploadPicUrl(uploadPicKey, mac).observeOnce(this@MapSelectActivity) { uploadPicUrl ->
            if (!isActiveDataSyncSession(sessionId)) return@observeOnce
            if (uploadPicUrl.isNullOrBlank()){
                XunLogUtil.e("[MapSelectActivity]", "getUploadUrl 返回空, sessionId=$sessionId")
                resetDataSyncState()
                ToastUtils.show(StringDao.getStringId(R.string.offline_map_select_load_failed))
                return@observeOnce
            }
            XunLogUtil.e("【离线地图】 UploadPicUrl=$uploadPicUrl")
            // cropPicPath was checked non-empty above, before any request started.
            api.uploadFile(uploadPicUrl, cropPicPath!!).observeOnce(this@MapSelectActivity) { uploadSuccess ->
                if (!isActiveDataSyncSession(sessionId)) return@observeOnce
                if (uploadSuccess != true) {
                    XunLogUtil.e("[MapSelectActivity]", "上传缩略图失败, sessionId=$sessionId")
                    resetDataSyncState()
                    ToastUtils.show(StringDao.getStringId(R.string.offline_map_select_load_failed))
                    return@observeOnce
                }

                val hashMap: MutableMap<String, Any?> = HashMap()
                hashMap["name"] = mapName
                hashMap["uncompressedSize"] = mOffLineItemBean.uncompressedSize
                hashMap["compressedSize"] = mOffLineItemBean.compressedSize
                hashMap["trackThumbUrl"] = uploadPicKey
                hashMap["md5"] = mOffLineItemBean.md5
                hashMap["minLongitude"] = mOffLineItemBean.minLongitude
                hashMap["minLatitude"] = mOffLineItemBean.minLatitude
                hashMap["maxLongitude"] = mOffLineItemBean.maxLongitude
                hashMap["maxLatitude"] = mOffLineItemBean.maxLatitude
                hashMap["deviceUuid"] = deviceUUid

                // mapId is sent only when adjusting with a positive id. The same condition picks
                // the id kept locally, so the returned id is used only for a new map.
                if (isAdjustSize && adjustMapId > 0L) {
                    hashMap["mapId"] = adjustMapId
                }

                mViewModel.saveResource(hashMap) { mapId ->
                    if (!isActiveDataSyncSession(sessionId)) return@saveResource
                    // The loading dialog is dismissed on both outcomes. resetDataSyncState
                    // dismisses it again on failure.
                    LoadingDialog.dismissLoading()
                    if (null == mapId) {
                        resetDataSyncState()
                        return@saveResource
                    }
                    XunLogUtil.e("【离线地图】 mapId =$mapId")
                    val bean = mOffLineItemBean.copy(
                        mapId = if (isAdjustSize && adjustMapId > 0L) adjustMapId else mapId,
                        mapName = mapName,
                        trackThumbUrl = uploadPicKey
                    )
                    bean.setLocalThumbPath(cropPicPath)
                    mOffLineItemBean = bean

                    // On first use the finished map goes to the list screen. Otherwise an event
                    // carries it to an already open screen. This activity finishes either way.
                    if (isFirst) {//首次：跳转到离线地图列表
                        val bundle = Bundle()
                        bundle.putParcelable("mapInfo", mOffLineItemBean)
                        bundle.putString("mac", mac)
                        bundle.putBoolean("isFirst", isFirst)
                        JumpUtil.go(this@MapSelectActivity, MapListActivity::class.java, bundle)
                    } else {
                        EventBus.getDefault().post(OffLineMapEvent(-1, 0, 0L, 0, mOffLineItemBean))
                    }
                    finish()
                }
            }
        }
    }

}
