/*
 * Manages a list of at most ten emergency contacts: it calls loadFromCloud on start, adds contacts
 * chosen in the system contact picker, deletes and reorders them in edit mode, and saves through
 * the view model only while a device is connected. The adapter keeps its own mutable copy of the
 * items. Deletions and drags are pushed back with replaceList, and every list update from the view
 * model is pushed into the adapter with updateList. The isEditMode and hasChanged flags decide
 * whether leaving the screen asks to save first. A successful save result closes the activity.
 */
package com.evdevan.module.mesecond.ui.emergency

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dylanc.loadingstateview.LoadingStateView
import com.dylanc.loadingstateview.ViewType
import com.evdevan.module.mesecond.adapter.EmergencyContactAdapter
import com.evdevan.module.mesecond.bean.EmergencyContactItem
import com.evdevan.module.mesecond.databinding.MsActivityEmergencyContactBinding
import com.evdevan.module.mesecond.viewmodels.EmergencyContactViewModel
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.delegate.Back2RightButtonHeaderViewDelegate2
import com.evdevan.xunoversea.mibrofit.base.model.permission.AppPermissionReqModel
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.xunoversea.mibrofit.base.utils.check.PermissionUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipBottomDialog
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog

class EmergencyContactActivity : BaseBindingActivity<MsActivityEmergencyContactBinding>() {

    private var mLoadingStateView: LoadingStateView? = null
    private var headerDelegate: Back2RightButtonHeaderViewDelegate2? = null
    /**
     * Flipped by the toolbar's right button. While true, the add entries and save are disabled,
     * the delete callback acts, and rows can be dragged.
     */
    private var isEditMode: Boolean = false
    /**
     * Set on every add, delete or move, and never cleared in this class. Once true, back always
     * shows the save dialog.
     */
    private var hasChanged: Boolean = false
    private var commonTipDialog: CommonTipBottomDialog? = null

    private lateinit var adapter: EmergencyContactAdapter
    private lateinit var itemTouchHelper: ItemTouchHelper
    private lateinit var viewModel: EmergencyContactViewModel

