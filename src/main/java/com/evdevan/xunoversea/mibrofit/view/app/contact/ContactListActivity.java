/*
 * Lets the user edit the contact list kept for one device, identified by the "mac" intent extra,
 * then stores that list and pushes it to the device. The list comes from the store for that mac
 * or, if that is empty, from the general store capped at the configured limit. Contacts are added
 * through the system contact picker after a permission check, deleted, marked SOS and, while edit
 * mode is on, reordered by dragging. Each change sets a dirty flag, so leaving the screen offers
 * to save. Saving writes the list and sends the count, then SendHandler sends one contact message
 * every 300 ms and closes the screen after the last one.
 */
package com.evdevan.xunoversea.mibrofit.view.app.contact;

import com.evdevan.module.settingwatch.utils.ContactUtils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.ContactDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.ContactModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.permission.AppPermissionReqModel;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.util.check.PermissionUtils;
import com.evdevan.xunoversea.mibrofit.view.adapter.ContactAdapter;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class ContactListActivity extends BaseActivity implements ContactAdapter.OnContactAdapterCallBack {
    private static final String TAG = "ContactListActivity";
    /**
     * One request code serves both the permission request and the contact-picker launch; the two
     * are told apart by which callback receives it, onRequestPermissionsResult or
     * onActivityResult.
     */
    private static final int PERMISSION_RESULT_READ_CONTACT = 0xEE;

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.rv_contact_list)
    RecyclerView rvContactList;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Device address from the "mac" intent extra; it keys both the stored contact list and the
     * device lookup that chooses how contacts are sent.
     */
    private String mac;
    /**
     * Maximum number of contacts for the current device, read once in initData; it caps the
     * fallback list and blocks adding past it.
     */
    private int contactNumLimit;

    private ContactAdapter contactAdapter;
    /**
     * The one list backing the adapter: it is changed in place and never replaced, because the
     * adapter was given this same instance.
     */
    private List<ContactModel> contactModelList;
    private CommonTipDialog commonTipDialog;

    /**
     * Dirty flag set by add, delete, SOS change and drag; while it is true, back shows the save
     * prompt instead of leaving.
     */
    private boolean flag = false;
    /**
     * Edit mode, toggled by the title bar's right button; it gates dragging and disables the add
     * and save buttons.
     */
    private boolean isEdit;

    private ItemTouchHelper itemTouchHelper;

    @Override
    protected int setLayout() {
        return R.layout.activity_contact_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mac = getIntent().getStringExtra("mac");


        contactModelList = new ArrayList<>();
        // The adapter shares this list, so later adds, removes and moves only need the matching
        // notify call.
        contactAdapter = new ContactAdapter(this, contactModelList, this);
        RecyclerSupport.setLinearLayoutManager(context, rvContactList);
        rvContactList.setAdapter(contactAdapter);
        initItemTouchHelper();

        // Must be read before loadContactData, which uses it to truncate the fallback list.
        contactNumLimit = AppConfigUtils.getContactNumberLimit(DeviceService.getCurrentDeviceName());

        // Created before any save can run, since sendContactToDevice posts its first step to this
        // handler.
        mHandler = new SendHandler(getMainLooper());

        loadContactData();

        // The list was filled without item notifications, so the adapter is told once to redraw
        // everything.
        contactAdapter.notifyDataSetChanged();

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));


        mTopBar.setTitle(StringDao.getString("device_changyonglianxiren"));
        mTopBar.setMenu(StringDao.getString("clock_bianjinaozhong"));

        // Puts the device's limit in place of the literal text "10" in the localized tip; a limit
        // of 8 makes every "10" in the string read "8".
        String contactTip = StringDao.getString("contact_number_tip").replace("10", String.valueOf(AppConfigUtils.getContactNumberLimit(DeviceService.getCurrentDeviceName())));
        tvTip.setText(contactTip);

        btnAdd.setText(StringDao.getString("contact_add_from_phone"));
        btnSave.setText(StringDao.getString("set_baocun"));

    }

    @Override
    protected void initListener() {
        super.initListener();

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked before asking for permission: with a limit of 10 and 10 contacts already
                // listed, the toast appears and no picker opens.
                if (contactModelList.size() >= contactNumLimit) {
                    ToastUtils.show(StringDao.getString("contact_number_limit").replace("10", String.valueOf(contactNumLimit)));
                    return;
                }
                checkReadContactsPermission();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendContactToDevice();
            }
        });

        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {
                // Each model gets the new edit state so the adapter can draw its edit controls;
                // then the menu label is swapped and the buttons are dimmed or restored.
                isEdit = !isEdit;
                for (ContactModel contactModel : contactModelList) {
                    contactModel.setEdit(isEdit);
                }
                mTopBar.setMenu(isEdit ? StringDao.getString("dialog_queding") : StringDao.getString("clock_bianjinaozhong"));

                contactAdapter.notifyDataSetChanged();
                updateBtnState();
            }
        });
    }

    /**
     * Contacts saved for this mac win and are added without a cap; only when there are none is the
     * general list used, keeping its first contactNumLimit entries. Example: a limit of 5 with 8
     * general entries keeps entries 0 to 4.
     */
    private void loadContactData() {
        List<ContactModel> contactModelList = ContactDao.getContactModelList(mac);
        if (!contactModelList.isEmpty()) {
            this.contactModelList.addAll(contactModelList);
        } else {
            List<ContactModel> contactModels = ContactDao.getContactModelList();
            if (contactModels.size() <= contactNumLimit) {
                this.contactModelList.addAll(contactModels);
            } else {
                // Visits every index but adds only those below the limit, so the original order is
                // kept.
                for (int i = 0; i < contactModels.size(); i++) {
                    if (i < contactNumLimit) {
                        this.contactModelList.add(contactModels.get(i));
                    }
                }
            }
        }
    }

    /**
     * While editing, both buttons ignore clicks and are dimmed to 60% alpha; leaving edit mode
     * restores full opacity.
     */
    private void updateBtnState() {
        btnAdd.setClickable(!isEdit);
        btnAdd.setAlpha(isEdit ? 0.6f : 1);

        btnSave.setClickable(!isEdit);
        btnSave.setAlpha(isEdit ? 0.6f : 1);
    }

    @Override
    public void onBackPressed() {
        if (flag) {
            showCommonNoTitleDialog();
        } else {
            super.onBackPressed();

        }
    }

    /**
     * Dismisses any dialog still showing before building a new one, so repeated back presses don't
     * stack dialogs. Cancel finishes without saving; confirm runs the same save path as the save
     * button.
     */
    public void showCommonNoTitleDialog() {
        if (commonTipDialog != null && commonTipDialog.isShowing()) {
            commonTipDialog.dismiss();
        }
        commonTipDialog = new CommonTipDialog(context, StringDao.getString("dialog_tip1"), new String[]{StringDao.getString("dialog_quxiao"), StringDao.getString("dialog_baocun")});
        commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onFail() {
                finish();

            }

            @Override
            public void onSuccess() {
                sendContactToDevice();
            }
        });
        // Avoids showing the dialog on a window that is already going away.
        if (!activity.isFinishing() && !commonTipDialog.isShowing()) {
            commonTipDialog.show();
        }
    }

    @Override
    public void onClickDel(int position, ContactModel contactModel) {
        if (contactModel != null) {
            // Removes by object, then animates at the position the adapter passed in; the two must
            // refer to the same row.
            contactModelList.remove(contactModel);
            contactAdapter.notifyItemRemoved(position);
            flag = true;
        }
    }

    @Override
    public void onClickItem(int position, ContactModel contactModel) {

    }

    @Override
    public void onClickSOS(int position, ContactModel contactModel) {
        if (contactModel != null) {
            // Only one contact may be SOS: marking a new one clears the flag on every other row
            // and refreshes each row that changed. Tapping the current SOS contact does nothing,
            // so SOS can't be cleared here.
            if (!contactModel.isSos()) {
                contactModel.setSos(true);
                contactAdapter.notifyItemChanged(position);
                for (int i = 0; i < contactModelList.size(); i++) {
                    if (i != position) {
                        if (contactModelList.get(i).isSos()) {
                            contactModelList.get(i).setSos(false);
                            contactAdapter.notifyItemChanged(i);
                        }
                    }
                }
                flag = true;
            }

        }
    }

    /**
     * Sends the contacts in order, using the outer field i as the cursor into contactModelList.
     * TYPE_NAME and TYPE_PHONE alternate for each contact, and the cursor moves on after the
     * phone. TYPE_NAME_PHONE sends both fields with the total count, then moves on. Each step
     * posts the next one 300 ms later until i reaches the list size, then hides the loading dialog
     * and finishes.
     */
    private class SendHandler extends Handler {
        static final int TYPE_NAME = 1;
        static final int TYPE_PHONE = 2;
        static final int TYPE_NAME_PHONE = 3;

        public SendHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TYPE_NAME:
                    DataSendManager.sendContactName(i, contactModelList.get(i).getName());
                    mHandler.sendEmptyMessageDelayed(TYPE_PHONE, 300);
                    break;
                case TYPE_PHONE:
                    DataSendManager.sendContactPhone(i, contactModelList.get(i).getPhone());
                    // The cursor advances only after the phone is sent, so a contact's name and
                    // phone messages carry the same index.
                    i++;
                    if (i < contactModelList.size()) {
                        mHandler.sendEmptyMessageDelayed(TYPE_NAME, 300);
                    } else {
                        LoadingDialog.dismissLoading();
                        finish();
                    }
                    break;
                case TYPE_NAME_PHONE:
                    DataSendManager.sendContactNamePhone(contactModelList.size(), 1, i, contactModelList.get(i).getName(), contactModelList.get(i).getPhone());
                    i++;
                    if (i < contactModelList.size()) {
                        mHandler.sendEmptyMessageDelayed(TYPE_NAME_PHONE, 300);
                    } else {
                        LoadingDialog.dismissLoading();
                        finish();
                    }
                    break;
            }
        }
    }

    /**
     * Transfer cursor: sendContactToDevice resets it to 0 and SendHandler advances it.
     */
    private int i;
    private SendHandler mHandler;

    /**
     * Order matters: the list is saved and its count sent before any per-contact message. An empty
     * list still sends a count of 0 and closes at once. The device's Bluetooth name picks the send
     * type, and an unknown mac uses combined messages. Example: 3 contacts on BLE type 1 give
     * name0, phone0, name1, phone1, name2, phone2, 300 ms apart, then the screen closes.
     */
    private void sendContactToDevice() {
        // Disabled so a second tap can't start another transfer that would reset the shared
        // cursor.
        btnSave.setEnabled(false);
        LoadingDialog.showLoading(context, StringDao.getString("loading_is_save"));
        ContactDao.saveContactModelList(mac, contactModelList);
        DataSendManager.setContactNum(0, contactModelList.size());
        if (contactModelList.size() == 0) {
            LoadingDialog.dismissLoading();
            finish();
        } else {
            i = 0;
            DeviceModel deviceModel = DeviceDao.getDevice(mac);
            if (deviceModel != null) {
                // BLE types 1 and 3 receive name and phone as separate messages
                if (AppConfigUtils.getBleType(deviceModel.getBluetoothName()) == 1 || AppConfigUtils.getBleType(deviceModel.getBluetoothName()) == 3) {
                    mHandler.sendEmptyMessageDelayed(SendHandler.TYPE_NAME, 300);
                } else {
                    mHandler.sendEmptyMessageDelayed(SendHandler.TYPE_NAME_PHONE, 300);
                }
            } else {
                mHandler.sendEmptyMessageDelayed(SendHandler.TYPE_NAME_PHONE, 300);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending send steps so the handler no longer reads the list or calls finish after
        // the activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * When checkPermission returns true, the picker opens at once; otherwise it opens from
     * onRequestPermissionsResult after the grant arrives.
     */
    private void checkReadContactsPermission() {
        List<AppPermissionReqModel> list = new ArrayList<>();
        list.add(new AppPermissionReqModel(5));
        if (PermissionUtils.checkPermission(null, activity, list, PERMISSION_RESULT_READ_CONTACT)) {
            Intent intent1 = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent1, PERMISSION_RESULT_READ_CONTACT);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read, since a single permission entry was requested.
        if (requestCode == PERMISSION_RESULT_READ_CONTACT && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent1 = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent1, PERMISSION_RESULT_READ_CONTACT);
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtils.show(StringDao.getString("tip37"));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Builds a new ContactModel from the picked entry and rejects it if any listed contact has
        // an equal phone string. The comparison is exact, so the same number written differently
        // counts as new. The limit was already checked before the picker opened.
        if (requestCode == PERMISSION_RESULT_READ_CONTACT && resultCode == RESULT_OK && data != null) {
            com.evdevan.xunoversea.mibrofit.base.model.setting.ContactModel picked = ContactUtils.getContactModel(context, data.getData());
            ContactModel contactModel = new ContactModel();
            contactModel.setName(picked.getName());
            contactModel.setPhone(picked.getPhone());
            for (ContactModel model : contactModelList) {
                if (model.getPhone().equals(contactModel.getPhone())) {
                    ToastUtils.show(StringDao.getString("contact_phone_repeat"));
                    return;
                }
            }
            // The first contact added to an empty list becomes the SOS contact, so a list built
            // from scratch starts with one.
            contactModel.setSos(contactModelList.size() == 0);
            contactModelList.add(contactModel);
            // The new contact is appended, so only the last position is notified.
            contactAdapter.notifyItemInserted(contactModelList.size() - 1);
            flag = true;
        }
    }

    /**
     * Dragging needs a long press and works only in edit mode, because getMovementFlags returns 0
     * otherwise; swiping is never allowed.
     */
    private void initItemTouchHelper() {
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                if (!isEdit) {
                    return 0;
                }
                // A grid layout could drag in four directions; the linear layout set in initData
                // allows only up and down.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                } else {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                if (!isEdit) {
                    return false;
                }
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                XunLogUtil.e(TAG + " fromPosition:" + fromPosition + "  toPosition:" + toPosition);
                // Adjacent swaps shift every row between the two positions by one, which matches
                // notifyItemMoved. Example: moving 0 to 2 swaps (0,1) then (1,2), so the first
                // item ends at index 2 and the other two move up.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(contactModelList, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(contactModelList, i, i - 1);
                    }
                }
                flag = true;
                // The list is already reordered before the adapter hears of the move, and the flag
                // records it as an unsaved change.
                contactAdapter.notifyItemMoved(fromPosition, toPosition);
                // Rows are rebound once the drag ends (see clearView), so position-dependent
                // content refreshes without interrupting the drag.
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                if (!isEdit) {
                    return;
                }

                // Highlights the row while it is dragged; clearView sets it back to white.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundColor(getResources().getColor(R.color.color_f5f5f5));
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setBackgroundColor(getResources().getColor(R.color.white));
                // Posted rather than called directly, so the full refresh runs after the current
                // touch and layout work ends.
                recyclerView.post(contactAdapter::notifyDataSetChanged);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }
        });

        itemTouchHelper.attachToRecyclerView(rvContactList);
    }
}
