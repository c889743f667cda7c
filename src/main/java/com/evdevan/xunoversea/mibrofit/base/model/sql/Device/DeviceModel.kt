/*
 * Describes one device entry in a list, or a group title row built with the title constructor. The
 * equipmentType and name getters normalise stored values on every read. The other fields hold
 * identifiers, download links and version text. supportList turns the bracketed comma text in
 * supports into integers each time it is read.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql.Device

import android.text.TextUtils
import java.io.Serializable
import java.util.ArrayList

class DeviceModel : Serializable {

    constructor()

    /** A group title row of the device list; it has no device data. */
    constructor(title: String?) {
        this.title = title
    }

    var title: String? = null

    var appMinVer: String? = null

    @JvmField
    var id: Long = 0

    @JvmField
    var mac: String = ""

    @JvmField
    var code: String? = null

    @JvmField
    var sn: String? = null

    @JvmField
    var uuid: String? = null

    @JvmField
    var bluetoothName: String = ""

    /**
     * Any stored value below 2 is raised to 2 on read and written back, so a stored 0 reads as 2
     * and stays 2 afterwards.
     */
    var equipmentType: Int = 2
        get() {
            if (field < 2) {
                field = 2
            }
            return field
        }

    var name: String? = null
        get() {
            return if (field?.startsWith("Mibro Watch ") == true) {
                field?.replaceFirst("Mibro Watch ", "")?.trimStart()
            } else if (field?.startsWith("Mibro ") == true) {
                field?.replaceFirst("Mibro ", "")?.trimStart()
            } else {
                field?.trimStart()
            }
        }

    @JvmField
    var supports: String? = null

    @JvmField
    var firstBind: Boolean = false

    @JvmField
    var url: String? = null

    @JvmField
    var dialUrl: String? = null

    //外环图片
    @JvmField
    var dialFrameImgUrl: String? = null

    @JvmField
    var version: String? = null

    @JvmField
    var described: String? = null

    @JvmField
    var isShow: Int = 0

    @JvmField
    var trialInfo: TrialInfoBean? = null

    var TAG: String? = null

    fun getBluetoothName(): String = bluetoothName

    fun getMac(): String = mac

    fun getUrl(): String? = url

    fun getSn(): String? = sn

    /**
     * A new list is built on each read, and it is empty when supports is null or empty.
     */
    val supportList: List<Int>
        get() {
            val list = ArrayList<Int>()
            if (!TextUtils.isEmpty(supports)) {
                // Brackets are removed before splitting, and trailing empty pieces are dropped, so
                // "[1,2,]" yields the pieces "1" and "2".
                val supportArray = supports!!.replace("[", "").replace("]", "").split(",".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                for (support in supportArray) {
                    // Any piece that does not parse is logged and skipped rather than failing the
                    // whole list, so "[1,2,x]" gives [1, 2].
                    try {
                        list.add(support.toInt())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
            return list
        }

    /**
     * The name shown here comes through the getter, so it is the prefix-stripped form.
     */
    override fun toString(): String {
        return "DeviceModel{" +
                "mac='" + mac + '\''.toString() +
                ", name='" + name + '\''.toString() +
                ", code='" + code + '\''.toString() +
                ", sn='" + sn + '\''.toString() +
                ", uuid='" + uuid + '\''.toString() +
                ", bluetoothName='" + bluetoothName + '\''.toString() +
                ", equipmentType='" + equipmentType + '\''.toString() +
                ", dialUrl='" + dialUrl + '\''.toString() +
                " ,dialFrameImgUrl='" + dialFrameImgUrl + '\''.toString() +
                '}'.toString()
    }
}