    /**
     * Registered as a field initializer so the launcher exists before the activity starts. A null
     * URI means the user cancelled. An empty number or a number already in the list gives a toast.
     * Otherwise the contact is added and the screen is marked changed.
     */
    private val contactPicker = registerForActivityResult(ActivityResultContracts.PickContact()) { uri ->
        if (uri == null)
            return@registerForActivityResult
        val (name, phone) = resolveContact(uri)
        if (phone.isEmpty()) {
            ToastUtils.show(StringDao.getStringId(R.string.contact_number_empty_tip))
            return@registerForActivityResult
        }
        // Compares the cleaned numbers as exact strings. For example, picking "138 0013-8000"
        // gives "13800138000", which matches a stored "13800138000", while a variant with a
        // country prefix would not match.
        val exists = viewModel.list.value?.any { it.phone == phone } == true
        if (exists) {
            ToastUtils.show(StringDao.getStringId(R.string.contact_phone_repeat))
            return@registerForActivityResult
        }
        viewModel.addItem(
            EmergencyContactItem(
                name = name,
                phone = phone
            )
        )
        hasChanged = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Obtained first because the adapter, the picker callback and the observers below all read
        // viewModel.list.
        viewModel = ViewModelProvider(this)[EmergencyContactViewModel::class.java]

        mLoadingStateView = ToolbarUtils.setToolbarCenter2(
            this,
            StringDao.getStringId(com.evdevan.module.mesecond.R.string.safety_guard_mine_emergency_contact),
            0,
            null,
            com.evdevan.module.mesecond.R.mipmap.base_icon_topbar_edit,
            { toggleEditMode() },
            R.color.color_bg_white
        )
        // The title delegate exposes ivMessage and btnSecond, which are used for back and for
        // swapping the edit/confirm icon.
        headerDelegate = mLoadingStateView?.getViewDelegate(ViewType.TITLE)
        headerDelegate?.ivMessage?.setOnClickListener {
            // Routed through the dispatcher so the toolbar back button runs the same callback as
            // system back, including the save prompt.
            onBackPressedDispatcher.onBackPressed()
        }

        initStatusNavigationBar(this,
            com.evdevan.module.mesecond.R.color.color_bg_white,
            com.evdevan.module.mesecond.R.color.color_bg_white,
            )
        binding?.tvAddFromContacts?.setOnClickListener {
            openAddFromContacts()
        }
        binding?.layoutAddEntry?.setOnClickListener {
            openAddFromContacts()
        }
        binding?.btnSave?.setOnClickListener {
            save()
        }

        // Seeded with a copy of whatever the list holds now, which may be empty before loading
        // finishes. The delete callback acts only in edit mode, then pushes the adapter's snapshot
        // to the view model so the size cap and save see the removal.
        adapter = EmergencyContactAdapter(viewModel.list.value.orEmpty().toMutableList()) { position ->
            if (isEditMode) {
                adapter.removeAt(position)
                viewModel.replaceList(adapter.snapshotItems())
                hasChanged = true
            }
        }
        binding?.rvEmergencyList?.layoutManager = LinearLayoutManager(this)
        binding?.rvEmergencyList?.adapter = adapter
        initItemTouchHelper()

        // Replaces the adapter contents on every list change, including the changes caused by
        // replaceList from the adapter itself.
        viewModel.list.observe(this) { items ->
            adapter.updateList(items.orEmpty())
        }
        viewModel.loading.observe(this) { loading ->
            if (loading == true) {
                LoadingDialog.showLoading(this)
            } else {
                LoadingDialog.dismissLoading()
            }
        }
        // A null value is ignored. clearSaveResult is called before the pair is used, and only a
        // first value of true closes the screen, so a failed save leaves the user on it.
        viewModel.saveResult.observe(this) { pair ->
            if (pair == null)
                return@observe
            viewModel.clearSaveResult()
            if (pair.first) {
                finish()
            }
        }
        // The callback is always enabled, so the default back behaviour never runs and
        // performBackAction decides instead.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                performBackAction()
            }
        })

        // Started after the observers are attached so the loaded list and the loading state reach
        // them.
        viewModel.loadFromCloud()
    }

    /**
     * Each press switches the mode, informs the adapter, updates the enabled states, and then
     * swaps the toolbar icon between edit and confirm.
     */
    private fun toggleEditMode() {
        isEditMode = !isEditMode
        adapter.setEditMode(isEditMode)
        updateEditModeUi()
        syncToolbarEditIcon()
    }

    private fun syncToolbarEditIcon() {
        headerDelegate?.btnSecond?.setImageResource(
            if (isEditMode) com.evdevan.module.mesecond.R.mipmap.base_icon_topbar_confirm
            else com.evdevan.module.mesecond.R.mipmap.base_icon_topbar_edit
        )
    }

    /**
     * The add row and save button are disabled and dimmed to 0.6 alpha while editing.
     * tvAddFromContacts is only disabled.
     */
    private fun updateEditModeUi() {
        val editing = isEditMode
        binding?.layoutAddEntry?.isEnabled = !editing
        binding?.layoutAddEntry?.alpha = if (editing) 0.6f else 1.0f
        binding?.tvAddFromContacts?.isEnabled = !editing
        binding?.btnSave?.isEnabled = !editing
        binding?.btnSave?.alpha = if (editing) 0.6f else 1.0f
    }

    private fun openAddFromContacts() {
        // Also guarded here because both add views route to this method.
        if (isEditMode) return
        // A null list counts as zero. With 10 items already present, a toast is shown and the
        // picker is not opened.
        if ((viewModel.list.value?.size ?: 0) >= 10) {
            ToastUtils.show(StringDao.getStringId(R.string.safety_guard_emergency_contact_max_tip))
            return
        }
        val permission = AppPermissionReqModel(5)
        // If checkPermission returns true, the picker opens at once. If it returns false, a toast
        // is shown, and the picker can still open later from onRequestPermissionsResult when a
        // request with REQ_CONTACT is granted.
        if (PermissionUtils.checkPermission(
                null,
                this,
                listOf(permission),
                REQ_CONTACT
            )
        ) {
            contactPicker.launch(null)
        } else {
            ToastUtils.show(StringDao.getStringId(R.string.need_permission_prompt))
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked, and only for REQ_CONTACT.
        if (requestCode == REQ_CONTACT && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            contactPicker.launch(null)
        }
    }

    private fun save() {
        // Nothing is sent without a current device. The user gets a toast and the edits stay
        // unsaved.
        if (DeviceDao.getCurrentDevice() == null) {
            ToastUtils.show(StringDao.getStringId(R.string.connect_devices_dialog))
            return
        }
        // A list that is still null makes save a no-op.
        val items = viewModel.list.value ?: return
        viewModel.saveToCloud(items)
    }

    private fun initItemTouchHelper() {
        itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                // Outside edit mode no movement is allowed. In edit mode only vertical drags are
                // allowed, and the swipe flags are zero so onSwiped never fires.
                if (!isEditMode) return makeMovementFlags(0, 0)
                return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
            }

            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                if (!isEditMode) return false
                val fromPosition = viewHolder.bindingAdapterPosition
                val toPosition = target.bindingAdapterPosition
                // Positions can be NO_POSITION while the adapter is updating. Refusing the move
                // keeps moveItem from getting an invalid index.
                if (fromPosition == RecyclerView.NO_POSITION || toPosition == RecyclerView.NO_POSITION) return false
                // Only the adapter's copy is reordered during the drag. The view model gets the
                // new order in clearView when the drag ends.
                adapter.moveItem(fromPosition, toPosition)
                hasChanged = true
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }

            override fun isLongPressDragEnabled(): Boolean {
                // Long press always starts drag detection, but getMovementFlags blocks movement
                // outside edit mode.
                return true
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                if (isEditMode) {
                    // Pushes the final order once per finished drag. If edit mode was switched off
                    // before this runs, the view model keeps the old order.
                    viewModel.replaceList(adapter.snapshotItems())
                }
            }

        })
        binding?.rvEmergencyList?.let { itemTouchHelper.attachToRecyclerView(it) }
    }

    /**
     * First reads _ID and DISPLAY_NAME from the picked contact, then queries the phone table for
     * that id and takes the first row's number. Hyphens, spaces and asterisks are stripped, so
     * "138-0013 8000" becomes "13800138000". Missing rows or columns leave empty strings. After an
     * exception a name may come back with an empty number, which the caller rejects.
     */
    private fun resolveContact(uri: Uri): Pair<String, String> {
        var displayName = ""
        var number = ""
        try {
            contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (!cursor.moveToFirst()) return@use
                val idIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID)
                if (idIndex < 0) return@use
                val contactId = cursor.getString(idIndex)
                val nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                displayName = if (nameIndex >= 0) cursor.getString(nameIndex).orEmpty() else ""
                contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    arrayOf(contactId),
                    null
                )?.use { phoneCursor ->
                    if (phoneCursor.moveToFirst()) {
                        val numberIndex = phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                        if (numberIndex >= 0) {
                            number = phoneCursor.getString(numberIndex)
                                .orEmpty()
                                .replace("-", "")
                                .replace(" ", "")
                                .replace("*", "")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Keep whatever was read before the failure.
        }
        return Pair(displayName, number)
    }

    private companion object {
        /**
         * Request code passed to checkPermission and matched in onRequestPermissionsResult.
         */
        const val REQ_CONTACT = 0xEE
    }

    private fun performBackAction() {
        // Back closes the screen directly only when the user is not editing and nothing was
        // changed.
        if (!isEditMode && !hasChanged) {
            finish()
            return
        }
        showSaveConfirmDialog()
    }

    private fun showSaveConfirmDialog() {
        // Any earlier dialog is dismissed first, so repeated back presses never stack dialogs.
        commonTipDialog?.dismiss()
        commonTipDialog = CommonTipBottomDialog(
            this,
            StringDao.getStringId(R.string.dialog_save_confirm_tip),
            arrayOf(
                StringDao.getStringId(R.string.dialog_quxiao),
                StringDao.getStringId(R.string.set_baocun)
            )
        )
        commonTipDialog?.setCallBack(object : CommonTipBottomDialog.OnCommonTipDialogCallBack {
            override fun onFail() {
                // Discard changes and exit.
                finish()
            }

            // save still applies the device and null-list checks. The screen only closes later,
            // through a successful saveResult.
            override fun onSuccess() {
                // Same behavior as clicking save button.
                save()
            }
        })
        commonTipDialog?.show()
    }
}
