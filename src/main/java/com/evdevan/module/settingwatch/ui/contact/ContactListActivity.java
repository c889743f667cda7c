/*
 * Shows and edits the favourite contacts tied to one device address, then stores the list and
 * streams it to that device. initData loads the list saved for the intent's mac into
 * contactModelList. If none is saved, it loads the general stored list, capped at the model's
 * limit. The adapter, the drag helper and every click handler share that one list and change it in
 * place. Adding goes through the permission check and the system contact picker. Deleting, SOS
 * marking, adding and dragging set flag, so leaving the screen asks whether to save. Saving stores
 * the list and sends its size, then SendHandler sends one step every 300 ms on the main looper and
 * closes the screen after the last entry.
 */
package com.evdevan.module.settingwatch.ui.contact;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.module.settingwatch.R;
import com.evdevan.module.settingwatch.R2;
import com.evdevan.module.settingwatch.adapter.ContactAdapter;
import com.evdevan.module.settingwatch.utils.ContactUtils;
import com.evdevan.xunoversea.mibrofit.base.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.ContactDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.permission.AppPermissionReqModel;
import com.evdevan.xunoversea.mibrofit.base.model.setting.ContactModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.check.PermissionUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

/**
 * * @ClassName: ContactListActivity
 * * @Description: 常用联系人
 */
public class ContactListActivity extends BaseActivity implements ContactAdapter.OnContactAdapterCallBack {
    @BindView(R2.id.statusBar)
    View statusBar;
    @BindView(R2.id.mTopBar)
    XunTitleView2 mTopBar;
    @BindView(R2.id.rv_contact_list)
    RecyclerView rvContactList;
    @BindView(R2.id.tv_tip)
    TextView tvTip;
    @BindView(R2.id.btn_add)
    Button btnAdd;
    @BindView(R2.id.btn_save)
    Button btnSave;

    private ContactAdapter contactAdapter;
    /**
     * Created once in initData and handed to the adapter; code here only mutates it in place and
     * then calls the matching adapter notify method.
     */
    private List<ContactModel> contactModelList;
    /**
     * Toggled by the title bar's right button; while true, rows can be dragged and both bottom
     * buttons are dimmed and not clickable.
     */
    private boolean isEdit;
    /**
     * Set to true after a delete, SOS change, add or reorder, and never cleared here; while true,
     * back opens the save-or-discard dialog instead of leaving.
     */
    private boolean flag = false;
    private CommonTipDialog commonTipDialog;
    private ItemTouchHelper itemTouchHelper;

    /**
     * Keys both the stored list in ContactDao and the DeviceDao lookup that chooses how entries
     * are sent.
     */
    private String mac;//关联当前设备

    private SendHandler mHandler;
    /**
     * Index of the entry the handler sends next; reset to 0 before each send run and advanced
     * after each phone or combined message.
     */
    private int sendIndex;

    /**
     * One request code serves both the permission request and the contact picker, so
     * onRequestPermissionsResult and onActivityResult both match on it.
     */
    private final static int PERMISSION_RESULT_READ_CONTACT = 238;
    private String bluetoothName;
    private int contactNumLimit;//常用联系人数量限制

