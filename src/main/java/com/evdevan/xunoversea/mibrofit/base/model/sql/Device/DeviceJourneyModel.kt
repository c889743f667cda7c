/*
 * Describes one journey entry for a device, keyed by mac. Each entry has a journeyType from the
 * TYPE constants, a timestamp, integer title and description values, and flags for read and
 * expanded state. The five-argument constructor fills the identifying fields. The other fields
 * keep their defaults. toString formats the timestamp through TimeUtils.getTimeStampLocal.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql.Device

import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils

/**
 * 设备心路历程
 */
class DeviceJourneyModel {
    constructor()
    /**
     * This constructor leaves id at 0, hasRead and isOpen false, TAG null and showText empty.
     */
    constructor(mac: String, journeyType: Int, timestamp: Long, valueTitle: Int, valueDesc: Int) {
        this.mac = mac
        this.journeyType = journeyType
        this.timestamp = timestamp
        this.valueTitle = valueTitle
        this.valueDesc = valueDesc
    }
    var id:Long=0

    var mac: String? = null

    /**
     * 历程类型
     */
    var journeyType=0

    /**
     * 时间戳
     */
    var timestamp:Long=0

    /**
     * Title and description are stored as integers, not text; showText is a separate string that
     * starts empty.
     */
    var valueTitle: Int = 0

    var valueDesc=0

    /**
     * 是否已读
     */
    var hasRead = false

    //是否展开
    var isOpen = false

    var TAG: String? = null

    var showText = ""

    override fun toString(): String {
        // mac, id, TAG and showText are not included in this text.
        return ("journeyType=" + journeyType + " timestamp=" + TimeUtils.getTimeStampLocal(timestamp)
                + " valueTitle=" + valueTitle + " valueDesc=" + valueDesc + " hasRead=" + hasRead
                + " isOpen=" + isOpen)
    }

    companion object {
        /**
         * 睡眠合格建议
         */
        const val TYPE_SLEEP = 1

        /**
         * The type codes run from 1 through 9, and codes 2 and 3 have no doc comment.
         */
        const val TYPE_RECOVERY_TIME = 2

        const val TYPE_RECOVERY_PERCENT = 3

        /**
         * 步数目标
         */
        const val TYPE_GOAL_STEP = 4

        /**
         * 运动时长目标
         */
        const val TYPE_GOAL_SPORT_TIME = 5

        /**
         * 活动时长目标
         */
        const val TYPE_GOAL_ACTIVE_TIME = 6

        /**
         * 全部目标完成
         */
        const val TYPE_GOAL_ALL = 7

        /**
         * 心率过高
         */
        const val TYPE_HR_HIGH = 8

        /**
         * 心率过低
         */
        const val TYPE_HR_LOW = 9
    }
}
