/*
 * Lets the user reorder a device's home cards and move them between a shown grid and a hidden
 * grid, then save the result. The two lists come from DeviceFeaturesDao. Each list feeds its own
 * two-column draggable CustomizeHomeAdapter, and these adapters report show/hide toggles back
 * through onChangeShow. Moving a card or dropping a drag renumbers each affected list's index from
 * 1. On leaving, a fresh JSON string of both lists is compared with a snapshot taken at start to
 * decide whether to save, prompt or just finish.
 */
package com.evdevan.module.home.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter4.dragswipe.listener.OnItemDragListener
import com.dylanc.loadingstateview.LoadingStateView
import com.dylanc.loadingstateview.ViewType
import com.google.gson.Gson
import com.evdevan.module.home.R
import com.evdevan.module.home.adapter.CustomizeHomeAdapter
import com.evdevan.module.home.databinding.HomeActivityCustomizeHomeBinding
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceFeaturesDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.delegate.Back2RightButtonHeaderViewDelegate2
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceFeaturesModel
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipBottomDialog
import org.greenrobot.eventbus.EventBus

/**
 * Implements the adapter callback so that a toggle in either grid arrives at onChangeShow,
 * whichever list the card is in.
 */
class CustomizeHomeActivity : BaseBindingActivity<HomeActivityCustomizeHomeBinding>(), CustomizeHomeAdapter.OnCustomizeHomeAdapterCallBack {
    private lateinit var activity : Activity
    /**
     * mList holds the shown cards (loaded with true) and mList2 the hidden ones (loaded with
     * false). Both lists are shared by reference with their adapters and drag listeners, so
     * changes made here are what the grids draw.
     */
    private lateinit var mList : java.util.ArrayList<DeviceFeaturesModel>
    private lateinit var adapter : CustomizeHomeAdapter
    private lateinit var mList2 : java.util.ArrayList<DeviceFeaturesModel>
    private lateinit var adapter2 : CustomizeHomeAdapter
    private var mac : String?= null
    private lateinit var gson : Gson
    private var commonTipDialog: CommonTipBottomDialog? = null
    private lateinit var loadingStateView: LoadingStateView
    /**
     * The snapshot concatenates mList then mList2, and every comparison builds its string in the
     * same order, so a change to any card's order, index or isShow makes the strings differ.
     */
    private lateinit var dataJson : String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order is required: initListener uses the adapters from initData and the
        // loadingStateView created in initViews.
        initData()
        initViews()
        initListener()
    }

    private fun initData(){
        mac = intent.getStringExtra("mac")
        activity = this
        mList = ArrayList()
        mList.addAll(DeviceFeaturesDao.getDeviceFeaturesList(mac, true))
        binding?.mRecyclerView?.layoutManager = StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL)
        adapter = CustomizeHomeAdapter(this, mList, this)
        binding?.mRecyclerView?.apply {
            // Drag is attached to the RecyclerView before the adapter is set, and the same is done
            // for the second grid.
            this@CustomizeHomeActivity.adapter.attachDrag(this)
            this.adapter = this@CustomizeHomeActivity.adapter
        }

        mList2 = ArrayList()
        mList2.addAll(DeviceFeaturesDao.getDeviceFeaturesList(mac,false))
        binding?.mRecyclerView2?.layoutManager = StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL)
        adapter2 = CustomizeHomeAdapter(this, mList2, this)
        binding?.mRecyclerView2?.apply {
            adapter2.attachDrag(this)
            this.adapter = this@CustomizeHomeActivity.adapter2
        }
        gson = Gson()
        // Snapshot of the initial state, used to detect unsaved changes
        dataJson = gson.toJson(mList)+ gson.toJson(mList2)
    }
    private fun initViews(){
        // The first toolbar button gets an empty handler and the confirm icon saves. The returned
        // LoadingStateView is kept so initListener can fetch the title delegate.
        loadingStateView = ToolbarUtils.setToolbarCenter2(this,StringDao.getStringId(R.string.home_item_edit),0,{
            onFirstBtnClick(it)
        },R.mipmap.base_icon_topbar_confirm,{
            onSecondBtnClick(it)
        },com.evdevan.xunoversea.mibrofit.base.R.color.color_bg_white)
        initStatusNavigationBar(this,com.evdevan.xunoversea.mibrofit.base.R.color.color_bg_white,com.evdevan.xunoversea.mibrofit.base.R.color.color_bg_white)
        binding?.tvShow?.text = StringDao.getStringId(R.string.home_item_show)
        binding?.tvHide?.text = StringDao.getStringId(R.string.home_item_hide)
        binding?.tvDragTips?.text = StringDao.getStringId(R.string.home_item_drag_tip)
    }

    private fun initListener(){
        adapter.setOnItemDragListener(createDragEndListener(mList))
        adapter2.setOnItemDragListener(createDragEndListener(mList2))
        // If the delegate is null, the header icon gets no listener, but system back still goes
        // through performBackAction.
        val headViewDelegate: Back2RightButtonHeaderViewDelegate2? = loadingStateView.getViewDelegate(ViewType.TITLE)
        headViewDelegate?.ivMessage?.setOnClickListener {
            performBackAction()
        }
        // The callback is created enabled, so every back press is intercepted and routed through
        // the change check instead of closing directly.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                performBackAction()
            }
        })
    }

    private fun performBackAction() {
        // Example: with mList [A(1), B(2), C(3)], hiding B and then showing it again gives [A(1),
        // C(2), B(3)]. The order differs from the snapshot, so the prompt still appears.
        val json = gson.toJson(mList)+gson.toJson(mList2)
        if(json != dataJson){
            openTipDialog()
        }else{
            finish()
        }
    }

    /**
     * Confirm saves only when something changed but finishes in both cases.
     */
    private fun onSecondBtnClick(view: View){
        val json = gson.toJson(mList)+gson.toJson(mList2)
        if(json != dataJson){
            saveChange()
        }
        finish()
    }

    private fun onFirstBtnClick(view: View){

    }


    override fun onChangeShow(model: DeviceFeaturesModel) {
        // At least one card stays shown: when mList has one card and that card is being hidden,
        // only a toast appears and both lists stay unchanged.
        if(model.isShow && mList.size <= 1){
            ToastUtils.show(StringDao.getStringId(R.string.home_fct_cards_limit))
        }else{
            if (model.isShow) {
                // Only feature type 34, and only when DeviceDao.isSupport(110) is true, needs
                // confirmation before hiding. Any other shown card is hidden at once.
                if (DeviceDao.isSupport(110) && model.featuresType == 34) {
                    showConfirmMenstrualDialog(model)
                } else {
                    hideModel(model)
                }
            } else {
                showModel(model)
            }
        }
    }
    private fun hideModel(model: DeviceFeaturesModel){
        // The card goes to the end of the other list, and both lists are renumbered from 1 so
        // their indexes match positions.
        mList.remove(model)
        for((index, data) in mList.withIndex()){
            data.index = index+1
        }
        model.isShow = false
        mList2.add(model)
        for((index, data) in mList2.withIndex()){
            data.index = index+1
        }
        // Both adapters are refreshed because a card left one list and joined the other.
        adapter.notifyDataSetChanged()
        adapter2.notifyDataSetChanged()
    }
    private fun showModel(model: DeviceFeaturesModel){
        mList2.remove(model)
        for((index, data) in mList2.withIndex()){
            data.index = index+1
        }
        model.isShow = true
        mList.add(model)
        for((index, data) in mList.withIndex()){
            data.index = index+1
        }
        adapter.notifyDataSetChanged()
        adapter2.notifyDataSetChanged()
    }
    private fun showConfirmMenstrualDialog(model: DeviceFeaturesModel){
        // The field holds one dialog shared by both prompts, so any dialog still showing is
        // dismissed before it is replaced.
        if (commonTipDialog != null) {
            if (commonTipDialog!!.isShowing) {
                commonTipDialog!!.dismiss()
            }
        }
        commonTipDialog = CommonTipBottomDialog(
            activity,
            StringDao.getStringId(R.string.home_fct_cards_hide_menstrual),
            arrayOf<String>(StringDao.getStringId(R.string.dialog_quxiao), StringDao.getStringId(R.string.dialog_queding))
        )
        commonTipDialog?.setCallBack(object: CommonTipBottomDialog.OnCommonTipDialogCallBack{
            override fun onSuccess() {
                // Only confirming hides the card. onFail leaves both lists as they were.
                hideModel(model)
            }

            override fun onFail() {

            }
        })
        // The dialog is shown only while the activity is not finishing.
        if (!activity.isFinishing && commonTipDialog != null && !commonTipDialog!!.isShowing){
            if (commonTipDialog!= null){
                commonTipDialog!!.show()
            }
        }
    }

    private fun openTipDialog(){
        if (commonTipDialog != null) {
            if (commonTipDialog!!.isShowing) {
                commonTipDialog!!.dismiss()
            }
        }
        commonTipDialog = CommonTipBottomDialog(
            activity,
            StringDao.getStringId(R.string.home_item_change_tip),
            arrayOf<String>(StringDao.getStringId(R.string.dialog_quxiao), StringDao.getStringId(R.string.dialog_queding))
        )
        commonTipDialog?.setCallBack(object: CommonTipBottomDialog.OnCommonTipDialogCallBack{
            // Both buttons close the screen: confirm saves first, while cancel discards the edits.
            override fun onSuccess() {
                saveChange()
                finish()
            }

            override fun onFail() {
                finish()
            }
        })
        if (!activity.isFinishing && commonTipDialog != null && !commonTipDialog!!.isShowing){
            if (commonTipDialog!= null){
                commonTipDialog!!.show()
            }
        }
    }

    private fun saveChange(){
        // The shown list is saved with true and the hidden list with false, the same flags used
        // when loading. Then AppOrderEvent(6) is posted on the default EventBus.
        DeviceFeaturesDao.saveList(mList,mac,true)
        DeviceFeaturesDao.saveList(mList2,mac,false)
        EventBus.getDefault().post(AppOrderEvent(6))
        // After saving, feature type 34 is read back for this mac. If the DAO returns it, its
        // isShow is sent through DataSendManager; if not, nothing is sent.
        DeviceFeaturesDao.getModelByFeaturesType(34, mac)?.let {
            DataSendManager.editCardShowState(it.isShow)
        }
    }

    /**
     * Each adapter gets its own listener bound to its own list, so a drag in one grid renumbers
     * only that list. Drag start and moving are ignored.
     */
    private fun createDragEndListener(
        list: ArrayList<DeviceFeaturesModel>,
    ): OnItemDragListener {
        return object : OnItemDragListener{
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {

            }

            override fun onItemDragMoving(source: RecyclerView.ViewHolder, from: Int, target: RecyclerView.ViewHolder, to: Int) {

            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                // Renumber items after a drag so indexes follow the new order
                for((index,data) in list.withIndex()){
                    data.index = index+1
                }
            }

        }
    }
}
