package com.lordanix.sifliotasdk.modules.norv1.model;

import com.lordanix.sifliotasdk.model.OTAImageFile;
import com.lordanix.sifliotasdk.modules.norv2.model.NorV2PushInfo;

import java.util.List;

/**
 * NOR v1 push: the same image bookkeeping as NOR v2, with the trigger mode in place of the
 * resume flag.
 */
public class NorV1PushInfo extends NorV2PushInfo implements INorV1PushInfo {
    private final int triggerMode;

    public NorV1PushInfo(String ctrlFilePath, List<OTAImageFile> imageFiles, int triggerMode, int defaultFrequency) {
        super(ctrlFilePath, imageFiles, triggerMode == 2, defaultFrequency);
        this.triggerMode = triggerMode;
    }

    @Override
    public int getTriggerMode() {
        return triggerMode;
    }
}
