/*
 * Loads symptom records from the view model into a list, lets the user check entries, and saves
 * the checked codes for one chosen timestamp. The intent extras chooseTimestamp and chooseCode set
 * the day and whether an existing record is being edited. The activity is handed to the adapter as
 * its ICheckNumberChangeCallBack, and each numberChage call replaces commitDataList. The finish
 * button joins that list into a comma-separated code string for saveSymptomRecords. When
 * resultSucess fires, the same string goes back to the caller and the activity closes.
 */
package com.evdevan.xunoversea.mibrofit.view.user.menstrual.record

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.dao.StringDao
import com.evdevan.xunoversea.mibrofit.databinding.ActivityMenstualRecordBinding
import com.evdevan.share.ShareUtils
import com.evdevan.xunoversea.mibrofit.util.ToastUtils
import com.evdevan.module.common.image.ImageUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils

class MenstrualRecordActivity : BaseBindingActivity<ActivityMenstualRecordBinding>(), ICheckNumberChangeCallBack {

    lateinit var mMenstualRecordViewModel: MenstrualRecordViewModel

    lateinit var mMenstualRecordAdapter: MenstualRecordAdapter

    /**
     * Stays 0 when the intent has no extras.
     */
    private var chooseTimestamp:Long = 0
    /**
     * True when opened with a non-empty chooseCode; in that case the button stays enabled and
     * saving with nothing checked is allowed.
     */
    var isEdit:Boolean = false;

    val dataList = mutableListOf<MenstualRecordModel>()

    /**
     * Replaced as a whole on every numberChage call rather than edited in place.
     */
    var commitDataList = ArrayList<MenstrualRecordShowDataModel>()

    var chooseCode: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = intent.extras
        if(data != null){
            chooseTimestamp = data.getLong("chooseTimestamp",0);
            chooseCode = data.getString("chooseCode","")
            // A non-empty code means an existing record is opened, so finishing is allowed at
            // once.
            if(chooseCode.length > 0){
                binding.btnFinish.isEnabled = true
                isEdit = true;
            }else{
                binding.btnFinish.isEnabled = false
            }
        }
        ToolbarUtils.setToolbar(this,StringDao.getString("menstual_record_title"), R.color.color_f7f7f7)
        ImmersionBar.with(this).statusBarColor(R.color.color_f7f7f7).navigationBarDarkIcon(true).statusBarDarkFont(true).navigationBarColor(R.color.white).fitsSystemWindows(true).init();

        mMenstualRecordViewModel = ViewModelProvider(this).get(MenstrualRecordViewModel::class.java)
        initData()


        binding.btnFinish.setOnClickListener() {
            val idStr = StringBuilder("")

            // Only new records need at least one checked entry before saving.
            if (!isEdit) {
                if (commitDataList.isEmpty()) {
                    ToastUtils.show(StringDao.getString("menstual_record_choose_tip"))
                    return@setOnClickListener
                }
            }
            // Reload the checked codes from the adapter, so an edit saved unchanged keeps the codes
            // it was opened with.
            if (::mMenstualRecordAdapter.isInitialized) {
                mMenstualRecordAdapter.widgetClick()
            }
            // Joins codes with commas and no trailing separator, e.g. codes "a" and "b" give
            // "a,b"; an empty list gives an empty string.
            commitDataList.forEachIndexed { index, model ->
                if (index != 0) {
                    idStr.append(",${model.code}")
                } else {
                    idStr.append(model.code)
                }
            }

            mMenstualRecordViewModel.saveSymptomRecords(chooseTimestamp,idStr.toString())
        }
        // Builds the joined codes again from commitDataList, so the caller receives what was just
        // saved.
        mMenstualRecordViewModel.resultSucess.observe(this){
            ToastUtils.show(it)

            val idsStr = java.lang.StringBuilder()
            commitDataList.forEachIndexed { index, model ->
                if (index != 0) {
                    idsStr.append(",${model.code}")
                } else {
                    idsStr.append(model.code)
                }
            }

            val intent = Intent()
            intent.putExtra("chooseCode", idsStr.toString())
            // Result code 1000, with the joined codes in the "chooseCode" extra.
            setResult(1000,intent)
            finish()
        }

        binding.btnFinish.text = StringDao.getString("device_wancheng")
    }

    private fun initData() {

        var mgr = LinearLayoutManager(this)
        binding.mRecyclerView.layoutManager = mgr


        // Each emission appends to dataList and builds a new adapter seeded with chooseCode, so
        // the adapter exists only after the first load; the finish handler checks isInitialized
        // for this reason.
        mMenstualRecordViewModel.getSymptomRecords().observe(this){
            dataList.addAll(it)

            mMenstualRecordAdapter = MenstualRecordAdapter(dataList,this,chooseCode)

            binding.mRecyclerView.adapter = mMenstualRecordAdapter
        }

    }



    private fun onFirstBtnClick(view: View) {
        // Decodes a bundled image, saves it under a millisecond-timestamp jpg name and shares the
        // returned path.
        val path = ImageUtils.saveBitMap(BitmapFactory.decodeResource(resources,R.mipmap.bg_banner_test),"${System.currentTimeMillis()}.jpg")
        ShareUtils.share(this,path)
    }

    private fun onSecondBtnClick(view: View) {

    }



    /**
     * Outside edit mode the finish button is enabled only while at least one entry is checked.
     */
    override fun numberChage(dataList: ArrayList<MenstrualRecordShowDataModel>) {
        commitDataList = dataList

        if (!isEdit) {
            binding.btnFinish.isEnabled = commitDataList.isNotEmpty()
        }

    }

}
