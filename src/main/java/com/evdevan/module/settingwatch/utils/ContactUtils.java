/*
 * Sends a contact list to a watch one contact at a time, and reads contacts from the Android
 * contacts provider. syncContactToDevice first cancels any earlier run and reports the list size
 * through DataSendManager.setContactNum. A SendHandler on the main looper then walks the list, one
 * message every 100 ms, and calls the listener after the last contact. The static sCurrentHandler
 * records the run in progress, so starting a new sync or calling cancelCurrentSync drops the
 * pending messages of the old run. getAllContacts and getContactModel read display names, and
 * fillPrimaryPhone adds one cleaned phone number per contact.
 */
package com.evdevan.module.settingwatch.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract;

import com.evdevan.xunoversea.mibrofit.base.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.dao.ContactDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.model.setting.ContactModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import java.util.ArrayList;
import java.util.List;

public class ContactUtils {
    private static final String TAG = "ContactUtils";

    /**
     * The active sync, or null once it has completed or been cancelled.
     */
    private static SendHandler sCurrentHandler;

    /**
     * Removes every queued message of the active run. That run then schedules nothing further and
     * never calls its listener.
     */
    public static void cancelCurrentSync() {
        if (sCurrentHandler != null) {
            sCurrentHandler.removeCallbacksAndMessages(null);
            sCurrentHandler = null;
        }
    }

    /**
     * Returns a new list holding the DAO results, so callers can change it without affecting the
     * DAO's list.
     */
    public static List<ContactModel> loadLocalContactList(String mac) {
        List<ContactModel> contactModelList = new ArrayList<>();
        List<ContactModel> dbList = ContactDao.getContactModelList(mac);
        if (!dbList.isEmpty()) {
            contactModelList.addAll(dbList);
        }
        return contactModelList;
    }

    public interface OnContactSyncListener {
        void onComplete();
    }

    public static void syncContactToDevice(final String mac,
                                           final List<ContactModel> list,
                                           final OnContactSyncListener onContactSyncListener) {
        // Cancels before anything else, so two overlapping syncs never interleave messages to the
        // device.
        cancelCurrentSync();
        // Called before the empty check with 0 and the list size, so an empty list still reports a
        // size of 0.
        DataSendManager.setContactNum(0, list.size());
        // With an empty list the listener runs at once and no handler is created.
        if (list.isEmpty()) {
            if (onContactSyncListener != null) {
                onContactSyncListener.onComplete();
            }
            return;
        }
        // The handler is bound to the main looper, so every send runs on the main thread whichever
        // thread called this method.
        SendHandler send = new SendHandler(Looper.getMainLooper(), mac, list, onContactSyncListener);
        sCurrentHandler = send;
        DeviceModel deviceModel = DeviceDao.getDevice(mac);
        // The two WEIKE BLE types get a name message followed by a separate phone message per
        // contact. All other types get one combined message per contact. The first message goes
        // out after 100 ms.
        if (deviceModel != null && (AppConfigUtils.getBleType(deviceModel.bluetoothName) == AppConfigUtils.KEY_BLE_TYPE_WEIKE
                || AppConfigUtils.getBleType(deviceModel.bluetoothName) == AppConfigUtils.KEY_BLE_TYPE_WEIKE_LORDANIX)) {
            send.sendEmptyMessageDelayed(SendHandler.TYPE_NAME, 100);
        } else {
            send.sendEmptyMessageDelayed(SendHandler.TYPE_NAME_PHONE, 100);
        }
    }

    /**
     * Message-driven walk over contactList. Each message sends data for contactList[index] and
     * then either schedules the next message or finishes.
     */
    private static class SendHandler extends Handler {
        static final int TYPE_NAME = 1;
        static final int TYPE_PHONE = 2;
        static final int TYPE_NAME_PHONE = 3;

        private final String mac;
        private final List<ContactModel> contactList;
        private final OnContactSyncListener listener;
        /**
         * Index of the current contact. It advances only after the phone or combined message, so a
         * contact's name and phone are sent with the same index.
         */
        private int index;

