package com.evdevan.xunoversea.mibrofit.model.permission;

/**
 * A permission the app asks for: its name and why it is needed.
 */
public class AppPermissionModel {
    private String name;
    private String desc;

    public AppPermissionModel(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
