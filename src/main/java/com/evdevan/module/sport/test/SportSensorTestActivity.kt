/*
 * Sport sensor tool screen. It can export a picked file, or the whole sensor cache folder as a
 * dated zip, through a share sheet. It can also wipe that cache and push a picked file with a hex
 * sport type to the watch. Files picked through the system picker are copied into
 * AppPath.getAppSensorCache() before use. Pushing goes through SensorPushManager, and its progress
 * and result come back as OTAEvent on EventBus, which is registered in onCreate and unregistered
 * in onDestroy. These events drive a PushProgressDialog, and while the dialog field is non-null it
 * also blocks a second send.
 */
package com.evdevan.module.sport.test

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.evdevan.module.sport.R
import com.evdevan.module.sport.biz.SensorPushManager
import com.evdevan.module.sport.databinding.SportActivityTestSensorBinding
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.info.AppPath
import com.evdevan.xunoversea.mibrofit.base.model.event.OTAEvent
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.module.common.file.FileUtils
import com.evdevan.share.ShareUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.PushProgressDialog
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SportSensorTestActivity : BaseBindingActivity<SportActivityTestSensorBinding>(),
    View.OnClickListener {
    companion object {
        /**
         * These request codes let onActivityResult tell an export pick from a send pick.
         */
        const val REQUEST_CODE_EXPORT = 10000
        const val REQUEST_CODE_SEND = 10001
        const val TAG = "SportSensorTestActivity"
    }

    // 选择的导出数据文件路径
    private var selectExportFile: String? = null

    // 选择的发送数据文件路径
    private var selectSendFile: String? = null

    // 设备的mac和蓝牙名
    private var mac: String? = null
    private var bluetoothName: String? = null

    //进度条
    private var mPushProgressDialog: PushProgressDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        initView()
        initData()
        initListener()
    }


    private fun initView() {
        ImmersionBar.with(this).transparentBar().statusBarDarkFont(!isNightMode())
            .navigationBarColor(R.color.color_transparent).fullScreen(true)
            .navigationBarDarkIcon(!isNightMode()).init()
        binding.tvTitle.text = "运动Sensor工具"
        binding.tvExportTitle.text = "导出运动Sensor文件"
        binding.btnSelectExportFile.text = "选择运动Sensor文件并导出"
        binding.btnExportAll.text = "导出所有"
        binding.btnDelete.text = "清除所有"
        binding.tvSendTitle.text = "发送运动Sensor文件"
        binding.btnSelectSendFile.text = "选择运动Sensor文件"
        binding.tvSportType.text = "输入运动类型(16进制,示例:6e)"
        binding.btnSend.text = "发送至手表"

    }

    private fun initData() {
        // mac and bluetoothName are read from the launching intent and passed unchanged to
        // SensorPushManager; either is null when its extra is absent.
        mac = intent.getStringExtra("mac")
        bluetoothName = intent.getStringExtra("bluetoothName")
    }


    private fun initListener() {
        binding.ivBack.setOnClickListener(this)
        binding.btnSelectExportFile.setOnClickListener(this)
        binding.btnExportAll.setOnClickListener(this)
        binding.btnDelete.setOnClickListener(this)
        binding.btnSelectSendFile.setOnClickListener(this)
        binding.btnSend.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> finish()
            R.id.btn_select_export_file -> {
                selectFile(REQUEST_CODE_EXPORT)
            }
            R.id.btn_export_all -> {
                // The name carries only today's date, so two exports on the same day produce the
                // same zip path.
                val fileName =
                    AppPath.getAppRootCache() + "/Sensor_" + SimpleDateFormat("yyyyMMdd").format(Date()) + ".zip"
                FileUtils.zipFolder(AppPath.getAppSensorCache(), fileName)
                exportFile(fileName)
            }
            R.id.btn_delete -> {
                // This also removes the private copies of picked files; selectSendFile keeps its
                // old path, and the exists() check in btn_send then reports the file as not found.
                FileUtils.deleteDir(AppPath.getAppSensorCache())
                ToastUtils.show("清除成功")
            }
            R.id.btn_select_send_file -> {
                selectFile(REQUEST_CODE_SEND)
            }
            R.id.btn_send -> {
                // The exists() check also catches a copy deleted since it was picked.
                if (TextUtils.isEmpty(selectSendFile) || !File(selectSendFile!!).exists()) {
                    ToastUtils.show("没有找到文件")
                    return
                }
                val str = binding.etSportType.text.toString().trim()
                if (str.isEmpty()) {
                    ToastUtils.show("请输入运动类型")
                    return
                }
                try {
                    // The text is parsed as unsigned hex and then converted to Int. For example,
                    // "6e" gives 110 and "ffffffff" gives -1. Non-hex text or a value too large
                    // for 32 bits throws and shows the toast.
                    sportType = binding.etSportType.text.toString().trim().toUInt(16).toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.show("请输入正确的运动类型")
                    return
                }
                sendDataToWatch()
            }

        }
    }

    private fun exportFile(filePath: String?) {
        if (TextUtils.isEmpty(filePath) || !File(filePath).exists()) {
            ToastUtils.show("没有找到文件")
            return
        }
        try {
            // A wildcard MIME type is used for both txt and zip files; share failures are only
            // printed.
            ShareUtils.share(this, filePath, "*/*")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // An open progress dialog is dismissed here so it does not outlive the activity window.
        mPushProgressDialog.let {
            if (it != null && it.isShowing){
                it.dismiss()
            }
        }
        super.onDestroy()
    }

    /**
     * 发起文件选择
     */
    private fun selectFile(requestCode: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT) // "android.intent.action.GET_CONTENT"
        // The picker is limited to openable text/plain documents; when no app can handle the
        // intent, nothing happens and no message is shown.
        intent.type = "text/plain"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(
                intent,
                requestCode
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            data?.let {
                when (requestCode) {
                    REQUEST_CODE_EXPORT -> {
                        // The file is saved under the last segment of the URI path. The result is
                        // null when there is no URI or the stream cannot be opened, and exportFile
                        // then shows the not-found toast.
                        selectExportFile = data.data?.let { uri ->
                            val exportName = (uri.path ?: "").substringAfterLast("/")
                            contentResolver.openInputStream(uri)?.use { input ->
                                FileUtils.createFile(AppPath.getAppSensorCache(), FileUtils.readStream(input), exportName, "txt").path
                            }
                        }
                        XunLogUtil.e(TAG, "onActivityResult selectExportFile: $selectExportFile")
                        exportFile(selectExportFile)
                    }

                    REQUEST_CODE_SEND -> {
                        //目前只拿到了文件名，没有拿到实际路径，这个地方需要把文件copy到私有目录中。
                        var selectFilePath = data.data?.path
                        XunLogUtil.e(TAG, "onActivityResult selectFilePath: $selectFilePath")
                        // The name is whatever follows the final slash of the URI path; for
                        // example, "/a/b/run.txt" gives "run.txt".
                        val fileName =
                            selectFilePath!!.substring(selectFilePath!!.lastIndexOf("/") + 1)
                        binding.tvSendFileName.text = fileName
                        data.data?.let { uri ->
                            val inputStream = contentResolver.openInputStream(uri)
                            val bytes = FileUtils.readStream(inputStream)
                            // Sending later reads this private copy, not the picked URI, so the
                            // path stays valid after the picker returns.
                            selectSendFile =
                                FileUtils.createFile(AppPath.getAppSensorCache(), bytes, fileName, "txt").path
                            XunLogUtil.e(
                                TAG,
                                "写入私有目录中 selectSendFile : $selectSendFile"
                            )
                        }
                    }
                }
            }

        }
    }

    /**
     * Holds the last parsed sport type; onClick sets it just before sendDataToWatch.
     */
    private var sportType = 0

    private fun sendDataToWatch() {
        // A dialog that still exists means a push is in progress, so repeat taps are ignored.
        if (mPushProgressDialog != null)
            return
        val context = this
        mPushProgressDialog = PushProgressDialog(context)
        mPushProgressDialog!!.show()
        // Clearing the field when the dialog closes is what allows the next send.
        mPushProgressDialog!!.setOnDismissListener { mPushProgressDialog = null }
        if (DeviceDao.getCurrentDevice() != null) {
            SensorPushManager.getInstance()
                .start(context, bluetoothName, mac, sportType, selectSendFile!!)
        } else {
            // With no current device, a failure event with reason -102 is raised locally; because
            // the reason is negative, the dialog closes itself after 2 s.
            onAppOrderEvent(OTAEvent(Any(), -102, "OTA失败"))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppOrderEvent(event: OTAEvent) {
        // Each event type maps to a dialog state: start 0, in progress 1, success 2, failure 3.
        // Success passes Int.MAX_VALUE as the progress.
        when (event.type) {
            "OTA成功" -> {
                updatePushState(2, Int.MAX_VALUE, 0)
            }

            "OTA失败" -> {
                updatePushState(3, -1, event.reason)
                // Only negative reasons close the dialog automatically; other failures leave it
                // open for the user to dismiss.
                if (event.reason < 0) {
                    Handler(Looper.getMainLooper()).postDelayed({ //在主线程执行的代码
                        // The dialog is checked again because it may have been dismissed and
                        // cleared during the 2 s delay.
                        if (mPushProgressDialog != null && mPushProgressDialog!!.isShowing) {
                            mPushProgressDialog!!.dismiss()
                        }
                    }, 2000)
                }
            }

            "开始OTA" -> {
                updatePushState(0, 0, 0)
            }

            "正在OTA" -> {
                updatePushState(1, event.progress, 0)
            }

            else -> {
            }
        }
    }

    private fun updatePushState(state: Int, progress: Int, errorCode: Int) {
        // Events that arrive while no dialog is open are dropped.
        if (mPushProgressDialog != null) {
            mPushProgressDialog!!.updatePushState(state, progress, errorCode)
        }
    }

}
