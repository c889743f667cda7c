/*
 * Keeps verification messages in the local store, tagged with the current database key. Before
 * saving, save deletes every earlier message under that key from the same sender, so afterwards
 * only the new one from that sender remains under the key. getList and removeAllMessage work on
 * the key's rows. The lookup by sender filters on sender only.
 */
package com.evdevan.xunoversea.mibrofit.dao;

import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.FamilyVerificationMessageModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.FamilyVerificationMessageModel_;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;

import java.util.List;

public class FamilyVerificationMessageDao {

    public static void save(FamilyVerificationMessageModel model){
        String fromUsername = model.getFromUsername();
        // Every match from that sender under the current key is removed.
        for (FamilyVerificationMessageModel familyVerificationMessage : getList()) {
            // A null sender skips the cleanup, so such a message is saved next to any existing
            // ones.
            if (fromUsername != null && fromUsername.equals(familyVerificationMessage.getFromUsername())) {
                SQLiteUtil.remove(
                        FamilyVerificationMessageModel.class,
                        familyVerificationMessage.getId());
            }
        }
        model.setTAG(AppInfo.getDataBaseKey());
        SQLiteUtil.save(model);
    }

    public static List<FamilyVerificationMessageModel> getList(){
        List<FamilyVerificationMessageModel> list = SQLiteUtil.checkEqual(
                FamilyVerificationMessageModel.class,
                AppInfo.getDataBaseKey(),
                FamilyVerificationMessageModel_.TAG);
        return list;
    }

    /**
     * Matches on sender across all keys, not just the current TAG, and returns the list's first
     * element, or null when nothing matches.
     */
    public static FamilyVerificationMessageModel getFamilyVerificationMessage(String fromUsername){
        List<FamilyVerificationMessageModel> list = SQLiteUtil.checkEqual(
                FamilyVerificationMessageModel.class,
                fromUsername,
                FamilyVerificationMessageModel_.fromUsername);
        if (list.isEmpty()){
            return null;
        }
        return list.get(0);
    }

    /**
     * Deletes by TAG equal to the current key, leaving messages stored under other keys in place.
     */
    public static void removeAllMessage(){
        SQLiteUtil.remove(
                FamilyVerificationMessageModel.class,
                FamilyVerificationMessageModel_.TAG,
                AppInfo.getDataBaseKey());
    }


}
