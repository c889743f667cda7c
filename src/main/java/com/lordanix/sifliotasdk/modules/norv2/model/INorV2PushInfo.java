package com.lordanix.sifliotasdk.modules.norv2.model;

import com.lordanix.sifliotasdk.modules.nor.INorPushInfo;

public interface INorV2PushInfo extends INorPushInfo {
    /** Whether to resume from what the device reports it already holds. */
    boolean isTryResume();
}
