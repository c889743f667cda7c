/*
 * Describes a group of sport types for a selection list. The group carries its id, name, sort key,
 * a show flag and its item list. Each nested MovementTypeItemModel carries one sport type code, a
 * name, an icon, two sort keys and its own show flag. Both levels start with show set to false,
 * and expand is a separate group-level flag.
 */
package com.evdevan.xunoversea.mibrofit.model.sport;

import java.util.List;

/**
 * Description:运动类型
 */
public class MovementTypeModel {
    private int groupId;//分组ID
    private int sort;//排序
    private String groupName;//分组名称
    /**
     * Starts false, so a group counts as not shown until setShow(true) is called.
     */
    private boolean show = false;//是否展示
    /**
     * Null until setMovementTypes is called.
     */
    private List<MovementTypeItemModel> movementTypes;//运动类型

    private boolean expand;//分组是否展开（仅界面用）

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public List<MovementTypeItemModel> getMovementTypes() {
        return movementTypes;
    }

    public void setMovementTypes(List<MovementTypeItemModel>  movementTypes) {
        this.movementTypes = movementTypes;
    }

    public static class MovementTypeItemModel{
        /**
         * Neither groupSort nor sort is set by the constructor, so both stay 0 until their setters
         * run, and neither is derived from the other.
         */
        private int groupSort;//组内排序
        private int movementType;//运动类型
        private String movementTypeName;//运动类型名称
        private String icon;//图标
        private int sort;//排序
        private boolean show = false;//是否展示

        /**
         * Only the type code and name are set here; icon stays null, both sort keys stay 0 and
         * show stays false.
         */
        public MovementTypeItemModel(int movementType, String movementTypeName) {
            this.movementType = movementType;
            this.movementTypeName = movementTypeName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getMovementType() {
            return movementType;
        }

        public void setMovementType(int movementType) {
            this.movementType = movementType;
        }

        public String getMovementTypeName() {
            return movementTypeName;
        }

        public void setMovementTypeName(String movementTypeName) {
            this.movementTypeName = movementTypeName;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getGroupSort() {
            return groupSort;
        }

        public void setGroupSort(int groupSort) {
            this.groupSort = groupSort;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
