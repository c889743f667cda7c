/*
 * Lets a tester write simulated health and sport records for the current device, using a list of
 * tappable rows. onCreate builds the toolbar and rows, then caches the current device's mac. Most
 * row handlers need that mac before they open a dialog. Single-value metrics go through
 * showCreateDataDialog. It converts the picked value to a float, stores it through
 * DeviceOtherDataDao with a timestamp, shows it on the row and posts a TimeOutEvent carrying the
 * mac. The sport, run-ability and tennis dialogs post the same event on success, while the trace
 * row saves entered text and opens the sport detail screen.
 */
package com.evdevan.xunoversea.mibrofit.view.test

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import leo.work.support.Support.Common.DateSupport
import leo.work.support.Base.Util.JumpUtil
import com.evdevan.module.sport.detail.SportRecordDetailActivity
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceOtherDataDao
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao
import com.evdevan.xunoversea.mibrofit.base.dao.SportDetailedDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.info.UserInfoData
import com.evdevan.xunoversea.mibrofit.base.model.event.TimeOutEvent
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceOtherDataModel
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonInputDialog
import com.evdevan.xunoversea.mibrofit.base.view.dialog.SetUserInfoDialog
import com.evdevan.xunoversea.mibrofit.databinding.AppActivityCreateTestDataBinding
import com.evdevan.xunoversea.mibrofit.view.dialog.CreateBattingDialog
import com.evdevan.xunoversea.mibrofit.view.dialog.CreateJourneyEventDialog
import com.evdevan.xunoversea.mibrofit.view.dialog.CreateRunAbilityDialog
import com.evdevan.xunoversea.mibrofit.view.dialog.CreateSportDialog
import com.evdevan.xunoversea.mibrofit.view.dialog.CreateTrainRecordDialog
import java.util.Date
import org.greenrobot.eventbus.EventBus

/**
 * 生成模拟测试数据
 */
