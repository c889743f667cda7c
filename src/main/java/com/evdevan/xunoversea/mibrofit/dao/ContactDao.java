/*
 * Replaces a device's contact list: old contacts of the mac are removed, then each new contact is
 * saved with that mac and the shared database key.
 */
package com.evdevan.xunoversea.mibrofit.dao;

import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.model.ContactModel;
import com.evdevan.xunoversea.mibrofit.model.ContactModel_;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;

import java.util.List;

public class ContactDao {

    public static void saveContactModelList(String mac, List<ContactModel> contactModelList) {
        removeAllContactModel(mac,contactModelList.size());
        for (int i = 0; i <contactModelList.size(); i++) {
            ContactModel contactModel = contactModelList.get(i);
            // An id of 0 makes ObjectBox store the contact as a new object instead of overwriting
            // one with the id it carried in.
            contactModel.setId(0L);
            contactModel.setMac(mac);
            contactModel.setTAG(AppInfo.getDataBaseKey());
            SQLiteUtil.save(contactModel);
        }
    }

    public static void removeAllContactModel(String mac, int size) {
        SQLiteUtil.remove(ContactModel.class, ContactModel_.mac, mac);
        // Saving an empty list also clears every contact under the database key, not only those of
        // this mac.
        if (size == 0) {
            SQLiteUtil.remove(ContactModel.class, ContactModel_.TAG, AppInfo.getDataBaseKey());
        }
    }

    public static List<ContactModel> getContactModelList() {
        return SQLiteUtil.checkEqual(ContactModel.class, AppInfo.getDataBaseKey(), ContactModel_.TAG);
    }

    public static List<ContactModel> getContactModelList(String mac) {
        return SQLiteUtil.checkEqual(ContactModel.class, mac, ContactModel_.mac);
    }

}
