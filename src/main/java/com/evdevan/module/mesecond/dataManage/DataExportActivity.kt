/*
 * Screen for building a data-export request from selectable data types and a time range, then
 * showing the current export task and opening its download. onCreate registers with EventBus,
 * builds the toolbar, wires the views, starts observing DataExportHelper.exportListLiveData and
 * then asks MineViewModel for the type options and the export list. Every emission of that live
 * data redraws the task card. The section callbacks write the user's choices into
 * selectedDataTypeIds and selectedTimeId, and createExport reads them. When a download needs email
 * verification, a bottom dialog opens VerificationCodeFragment. Binding an email on another screen
 * comes back as a ContactBindingResultEvent.
 */
package com.evdevan.module.mesecond.dataManage

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.dylanc.loadingstateview.LoadingStateView
import com.dylanc.loadingstateview.ViewType
import com.jwenfeng.library.pulltorefresh.util.DisplayUtil
import com.therouter.TheRouter
import leo.work.support.Support.Common.DateSupport
import com.evdevan.module.common.extend.ifShow
import com.evdevan.module.common.extend.setDebouncedClickListener
import com.evdevan.module.common.system.PackageManagerUtils
import com.evdevan.module.mesecond.R
import com.evdevan.module.mesecond.bean.DataExportTypeResponses
import com.evdevan.module.mesecond.bean.RequestResult
import com.evdevan.module.mesecond.databinding.MsActivityDataExportBinding
import com.evdevan.module.mesecond.databinding.MsDataItemExportCompleteBinding
import com.evdevan.module.mesecond.databinding.MsDataItemExportingBinding
import com.evdevan.module.mesecond.interfaces.VerifyCodeResultListener
import com.evdevan.module.mesecond.utils.DataExportHelper
import com.evdevan.module.mesecond.viewmodels.MineViewModel
import com.evdevan.module.mesecond.widget.ExpandableSectionView
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.databinding.BaseBottomConfigBinding
import com.evdevan.xunoversea.mibrofit.base.delegate.Back2RightButtonHeaderViewDelegate2
import com.evdevan.xunoversea.mibrofit.base.model.event.ContactBindingResultEvent
import com.evdevan.xunoversea.mibrofit.base.net.ErrorHandler
import com.evdevan.xunoversea.mibrofit.base.utils.DialogUtil
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements VerifyCodeResultListener so the verification flow can hand a download URL back
 * through onBottomSheetResult.
 */
class DataExportActivity : BaseBindingActivity<MsActivityDataExportBinding>(), VerifyCodeResultListener {
    private var mLoadingStateView: LoadingStateView? = null
    private var mBackHeaderView: Back2RightButtonHeaderViewDelegate2? = null
    private val mViewModel: MineViewModel by viewModels()
    /**
     * Stays null until a time range is set, either by default in initItemList or by the time
     * section callback; createExport sends 0 when it is still null.
     */
    private var selectedTimeId: Int? = null
    /**
     * A LinkedHashSet keeps insertion order, so toList() in createExport sends ids in the order
     * they were added. It is only ever replaced as a whole by clear() followed by addAll().
     */
    private val selectedDataTypeIds: LinkedHashSet<Int> = LinkedHashSet()

    private val mDialogUtil: DialogUtil by lazy {
        DialogUtil()
    }

