package com.lordanix.sifliotasdk.util;

import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.result.SFIntResult;
import com.lordanix.siflicore.result.SFResult;
import com.lordanix.sifliotasdk.model.OTAImageFile;
import com.lordanix.sifliotasdk.modules.sol2.usermodel.OtaV3Type;

import java.util.List;

/**
 * Checks a firmware control file and the image files that go with it before a push.
 */
public class CtrlFileValidator {

    /**
     * The control file must be readable and non-empty, and every image must be readable and
     * non-empty.
     */
    public SFResult validateCtrlFile(byte[] ctrlData, List<OTAImageFile> imageFiles) {
        if (ctrlData == null || ctrlData.length == 0) {
            return SFResult.fail(new SFError(17, "fail to read control file"));
        }
        if (imageFiles == null || imageFiles.isEmpty()) {
            return SFResult.fail(new SFError(15, "image files are required with a control file"));
        }
        for (OTAImageFile file : imageFiles) {
            if (file.getTotalBytes() <= 0) {
                return SFResult.fail(new SFError(17, "image file is empty or missing:" + file.description()));
            }
        }
        return SFResult.success();
    }

    /**
     * OTA type of a firmware push; a readable control file means a firmware OTA.
     */
    public SFIntResult getFirmwareOtaType(byte[] ctrlData) {
        if (ctrlData == null || ctrlData.length == 0) {
            return new SFIntResult(false, OtaV3Type.OTA_FIRMWARE, new SFError(17, "fail to read control file"));
        }
        return new SFIntResult(true, OtaV3Type.OTA_FIRMWARE, null);
    }
}
