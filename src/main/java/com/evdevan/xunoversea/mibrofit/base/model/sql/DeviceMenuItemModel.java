package com.evdevan.xunoversea.mibrofit.base.model.sql;

/**
 * One entry of the device page menu: its function type, title and icon, whether it can be used
 * now, and for the top menu its row kind (itemType) and switch state.
 */
public class DeviceMenuItemModel {
    private int type;
    private boolean isEnabled;
    private int itemType;
    private int switchStatus;
    private String title;
    private int iconId;

    public DeviceMenuItemModel(int type, boolean isEnabled, String title, int iconId) {
        this(type, isEnabled, 0, 0, title, iconId);
    }

    public DeviceMenuItemModel(int type, boolean isEnabled, int itemType, int switchStatus, String title, int iconId) {
        this.type = type;
        this.isEnabled = isEnabled;
        this.itemType = itemType;
        this.switchStatus = switchStatus;
        this.title = title;
        this.iconId = iconId;
    }

    public int getType() {
        return type;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public int getItemType() {
        return itemType;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }

    public String getTitle() {
        return title;
    }

    public int getIconId() {
        return iconId;
    }
}