    @Override
    protected int setLayout() {
        return R.layout.sett_watch_activity_contact_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        bluetoothName = getIntent().getStringExtra("bluetoothName");
        mac = getIntent().getStringExtra("mac");
        contactModelList = new ArrayList<>();
        contactAdapter = new ContactAdapter(ContactListActivity.this, contactModelList, this);
        RecyclerSupport.setLinearLayoutManager(context, rvContactList);
        rvContactList.setAdapter(contactAdapter);
        initItemTouchHelper();

        // Must be read before loadContactData, which uses it to cap the fallback list.
        contactNumLimit = AppConfigUtils.getContactNumberLimit(bluetoothName);
        // Bound to the main looper, so every send step runs on the UI thread, the same thread that
        // mutates contactModelList.
        mHandler = new SendHandler(getMainLooper());

        loadContactData();
        contactAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(ContactListActivity.this, R.color.color_transparent));
        LeoSupport.setParams(statusBar, WindowManager.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        mTopBar.setTitle(StringDao.getStringId(R.string.device_changyonglianxiren));
        mTopBar.setRightImage(R.mipmap.base_icon_topbar_edit);
        // Every literal "10" in the resource text is replaced with the real limit, so a limit of 8
        // shows 8; text without "10" is shown unchanged.
        String tip = StringDao.getStringId(R.string.contact_number_tip).replace("10", String.valueOf(AppConfigUtils.getContactNumberLimit(bluetoothName)));
        tvTip.setText(tip);
        btnAdd.setText(StringDao.getStringId(R.string.contact_add_from_phone));
        btnSave.setText(StringDao.getStringId(R.string.set_baocun));
    }

