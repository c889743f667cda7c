/*
 * Stores a module's name and the shell callback, which stays null until setCallback runs. The name
 * is also the log tag, and subclasses report their running task through getCurrentTask.
 */
package com.lordanix.siflicore.module;

import com.lordanix.siflicore.log.SFLog;
import com.lordanix.siflicore.task.SFTaskBase;

/**
 * Base of the modules: holds the name and the shell callback.
 */
public abstract class SFModuleBase implements IModule {
    protected SFModuleCallback callback;
    private final String name;

    public SFModuleBase(String name) {
        this.name = name;
    }

    public void setCallback(SFModuleCallback callback) {
        this.callback = callback;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void onBleWriteDone() {
        SFLog.d(name, "write done");
    }

    public abstract SFTaskBase getCurrentTask();
}
