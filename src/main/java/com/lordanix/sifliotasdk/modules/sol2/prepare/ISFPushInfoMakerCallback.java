/*
 * Callback of making a Sol2PushInfo: the built info on success, or an SFError on failure.
 */
package com.lordanix.sifliotasdk.modules.sol2.prepare;

import com.lordanix.siflicore.error.SFError;
import com.lordanix.sifliotasdk.modules.sol2.model.Sol2PushInfo;

public interface ISFPushInfoMakerCallback {
    void onMakePushInfoSuccess(Sol2PushInfo pushInfo);

    void onMakePushInfoFail(SFError error);
}
