/*
 * Shows the symptom list for one chosen day and saves the user's checked symptoms as a
 * comma-joined code string. onCreate reads the day and any earlier codes from the intent, then
 * loads the records through the ViewModel. initData builds the adapter once that data arrives. The
 * adapter reports each selection change through numberChage. The finish button sends the selection
 * to saveSymptomRecords. The ViewModel's success or error LiveData then closes the loading dialog,
 * and on success the activity returns the saved codes to its caller.
 */
package com.evdevan.module.menstrual.ui.record

import com.evdevan.module.menstrual.model.MenstualRecordModel
import com.evdevan.module.menstrual.adapter.record.MenstualRecordAdapter
import com.evdevan.module.menstrual.model.MenstrualRecordShowDataModel
import com.evdevan.module.menstrual.adapter.record.ICheckNumberChangeCallBack
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.evdevan.module.menstrual.R
import com.evdevan.module.menstrual.databinding.MtlActivityMenstualRecordBinding
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog

class MenstrualRecordActivity : BaseBindingActivity<MtlActivityMenstualRecordBinding>(),ICheckNumberChangeCallBack {
    private lateinit var mMenstualRecordViewModel : MenstrualRecordViewModel
    private lateinit var mMenstualRecordAdapter : MenstualRecordAdapter
    /**
     * Defaults to 0 when the extra is absent and is passed unchanged to saveSymptomRecords.
     */
    private var chooseTimestamp :Long = 0
    private val dataList: MutableList<MenstualRecordModel> = mutableListOf()
    var isEdit = false
    private var commitDataList = arrayListOf<MenstrualRecordShowDataModel>()
    /**
     * Holds the previously saved codes, for example "1101,2003". A non-empty value puts the screen
     * into edit mode and is handed to the adapter so it can preselect those items.
     */
    var chooseCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //获取参数
        intent?.extras?.let{
            chooseTimestamp = it.getLong("chooseTimestamp",0)
            chooseCode = it.getString("chooseCode","")
            // In edit mode the button stays enabled whatever is checked, so unchecking every item
            // and pressing it saves an empty string.
            if(chooseCode.isNotEmpty()){
                binding.btnFinish.isEnabled = true
                isEdit = true
            }else{
                binding.btnFinish.isEnabled = false
            }
        }
        ToolbarUtils.setToolbarCenterRightTv2(this,
            StringDao.getStringId(R.string.menstual_record_title),"",
            R.color.color_focus,R.color.color_bg_white,null)

        ImmersionBar.with(this)
            .statusBarColor(R.color.color_bg_white)
            .navigationBarDarkIcon(!isNightMode())
            .statusBarDarkFont(!isNightMode())
            .navigationBarColor(R.color.color_bg_white)
            .fitsSystemWindows(true)
            .init()
        mMenstualRecordViewModel = ViewModelProvider(this).get(MenstrualRecordViewModel::class.java)
        initData()
        binding.btnFinish.setOnClickListener(View.OnClickListener{
            var commitStringBuilder = StringBuilder("")
            // The empty-selection guard applies only outside edit mode.
            if(!isEdit && commitDataList.isEmpty()){
                ToastUtils.show(StringDao.getStringId(R.string.menstual_record_choose_tip))
                return@OnClickListener
            }
            // The adapter exists only after getSymptomRecords first emits, so clicks made before
            // the data loads do nothing.
            if(!::mMenstualRecordAdapter.isInitialized){
                return@OnClickListener
            }
            // The selection is read again from the adapter instead of relying only on the last
            // numberChage call.
            commitDataList = mMenstualRecordAdapter.getCheckDataAndCallBack()
            // Joins the codes with commas and no leading comma, for example codes 1101 and 2003
            // give "1101,2003".
            commitDataList.forEachIndexed { index, menstrualRecordShowDataModel ->
                if(index != 0){
                    commitStringBuilder.append(","+menstrualRecordShowDataModel.code)
                }else{
                    commitStringBuilder.append(menstrualRecordShowDataModel.code)
                }
            }
            LoadingDialog.showLoading(this@MenstrualRecordActivity)
            mMenstualRecordViewModel.saveSymptomRecords(chooseTimestamp, commitStringBuilder.toString())
        })
        mMenstualRecordViewModel.resultSucess.observe(this) {
            LoadingDialog.dismissLoading()
            ToastUtils.show(it)
            var commitStringBuilder = StringBuilder()
            // Rebuilds the same joined string from commitDataList, which was set on the click, so
            // the caller gets the codes that were just saved.
            commitDataList.forEachIndexed { index, menstrualRecordShowDataModel ->
                if(index != 0){
                    commitStringBuilder.append(","+menstrualRecordShowDataModel.code)
                }else{
                    commitStringBuilder.append(menstrualRecordShowDataModel.code)
                }
            }
            val returnIntent = Intent()
            returnIntent.putExtra("chooseCode",commitStringBuilder.toString())
            // The caller reads result code 1000 and the "chooseCode" extra.
            setResult(1000,returnIntent)
            finish()
        }
        mMenstualRecordViewModel.uploadError.observe(this) {
            LoadingDialog.dismissLoading()
            ToastUtils.show(it)
        }
        binding.btnFinish.text = StringDao.getStringId(R.string.device_wancheng)
    }

    private fun initData() {
        val layoutParams = LinearLayoutManager(this)
        binding.mRecyclerView.layoutManager = layoutParams
        // Each non-null emission is appended to dataList, and a new adapter is then built over
        // that list.
        mMenstualRecordViewModel.getSymptomRecords().observe(this) {
            it?.let {
                dataList.addAll(it)
                mMenstualRecordAdapter = MenstualRecordAdapter(dataList, this, chooseCode)
                binding.mRecyclerView.adapter = mMenstualRecordAdapter
            }
        }

    }

    /**
     * The adapter calls this on each selection change, and the button is toggled only outside edit
     * mode.
     */
    override fun numberChage(dataList: ArrayList<MenstrualRecordShowDataModel>) {
        commitDataList = dataList
        if(!isEdit){
            binding.btnFinish.isEnabled = dataList.isNotEmpty()
        }
    }

}
