package com.evdevan.xunoversea.mibrofit.widget.indexbar;

/** 悬停接口
 * */

public interface ISuspensionInterface {
    /**
     * @return 悬停标题
     */
    String getSuspensionTag();

    /**
     * @return 是否显示悬停Item
     */
    boolean isShowSuspension();
}
