/*
 * Shows the list of data exports and lets the user cancel a running export or download a finished
 * one. onCreate builds the toolbar and list, subscribes to the shared
 * DataExportHelper.exportListLiveData, and asks MineViewModel for the export list. Each emission
 * re-reads the in-progress item and the history from DataExportHelper and redraws the screen.
 * Tapping a history row asks the view model for a download link. The link goes to
 * PackageManagerUtils.openURL, or, when verification is required, an email dialog leads to
 * VerificationCodeFragment.
 */
package com.evdevan.module.mesecond.dataManage

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.dylanc.loadingstateview.LoadingStateView
import com.evdevan.module.common.extend.hide
import com.evdevan.module.common.extend.ifShow
import com.evdevan.module.common.extend.setDebouncedClickListener
import com.evdevan.module.common.system.PackageManagerUtils
import com.evdevan.module.mesecond.R
import com.evdevan.module.mesecond.adapter.DataHistoryAdapter
import com.evdevan.module.mesecond.bean.RequestResult
import com.evdevan.module.mesecond.databinding.MsActivityDataExportManageBinding
import com.evdevan.module.mesecond.interfaces.VerifyCodeResultListener
import com.evdevan.module.mesecond.utils.DataExportHelper
import com.evdevan.module.mesecond.viewmodels.MineViewModel
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.databinding.BaseBottomConfigBinding
import com.evdevan.xunoversea.mibrofit.base.net.ErrorHandler
import com.evdevan.xunoversea.mibrofit.base.utils.DialogUtil
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.xunoversea.mibrofit.base.widget.DividerItemDecoration
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
class DataExportManageActivity : BaseBindingActivity<MsActivityDataExportManageBinding>(),
    VerifyCodeResultListener {

    /**
     * Set from ToolbarUtils.setToolbarCenter2 in initToolBar, and null until then; its decorView
     * is passed to the status bar setup.
     */
    private var mLoadingStateView: LoadingStateView? = null
    private val mViewModel: MineViewModel by viewModels()
    private val mDialogUtil by lazy {
        DialogUtil()
    }

    /**
     * Created with no data and filled only by update() in initExportItem. A tap on a history row
     * passes its id to getDownloadUrl with a null code, which is the first, unverified download
     * attempt.
     */
    private val historyAdapter: DataHistoryAdapter by lazy {
        DataHistoryAdapter(null, mBlock = { id ->
            getDownloadUrl(id, null)
        })
    }

    /**
     * The list and its adapter are set up before the observer is added and the list is requested,
     * so every refresh has a view to draw into.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolBar()
        initView()
        initObserver()
        loadData()
    }


    private fun initToolBar() {
        val toolbar = BaseBottomConfigBinding.inflate(layoutInflater)
        toolbar.tvConfig.text = StringDao.getStringId(R.string.data_export_manage_create)
        mLoadingStateView = ToolbarUtils.setToolbarCenter2(
            this, toolbar.root,
            StringDao.getStringId(R.string.data_export_manage),
            0, null,
            0, null, R.color.color_bg_white
        )
        initStatusNavigationBar(
            this,
            mLoadingStateView?.decorView,
            statusBarColor = R.color.color_bg_white,
            navigationBarColor = R.color.color_bg_white,
            blackStatusBarText = true,
            transparentStatusBar = true
        )
        // Debounced, so quick repeated taps run createExport once.
        toolbar.tvConfig.setDebouncedClickListener {
            createExport()
        }
    }

    private fun initView() {
        initRecycleView()
    }

    private fun loadData() {
        mViewModel.getExportList()
    }

    /**
     * Observes with this activity as lifecycle owner. The emitted value is ignored, and the screen
     * always re-reads its state from DataExportHelper.
     */
    private fun initObserver() {
        //更新数据
        DataExportHelper.exportListLiveData.observe(this) {
            XunLogUtil.e("DataExportManageActivity->", "$this 收到更新消息开始刷新页面")
            initExportItem()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        DataExportHelper.exportListLiveData.removeObservers(this)
    }

    //初始化那个正在生成的item
    private fun initExportItem() {
        // The cancel lambda below captures this value, so a cancel tap targets the export that was
        // in progress at the last refresh, not a later one.
        val exportItem = DataExportHelper.getExporting()
        binding?.exportIng?.apply {
            //说明有正在生成的
            root.ifShow(exportItem != null) {
                cancelExport.setDebouncedClickListener {
                    mViewModel.cancelExport(exportItem!!.id)
                }
                tvManageExport.hide()
            }
        }
        // A null history leaves the adapter's current rows in place rather than clearing them.
        DataExportHelper.getHistoryList()?.let {
            historyAdapter.update(it)
        }
    }

    private fun initRecycleView() {
        val divider =
            DividerItemDecoration(
                this,
                1,
                ContextCompat.getDrawable(this, R.drawable.base_shape_transparent_h10),
                0
            )
        //recyclerview
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerView?.addItemDecoration(divider)
        binding?.recyclerView?.adapter = historyAdapter
    }

    /**
     * 从生成的列表中下载
     */
    private fun getDownloadUrl(id: Int, code: String?) {
        // The callback routes the outcome by type. DownloadSuccess opens its URL,
        // VerificationRequired asks for an email code, and every other result, such as Fail or
        // DownloadFail, goes to ErrorHandler.handleError with no exception.
        mViewModel.downloadData(id, code) {
            when (it) {
                is RequestResult.DownloadSuccess -> {
                    it.downloadUrl.let { url ->
                        PackageManagerUtils.openURL(this, url)
                    }
                }

                is RequestResult.VerificationRequired -> {
                    val title = StringDao.getStringId(R.string.data_export_email_verify_tip)
                    val content = StringDao.getStringId(R.string.data_export_email_verify_desc)
                    // The user's email fills the description's format placeholder. The dialog's
                    // confirm button opens VerificationCodeFragment for the same export id.
                    val networkTip = String.format(content, UserDao.getEmail())
                    mDialogUtil.showBottomDialog(
                        this,
                        title,
                        networkTip,
                        StringDao.getStringId(R.string.registered_fasongyanzhengma),
                        configBlock = {
                            VerificationCodeFragment.show(id, supportFragmentManager)
                        }
                    )
                }

                else -> {
                    ErrorHandler.handleError(null)
                }
            }
        }
    }


    private fun createExport() {
        finish()
    }

    /**
     * Part of VerifyCodeResultListener: a null result does nothing, and any other string is opened
     * as a URL.
     */
    override fun onBottomSheetResult(data: String?) {
        //下载任务输入了验证码
        data?.let {
            PackageManagerUtils.openURL(this, it)
        }
    }
}
