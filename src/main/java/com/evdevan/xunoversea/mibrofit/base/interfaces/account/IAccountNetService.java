/*
 * Declares account network calls: logout, plus account cancellation and an avatar-path upload that
 * each report a Boolean result through LiveData.
 */
package com.evdevan.xunoversea.mibrofit.base.interfaces.account;

import androidx.lifecycle.LiveData;

public interface IAccountNetService {
    void logout();
    LiveData<Boolean> cancelAccount();
    LiveData<Boolean> uploadUsInfo(String avatarFilePath);
}
