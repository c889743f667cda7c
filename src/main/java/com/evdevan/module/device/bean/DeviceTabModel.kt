/*
 * Holds a tab label string and two integer icon ids, all defaulting to empty or zero.
 */
package com.evdevan.module.device.bean

class DeviceTabModel(val str: String = "", val iconNorId: Int = 0, val iconSeleId: Int = 0)
