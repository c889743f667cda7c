package com.lordanix.siflicore.task;

import com.lordanix.siflicore.error.SFError;

/**
 * How a task reports to the module that runs it.
 */
public interface SFTaskCallback {
    void bleTaskOnTaskCompete(SFTaskBase task, boolean success, SFError error);

    void bleTaskOnProcess(SFTaskBase task, long current, long total);
}
