/*
 * Lists the user's offline maps and drives each one through download from the cloud and transfer
 * to the watch, updating rows as EventBus events arrive. onCreate reads the intent extras and
 * builds the list, then loadList fetches the cloud list and resets every row to PAUSED or FAILED.
 * It then either starts the pending install or asks the device for its own map list, whose reply
 * marks rows FINISH. Download events move a DOWNLOADING row to SYNC, push events move it to FINISH
 * or FAILED, and a finished push uploads the sync time and reloads. dataList, deletePos, mapId and
 * the edit-dialog position and id are the state shared by these handlers.
 */
package com.evdevan.offline.ui

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dylanc.loadingstateview.LoadingStateView
import com.dylanc.loadingstateview.ViewType
import com.evdevan.mapadapter.bean.XunLatLng
import com.evdevan.module.common.date.TimeUtils
import com.evdevan.module.common.extend.hide
import com.evdevan.module.common.extend.setDebouncedClickListener
import com.evdevan.module.common.extend.show
import com.evdevan.module.common.file.FileUtils
import leo.work.support.Base.Util.JumpUtil
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.module.offline.R
import com.evdevan.module.offline.databinding.OfflineMapActivityListBinding
import com.evdevan.offline.adapter.MapListItemAdapter
import com.evdevan.offline.bean.OffLineItemBean
import com.evdevan.offline.manager.OffLineMapPushManager
import com.evdevan.offline.view.dialog.OfflineMapEditBottomDialog
import com.evdevan.offline.viewmodel.OfflineViewModel
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.delegate.Back2RightButtonHeaderViewDelegate
import com.evdevan.xunoversea.mibrofit.base.info.AppPath
import com.evdevan.xunoversea.mibrofit.base.model.event.DownLoadEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.FilePushStateEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.OffLineMapEvent
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.xunoversea.mibrofit.base.utils.check.PermissionUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipBottomDialog
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog
import com.evdevan.xunoversea.mibrofit.base.widget.DividerItemDecoration
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Offline map list screen. dataList is the adapter's backing list and is edited in place.
 * deletePos is the row being transferred or deleted, and mapId is the map last sent for
 * transfer; the event handlers below rely on both.
 */