    /**
     * Both card bindings are inflated once, with attachToRoot false, and reused on every refresh.
     * initExportItem clears the container before re-adding a card, so the reused root is never
     * added while it still has a parent.
     */
    private val exportingBinding by lazy {
        MsDataItemExportingBinding.inflate(layoutInflater, binding?.exportIng, false)
    }
    private val exportCompleteBinding by lazy {
        MsDataItemExportCompleteBinding.inflate(layoutInflater, binding?.exportIng, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so ContactBindingResultEvent is received
        // for the whole life of the activity.
        EventBus.getDefault().register(this)
        initToolBar()
        initView()
        // The observer is attached before loadData starts the requests.
        initObserver()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches every observer this activity put on the helper's shared live data.
        DataExportHelper.exportListLiveData.removeObservers(this)
        EventBus.getDefault().unregister(this)

    }

    private fun initToolBar() {
        val headerViewBinding = BaseBottomConfigBinding.inflate(layoutInflater)
        headerViewBinding.tvConfig.text =
            StringDao.getStringId(R.string.data_export_create)
        // The right-hand history icon routes to the export history. The custom header view
        // supplies the create button that is wired further down.
        mLoadingStateView = ToolbarUtils.setToolbarCenter2(
            this,
            headerViewBinding.root,
            StringDao.getStringId(R.string.data_export_title),
            0,
            null,
            R.drawable.icon_data_history,
            { v ->
                TheRouter.build("/data/export/history").navigation()
            },
            R.color.color_bg_white
        )
        mBackHeaderView =
            mLoadingStateView?.getViewDelegate(ViewType.TITLE)
        // Hidden until initExportItem finds at least one history entry.
        mBackHeaderView?.setBtnSecondVisible(View.GONE)
        initStatusNavigationBar(this, mLoadingStateView?.decorView, R.color.color_bg_white, R.color.color_bg_white, null, false, true, false, true, false)
        headerViewBinding.tvConfig.setDebouncedClickListener {
            createExport()
        }

    }

    private fun initView() {
        binding?.tvMore?.setDebouncedClickListener {
            TheRouter.build("/data/export/qa").navigation()
        }
        initEmail()

    }


    /**
     * The type options arrive through a callback that builds the sections. The export list is
     * requested without a callback here.
     */
    private fun loadData() {
        mViewModel.getDataExportType {
            initItemList(it)
        }
        mViewModel.getExportList()

    }

    private fun initObserver() {
        DataExportHelper.exportListLiveData.observe(this) {
            XunLogUtil.e("DataExportActivity->", "$this 收到更新消息开始刷新页面")
            initExportItem()
        }
    }

    /**
     * Rebuilds the card area from the helper's current state. It shows the history button only
     * when the history list is non-empty, empties the container, and then adds the in-progress
     * card for status 0 or the finished card for status 1. For any other status the container is
     * left empty.
     */
    private fun initExportItem() {
        if (DataExportHelper.getHistoryList().isNullOrEmpty()) {
            mBackHeaderView?.setBtnSecondVisible(View.GONE)
        } else {
            mBackHeaderView?.setBtnSecondVisible(View.VISIBLE)
        }
        val exportingOrComplete = DataExportHelper.getExportingOrComplete()
        binding?.exportIng?.removeAllViews()
        binding?.exportIng.ifShow(exportingOrComplete != null) {
            // The !! relies on this block running only when the condition passed above holds.
            val bean = exportingOrComplete!!
            when (bean.status) {
                0 -> {//创建
                    // Listeners are set again on each redraw so that they capture the current
                    // bean's id.
                    exportingBinding.cancelExport.setDebouncedClickListener {
                        mViewModel.cancelExport(bean.id)
                    }
                    exportingBinding.tvManageExport.setDebouncedClickListener {
                        TheRouter.build("/data/export/history").navigation()
                    }
                    binding?.exportIng?.addView(exportingBinding.root)
                }

                1 -> {//完成
                    // Server times are in seconds and are multiplied by 1000 for DateSupport; for
                    // example, 1700000000 becomes 1700000000000 ms.
                    exportCompleteBinding.createTime.text =
                        "${StringDao.getStringId(R.string.data_export_create_time)}: ${
                            DateSupport.toString(bean.createTime * 1000L, "yyyy/MM/dd HH:mm")
                        }"
                    exportCompleteBinding.effectiveTime.text =
                        "${StringDao.getStringId(R.string.data_export_effective_time)}: ${
                            DateSupport.toString(bean.validTime * 1000L, "yyyy/MM/dd HH:mm")
                        }"
                    val recentlyDown = exportCompleteBinding.recentlyDown
                    // A lastDownloadTime of 0 or less hides the line.
                    recentlyDown.ifShow(bean.lastDownloadTime > 0) {
                        recentlyDown.text =
                            "${StringDao.getStringId(R.string.data_export_download_time)}: ${
                                DateSupport.toString(bean.lastDownloadTime * 1000L, "yyyy/MM/dd HH:mm")
                            }"
                    }
                    // The download button is offered only while the validity end, in milliseconds,
                    // is later than now. This is checked only when the card is redrawn, not while
                    // it stays on screen.
                    exportCompleteBinding.tvDown.ifShow(bean.validTime * 1000L > System.currentTimeMillis()) {
                        exportCompleteBinding.tvDown.setDebouncedClickListener {
                            // The first attempt sends no code; the server result decides whether
                            // verification is needed.
                            getDownloadUrl(bean.id,null)
                        }
                    }
                    exportCompleteBinding.tvManageExport.setDebouncedClickListener {
                        TheRouter.build("/data/export/history").navigation()
                    }
                    binding?.exportIng?.addView(exportCompleteBinding.root)
                }
            }
        }

    }

    /**
     * Requests a download for the task and branches on the result. Success opens the URL in an
     * external handler. VerificationRequired asks the user to verify the bound email. Any other
     * result goes to the generic error handler.
     */
    private fun getDownloadUrl(taskId: Int,code:String?) {
        mViewModel.downloadData(taskId,code) { result ->
            when (result) {
                is RequestResult.DownloadSuccess -> {
                    PackageManagerUtils.openURL(this, result.downloadUrl)
                }

                is RequestResult.VerificationRequired -> {
                    mDialogUtil.showBottomDialog(
                        this@DataExportActivity,
                        StringDao.getStringId(R.string.data_export_email_verify_tip),
                        String.format(
                            StringDao.getStringId(R.string.data_export_email_verify_desc),
                            UserDao.getEmail()
                        ),
                        StringDao.getStringId(R.string.registered_fasongyanzhengma),
                        null,
                        {
                            // The fragment gets the task id so it can retry the download with the
                            // entered code.
                            VerificationCodeFragment.show(
                                taskId,
                                supportFragmentManager
                            )
                        },
                        null
                    )
                }

                else -> {
                    ErrorHandler.handleError(null)
                }
            }
        }
    }

    /**
     * Creation needs at least one selected data type and a bound email. Without an email, the user
     * is sent to the binding screen with isCreate true, and a successful binding event calls
     * initEmail(true), which calls this method again. A loading dialog covers the request and is
     * dismissed or switched to failure in every result branch.
     */
    private fun createExport() {
        if (selectedDataTypeIds.isEmpty()) {
            ToastUtils.show(StringDao.getStringId(R.string.data_export_no_type_tip))
            return
        }
        val email = UserDao.getEmail()
        if (!email.isNullOrBlank()) {
            LoadingDialog.showLoading(this)
            mViewModel.createExport(
                selectedTimeId ?: 0, selectedDataTypeIds.toList()
            ) { result ->
                when (result) {
                    is RequestResult.Success -> {
                        // Refreshes the export list after a successful creation; the callback is
                        // left empty.
                        mViewModel.getExportList {
                        }
                        LoadingDialog.dismissLoading()
                    }

                    is RequestResult.HasExportTask -> {
                        LoadingDialog.dismissLoading()
                        ToastUtils.show(
                            StringDao.getStringId(R.string.data_export_ing_toast)
                        )
                    }

                    is RequestResult.Fail -> {
                        LoadingDialog.changeToFailedWithDelay()
                    }

                    else -> {
                        LoadingDialog.dismissLoading()
                    }
                }
            }
        } else {
            mDialogUtil.showBottomDialog(
                this,
                StringDao.getStringId(R.string.data_export_bind_email_title),
                StringDao.getStringId(R.string.data_export_bind_email),
                StringDao.getStringId(R.string.data_export_bind_email_config),
                null,
                {
                    // The same route is used by the email row in initEmail, but here isCreate is
                    // true so that export creation resumes after binding.
                    TheRouter.build("/account/register")
                        .withString("type", "绑定三方账号")
                        .withString("source", "/data/export")
                        .withBoolean("isCreate", true)
                        .navigation()
                },
                null
            )
        }

    }

    /**
     * Turns the response into section items; a null response or null option list yields an empty
     * list. The last type item is given a special rule: it may be selected only together with
     * every other type.
     */
    private fun initItemList(typeList: DataExportTypeResponses?) {
        val exportTypeItems =
            (typeList?.typeOption?.map {
                ExpandableSectionView.Item(it.code, it.name, it.description)
            }) ?: listOf()
        val exportTimeItems =
            (typeList?.rangeOption?.map { ExpandableSectionView.Item(it.code, it.name, null) }) ?: listOf()
        val typeHeatItemId = exportTypeItems.lastOrNull()?.id
        // This list holds every type id, including the last one, so containsAll below is true only
        // when all items are selected.
        val heatExcludedIds = exportTypeItems.map { it.id }
        // Type section with initial state
        val typeSection = addSection(
            StringDao.getStringId(R.string.data_type),
            exportTypeItems,
            true,
            false,
            0f
        ) { currentSection, selectedIds ->
            val previousIds = selectedDataTypeIds.toSet()
            val newIds = selectedIds.toMutableSet()
            // Worked example with ids 1,2,3,4 and 4 as the last item. Previous {1,2} plus a tap on
            // 4 gives {1,2,4}; not everything is selected, so the selection widens to {1,2,3,4}.
            // Previous {1,2,3,4} minus a tap on 2 gives {1,3,4}; item 4 was already held, so it is
            // dropped and {1,3} remains.
            if (typeHeatItemId != null && heatExcludedIds.isNotEmpty()) {
                val hadHeat = previousIds.contains(typeHeatItemId)
                val hasHeat = newIds.contains(typeHeatItemId)
                val selectedOthers = newIds.containsAll(heatExcludedIds)
                if (hasHeat && !hadHeat) {
                    if (!selectedOthers) {
                        newIds.clear()
                        newIds.addAll(heatExcludedIds)
                        // The view is corrected so that what it shows matches the adjusted set
                        // stored below.
                        currentSection.setSelected(newIds)
                    }
                } else if (hasHeat && hadHeat && !selectedOthers) {
                    newIds.remove(typeHeatItemId)
                    currentSection.setSelected(newIds)
                }
            }
            selectedDataTypeIds.clear()
            selectedDataTypeIds.addAll(newIds)
            XunLogUtil.e("ExpandableList", "DataType selected IDs: $selectedDataTypeIds")
        }
        // Time section
        val timeSection = addSection(
            StringDao.getStringId(R.string.time_change_scope),
            exportTimeItems,
            false,
            false,
            10f
        ) { currentSection, selectedIds ->
            selectedTimeId = selectedIds.firstOrNull()
            XunLogUtil.e("ExpandableList", "Time selected ID: $selectedTimeId")
        }
        // Default selections: default all data types selected
        val defaultTypeIds = exportTypeItems.map { it.id }.toSet()
        if (defaultTypeIds.isNotEmpty()) {
            typeSection.setSelected(defaultTypeIds)
            selectedDataTypeIds.clear()
            selectedDataTypeIds.addAll(defaultTypeIds)
            XunLogUtil.e("ExpandableList", "默认数据类型选中: $selectedDataTypeIds")
        }
        // Default select first time range
        val firstTime = exportTimeItems.firstOrNull()?.id
        if (firstTime != null) {
            timeSection.setSelected(setOf(firstTime))
            selectedTimeId = firstTime
            XunLogUtil.e("ExpandableList", "默认时间范围选中: $firstTime")
        }
    }

    /**
     * Creates a section, connects its selection and expansion callbacks, and appends it to the
     * exportTypeItems container. When magTop is greater than 0, the section gets a top margin of
     * that many dp; otherwise it uses the container's default layout params.
     */
    private fun addSection(
        title: String,
        items: List<ExpandableSectionView.Item>,
        multiSelect: Boolean,
        defaultExpanded: Boolean,
        magTop: Float,
        onSelection: (ExpandableSectionView, Set<Int>) -> Unit
    ): ExpandableSectionView {
        val section = ExpandableSectionView(this)
        section.setTitle(title)
        section.setItems(items, multiSelect)
        section.onSelectionChanged = { onSelection(section, it) }
        section.onExpandStateChanged = { expanded ->
            if (expanded) {
                // 立即添加一次 + 延迟未来可能的布局调整位置
                val header = section.headerView()
                // Jumps to the header at once, then follows with a smooth scroll after a delay, so
                // the header ends at the top even if layout shifts after expansion.
                scrollSectionToTop(header, immediate = true)
                scrollSectionToTop(header, immediate = false)
            }
        }
        // Called repeatedly during the expand animation to keep the header pinned while the
        // content grows.
        section.onExpandProgress = { progress ->
            // 展开过程中不断追踪位置
            val header = section.headerView()
            scrollSectionToTop(header, immediate = true)
        }

        if (magTop > 0) {
            val linearLayout = binding?.exportTypeItems
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.topMargin = DisplayUtil.dp2Px(this, magTop)
            section.layoutParams = params
            linearLayout?.addView(section)
        } else
            binding?.exportTypeItems?.addView(section)
        if (defaultExpanded) section.expand(false)
        return section
    }

    /**
     * Scrolls the NestedScrollView found in the loading state's decor view so that the target's
     * top edge sits at the top. It does nothing if that container is missing. Immediate mode jumps
     * right away; otherwise a smooth scroll runs 260 ms later.
     */
    private fun scrollSectionToTop(target: View?, immediate: Boolean) {
        val scrollContainer =
            mLoadingStateView?.decorView?.findViewById<NestedScrollView>(R.id.titleViewRoot) ?: return
        val runnable = Runnable {
            val rect = Rect()
            target?.getHitRect(rect)
            // The hit rect is relative to the target's parent, so it is converted into the scroll
            // container's coordinates before its top is used.
            scrollContainer.offsetDescendantRectToMyCoords(target, rect)
            val top = rect.top
            // Clamped at 0 so the scroll position never goes negative.
            if (immediate) scrollContainer.scrollTo(0, top.coerceAtLeast(0))
            else scrollContainer.smoothScrollTo(0, top.coerceAtLeast(0))
        }
        if (immediate) runnable.run() else scrollContainer.postDelayed(runnable, 260)
    }
    /**
     * Delivered on the main thread, which lets it touch views. Only successful bindings refresh
     * the email row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindingResultEvent(event: ContactBindingResultEvent){
        if (event.isSuccess){
            initEmail(event.isCreate)
        }
    }
    /**
     * Shows the bound email in black and removes the row's click action. If isCreate is true, it
     * continues straight into createExport. With no email, tapping the row opens the binding
     * screen with isCreate false, so returning from it only refreshes the row.
     */
    fun initEmail(isCreate:Boolean = false){
        val email = UserDao.getEmail()
        if (!email.isNullOrBlank()) {
            binding?.tvEmail?.setOnClickListener(null)
            binding?.tvEmail?.text = email
            binding?.tvEmail?.setTextColor(ContextCompat.getColor(this, R.color.color_txt_black))
            if (isCreate){
                createExport()
            }
        } else {
            binding?.tvEmail?.setDebouncedClickListener {
                TheRouter.build("/account/register")
                    .withString("type", "绑定三方账号")
                    .withString("source", "/data/export")
                    .withBoolean("isCreate", false)
                    .navigation()
            }
        }
    }

    /**
     * Opens the URL handed back by the verification flow; a null value is ignored.
     */
    override fun onBottomSheetResult(data: String?) {
        data?.let {
            PackageManagerUtils.openURL(this, it)
        }

    }

}