    @Override
    protected void initListener() {
        super.initListener();
        btnAdd.setOnClickListener(v -> {
            // With 10 contacts and a limit of 10, this shows the limit toast and the picker never
            // opens.
            if (contactModelList.size() >= contactNumLimit) {
                ToastUtils.show(StringDao.getStringId(R.string.contact_number_limit).replace("10", String.valueOf(contactNumLimit)));
            } else {
                checkReadContactsPermission();
            }
        });
        btnSave.setOnClickListener(v -> sendContactToDevice());
        mTopBar.setCallBack(new XunTitleView2.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {
                // The new mode is copied into every model, and the full rebind below lets the
                // adapter draw rows in that mode.
                isEdit = !isEdit;
                for (ContactModel contactModel : contactModelList) {
                    contactModel.setEdit(isEdit);
                }
                mTopBar.setRightImage(isEdit ? R.mipmap.base_icon_topbar_confirm : R.mipmap.base_icon_topbar_edit);
                contactAdapter.notifyDataSetChanged();
                updateBtnState();
            }
        });
    }

    //加载当前设备已经编辑的常用联系人，如果为空去获取所有联系人列表，展示在页面上
    private void loadContactData() {
        // A list saved for this device is used whole, even if it is longer than the limit; only
        // the fallback is trimmed. For example, a limit of 10 and a fallback of 15 keeps entries 0
        // to 9.
        List<ContactModel> contactModels = ContactDao.getContactModelList(mac);
        if (!contactModels.isEmpty()) {
            this.contactModelList.addAll(contactModels);
        } else {
            List<ContactModel> contactModelList = ContactDao.getContactModelList();
            if (contactModelList.size() <= contactNumLimit) {
                this.contactModelList.addAll(contactModelList);
            } else {
                for (int i = 0; i < contactModelList.size() && i < contactNumLimit; i++) {
                    this.contactModelList.add(contactModelList.get(i));
                }
            }
        }
    }

    /**
     * Non-clickable plus 0.6 alpha leaves both buttons visible but inert during edit mode; leaving
     * edit mode restores them.
     */
    private void updateBtnState() {
        btnAdd.setClickable(!isEdit);
        btnAdd.setAlpha(isEdit ? 0.6f : 1.0f);
        btnSave.setClickable(!isEdit);
        btnSave.setAlpha(isEdit ? 0.6f : 1.0f);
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
     * Any earlier dialog is dismissed, so only one is on screen. Cancel (onFail) discards changes
     * by finishing; save (onSuccess) runs the same path as the save button.
     */
    public void showCommonNoTitleDialog() {
        if (commonTipDialog != null) {
            if (commonTipDialog.isShowing())
                commonTipDialog.dismiss();
        }
        commonTipDialog = new CommonTipDialog(context, StringDao.getStringId(R.string.dialog_tip1),
                new String[]{StringDao.getStringId(R.string.dialog_quxiao), StringDao.getStringId(R.string.set_baocun)});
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
        // Skips showing while the activity is finishing, so no dialog is attached to a window that
        // is going away.
        if (!activity.isFinishing()) {
            if (!commonTipDialog.isShowing())
                commonTipDialog.show();
        }
    }

    private static final String TAG = "ContactListActivity";

    @Override
    public void onClickItem(int position, ContactModel model) {

    }

    @Override
    public void onClickDel(int position, ContactModel model) {
        // Removes by object, then notifies at the adapter's position; both must refer to the same
        // row for the list and the view to stay in step.
        if (model != null) {
            contactModelList.remove(model);
            contactAdapter.notifyItemRemoved(position);
            flag = true;
        }
    }

    @Override
    public void onClickSOS(int position, ContactModel model) {
        // Keeps one SOS contact. Clicking a row that is already SOS does nothing. Otherwise the
        // clicked row is set and every other SOS row is cleared and refreshed. For example, with
        // SOS on row 0, clicking row 2 sets row 2 and clears row 0.
        if (model != null && !model.isSos()) {
            model.setSos(true);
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

    /**
     * Walks contactModelList from sendIndex in one of two modes, 300 ms per step. In split mode
     * TYPE_NAME and TYPE_PHONE alternate. In combined mode TYPE_NAME_PHONE repeats. After the last
     * entry it hides the loading dialog and finishes the activity.
     */
    private class SendHandler extends Handler {

        static final int TYPE_NAME = 1;
        static final int TYPE_PHONE = 2;
        static final int TYPE_NAME_PHONE = 3;

        public SendHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TYPE_NAME:
                    // Split mode with two contacts sends name 0, phone 0, name 1, phone 1 and then
                    // finishes, each step 300 ms after the previous one.
                    DataSendManager.sendContactName(sendIndex, contactModelList.get(sendIndex).getName());
                    sendEmptyMessageDelayed(TYPE_PHONE, 300);
                    break;
                case TYPE_PHONE:
                    DataSendManager.sendContactPhone(sendIndex, contactModelList.get(sendIndex).getPhone());
                    sendIndex++;
                    if (sendIndex < contactModelList.size()) {
                        sendEmptyMessageDelayed(TYPE_NAME, 300);
                    } else {
                        LoadingDialog.dismissLoading();
                        ContactListActivity.this.finish();
                    }
                    break;
                case TYPE_NAME_PHONE:
                    // Each combined message carries the list size and sendIndex along with that
                    // entry's name and phone.
                    DataSendManager.sendContactNamePhone(contactModelList.size(), 1, sendIndex, contactModelList.get(sendIndex).getName(), contactModelList.get(sendIndex).getPhone());
                    sendIndex++;
                    if (sendIndex < contactModelList.size()) {
                        sendEmptyMessageDelayed(TYPE_NAME_PHONE, 300);
                    } else {
                        LoadingDialog.dismissLoading();
                        ContactListActivity.this.finish();
                    }
                    break;
            }
        }
    }

    private void sendContactToDevice() {
        // Disabling btnSave stops a second tap from restarting the run and resetting sendIndex
        // mid-stream.
        btnSave.setEnabled(false);
        LoadingDialog.showLoading(context, StringDao.getStringId(R.string.loading_is_save));
        // Storage is written before anything is sent, so the saved list matches what is streamed.
        ContactDao.saveContactModelList(mac, contactModelList);
        DataSendManager.setContactNum(0, contactModelList.size());
        // An empty list is still stored and its size 0 sent, then the screen closes without any
        // handler steps.
        if (contactModelList.isEmpty()) {
            LoadingDialog.dismissLoading();
            finish();
        } else {
            sendIndex = 0;
            // When no device is stored for mac, the combined name-and-phone mode is used.
            DeviceModel device = DeviceDao.getDevice(mac);
            // BLE types 1 and 3 take name and phone as separate messages
            if (device != null && (AppConfigUtils.getBleType(device.getBluetoothName()) == AppConfigUtils.KEY_BLE_TYPE_WEIKE || AppConfigUtils.getBleType(device.getBluetoothName()) == AppConfigUtils.KEY_BLE_TYPE_WEIKE_LORDANIX)) {
                mHandler.sendEmptyMessageDelayed(SendHandler.TYPE_NAME, 300);
            } else {
                mHandler.sendEmptyMessageDelayed(SendHandler.TYPE_NAME_PHONE, 300);
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending send steps, so none runs after the activity is destroyed.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void checkReadContactsPermission() {
        // If checkPermission returns true, the picker opens at once. Otherwise
        // onRequestPermissionsResult opens it when a grant arrives under the same request code.
        List<AppPermissionReqModel> per_list = new ArrayList<>();
        per_list.add(new AppPermissionReqModel(5));
        if (PermissionUtils.checkPermission(null, activity, per_list, PERMISSION_RESULT_READ_CONTACT)) {
            startActivityForResult(new Intent(
                    Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), PERMISSION_RESULT_READ_CONTACT);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_RESULT_READ_CONTACT:
                // Only the first result is read; an empty array, which a cancelled request
                // returns, does nothing.
                if (grantResults.length > 0) {
                    switch (grantResults[0]) {
                        case PackageManager.PERMISSION_GRANTED:
                            startActivityForResult(new Intent(
                                    Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), PERMISSION_RESULT_READ_CONTACT);
                            break;
                        case PackageManager.PERMISSION_DENIED:
                            ToastUtils.show(StringDao.getStringId(R.string.need_permission_prompt));
                            break;
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PERMISSION_RESULT_READ_CONTACT:
                // A phone number already in the list is rejected with a toast. The first contact
                // added to an empty list becomes the SOS contact. The limit is checked only before
                // the picker opens, not here.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ContactModel contactModel = ContactUtils.getContactModel(context, data.getData());
                    for (ContactModel contact : contactModelList) {
                        if (contact.getPhone().equals(contactModel.getPhone())) {
                            ToastUtils.show(StringDao.getStringId(R.string.contact_phone_repeat));
                            return;
                        }
                    }
                    contactModel.setSos(contactModelList.isEmpty());
                    contactModelList.add(contactModel);
                    contactAdapter.notifyItemInserted(contactModelList.size() - 1);
                    flag = true;
                }
                break;
        }
    }

    /**
     * Dragging only works in edit mode: outside it, the movement flags are 0 and onMove refuses.
     * The swipe flags are 0, so onSwiped is never reached. Rows start dragging on a long press.
     */
    private void initItemTouchHelper() {
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                if (!isEdit) return 0;
                // The layout manager set in initData is linear, so the up/down branch is the one
                // taken.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.UP |
                            ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN, 0);
                } else {
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
                }
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                if (!isEdit) return false;
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                XunLogUtil.e(TAG + " fromPosition:" + fromPosition + "  toPosition:" + toPosition);
                // Adjacent swaps move one item and shift the items between by one, matching
                // notifyItemMoved. For example, moving 0 to 3 on [A,B,C,D] gives [B,A,C,D], then
                // [B,C,A,D], then [B,C,D,A].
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
                contactAdapter.notifyItemMoved(fromPosition, toPosition);
                // Rows are rebound once the drag ends (see clearView), so their content is
                // refreshed at the new positions without interrupting the drag.
                return true;
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Resets the highlight set in onSelectedChanged. Posting the refresh defers it
                // until the current RecyclerView pass has finished.
                viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(ContactListActivity.this, R.color.white));
                recyclerView.post(contactAdapter::notifyDataSetChanged);
            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                if (!isEdit) return;
                // While a drag is active the helper passes the held row, which keeps this colour
                // until clearView resets it.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE)
                    viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(ContactListActivity.this, R.color.dialog_button_cancel));
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }
        });
        itemTouchHelper.attachToRecyclerView(rvContactList);
    }


}
