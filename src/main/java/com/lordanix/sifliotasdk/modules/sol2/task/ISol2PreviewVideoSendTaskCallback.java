/*
 * Extends ISol2TaskCallback with makeNextFrame, which receives a float completePosition.
 */
package com.lordanix.sifliotasdk.modules.sol2.task;

public interface ISol2PreviewVideoSendTaskCallback extends ISol2TaskCallback {

    void makeNextFrame(float completePosition);



}
