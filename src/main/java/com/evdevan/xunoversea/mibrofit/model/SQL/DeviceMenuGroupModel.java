/*
 * Pairs a menu group title with the menu items under it, with plain accessors. The list is kept as
 * passed, so later changes the caller makes to it show through getMenuItemModelList.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import com.evdevan.xunoversea.mibrofit.base.model.sql.DeviceMenuItemModel;

import java.util.List;

public class DeviceMenuGroupModel {

    /** 菜单组名 */
    private String groupTitle;

    /** 菜单组管理的菜单项列表 */
    private List<DeviceMenuItemModel> menuItemModelList;

    /**
     * Neither argument is checked, so a null title or list is stored as is.
     */
    public DeviceMenuGroupModel(String groupTitle, List<DeviceMenuItemModel> menuItemModelList) {
        this.groupTitle         = groupTitle;
        this.menuItemModelList  = menuItemModelList;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public List<DeviceMenuItemModel> getMenuItemModelList() {
        return menuItemModelList;
    }

    public void setMenuItemModelList(List<DeviceMenuItemModel> menuItemModelList) {
        this.menuItemModelList = menuItemModelList;
    }
}
