package com.evdevan.xunoversea.mibrofit.model.SQL;

/**
 * A device menu entry: its function type and whether the watch supports it.
 */
public class DeviceMenuModel {
    private int type;
    private boolean enabled;

    public DeviceMenuModel(int type, boolean enabled) {
        this.type = type;
        this.enabled = enabled;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
