/*
 * NOR push info plus the v1 trigger mode; mode 2 means resume.
 */
package com.lordanix.sifliotasdk.modules.norv1.model;

import com.lordanix.sifliotasdk.modules.nor.INorPushInfo;

public interface INorV1PushInfo extends INorPushInfo {
    /**
     * 0 init, 1 hot init, 2 resume.
     */
    int getTriggerMode();
}