class CreateTestDataActivity : BaseBindingActivity<AppActivityCreateTestDataBinding>(),
    View.OnClickListener {

    /**
     * Mac of the current device, read once in onCreate. It stays null when no device is current,
     * and then every row except the trace and journey rows is blocked. It is also the value
     * carried by each TimeOutEvent posted from this screen.
     */
    private var mac: String? = null
    private var bluetoothName: String? = null
    /**
     * Loaded only when mac is non-empty, otherwise left null.
     */
    private var deviceSettingModel: DeviceSettingModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ToolbarUtils.setToolbarCenter(
            this,
            "模拟运动健康数据",
            0,
            null,
            0,
            null,
            R.color.color_bg_white
        )
        initStatusNavigationBar(
            this,
            R.color.color_bg_white,
            R.color.color_bg_white
        )
        // Views and listeners are set up before the device lookup, so the rows are clickable even
        // with no current device; the mac check then happens on each click instead.
        initViews()
        initListener()
        // If no current device is returned, mac and bluetoothName keep their null defaults.
        val currentDeviceModel = DeviceDao.getCurrentDevice()
        if (currentDeviceModel != null) {
            mac = currentDeviceModel.mac
            bluetoothName = currentDeviceModel.bluetoothName
        }
        if (!TextUtils.isEmpty(mac)) {
            // The non-null assertion holds because the isEmpty check just above also rejects null.
            deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac!!)
        }
    }

    private fun initViews() {
        // Every title is set through a safe call, so a null binding leaves the rows untitled
        // instead of throwing.
        binding?.fsvCreateHeartRate?.setTitle("模拟心率")
        binding?.fsvCreateBloodOxygen?.setTitle("模拟血氧")
        binding?.fsvCreatePressure?.setTitle("模拟压力")
        binding?.fsvCreateMett?.setTitle("模拟梅脱")
        binding?.fsvCreateSport?.setTitle("模拟运动")
        binding?.fsvCreateRunAbility?.setTitle("模拟跑步能力")
        binding?.fsvShowTrace?.setTitle("模拟数据查看运动轨迹")
        binding?.fsvJourney?.setTitle("模拟MibroJourney事件")
        binding?.fsvCreateTrainRecord?.setTitle("模拟训练记录")
        binding?.fsvCreateBatting?.setTitle("模拟网球数据")
        binding?.fsvCreateHrv?.setTitle("模拟HRV数据")
    }

    private fun initListener() {
        // Inside apply the receiver is the binding, so this@CreateTestDataActivity is needed to
        // pass the activity itself as the one shared listener; onClick then tells rows apart by
        // view id.
        binding?.apply {
            fsvCreateHeartRate.setOnClickListener(this@CreateTestDataActivity)
            fsvCreateBloodOxygen.setOnClickListener(this@CreateTestDataActivity)
            fsvCreatePressure.setOnClickListener(this@CreateTestDataActivity)
            fsvCreateMett.setOnClickListener(this@CreateTestDataActivity)
            fsvCreateSport.setOnClickListener(this@CreateTestDataActivity)
            fsvCreateRunAbility.setOnClickListener(this@CreateTestDataActivity)
            fsvShowTrace.setOnClickListener(this@CreateTestDataActivity)
            fsvJourney.setOnClickListener(this@CreateTestDataActivity)
            fsvCreateTrainRecord.setOnClickListener(this@CreateTestDataActivity)
            fsvCreateBatting.setOnClickListener(this@CreateTestDataActivity)
            fsvCreateHrv.setOnClickListener(this@CreateTestDataActivity)
        }
    }

    override fun onClick(view: View) {
        // Every branch except fsv_show_trace and fsv_journey first checks mac, and shows the tip23
        // toast and returns when it is null or empty.
        when (view.id) {
            R.id.fsv_create_heart_rate -> {
                if (TextUtils.isEmpty(mac)){
                    ToastUtils.show(StringDao.getStringId(R.string.tip23))
                    return
                }
                // 100 is the type code that showCreateDataDialog gets back in its callback to pick
                // the heart-rate branch; 101, 102, 103 and 107 below select their branches the
                // same way.
                showCreateDataDialog(100, UserInfoData.getCreateHeartRateDataList(), "模拟产生心率")
            }
            R.id.fsv_create_blood_oxygen -> {
                if (TextUtils.isEmpty(mac)){
                    ToastUtils.show(StringDao.getStringId(R.string.tip23))
                    return
                }
                showCreateDataDialog(101, UserInfoData.getCreateBloodOxygenDataList(), "模拟产生血氧")
            }
            R.id.fsv_create_pressure -> {
                if (TextUtils.isEmpty(mac)){
                    ToastUtils.show(StringDao.getStringId(R.string.tip23))
                    return
                }
                showCreateDataDialog(102, UserInfoData.getCreatePressureDataList(), "模拟产生压力")
            }
            R.id.fsv_create_mett -> {
                if (TextUtils.isEmpty(mac)){
                    ToastUtils.show(StringDao.getStringId(R.string.tip23))
                    return
                }
                showCreateDataDialog(103, UserInfoData.getCreateMettDataList(), "模拟产生梅脱")
            }
            R.id.fsv_create_sport -> {
                if (TextUtils.isEmpty(mac)){
                    ToastUtils.show(StringDao.getStringId(R.string.tip23))
                    return
                }
                // The dialog records the sport under the last connected watch's mac.
                val dialog = CreateSportDialog(this@CreateTestDataActivity, "模拟产生运动")
                dialog.setCallBack(object : CreateSportDialog.OnCommonDialogCallBack {
                    override fun onSuccess() {
                        // Only success posts the event with the cached mac; onFail is empty, so a
                        // failed dialog notifies nobody.
                        EventBus.getDefault().post(TimeOutEvent(mac))
                    }

                    override fun onFail() {
                    }
                })
                // Skips showing the dialog once the activity is finishing; every dialog branch
                // below uses the same guard.
                if (!isFinishing) {
                    dialog.show()
                }
            }
            R.id.fsv_create_run_ability -> {
                if (TextUtils.isEmpty(mac)){
                    ToastUtils.show(StringDao.getStringId(R.string.tip23))
                    return
                }
                val dialog = CreateRunAbilityDialog(this@CreateTestDataActivity, "模拟产生跑步能力")
                dialog.setCallBack(object : CreateRunAbilityDialog.OnCommonDialogCallBack {
                    override fun onSuccess() {
                        EventBus.getDefault().post(TimeOutEvent(mac))
                    }

                    override fun onFail() {
                    }
                })
                if (!isFinishing) {
                    dialog.show()
                }
            }
            R.id.fsv_create_train_record -> {
                if (TextUtils.isEmpty(mac)){
                    ToastUtils.show(StringDao.getStringId(R.string.tip23))
                    return
                }
                // This dialog receives the mac directly and gets no callback, so no TimeOutEvent
                // is posted from this row.
                val dialog = CreateTrainRecordDialog(this@CreateTestDataActivity, mac!!, "模拟训练记录数据")
                if (!isFinishing) {
                    dialog.show()
                }
            }
            R.id.fsv_show_trace -> {
                // A text input with cancel and save buttons; unlike most rows it does not require
                // a current device.
                val dialog = CommonInputDialog(this@CreateTestDataActivity, "模拟数据查看运动轨迹",0, arrayOf(StringDao.getStringId(R.string.dialog_quxiao), StringDao.getStringId(R.string.set_baocun)))
                dialog.setCallBack(object : CommonInputDialog.OnCommonInputDialogCallBack {
                    override fun onSuccess(text: String?) {
                        // The text is saved before the jump, so it is already stored by the time
                        // SportRecordDetailActivity starts.
                        SportDetailedDao.save(text)
                        val b = Bundle()
                        // The title, detailType and movementType extras are fixed values and do
                        // not depend on the entered text.
                        b.putString("showTitle", "户外跑步")
                        b.putInt("detailType", 1)
                        b.putInt("movementType", 16)
                        JumpUtil.go(
                            this@CreateTestDataActivity,
                            SportRecordDetailActivity::class.java, b
                        )
                    }

                    override fun onFail() {

                    }
                })
                if (!isFinishing) {
                    dialog.show()
                }
            }
            R.id.fsv_journey -> {
                // Opened without a mac or callback, so this row works with no current device and
                // posts no event.
                val dialog = CreateJourneyEventDialog(this@CreateTestDataActivity, "模拟MibroJourney事件数据")
                if (!isFinishing) {
                    dialog.show()
                }
            }
            R.id.fsv_create_batting -> {
                if (TextUtils.isEmpty(mac)){
                    ToastUtils.show(StringDao.getStringId(R.string.tip23))
                    return
                }
                // The non-null assertion cannot throw here, because the branch already returned on
                // a null or empty mac.
                val dialog = CreateBattingDialog(this@CreateTestDataActivity, mac!!,"模拟产生网球or板式网球")
                dialog.setCallBack(object : CreateBattingDialog.OnCommonDialogCallBack {
                    override fun onSuccess() {
                        EventBus.getDefault().post(TimeOutEvent(mac))
                    }

                    override fun onFail() {
                    }
                })
                if (!isFinishing) {
                    dialog.show()
                }
            }
            R.id.fsv_create_hrv -> {
                if (TextUtils.isEmpty(mac)){
                    ToastUtils.show(StringDao.getStringId(R.string.tip23))
                    return
                }
                // Uses type 107 but the list from getCreatePressureDataList, so the HRV picker
                // offers the same choices as the pressure row.
                showCreateDataDialog(107, UserInfoData.getCreatePressureDataList(), "模拟产生HRV")
            }
        }
    }

    private fun showCreateDataDialog(type: Int, dataList: List<String>, title: String) {
        // The callback's code echoes the type passed in, and result is the picked entry as a
        // string; the last two callback arguments are ignored.
        SetUserInfoDialog.show(this@CreateTestDataActivity, type, title, dataList, null, arrayOf(""), arrayOf("90")) { code, result, _, _ ->
            when (code) {
                100 -> {
                    // The value is parsed as an integer and then widened, so "75" becomes 75.0f; a
                    // null result or a non-integer string throws here before anything is saved.
                    val v = result!!.toInt().toFloat()
                    // Heart rate, blood oxygen and pressure use the exact current millis, so each
                    // pick gets its own timestamp and is stored through save rather than
                    // forceSave.
                    val time = System.currentTimeMillis()
                    DeviceOtherDataDao.save(DeviceOtherDataModel("心率", v, time, "其他运动数据"))
                    // The row shows the raw picked string, not the converted float.
                    binding?.fsvCreateHeartRate?.setState(result)
                }
                101 -> {
                    val v = result!!.toInt().toFloat()
                    val time = System.currentTimeMillis()
                    DeviceOtherDataDao.save(DeviceOtherDataModel("血氧", v, time, "其他运动数据"))
                    binding?.fsvCreateBloodOxygen?.setState(result)
                }
                102 -> {
                    val v = result!!.toInt().toFloat()
                    val time = System.currentTimeMillis()
                    DeviceOtherDataDao.save(DeviceOtherDataModel("压力", v, time, "其他运动数据"))
                    binding?.fsvCreatePressure?.setState(result)
                }
                103 -> {
                    val v = result!!.toInt().toFloat()
                    // 梅脱按当天零点存储
                    val time = DateSupport.String2Data(DateSupport.toString(Date(), "yyyy/MM/dd"), "yyyy/MM/dd").time
                    DeviceOtherDataDao.forceSave(DeviceOtherDataModel("梅脱", v, time, "其他运动数据"))
                    binding?.fsvCreateMett?.setState(result)
                }
                107 -> {
                    val v = result!!.toInt().toFloat()
                    // HRV按当前分钟存储
                    val time = DateSupport.String2Data(DateSupport.toString(Date(), "yyyy/MM/dd HH:mm"), "yyyy/MM/dd HH:mm").time
                    DeviceOtherDataDao.forceSave(DeviceOtherDataModel("心率变异性", v, time, "其他运动数据"))
                    binding?.fsvCreateHrv?.setState(result)
                }
            }
            // Runs after the when for every code, including any code with no matching branch, so
            // listeners are told even when nothing was saved.
            EventBus.getDefault().post(TimeOutEvent(mac))
        }
    }
}
