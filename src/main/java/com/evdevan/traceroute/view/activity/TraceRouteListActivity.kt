/*
 * Shows a paged list of saved routes for the connected device and lets the user import a route
 * file, open a route, or delete one with a swipe menu. `onCreate` registers for EventBus events,
 * builds the toolbar (whose right-hand text starts the file picker) and styles the system bars. It
 * then wires the RecyclerView and loads page 0 through `TraceRouteViewModel`. Each loaded page is
 * appended to `dataList`, which the adapter reads directly. Every list change ends in
 * `checkHaveData`, which switches between the list and the empty view and saves an id/name
 * summary. Route events posted on EventBus either insert a new row at the top or update the row
 * last tapped, depending on `clickPosition`.
 */
package com.evdevan.traceroute.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.dylanc.loadingstateview.LoadingStateView
import com.dylanc.loadingstateview.ViewType
import com.gyf.immersionbar.ImmersionBar
import com.evdevan.traceroute.R
import com.evdevan.traceroute.databinding.TraceRouteActivityListBinding
import com.evdevan.traceroute.format.model.TraceRouteItemModel
import com.evdevan.traceroute.utils.TraceRouteUtils
import com.evdevan.traceroute.view.adapter.TraceRouteListAdapter
import com.evdevan.traceroute.viewmodel.TraceRouteViewModel
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.delegate.ToolbarViewRightTvDelegate2
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipDialog
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import leo.work.support.Support.Common.RecyclerSupport
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TraceRouteListActivity : BaseBindingActivity<TraceRouteActivityListBinding>() {

    companion object {
        /**
         * Used both to launch the file picker and to pick out its result in `onActivityResult`.
         */
        const val PICK_ROUTE_FILE_REQUEST_CODE = 100
        const val TAG = "TraceRouteListActivity"
    }

    /**
     * Assigned in `initData`; every later list change calls its notify methods.
     */
    lateinit var adapter: TraceRouteListAdapter

    private var loadingStateView: LoadingStateView? = null

    private var titleToolBar: ToolbarViewRightTvDelegate2? = null

    /**
     * The adapter receives this same list, so each add, remove or edit here must be followed by a
     * matching adapter notify call.
     */
    val dataList = mutableListOf<TraceRouteItemModel>()

    /**
     * Page index passed to `getRouteLibraryList`: 0 for the first load, then raised by one before
     * each load-more request; it is never reset.
     */
    private var from = 0

    internal val mTraceRouteViewModel: TraceRouteViewModel by viewModels()

    internal var commonTipDialog: CommonTipDialog? = null

    /**
     * -1 means the next route event is a new route to insert at the top. Any other value is the
     * index of the last tapped row, whose fields the event overwrites. Item clicks set it, and an
     * accepted import resets it to -1.
     */
    private var clickPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with `unregister` in `onDestroy`; registering lets `onAppOrderEvent` receive
        // route events.
        EventBus.getDefault().register(this)
        initView()
        initData()
    }

    private fun initView() {
        val setToolbarCenterRightTv2 = ToolbarUtils.setToolbarCenterRightTv2(
            this, StringDao.getStringId(R.string.trace_route_list_title),
            StringDao.getStringId(R.string.trace_route_list_import), R.color.color_focus,
            R.color.color_bg_white
        ) {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.setType("*/*")
            intent.putExtra(
                Intent.EXTRA_MIME_TYPES, arrayOf(
                    "application/gpx", // 匹配的文件类型
                    "application/gpx+xml",
                    "application/vnd.google-earth.kml+xml",
                    "application/vnd.google-earth.kmz",
                    "application/tcx",
                    "application/octet-stream"
                )
            )
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            // Launches only when some activity can handle the intent; otherwise tapping import
            // does nothing.
            if (intent.resolveActivity(packageManager) != null) {
                startActivityForResult(intent, PICK_ROUTE_FILE_REQUEST_CODE)
            }
        }
        loadingStateView = setToolbarCenterRightTv2
        // The title delegate comes from the `LoadingStateView` that the toolbar helper returns.
        titleToolBar = loadingStateView!!.getViewDelegate(ViewType.TITLE)

        // Dark status-bar text and navigation icons are used only outside night mode, against the
        // white bar colour.
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_bg_white)
            .statusBarDarkFont(!isNightMode())
            .navigationBarColor(R.color.color_bg_white)
            .fitsSystemWindows(true)
            .navigationBarDarkIcon(!isNightMode())
            .init()

        binding.tvNoDataTitle.text = StringDao.getStringId(R.string.trace_route_list_empty_title)
        binding.tvNoDataDesc.text = StringDao.getStringId(R.string.trace_route_list_empty_desc)
    }

    private fun initData() {
        adapter = TraceRouteListAdapter(dataList, this)

        RecyclerSupport.setLinearLayoutManager(this, binding.mRecyclerView)
        binding.mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator)

        binding.mRecyclerView.setOnItemMenuClickListener(mItemMenuClickListener)
        binding.mRecyclerView.setOnItemClickListener { view, position ->
            clickPosition = position
            TraceRouteDetailActivity.openById(this, dataList[position].routeId)
        }
        binding.mRecyclerView.setAdapter(adapter)

        getData()

        // A failed page load stops both the refresh and load-more indicators, so the footer does
        // not keep spinning.
        mTraceRouteViewModel.routeLibraryListError.observe(this) {
            ToastUtils.showShort(it)
            binding.mPullToRefreshLayout.finishRefresh()
            binding.mPullToRefreshLayout.finishLoadMore()
        }
        binding.mPullToRefreshLayout.setEnableAutoLoadMore(true)
        // Pull-down refresh is off; new pages arrive only through load-more at the end of the
        // list.
        binding.mPullToRefreshLayout.setEnableRefresh(false)
        binding.mPullToRefreshLayout.setOnLoadMoreListener {
            from++
            getData()
        }
        mTraceRouteViewModel.routeDelError.observe(this) {
            ToastUtils.showShort(it)
        }
    }

    private fun getData() {
        // Each call adds a new observer to the returned LiveData and appends whatever it emits. A
        // page of exactly 40 keeps load-more enabled, while 12 items or an empty page marks the
        // end.
        mTraceRouteViewModel.getRouteLibraryList(macInfo(), from).observe(this) {
            if (it.isNotEmpty()) {
                if (it.size < 40) {
                    binding.mPullToRefreshLayout.setNoMoreData(true)
                } else {
                    binding.mPullToRefreshLayout.setNoMoreData(false)
                }
                dataList.addAll(it)
                adapter.notifyDataSetChanged()
            } else {
                binding.mPullToRefreshLayout.setNoMoreData(true)
            }
            binding.mPullToRefreshLayout.finishRefresh()
            binding.mPullToRefreshLayout.finishLoadMore()
            // The list and empty views switch on the whole accumulated list, not just this page,
            // so an empty later page keeps earlier rows visible.
            checkHaveData(dataList.isNotEmpty())

        }
    }

    internal fun checkHaveData(haveData: Boolean) {
        binding.mPullToRefreshLayout.visibility = if (haveData) View.VISIBLE else View.GONE
        binding.layoutNoData.visibility = if (haveData) View.GONE else View.VISIBLE
        // Builds one "id,name;" entry per row in list order; for example, rows 5 "Loop" and 9
        // "Hill" give "5,Loop;9,Hill;", which is stored under `key_route_name_list2` on every
        // call.
        var routeNameList = ""
        dataList.forEachIndexed { index, traceRouteItemModel ->
            routeNameList += "${traceRouteItemModel.routeId},${traceRouteItemModel.name};"
        }
        PreferencesUtils.putString("key_route_name_list2", routeNameList)
    }

    /**
     * Gives each row a single right-side delete icon, 70dp tall and 50dp wide, on a transparent
     * background.
     */
    private val mSwipeMenuCreator: SwipeMenuCreator =
        SwipeMenuCreator { leftMenu: SwipeMenu?, rightMenu: SwipeMenu?, viewType: Int ->
            val rightItem = SwipeMenuItem(this)
            rightItem.height = ConvertUtils.dp2px(70f)
            rightItem.width = ConvertUtils.dp2px(50f)
            rightItem.setBackground(R.color.color_transparent)
            rightItem.setImage(R.mipmap.base_icon_delete)
            rightMenu?.addMenuItem(rightItem)
        }

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private val mItemMenuClickListener: OnItemMenuClickListener =
        OnItemMenuClickListener { menuBridge: SwipeMenuBridge, adapterPosition: Int ->
            val direction = menuBridge.direction // 左侧还是右侧菜单，-1 为右侧菜单
            val menuPosition = menuBridge.position // 菜单在RecyclerView的Item中的Position。
            // Index 0 of the right menu (`direction` -1) is the only item the creator adds, so
            // this branch handles delete.
            if (direction == -1 && menuPosition == 0) {
                showCommonTipDialog(
                    StringDao.getStringId(R.string.trace_route_list_dialog_del),
                    arrayOf(
                        StringDao.getStringId(R.string.dialog_quxiao),
                        StringDao.getStringId(R.string.clock_shanchu)
                    ),
                    dataList[adapterPosition].routeId,
                    menuBridge,
                    adapterPosition
                )
            }
        }

    /**
     * 删除弹框
     */
    private fun showCommonTipDialog(
        content: String,
        menus: Array<String>,
        routeId: Long,
        menuBridge: SwipeMenuBridge,
        adapterPosition: Int
    ) {
        // Dismisses any earlier dialog first, so only one delete prompt is shown at a time.
        if (commonTipDialog != null) {
            commonTipDialog!!.dismiss()
        }
        commonTipDialog = CommonTipDialog(this, content, menus)
        commonTipDialog!!.setConfirmButtonBg(R.drawable.base_shape_button_route)
        commonTipDialog!!.setConfirmButtonColor(ContextCompat.getColor(this, R.color.color_focus))
        commonTipDialog!!.setCallBack(object : CommonTipDialog.OnCommonTipDialogCallBack {
            // On cancel, the swipe menu is closed so the row slides back and nothing is deleted.
            override fun onFail() {
                menuBridge.closeMenu()
                commonTipDialog!!.dismiss()
            }

            override fun onSuccess() {
                commonTipDialog!!.dismiss()
                menuBridge.closeMenu()
                // The local list changes only inside this observer, after the ViewModel emits for
                // the delete.
                mTraceRouteViewModel.delRoute(macInfo(), routeId).observe(this@TraceRouteListActivity) {
                    // Removes the row holding the deleted route id, and only after the delete call
                    // reports back.
                    val index = dataList.indexOfFirst { item -> item.routeId == routeId }
                    // Looks the row up by route id rather than reusing `adapterPosition`, because
                    // earlier inserts or removals may have moved it.
                    if (index >= 0) {
                        dataList.removeAt(index)
                        adapter.notifyItemRemoved(index)
                    }
                    checkHaveData(dataList.isNotEmpty())
                }
            }
        })
        commonTipDialog!!.show()
    }

    internal fun macInfo(): String {
        // Falls back to an empty string when there is no device model or MAC.
        return getDeviceModel()?.mac ?: ""
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppOrderEvent(traceRouteItemModel: TraceRouteItemModel) {
        // An import, or an event arriving before any row was tapped, prepends the route and
        // scrolls to it.
        if (clickPosition == -1) {
            dataList.add(0, traceRouteItemModel)
            adapter.notifyItemInserted(0)
            binding.mRecyclerView.smoothScrollToPosition(0)
        } else {
            // Only `name` and `movementTypes` are copied into the existing row; its id and other
            // fields stay as loaded.
            dataList[clickPosition].name = traceRouteItemModel.name
            dataList[clickPosition].movementTypes = traceRouteItemModel.movementTypes
            adapter.notifyItemChanged(clickPosition)
        }
        checkHaveData(dataList.isNotEmpty())
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK_ROUTE_FILE_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // Resetting here makes the event from this import insert a new row instead of
            // overwriting the last tapped one.
            clickPosition = -1
            TraceRouteUtils.openRouteByPath(this, data, contentResolver)
        }
    }

    override fun onDestroy() {
        // Unregisters before `super.onDestroy()` so no event reaches the list or adapter after the
        // activity is torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
