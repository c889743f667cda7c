/*
 * Hooks a Sol2 task uses to reach its owner; Sol2CommandTask calls sendFileTask for every request
 * and updateModuleStatus before a reboot.
 */
package com.lordanix.sifliotasdk.modules.sol2.task;

import com.lordanix.siflicore.task.SFTaskBase;

public interface ISol2TaskCallback {

    void reConnect();

    void sendFileTask(SFTaskBase task, byte[] data);

    // 更新模块状态
    void updateModuleStatus(int status);

}
