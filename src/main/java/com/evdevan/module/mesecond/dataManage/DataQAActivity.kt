/*
 * Shows a list of exportable data types, fetched from the view model. onCreate sets up the toolbar
 * and system bars, then requests the types. The callback stores them and only then builds the
 * RecyclerView. If the response or its typeDescription is null, the list is never attached.
 */
package com.evdevan.module.mesecond.dataManage

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.evdevan.module.mesecond.adapter.DataQATableAdapter
import com.evdevan.module.mesecond.bean.DataTypeSub
import com.evdevan.module.mesecond.databinding.MsActivityDataQaBinding
import com.evdevan.module.mesecond.viewmodels.MineViewModel
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils

class DataQAActivity : BaseBindingActivity<MsActivityDataQaBinding>(){

    private val mViewModel by viewModels<MineViewModel>()

    /**
     * Stays null until the view-model callback runs, and remains null when the response carries no
     * typeDescription.
     */
    private var exportTypeResponses:List<DataTypeSub>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolBar()
        initView()
    }

    private fun initToolBar(){
        ToolbarUtils.setToolbarCenter2(this, StringDao.getStringId(R.string.data_qa_title), 0, null,
            0,
            null, R.color.color_bg_white)
        initStatusNavigationBar(this,R.color.color_bg_white, R.color.color_bg_white, fitsSystemWindows = true, fullScreen = true)
    }

    private fun initView(){
        initData()
    }

    private fun initData(){
        mViewModel.getDataExportType {
            exportTypeResponses = it?.typeDescription
            initRecycleView()
        }
    }

    private fun initRecycleView(){
        // A null list skips setup entirely, so no layout manager or adapter is attached.
        exportTypeResponses?.let {
            binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
            binding?.recyclerView?.adapter = DataQATableAdapter(it)
        }
    }
}