class MapListActivity : BaseBindingActivity<OfflineMapActivityListBinding>() {
    lateinit var mAdapter: MapListItemAdapter
    /**
     * Set from the "isFirst" extra. While true, the map in installMapBean is pulled out of the
     * cloud list and installed once the list loads. It is cleared after the device-list reply
     * starts that sync, and after a successful transfer.
     */
    var isFirst: Boolean = false
    /**
     * Read from the "mapInfo" extra only when isFirst is true. Its id matches the cloud row that
     * loadList removes and the device-list reply forces to DOWNLOADING.
     */
    var installMapBean: OffLineItemBean? = null
    var deletePos: Int = -1
    /**
     * Set in startSync and when a cached zip is retried. 0 means none, which is why the id
     * comparisons against it also require a non-zero id.
     */
    var mapId: Long = 0
    /**
     * Device address from the extras. It is appended to the device-uuid preference key, used to
     * look up the DeviceModel, and passed on to MapSelectActivity and the push manager.
     */
    var mac = ""
    /**
     * The same list instance is given to the adapter and sent as "mapList" to MapSelectActivity,
     * so it is only ever cleared and refilled, never replaced.
     */
    private val dataList = arrayListOf<OffLineItemBean>()
    private val mViewModel: OfflineViewModel by viewModels()
    lateinit var backViewDelegate: Back2RightButtonHeaderViewDelegate
    private var commonTipDialog: CommonTipBottomDialog? = null
    private var editMapDialog: OfflineMapEditBottomDialog? = null
    /**
     * Position and map id of the row the open edit dialog shows. The id lets the dialog follow its
     * map after a reload reorders rows. Both are reset when the dialog clears itself.
     */
    private var editMapDialogPos: Int = RecyclerView.NO_POSITION
    private var editMapDialogMapId: Long = 0L
    lateinit var mLoadingStateView: LoadingStateView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unregistered in onDestroy. The three @Subscribe handlers below run on the main thread
        // and edit dataList directly.
        EventBus.getDefault().register(this)
        if (intent.extras != null) {
            if (intent.extras!!.containsKey("mac")) {
                mac = intent.extras!!.getString("mac", "")
            }
            if (intent.extras!!.containsKey("isFirst")) {
                isFirst = intent.extras!!.getBoolean("isFirst", false)
                // The SDK 33 branch uses the typed getParcelable overload. Older releases use the
                // untyped one, which is deprecated on newer releases.
                if (isFirst) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        installMapBean =
                            intent.extras!!.getParcelable("mapInfo", OffLineItemBean::class.java)
                    } else {
                        installMapBean = intent.extras!!.getParcelable("mapInfo")
                    }

                }
            }
        }
        // initView creates the lateinit mAdapter, so it must run before initListener and loadList,
        // which both use it.
        initToolbar()
        initView()
        initListener()
        loadList()
        //本地没有设备 uuid 时向设备获取
        if (TextUtils.isEmpty(PreferencesUtils.getString("sp_key_offline_map_device_uuid" + mac))) {
            // The uuid is saved under a per-device key. retrySyncData later sends it as deviceUuid
            // when it asks for a download address.
            DataSendManager.getDeviceYZLUUid()
        }
    }

    private fun initListener() {
        // Opens the area picker with the current list, unless GPS is off or a map is being
        // installed.
        binding?.load?.setDebouncedClickListener {
            if (!PermissionUtils.checkGpsStatus(this)) {
                return@setDebouncedClickListener
            }
            if (!OffLineMapPushManager.getInstance().installing) {
                val bundle = Bundle()
                bundle.putString("mac", mac)
                bundle.putParcelableArrayList("mapList", dataList)
                JumpUtil.go(this, MapSelectActivity::class.java, bundle)
            } else {
                ToastUtils.show(StringDao.getStringId(R.string.tip75))
            }
        }

        mAdapter.setCallBack(object : MapListItemAdapter.IOffLineItemCallback {
            override fun editMap(pos: Int) {
                showEditMapDialog(pos)
            }

            // Checks are ordered: connection first, then whether this row may be deleted while
            // installing. Any running transfer for the row is stopped, and deletePos is set before
            // the dialog so the later delete reply removes this row. A map with a null name gets
            // no dialog.
            override fun deleteMap(pos: Int) {
                if (!DeviceService.isConnected(true))
                    connectTipDialog()
                else {
                    if (!canDeleteMapAt(pos)) {
                        ToastUtils.show(StringDao.getStringId(R.string.tip75))
                        return
                    }
                    val mOffLineItemBean = dataList[pos]
                    stopTransferBeforeDelete(mOffLineItemBean)
                    deletePos = pos
                    val mapName = mOffLineItemBean.name
                    mapName?.let {
                        deleteMapDialog(pos, it, mOffLineItemBean.id)
                    }
                }
            }

            override fun cancelSync(pos: Int, itemType: Int) {
                if (!DeviceService.isConnected(true)) {
                    connectTipDialog()
                } else {
                    // While an install runs, a cancel on a row that is neither downloading nor
                    // syncing leaves deletePos on the transferring row. Push events keep updating
                    // the right card.
                    if (itemType == ITEM_TYPE_DOWNLOADING || itemType == ITEM_TYPE_SYNC ||
                        !OffLineMapPushManager.getInstance().installing) deletePos = pos
                    val mOffLineItemBean = dataList[pos]
                    when (itemType) {
                        ITEM_TYPE_DOWNLOADING -> {
                            // The row is paused at once. The download-failure event that follows
                            // sees the user-cancel flag and does not mark it failed.
                            OffLineMapPushManager.getInstance().cancelDownload()
                            markItemPausedAt(pos)
                        }

                        ITEM_TYPE_SYNC -> {
                            // The flag set here is what lets the "transfer cancelled" push event
                            // pause the row. A cancel without it leaves the row as it is.
                            OffLineMapPushManager.getInstance().markUserCancelledTransfer()
                            OffLineMapPushManager.getInstance().destroy()
                        }

                        else -> {
                            if (OffLineMapPushManager.getInstance().installing) {
                                ToastUtils.show(StringDao.getStringId(R.string.tip75))
                            } else {
                                // For other rows, cancelling goes straight to deleteMap without
                                // the confirmation dialog used by the delete action.
                                deleteMap(pos, mOffLineItemBean.id)
                            }
                        }
                    }
                }
            }

            override fun retrySync(pos: Int) {
                if (!DeviceService.isConnected(true)) {
                    connectTipDialog()
                } else {
                    // A retry is refused while a map is installing or while any other file push is
                    // running, each with its own toast.
                    if (OffLineMapPushManager.getInstance().installing) {
                        ToastUtils.show(StringDao.getStringId(R.string.tip75))
                    } else if (MyBaseApp.isPushFileIng()) {
                        ToastUtils.show(StringDao.getStringId(R.string.dial_error_0a))
                    } else {
                        // deletePos points at the retried row so later progress and failure events
                        // fall back to it.
                        deletePos = pos
                        val mOffLineItemBean = dataList[deletePos]
                        retrySyncData(mOffLineItemBean, pos)
                    }
                }
            }

            override fun onFinishItemDetail(pos: Int) {
                showEditMapDialog(pos)
            }

        })
    }

    fun initToolbar() {
        // The second-to-last resource is the toolbar image. The returned view holds the title
        // delegate, and the cast with !! assumes the TITLE delegate is a
        // Back2RightButtonHeaderViewDelegate.
        mLoadingStateView = ToolbarUtils.setToolbarCenter(
            this,
            "",
            0, null, R.mipmap.base_occupation_map, null,
            R.color.color_bg_white
        )
        backViewDelegate =
            (mLoadingStateView.getViewDelegate(ViewType.TITLE) as Back2RightButtonHeaderViewDelegate?)!!
        initStatusNavigationBar(this, R.color.color_bg_white, R.color.color_bg_white)
        binding?.tvSecondTitle?.text = StringDao.getStringId(R.string.offline_map_title)
        applyListTitleInset()
        // The toolbar button goes through the dispatcher, so the same installing check in
        // performBackAction guards both exits.
        mLoadingStateView.decorView.findViewById<android.view.View>(R.id.iv_message).setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Tied to this activity's lifecycle. It is always enabled, so every system back runs
        // performBackAction.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                performBackAction()
            }
        })
    }

    /**
     * 统一系统返回与页面标题栏返回：安装中给 Toast 并拦截，否则直接 finish。
     */
    private fun performBackAction() {
        if (!OffLineMapPushManager.getInstance().installing) finish()
        else ToastUtils.show(StringDao.getStringId(R.string.tip75))
    }


    private fun initView() {
        val itemDecoration = DividerItemDecoration(
            this,
            1,
            ContextCompat.getDrawable(this, R.drawable.base_shape_transparent_h10),
            0
        )
        val manager = LinearLayoutManager(this)
        manager.orientation = RecyclerView.VERTICAL
        binding?.recyclerView?.layoutManager = manager
        binding?.recyclerView?.addItemDecoration(itemDecoration)
        (binding?.recyclerView?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        mAdapter = MapListItemAdapter(this, dataList)

        // The menu creator is installed before the adapter is assigned, the order
        // SwipeRecyclerView requires.
        addSwipeMenuCreator()
        binding?.recyclerView?.adapter = mAdapter
        setupSwipeTouchConflict()
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateToolbarTitleByScroll()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // An open swipe menu is closed as soon as the list starts being dragged.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    binding?.recyclerView?.smoothCloseMenu()
                }
            }
        })
    }

    private fun updateToolbarTitleByScroll() {
        // canScrollVertically(-1) is true once the list has left its top. The large second title
        // then gives way to the toolbar title, and scrolling back to the top reverses this.
        val scrolled = binding?.recyclerView?.canScrollVertically(-1) == true
        if (scrolled) {
            backViewDelegate.tvTitle.text = StringDao.getStringId(R.string.offline_map_title)
            binding?.tvSecondTitle?.hide()
        } else {
            backViewDelegate.tvTitle.text = ""
            binding?.tvSecondTitle?.show()
        }
    }

    /**
     * 按二级标题高度同步列表顶部 padding。
     */
    private fun applyListTitleInset() {
        // Posted so the title has been measured, since its height reads 0 before layout. The null
        // checks let the post run safely after the binding is gone.
        binding?.tvSecondTitle?.post {
            val title = binding?.tvSecondTitle ?: return@post
            val recyclerView = binding?.recyclerView ?: return@post
            // 顶部留白 = 二级标题高度 + 12dp
            val titleBottom = title.height + resources.getDimensionPixelSize(com.evdevan.xunoversea.mibrofit.base.R.dimen.dp_12)
            // Padding is only set when it differs, so repeated calls after loadList do not trigger
            // needless layout passes.
            if (recyclerView.paddingTop != titleBottom) {
                recyclerView.setPadding(
                    recyclerView.paddingLeft,
                    titleBottom,
                    recyclerView.paddingRight,
                    recyclerView.paddingBottom,
                )
            }
        }
    }

    /**
     * 处理列表横滑与纵滑的手势冲突。
     */
    private fun setupSwipeTouchConflict() {
        val recyclerView = binding?.recyclerView ?: return
        val touchSlop = ViewConfiguration.get(this).scaledTouchSlop
        // Shared by the listener across events of one gesture. Each ACTION_DOWN resets them.
        var startX = 0f
        var startY = 0f
        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = e.x
                        startY = e.y
                        // At the start of a gesture the parent may intercept again, undoing the
                        // previous gesture's request.
                        rv.parent?.requestDisallowInterceptTouchEvent(false)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val dx = kotlin.math.abs(e.x - startX)
                        val dy = kotlin.math.abs(e.y - startY)
                        // Example: slop 8, dx 20, dy 5 gives horizontal, so the parent is told not
                        // to intercept. Moves within the slop on both axes leave the parent free
                        // to intercept.
                        val isHorizontal = dx > touchSlop && dx > dy
                        val isVertical = dy > touchSlop && dy > dx
                        rv.parent?.requestDisallowInterceptTouchEvent(isHorizontal || isVertical)
                    }
                }
                // Always false, so touches still reach the RecyclerView and its swipe-menu
                // handling. This listener only steers the parent.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
        })
    }

    private fun addSwipeMenuCreator() {
        // -1 is the value of MATCH_PARENT, so each menu item fills the row height and is 56dp
        // wide.
        val itemHeight = -1
        val itemWidth = XunScreenUtils.dp2px(this, 56f)
        binding?.recyclerView?.setSwipeMenuCreator { swipeLeftMenu, swipeRightMenu, viewType ->
            if (viewType < 0 || viewType >= dataList.size) return@setSwipeMenuCreator
            val bean = dataList[viewType]
            val editItem = SwipeMenuItem(this).apply {
                this.setHeight(itemHeight)
                this.setWidth(itemWidth)
                this.setBackground(R.color.color_transparent)
                this.setImage(R.mipmap.offline_icon_edit)
            }
            // Edit is added before delete, which is why the click listener maps menu position 0 to
            // edit and 1 to delete.
            swipeRightMenu.addMenuItem(editItem)
            val deleteItem = SwipeMenuItem(this).apply {
                this.setHeight(itemHeight)
                this.setWidth(itemWidth)
                this.setBackground(R.color.color_transparent)
                this.setImage(R.mipmap.offline_icon_delete)
            }
            swipeRightMenu.addMenuItem(deleteItem)
            XunLogUtil.e(LOG_TAG, "左滑菜单 pos=$viewType id=${bean.id} itemType=${itemTypeLabel(bean.itemType)} syncPro=${bean.syncPro}")
        }

        binding?.recyclerView?.setOnItemMenuClickListener { menuBridge, adapterPosition ->
            if (menuBridge.direction != SwipeRecyclerView.RIGHT_DIRECTION) return@setOnItemMenuClickListener
            when (menuBridge.position) {
                0 -> {
                    menuBridge.closeMenu()
                    XunLogUtil.e(LOG_TAG, "左滑点编辑 adapterPosition=$adapterPosition")
                    showEditMapDialog(adapterPosition)
                }

                1 -> deleteMapFromSwipe(adapterPosition, menuBridge)
            }
        }
    }

    /**
     * 侧滑删除，与列表回调删除共用确认与删除链路。
     */
    private fun deleteMapFromSwipe(pos: Int, menuBridge: SwipeMenuBridge) {
        // Every early exit closes the menu so the row does not stay open. The bridge is handed to
        // the dialog so a cancel closes it too.
        if (pos !in dataList.indices) {
            menuBridge.closeMenu()
            return
        }
        if (!DeviceService.isConnected(true)) {
            menuBridge.closeMenu()
            connectTipDialog()
            return
        }
        if (!canDeleteMapAt(pos)) {
            menuBridge.closeMenu()
            ToastUtils.show(StringDao.getStringId(R.string.tip75))
            return
        }
        val mOffLineItemBean = dataList[pos]
        stopTransferBeforeDelete(mOffLineItemBean)
        deletePos = pos
        val mapName = mOffLineItemBean.name
        // Unlike the adapter callback path, an empty name also closes the menu and returns.
        if (mapName.isNullOrEmpty()) {
            menuBridge.closeMenu()
            return
        }
        deleteMapDialog(pos, mapName, mOffLineItemBean.id, menuBridge)
    }

    /**
     * 编辑弹窗：安装中仅允许传输卡片，其余 item 禁止打开编辑弹窗。
     */
    private fun showEditMapDialog(pos: Int) {
        if (pos !in dataList.indices) return
        val mapItem = dataList[pos]
        // Computed before the install check. While installing, only rows whose adjust-size entry
        // is hidden (the transferring ones) may open the dialog. Example: installing with mapId 7,
        // row id 7 opens and row id 9 gets the busy toast.
        val isAdjustSize = shouldShowAdjustSize(mapItem, pos)
        XunLogUtil.e(
            LOG_TAG,
            "打开编辑弹窗 pos=$pos id=${mapItem.id} name=${mapItem.name} " +
                    "itemType=${itemTypeLabel(mapItem.itemType)} status=${mapItem.status} " +
                    "syncPro=${mapItem.syncPro} installing=${OffLineMapPushManager.getInstance().installing} " +
                    "mapId=$mapId deletePos=$deletePos showAdjustSize=$isAdjustSize"
        )
        if (OffLineMapPushManager.getInstance().installing && isAdjustSize) {
            ToastUtils.show(StringDao.getStringId(R.string.tip75))
            return
        }
        // Only one edit dialog exists at a time. A new open dismisses the previous one.
        editMapDialog?.let {
            if (it.isShowing) it.dismiss()
        }
        editMapDialogPos = pos
        editMapDialogMapId = mapItem.id
        editMapDialog = OfflineMapEditBottomDialog(this, mapItem, isAdjustSize, object : OfflineMapEditBottomDialog.Callback {
            override fun onAdjustSize() {
                // The row is looked up again by map id, since the list may reorder while the
                // dialog is open. navigateToMapSelect re-checks the range before using it.
                navigateToMapSelect(currentPosOf(mapItem.id, pos))
            }

            // Deleting goes through the adapter callback so it gets the same connection and
            // installing checks as the list action. A map no longer in the list gives -1 and is
            // skipped.
            override fun onDeleteMap() {
                val current = currentPosOf(mapItem.id, pos)
                if (current >= 0) mAdapter.callback?.deleteMap(current)
            }
        }) {
            editMapDialogPos = RecyclerView.NO_POSITION
            editMapDialogMapId = 0L
            editMapDialog = null
        }
        editMapDialog?.show()
    }

    private fun currentPosOf(id: Long, fallbackPos: Int): Int =
        if (id == 0L) fallbackPos else dataList.indexOfFirst { it.id == id }

    /**
     * 编辑弹窗显示时按最新数据刷新。
     */
    private fun refreshEditMapDialog() {
        val dialog = editMapDialog ?: return
        if (!dialog.isShowing) return
        val mapItem = findEditDialogBean() ?: return
        val index = dataList.indexOfFirst { it.id == mapItem.id }
        if (index >= 0) {
            editMapDialogPos = index
        }
        // The adjust-size flag is recomputed each time, so the entry hides or shows as the map's
        // transfer state changes while the dialog is open.
        dialog.refresh(mapItem, shouldShowAdjustSize(mapItem, index))
    }

    /**
     * 优先按 mapId 查找编辑弹窗对应的地图，找不到再按位置取。
     */
    private fun findEditDialogBean(): OffLineItemBean? {
        if (editMapDialogMapId != 0L) {
            // Looking up by id follows the map after loadList clears and refills the list in a new
            // order. The position fallback covers id 0 or a map whose row moved.
            val bean = dataList.firstOrNull { it.id == editMapDialogMapId }
            if (bean != null) return bean
        }
        if (editMapDialogPos >= 0 && editMapDialogPos < dataList.size) {
            return dataList[editMapDialogPos]
        }
        return null
    }

    /**
     * 进度变化的条目是编辑弹窗中的地图时才刷新弹窗。
     */
    private fun refreshEditMapDialogProgress(pos: Int) {
        if (pos < 0) return
        val mapItem = dataList.getOrNull(pos) ?: return
        // Either match is enough. Progress events name a position, and the position may have
        // shifted while the id still matches.
        if (editMapDialogPos == pos || mapItem.id == editMapDialogMapId) {
            refreshEditMapDialog()
        }
    }

    /**
     * 调整大小入口：下载中/同步中隐藏；安装中的当前地图也隐藏，其余可调整。
     */
    private fun shouldShowAdjustSize(bean: OffLineItemBean, pos: Int = RecyclerView.NO_POSITION): Boolean {
        if (bean.itemType == ITEM_TYPE_DOWNLOADING || bean.itemType == ITEM_TYPE_SYNC) {
            XunLogUtil.e(LOG_TAG, "隐藏调整大小: 传输中 itemType=${itemTypeLabel(bean.itemType)} pos=$pos id=${bean.id}")
            return false
        }
        // This catches the map being installed after its row has left DOWNLOADING or SYNC, for
        // example when a reload has reset it to PAUSED while the push continues.
        if (OffLineMapPushManager.getInstance().installing && bean.id != 0L && bean.id == mapId) {
            XunLogUtil.e(LOG_TAG, "隐藏调整大小: mapId兜底 pos=$pos beanId=${bean.id} mapId=$mapId itemType=${itemTypeLabel(bean.itemType)}")
            return false
        }
        XunLogUtil.e(LOG_TAG, "显示调整大小: pos=$pos id=${bean.id} itemType=${itemTypeLabel(bean.itemType)}")
        return true
    }

    /**
     * 调整大小入口：跳转地图选择页，带上原地图的经纬度范围。
     */
    private fun navigateToMapSelect(pos: Int) {
        // Both GPS status and the position range are checked. The position may come from
        // currentPosOf and be -1.
        if (!PermissionUtils.checkGpsStatus(this) || pos !in dataList.indices) return
        val mapItem = dataList[pos]
        if (!hasValidMapBounds(mapItem)) {
            ToastUtils.show(StringDao.getStringId(R.string.offline_map_select_crop_failed))
            return
        }
        val bundle = Bundle()
        bundle.putString("mac", mac)
        bundle.putParcelableArrayList("mapList", dataList)
        bundle.putBoolean("isAdjustSize", true)
        bundle.putLong("adjustMapId", mapItem.id)
        bundle.putString("adjustMapName", mapItem.name)
        // The picker receives the map's box as two corners: maximum latitude and longitude as
        // topRight, minimum as bottomLeft.
        bundle.putParcelable("topRight", XunLatLng(mapItem.maxLatitude, mapItem.maxLongitude))
        bundle.putParcelable("bottomLeft", XunLatLng(mapItem.minLatitude, mapItem.minLongitude))
        JumpUtil.go(this, MapSelectActivity::class.java, bundle)
    }

    private fun hasValidMapBounds(bean: OffLineItemBean): Boolean {
        // A map counts as having bounds when any of the four values is non-zero. Only all four at
        // 0.0 is treated as missing.
        return bean.minLatitude != 0.0 || bean.minLongitude != 0.0
                || bean.maxLatitude != 0.0 || bean.maxLongitude != 0.0
    }

    private fun loadList() {
        LoadingDialog.showLoading(this)
        // 1) 先备份本地缩略图路径，dataList 随后会被清空
        val localBackup = dataList
            .filter { it.id != 0L && !it.localThumbPath.isNullOrBlank() }
            .associateBy({ it.id }, { it.localThumbPath!! })
        // Clearing and notifying at once keeps the adapter from drawing rows that are about to be
        // replaced while the request is pending.
        dataList.clear()
        mAdapter.notifyDataSetChanged()
        mViewModel.getOfflineList { list ->
            if (list == null) {
                LoadingDialog.dismissLoading()
                showError()
                return@getOfflineList
            }
            dataList.addAll(list)
            mAdapter.notifyDataSetChanged()
            // 2) 对接口返回项逐条回填本地路径（只补空，不回写接口）
            dataList.forEachIndexed { index, offLineItemBean ->
                val local = localBackup[offLineItemBean.id]
                if (!local.isNullOrBlank() && offLineItemBean.localThumbPath.isNullOrBlank()) {
                    offLineItemBean.localThumbPath = local
                    // The bean was changed in place. The assignment stores the same object.
                    dataList[index] = offLineItemBean
                }
            }
            LoadingDialog.dismissLoading()
            if (dataList.isNotEmpty()) {
                // Iterating from the end keeps removeAt(i) from shifting rows not yet visited.
                // Example: with rows 0..3 and the install map at 1, removing index 1 leaves index
                // 0 still to visit.
                for (i in dataList.size - 1 downTo 0) {
                    val mOffLineItemBean = dataList[i]
                    normalizeItemTypeFromCloud(mOffLineItemBean)
                    dataList[i] = mOffLineItemBean
                    // The cloud row for the map being installed is dropped. addSyncBean then
                    // appends a DOWNLOADING copy, so that map moves to the end of the list.
                    if (isFirst && installMapBean !== null) {
                        if (installMapBean!!.id == mOffLineItemBean.id) {
                            dataList.removeAt(i)
                        }
                    }
                }
                if (isFirst) {
                    if (installMapBean !== null) {
                        addSyncBean(installMapBean!!)
                        startSync(installMapBean!!)
                    }
                } else if (DeviceService.isConnected(true)) {
                    // The device's reply comes back as OffLineMapEvent order 104, which marks the
                    // maps it holds as FINISH.
                    DataSendManager.getOfflineMapList()
                } else {
                    mAdapter.notifyDataSetChanged()
                }
            } else {
                // With an empty cloud list the install map is still added and started, so a first
                // install works on an empty account.
                if (isFirst && installMapBean !== null) {
                    addSyncBean(installMapBean!!)
                    startSync(installMapBean!!)
                }
            }
            checkDataSize()
            // Posted so the inset and toolbar title are computed after the new rows are laid out.
            binding?.recyclerView?.post {
                applyListTitleInset()
                updateToolbarTitleByScroll()
            }
            refreshEditMapDialog()
        }
    }

    /**
     * 云端状态 -> 本地项状态：
     * - status=2：ITEM_TYPE_PAUSED
     * - 其他：ITEM_TYPE_FAILED（发送/手表未完成）
     *   设备端已有的地图由设备列表回执另行标记为 ITEM_TYPE_FINISH。
     */
    private fun normalizeItemTypeFromCloud(model: OffLineItemBean) {
        if (model.status == 2) {
            model.itemType = ITEM_TYPE_PAUSED
        } else {
            model.itemType = ITEM_TYPE_FAILED
        }
    }

    private fun uploadItemSyncStatus(bean: OffLineItemBean) {
        val id = bean.id
        // Rows without a positive id are never reported. The reply callback is ignored, so a
        // failed upload leaves only the local state changed.
        if (id <= 0L) return
        val status = mapLocalItemTypeToCloudStatus(bean.itemType)
        mViewModel.uploadSyncStatus(mapOf("id" to id, "status" to status)) { }
    }

    /**
     * 本地项状态 -> 云端状态映射：
     * - int=3（发送/手表未完成）：status=3
     * - int=5（暂停）：status=2
     * - 其他原样上报
     */
    private fun mapLocalItemTypeToCloudStatus(itemType: Int): Int {
        return when (itemType) {
            ITEM_TYPE_FAILED -> 3
            ITEM_TYPE_PAUSED -> 2
            else -> itemType
        }
    }

    private fun checkDataSize() {
        // Switches between the list and the error view purely on whether dataList has rows.
        if (dataList.isNotEmpty()) showList()
        else showError()
    }

    private fun showList() {
        binding?.recyclerView?.show()
        binding?.offlineError?.hide()
    }

    private fun showError() {
        binding?.recyclerView?.hide()
        binding?.offlineError?.show()
    }

    private fun deleteMapDialog(
        pos: Int,
        mapName: String,
        mapId: Long,
        menuBridge: SwipeMenuBridge? = null,
    ) {
        // The map name is wrapped in double quotes before being placed into the title format
        // string.
        val maxTitle = String.format(
            StringDao.getStringId(R.string.offline_map_list_delete_title),
            "\"$mapName\""
        )

        openTipDialog(
            StringDao.getStringId(R.string.offline_map_delete),
            maxTitle,
            StringDao.getStringId(R.string.offline_map_delete_app_file),
            arrayOf(
                StringDao.getStringId(R.string.dialog_quxiao),
                StringDao.getStringId(R.string.dialog_queding)
            ),
            object : CommonTipBottomDialog.OnCommonTipDialogCallBack {
                // Cancelling only closes the swipe menu if one was passed. deletePos keeps the
                // value set before the dialog.
                override fun onFail() {
                    menuBridge?.closeMenu()
                }
                override fun onSuccess() {
                    // The size check keeps deleteMap from running when the list has shrunk below
                    // pos while the dialog was open. The mapId argument here is the dialog's
                    // parameter, not the field.
                    if (dataList.size > pos) {
                        deleteMap(pos, mapId)
                    }
                }
            }
        )
    }

    private fun retrySyncData(offlineBean: OffLineItemBean, pos: Int) {
        //本地是否有地图zip文件
        val path = hasMapZip(offlineBean.id)
        // hasMapZip returns a bare file name from the map cache directory, and that name is what
        // startOta receives.
        if (!TextUtils.isEmpty(path)) {
            offlineBean.itemType = ITEM_TYPE_SYNC
            // Recording mapId lets the success handler upload the sync time for this map and lets
            // the checks keyed on mapId recognise it as the installing one.
            mapId = offlineBean.id
            XunLogUtil.e(LOG_TAG, "retrySync 直传OTA pos=$pos id=${offlineBean.id} itemType=${itemTypeLabel(offlineBean.itemType)}")
            checkDataSize()
            OffLineMapPushManager.getInstance().startOta(offlineBean, path, mac)
        } else {
            //获取下载地址
            val map = HashMap<String, Any>()
            // The download address is requested for the map's own bounds together with the stored
            // device uuid. An empty uuid is sent as it is.
            map["minLongitude"] = offlineBean.minLongitude
            map["minLatitude"] = offlineBean.minLatitude
            map["maxLongitude"] = offlineBean.maxLongitude
            map["maxLatitude"] = offlineBean.maxLatitude
            map["deviceUuid"] =
                PreferencesUtils.getString("sp_key_offline_map_device_uuid" + mac)
            LoadingDialog.showLoading(this)
            mViewModel.getResource(map) {
                LoadingDialog.dismissLoading()
                if (it == null) {
                    //提示
                    ToastUtils.show(StringDao.getStringId(R.string.offline_map_list_tip_title))
                } else {
                    LoadingDialog.dismissLoading()
                    offlineBean.itemType = ITEM_TYPE_DOWNLOADING
                    XunLogUtil.e(LOG_TAG, "retrySync 开始下载 pos=$pos id=${offlineBean.id} itemType=${itemTypeLabel(offlineBean.itemType)}")
                    //重新下载
                    offlineBean.downloadUrl = it.downloadUrl
                    offlineBean.md5 = it.md5
                    mAdapter.notifyItemChanged(pos)
                    startSync(offlineBean)
                }
            }

        }
    }

    /**
     * 打开弹窗
     */
    private fun openTipDialog(
        titel: String,
        tip: String,
        clickContent: String,
        menu: Array<String>,
        callBack: CommonTipBottomDialog.OnCommonTipDialogCallBack
    ) {
        // Any visible tip dialog is dismissed and replaced, so only the latest prompt and its
        // callback stay live.
        if (commonTipDialog != null && commonTipDialog!!.isShowing) {
            commonTipDialog!!.dismiss()
        }
        commonTipDialog = CommonTipBottomDialog(this, titel, tip, menu)
        // The extra clickable line is only set when non-empty. Single-tip and connect dialogs pass
        // "" and get none.
        if (!TextUtils.isEmpty(clickContent)) {
            commonTipDialog?.setClickText(clickContent, null)
            commonTipDialog?.setClickTextColor(R.color.color_content_second)
        }
        commonTipDialog!!.setCallBack(callBack)
        if (!commonTipDialog!!.isShowing) {
            commonTipDialog?.show()
        }
    }

    private fun openSingleTipDialog(tip: String) {
        // A single confirm button with empty callbacks, used for messages that need no follow-up.
        openTipDialog("", tip, "", arrayOf( StringDao.getStringId(R.string.dialog_queding)), object : CommonTipBottomDialog.OnCommonTipDialogCallBack {
            override fun onSuccess() {

            }

            override fun onFail() {

            }

        })
    }

    /**
     * 添加数据到列表中
     */
    private fun addSyncBean(it: OffLineItemBean) {
        //创建 ITEM_TYPE_DOWNLOADING 副本
        val copy = buildDownloadingBean(it)

        // Matching requires a non-zero id on the incoming bean, so beans with id 0 are always
        // appended as new rows.
        val index = dataList.indexOfFirst { item -> it.id == item.id && it.id != 0L }
        if (index >= 0) {
            dataList[index] = copy
            // deletePos points at the new or replaced row, so push progress events, which use
            // deletePos directly, update this card. Example: three rows and no match means the
            // copy lands at index 3 and deletePos becomes 3.
            deletePos = index
            mAdapter.notifyItemChanged(index)
            XunLogUtil.e(LOG_TAG, "更新已有地图并同步 mapId=${it.id} pos=$index")
        } else {
            dataList.add(copy)
            deletePos = dataList.size - 1
            mAdapter.notifyDataSetChanged()
            XunLogUtil.e(LOG_TAG, "新增地图并同步 mapId=${it.id} pos=$deletePos")
        }
        checkDataSize()
    }

    /**
     * 构建同步用的 item 副本，类型为 ITEM_TYPE_DOWNLOADING
     */
    private fun buildDownloadingBean(source: OffLineItemBean): OffLineItemBean {
        // A new bean is built, so the caller's object is left as it was. The copy is DOWNLOADING,
        // with null url and name turned into "", and keeps the bounds and local thumbnail.
        return OffLineItemBean(
            source.compressedSize,
            source.uncompressedSize,
            source.downloadUrl ?: "",
            source.id,
            source.md5,
            source.name ?: "",
            source.trackThumbUrl,
            ITEM_TYPE_DOWNLOADING,
            "",
            0,
            0L,
            source.minLongitude,
            source.minLatitude,
            source.maxLongitude,
            source.maxLatitude,
        ).apply {
            // 保留本地缩略图路径
            localThumbPath = source.localThumbPath
        }
    }

    /**
     * 删除mapId
     */
    private fun deleteServerMap(mapId: Long) {
        LoadingDialog.showLoading(this)
        // The row removed is the one at deletePos, not the one found by mapId. Deletion callers
        // set deletePos first for this reason.
        mViewModel.delMap((mapId).toString()) {
            XunLogUtil.e("【离线地图】 删除地图 mapId =$mapId")
            //更新列表
            if (deletePos >= 0 && dataList.size > deletePos) {
                dataList.removeAt(deletePos)
                mAdapter.notifyItemRemoved(deletePos)
                // Both the removal and the full change are notified, so the adapter redraws every
                // row after the removal.
                mAdapter.notifyDataSetChanged()
            }
            LoadingDialog.dismissLoading()
            checkDataSize()
        }
    }


    /**
     * 开始同步，记录当前同步的 mapId
     */
    private fun startSync(mOffLineItemBean: OffLineItemBean) {
        // While another file push is running nothing starts and mapId keeps its old value. Only
        // the toast and log tell the user.
        if (MyBaseApp.isPushFileIng()) {
            ToastUtils.show(StringDao.getStringId(R.string.dial_error_0a))
            XunLogUtil.e(LOG_TAG, "startSync 跳过：其他文件推送中 id=${mOffLineItemBean.id}")
        } else {
            mapId = mOffLineItemBean.id
            XunLogUtil.e(LOG_TAG, "startSync mapId=$mapId itemType=${itemTypeLabel(mOffLineItemBean.itemType)} name=${mOffLineItemBean.name}")
            // The device record for this mac provides the Bluetooth name that the download and
            // push use.
            val device: DeviceModel = DeviceDao.getDevice(mac)
            OffLineMapPushManager.getInstance().downloadFile(this, device.bluetoothName, mac, mOffLineItemBean)
        }
    }

    /**
     * 仅安装中需区分：传输中条目可取消/删除，其余条目禁止操作。
     */
    private fun canDeleteMapAt(pos: Int): Boolean {
        if (pos !in dataList.indices) return false
        if (!OffLineMapPushManager.getInstance().installing) return true
        // Example: while installing with mapId 7, a PAUSED row with id 7 may be deleted but a
        // PAUSED row with id 9 may not.
        val mOffLineItemBean = dataList[pos]
        return isTransferringItem(mOffLineItemBean)
    }

    private fun isTransferringItem(bean: OffLineItemBean): Boolean {
        // The mapId test covers the installing map once its row has left the two transfer types.
        // Id 0 never matches.
        return bean.itemType == ITEM_TYPE_DOWNLOADING ||
            bean.itemType == ITEM_TYPE_SYNC ||
            (bean.id != 0L && bean.id == mapId)
    }

    /**
     * 删除前停止当前已创建的传输；安装中已由 canDeleteMapAt 限制仅传输卡片可删。
     */
    private fun stopTransferBeforeDelete(bean: OffLineItemBean) {
        when (bean.itemType) {
            ITEM_TYPE_DOWNLOADING -> OffLineMapPushManager.getInstance().cancelDownload()
            ITEM_TYPE_SYNC -> {
                OffLineMapPushManager.getInstance().markUserCancelledTransfer()
                OffLineMapPushManager.getInstance().destroy()
            }
            else -> {
                // A row that is neither downloading nor syncing stops the push only if it is the
                // map being installed.
                if (OffLineMapPushManager.getInstance().installing &&
                    bean.id != 0L && bean.id == mapId
                ) {
                    OffLineMapPushManager.getInstance().markUserCancelledTransfer()
                    OffLineMapPushManager.getInstance().destroy()
                }
            }
        }
    }

    /**
     * 离线地图删除逻辑：通知手表删除地图，并清理过期的地图缓存文件
     */
    fun deleteMap(pos: Int, mapId: Long) {
        // Only the watch is told here. The row and the cloud record are removed later, when the
        // device's reply arrives as order 106 and calls deleteServerMap.
        DataSendManager.deleteOfflineMap(mapId)
        //删除地图临时文件
        try {
            val mapDir = AppPath.getAppMapCache()
            if (!TextUtils.isEmpty(mapDir)) {
                val currentTimeMillis = System.currentTimeMillis()
                val fileList: MutableList<File>? = FileUtils.listFilesInDir(mapDir)
                if (!fileList.isNullOrEmpty()) {
                    for (file in fileList) {
                        val fileName = file.name
                        if (!TextUtils.isEmpty(fileName)) {
                            // The part of the file name before the first underscore is read as a
                            // millisecond time. A missing or non-numeric part becomes 0.
                            var timeDate = fileName.split("_").getOrNull(0)?.toLongOrNull() ?: 0L

                            //超过 30 天
                            if (TimeUtils.dateDiff(
                                    timeDate,
                                    currentTimeMillis
                                ) > 30
                            )
                                // A file is deleted when dateDiff between its time and now exceeds
                                // 30. Any exception during the sweep is swallowed, so the device
                                // delete is never undone.
                                FileUtils.delete(file)
                        }

                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 判断是否有这张地图的zip文件，有则返回文件名
     */
    private fun hasMapZip(mapId: Long): String {
        var path = ""
        val mapDir = AppPath.getAppMapCache()
        if (!TextUtils.isEmpty(mapDir)) {
            val fileList = FileUtils.listFilesInDir(mapDir)
            if (!fileList.isNullOrEmpty()) {
                for (file in fileList) {
                    val fileName = file.name
                    if (!TextUtils.isEmpty(fileName)) {
                        // Cache files are named with the map id after the first underscore. A
                        // ".zip" suffix is stripped before comparing. Example:
                        // "1700000000000_456.zip" with mapId 456 returns that name.
                        var idStr = fileName.split("_").getOrNull(1) ?: ""
                        if (!TextUtils.isEmpty(idStr)) {
                            val index = idStr.indexOf(".zip")
                            if (index >= 0) {
                                idStr = idStr.substring(0, index)
                            }
                            if (idStr == (mapId).toString()) {
                                // The scan does not stop at a match, so the last matching file
                                // wins. No match leaves "", which callers test with isEmpty.
                                path = fileName
                            }
                        }
                    }
                }
            }
        }
        return path
    }


    override fun onDestroy() {
        // The edit dialog is dismissed before the window goes away. EventBus is unregistered last,
        // after super.onDestroy.
        editMapDialog?.dismiss()
        editMapDialog = null
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * 将指定条目标记为暂停并上报
     */
    private fun markItemPausedAt(pos: Int) {
        if (pos in dataList.indices) {
            val bestBean = dataList[pos]
            // The bean is changed in place. The cloud then receives status 2 for it through
            // uploadItemSyncStatus.
            bestBean.itemType = ITEM_TYPE_PAUSED
            dataList[pos] = bestBean
            uploadItemSyncStatus(bestBean)
            mAdapter.notifyItemChanged(pos)
            refreshEditMapDialog()
        }
    }

    private fun resolveActiveTransferPos(): Int {
        // The first row in SYNC or DOWNLOADING wins. Otherwise deletePos is used if it is in range
        // and SYNC, DOWNLOADING or PAUSED, or else -1. Example: no transfer rows and deletePos on
        // a PAUSED row returns deletePos.
        var pos = dataList.indexOfFirst { it.itemType == ITEM_TYPE_SYNC || it.itemType == ITEM_TYPE_DOWNLOADING }
        if (pos >= 0) return pos
        if (deletePos in dataList.indices &&
            (dataList[deletePos].itemType == ITEM_TYPE_SYNC ||
                dataList[deletePos].itemType == ITEM_TYPE_DOWNLOADING ||
                dataList[deletePos].itemType == ITEM_TYPE_PAUSED)
        ) {
            return deletePos
        }
        return -1
    }

    /**
     * 将当前传输中的条目标记为暂停
     */
    private fun markTransferItemPaused() {
        val pos = resolveActiveTransferPos()
        if (pos >= 0) markItemPausedAt(pos)
    }

    /**
     * 将指定条目标记为失败并上报
     */
    private fun markItemFailedAt(pos: Int) {
        if (pos in dataList.indices) {
            val offLineItemBean = dataList[pos]
            offLineItemBean.itemType = ITEM_TYPE_FAILED
            // Progress is reset so the card does not show a stale percentage, and the cloud
            // receives status 3.
            offLineItemBean.syncPro = 0
            dataList[pos] = offLineItemBean
            uploadItemSyncStatus(offLineItemBean)
            mAdapter.notifyItemChanged(pos)
            refreshEditMapDialog()
        }
    }

    /**
     * 传输失败：标记失败条目，安装中则结束推送
     */
    private fun syncFailed() {
        // When no row is transferring, deletePos is used even if that row is in another state. An
        // out-of-range result skips the marking but still stops the manager.
        val pos = resolveActiveTransferPos().takeIf { it >= 0 } ?: deletePos
        if (pos in dataList.indices) {
            markItemFailedAt(pos)
        }
        if (OffLineMapPushManager.getInstance().installing) {
            // The manager is destroyed only when it reports an install in progress.
            OffLineMapPushManager.getInstance().destroy()
        }
    }

    /**
     * 根据失败原因提示用户
     */
    private fun notifyInstallFail(reason: Int) {
        // Each known reason code picks a message. Any code not listed shows nothing, while the row
        // is still marked failed by syncFailed.
        when (reason) {
            1 -> openSingleTipDialog(StringDao.getStringId(R.string.deviceupdata_xiazaishibai))
            2, 3, 4 -> openSingleTipDialog(StringDao.getStringId(R.string.watch_dial_update_fail))
            5 -> openSingleTipDialog(StringDao.getStringId(R.string.offline_map_list_not_space))
            6 -> openSingleTipDialog(StringDao.getStringId(R.string.dial_error_0a))
            // Codes 7 and -1 show a toast instead of a dialog.
            7, -1 -> {
                ToastUtils.show(StringDao.getStringId(R.string.file_send_fail_common))
            }

            8 -> openSingleTipDialog(StringDao.getStringId(R.string.offline_map_list_max_limit))
        }
    }

    private fun connectTipDialog() {
        openTipDialog(
            "", StringDao.getStringId(R.string.connect_devices_dialog), "",
            arrayOf(StringDao.getStringId(R.string.go_to_connect)), ConnectTipDialogCallback())
    }

    companion object {
        /**
         * Tag used by most of this screen's logs. Some download and delete logs use their own text
         * prefix instead.
         */
        private const val LOG_TAG = "[OfflineMap/EditDialog]"

        /** 完成 */
        const val ITEM_TYPE_FINISH = 1
        /** 同步中（传输到手表） */
        const val ITEM_TYPE_SYNC = 2
        /** 失败 / 发送未完成 */
        const val ITEM_TYPE_FAILED = 3
        /** 正在下载 */
        const val ITEM_TYPE_DOWNLOADING = 4
        /** 暂停 */
        const val ITEM_TYPE_PAUSED = 5

        /**
         * Used only in log text. Values outside 1..5 are shown with their raw number.
         */
        fun itemTypeLabel(itemType: Int): String = when (itemType) {
            ITEM_TYPE_FINISH -> "FINISH(1)"
            ITEM_TYPE_SYNC -> "SYNC(2)"
            ITEM_TYPE_FAILED -> "FAILED(3)"
            ITEM_TYPE_DOWNLOADING -> "DOWNLOADING(4)"
            ITEM_TYPE_PAUSED -> "PAUSED(5)"
            else -> "UNKNOWN($itemType)"
        }
    }

/**
     * 地图数据事件：新增同步 / 设备地图列表回执 / 删除应答
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapEvent(event: OffLineMapEvent) {
        when (event.order) {
            -1 -> {
                // Order -1 carries a new map to add and start at once, the same path loadList uses
                // for a first install.
                val map = event.bean as OffLineItemBean
                addSyncBean(map)
                startSync(map)
            }

            104 -> {
                val syncBeanMap = event.bean as HashMap<*, *>
                // Order 104 carries the device's maps keyed by map id. An empty map only dismisses
                // loading and redraws, leaving every row's type as the cloud set it.
                if (syncBeanMap.isEmpty()) {
                    LoadingDialog.dismissLoading()
                    mAdapter.notifyDataSetChanged()
                } else if (dataList.isNotEmpty()) {
                    val syncMap = event.bean as? HashMap<Long, *>
                    for (i in dataList.indices) {
                        val offLineItemBean = dataList[i]
                        // Present on the device means FINISH. A FINISH row with a past sync time
                        // that the device no longer holds falls back to FAILED. Example: keys {7},
                        // row 9 FINISH with lastSyncTime > 0 becomes FAILED.
                        if (syncMap?.containsKey(offLineItemBean.id) == true) {
                            offLineItemBean.itemType = ITEM_TYPE_FINISH
                        } else if (offLineItemBean.itemType == ITEM_TYPE_FINISH && offLineItemBean.lastSyncTime > 0L) {
                            // 设备上已没有该地图，恢复为未完成
                            offLineItemBean.itemType = ITEM_TYPE_FAILED
                        }
                        // The install map's row is forced to DOWNLOADING and becomes deletePos, so
                        // download events find it.
                        if (isFirst && installMapBean !== null) {
                            if (installMapBean!!.id == offLineItemBean.id) {
                                deletePos = i
                                offLineItemBean.itemType = ITEM_TYPE_DOWNLOADING
                            }
                        }
                        dataList[i] = offLineItemBean
                    }
                    LoadingDialog.dismissLoading()
                    mAdapter.notifyDataSetChanged()
                    refreshEditMapDialog()
                    // isFirst is cleared after starting, so later 104 replies do not start the
                    // same install again.
                    if (isFirst && installMapBean !== null) {
                        startSync(installMapBean!!)
                        isFirst = false
                    }
                }
            }

            106 -> {
                // Order 106 carries the deleted map's id. States 0, 1 and 2 all remove the row and
                // the cloud record, state 1 also shows an error tip, and state 3 only shows a tip
                // and keeps the row.
                val deleteMapId = event.bean as Long
                if (event.state == 0) {
                    LoadingDialog.showLoading(this)
                    deleteServerMap(deleteMapId)
                } else if (event.state == 1) {
                    //提示弹窗
                    openSingleTipDialog(StringDao.getStringId(R.string.dial_delete_error))
                    deleteServerMap(deleteMapId)
                } else if (event.state == 2) {
                    //更新列表
                    deleteServerMap(deleteMapId)
                } else if (event.state == 3) {
                    openSingleTipDialog(StringDao.getStringId(R.string.offline_map_list_not_delete))
                }
            }
        }
    }

    /**
     * 下载地图数据事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOtaDownloadEvent(event: DownLoadEvent) {
        // Events without an object are ignored entirely.
        if (event.`object` != null) {
            when (event.type) {
                "下载进度" -> {
                    if (dataList.isNotEmpty()) {
                        var pos = -1
                        var offLineItemBean: OffLineItemBean? = null
                        // The loop does not break, so if several rows are DOWNLOADING the last one
                        // receives the progress.
                        for (i in dataList.indices) {
                            val item = dataList[i]
                            if (item.itemType == ITEM_TYPE_DOWNLOADING) {
                                pos = i
                                offLineItemBean = item
                            }
                        }

                        if (null != offLineItemBean) {
                            val oldPro = offLineItemBean.syncPro
                            // The row is only redrawn when the percentage changes, which keeps
                            // repeated equal values from causing redraws.
                            if (oldPro != event.progress) {
                                offLineItemBean.syncPro = event.progress
                                // 同步刷新编辑弹窗
                                if (pos != -1) {
                                    mAdapter.notifyItemChanged(pos)
                                    refreshEditMapDialogProgress(pos)
                                    XunLogUtil.e("【离线地图】刷新同步进度 pro=${offLineItemBean.syncPro}")
                                }
                            }

                        }
                    }
                }

                "下载成功" -> {
                    if (dataList.isNotEmpty()) {
                        var pos = -1
                        var offLineItemBean: OffLineItemBean? = null
                        for (i in dataList.indices) {
                            val item = dataList[i]
                            if (item.itemType == ITEM_TYPE_DOWNLOADING) {
                                pos = i
                                offLineItemBean = item
                            }
                        }

                        if (null != offLineItemBean) {
                            // Progress restarts at 0 for the transfer stage. The row is now SYNC,
                            // and push events continue from there.
                            offLineItemBean.syncPro = 0
                            offLineItemBean.itemType = ITEM_TYPE_SYNC
                            XunLogUtil.e(LOG_TAG, "下载完成转同步 changePos=$pos id=${offLineItemBean.id} itemType=${itemTypeLabel(offLineItemBean.itemType)} mapId=$mapId")
                            if (pos != -1){
                                mAdapter.notifyItemChanged(pos)
                                refreshEditMapDialogProgress(pos)
                            }
                        }
                    }
                }

                "下载失败" -> {
                    var downloadPos = -1
                    // Here the first DOWNLOADING row is taken (the loop breaks), falling back to
                    // deletePos. The chosen row is saved back into deletePos.
                    for (i in dataList.indices) {
                        if (dataList[i].itemType == ITEM_TYPE_DOWNLOADING) {
                            downloadPos = i
                            break
                        }
                    }
                    val pos = downloadPos.takeIf { it >= 0 } ?: deletePos
                    if (pos >= 0) deletePos = pos
                    // A failure caused by the user's own cancel pauses the row instead of failing
                    // it and shows no toast. A row that cancelSync already paused is not paused
                    // twice.
                    if (OffLineMapPushManager.getInstance().consumeUserCancelDownload()) {
                        if (pos >= 0 && dataList[pos].itemType != ITEM_TYPE_PAUSED) {
                            markItemPausedAt(pos)
                        }
                        OffLineMapPushManager.getInstance().destroy()
                        return
                    }
                    //提示
                    ToastUtils.show(StringDao.getStringId(R.string.deviceupdata_xiazaishibai))
                    // 与传输失败一致：标记失败并上报
                    if (pos >= 0) markItemFailedAt(pos)
                    OffLineMapPushManager.getInstance().destroy()
                }
            }
        }

    }

    /**
     * OTA推送事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOTAPushEvent(event: FilePushStateEvent) {
        when (event.type) {
            "开始传输" -> {
            }

            "正在传输" -> {
                // Progress goes to deletePos directly rather than through
                // resolveActiveTransferPos, which is why addSyncBean and the retry path set it
                // first.
                if (dataList.isNotEmpty() && deletePos != -1) {
                    dataList[deletePos].syncPro = event.progress
                    mAdapter.notifyItemChanged(deletePos)
                    refreshEditMapDialogProgress(deletePos)
                }
            }

            "传输成功" -> {
                // The row is marked FINISH locally at once. The reload after the sync-time upload
                // then rebuilds the list from the cloud with isFirst cleared.
                val pos = resolveActiveTransferPos().takeIf { it >= 0 } ?: deletePos
                if (pos in dataList.indices) {
                    // 标记为完成
                    dataList[pos].itemType = ITEM_TYPE_FINISH
                    dataList[pos].syncPro = 0
                    mAdapter.notifyItemChanged(pos)
                    refreshEditMapDialog()
                }
                //更新时间
                LoadingDialog.showLoading(this)
                mViewModel.uploadSyncTime(mapId.toString()) {
                    LoadingDialog.dismissLoading()
                    XunLogUtil.e("【离线地图】  安装成功，更新时间到云端 mapId =$mapId")
                    isFirst = false
                    loadList()
                }
                // The manager is destroyed straight away without waiting for the upload callback,
                // which runs later.
                OffLineMapPushManager.getInstance().destroy()
            }

            "传输失败" -> {
                XunLogUtil.e("【离线地图】OTAEvent.TYPE_FAIL event.reason = ${event.reason}")
                //提示弹窗
                notifyInstallFail(event.reason)
                // The message is shown first, then the failed row is marked and reported, and the
                // manager is stopped if installing.
                syncFailed()
            }

            "传输取消" -> {
                // Only a cancel the user started, flagged by markUserCancelledTransfer, pauses the
                // row. Other cancels leave the card unchanged.
                if (OffLineMapPushManager.consumeUserCancelledTransfer()) {
                    markTransferItemPaused()
                }
            }

        }
    }


}