        SendHandler(Looper looper,
                    String mac,
                    List<ContactModel> contactList,
                    OnContactSyncListener listener) {
            super(looper);
            this.mac = mac;
            this.contactList = contactList;
            this.listener = listener;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Name/phone trace for 2 contacts: NAME(0) at 100 ms, PHONE(0) at 200 ms and index
                // becomes 1, NAME(1) at 300 ms, PHONE(1) at 400 ms and index becomes 2, which
                // equals the size and completes the run.
                case TYPE_NAME:
                    //先发名字
                    DataSendManager.sendContactName(index, (contactList.get(index).getName()));
                    sendEmptyMessageDelayed(TYPE_PHONE, 100);
                    break;
                case TYPE_PHONE:
                    //再发电话
                    DataSendManager.sendContactPhone(index, (contactList.get(index).getPhone()));
                    if (++index < contactList.size()) {
                        sendEmptyMessageDelayed(TYPE_NAME, 100);
                    } else {
                        onSyncComplete();
                    }
                    break;
                case TYPE_NAME_PHONE:
                    // The arguments are the total count, the constant 1, the index, the name and
                    // the phone. With 3 contacts the sends happen at 100, 200 and 300 ms, and
                    // completion follows the third.
                    DataSendManager.sendContactNamePhone(
                            contactList.size(),
                            1,
                            index,
                            contactList.get(index).getName(),
                            contactList.get(index).getPhone());
                    if (++index < contactList.size()) {
                        sendEmptyMessageDelayed(TYPE_NAME_PHONE, 100);
                    } else {
                        onSyncComplete();
                    }
            }
        }

        /**
         * Clears the static reference only if this run is still the current one, so a finished run
         * never drops the reference to a newer run.
         */
        private void onSyncComplete() {
            if (this == sCurrentHandler) {
                sCurrentHandler = null;
            }
            if (listener != null) {
                listener.onComplete();
            }
        }
    }

    /**
     * Runs one query for all contact ids and names, then one phone query per contact. Any
     * exception is logged and the contacts collected so far are returned. A missing display name
     * becomes "".
     */
    public static ArrayList<ContactModel> getAllContacts(Context context) {
        ArrayList<ContactModel> contacts = new ArrayList<>();
        String[] projection = new String[]{
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME
        };

        try {
            Cursor cursor = context.getContentResolver().query(
                    ContactsContract.Contacts.CONTENT_URI,
                    projection,
                    null,
                    null,
                    null
            );

            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        ContactModel contact = new ContactModel();

                        String contactId = cursor.getString(
                                cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID)
                        );

                        String name = cursor.getString(
                                cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME)
                        );
                        if (name != null) {
                            contact.setName(name);
                        } else {
                            contact.setName("");
                        }


                        // 查询联系人的电话号码
                        fillPrimaryPhone(context, contactId, contact);

                        contacts.add(contact);
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            XunLogUtil.e(TAG, "getAllContacts failed Exception : " + e.getMessage());
        }

        return contacts;
    }

    /**
     * 根据单条联系人 URI 查询联系人。
     */
    public static ContactModel getContactModel(Context context, Uri contactUri) {
        ContactModel contact = new ContactModel();
        String[] projection = new String[]{
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME
        };
        try {
            Cursor cursor = context.getContentResolver().query(contactUri, projection, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        String contactId = cursor.getString(
                                cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID)
                        );
                        String name = cursor.getString(
                                cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME)
                        );
                        contact.setName(name != null ? name : "");
                        fillPrimaryPhone(context, contactId, contact);
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            XunLogUtil.e(TAG, "getContactModel failed, Exception : " + e.getMessage());
        }
        return contact;
    }

    /**
     * Binds the contact id as a selection argument and sorts by IS_PRIMARY descending, so the
     * primary number, if one is marked, is the first row. Only that first row is used, and without
     * a phone row the contact's phone is left as it was. Query exceptions reach the caller's catch
     * block.
     */
    private static void fillPrimaryPhone(Context context, String contactId, ContactModel contact) {
        String[] phoneProjection = new String[]{
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };
        String phoneSelection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?";
        String[] phoneSelectionArgs = new String[]{contactId};
        Cursor phoneCursor = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                phoneProjection,
                phoneSelection,
                phoneSelectionArgs,
                ContactsContract.CommonDataKinds.Phone.IS_PRIMARY + " DESC"
        );
        if (phoneCursor == null) {
            return;
        }
        try {
            if (phoneCursor.moveToFirst()) {
                String phone = phoneCursor.getString(
                        phoneCursor.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.Phone.NUMBER
                        )
                );
                contact.setPhone(normalizePhoneNumber(phone));
            }
        } finally {
            phoneCursor.close();
        }
    }

    /**
     * Removes dashes, spaces, commas and parentheses and keeps every other character, such as '+'.
     * For example "(010) 123-45" gives "01012345", and null gives "".
     */
    private static String normalizePhoneNumber(String phone) {
        if (phone == null) {
            return "";
        }
        return phone
                .replace("-", "")
                .replace(" ", "")
                .replace(",", "")
                .replace(")", "")
                .replace("(", "");
    }
}
