/*
 * Holds the data used when binding a device: products with their equipment variants, a scanned QR
 * payload and a bind request. ProductModel, EquipmentModel and DeviceQrModel implement Parcelable
 * by hand. Each writeToParcel must write fields in exactly the order its CREATOR reads them back.
 * ProductModel carries its EquipmentModel list as a typed list rebuilt with
 * EquipmentModel.CREATOR. BindDeviceModel is not parcelable and fills locale, country code,
 * package name and app version from defaults when it is built.
 */
package com.evdevan.module.bind.model

import android.os.Parcel
import android.os.Parcelable
import com.evdevan.module.common.language.LocaleUtil
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
class MibroDeviceModel {

    data class ProductModel(
        val type: Int,
        private val name: String,
        val bluetoothName: String,
        var isShow: Int = 1,
        val title: String,
        val content: String,
        val equipmentList: List<EquipmentModel>
    ): Parcelable {

        /**
         * The write order is the wire format: createFromParcel reads type, name, bluetoothName,
         * isShow, title, content, then the list, so any added or moved field must change in both
         * places.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(type)
            dest.writeString(name)
            dest.writeString(bluetoothName)
            dest.writeInt(isShow)
            dest.writeString(title)
            dest.writeString(content)
            // Each element is written by EquipmentModel.writeToParcel and read back by
            // EquipmentModel.CREATOR in the creator below.
            dest.writeTypedList(equipmentList)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ProductModel> = object : Parcelable.Creator<ProductModel> {
                override fun createFromParcel(parcel: Parcel): ProductModel {
                    // A null string or list coming out of the parcel becomes "" or an empty list,
                    // so the non-null fields always hold a value.
                    return ProductModel(
                        parcel.readInt(),
                        parcel.readString() ?: "",
                        parcel.readString() ?: "",
                        parcel.readInt(),
                        parcel.readString() ?: "",
                        parcel.readString() ?: "",
                        parcel.createTypedArrayList(EquipmentModel.CREATOR) ?: emptyList()
                    )
                }

                override fun newArray(size: Int): Array<ProductModel?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * The "Mibro Watch " prefix is checked before "Mibro ", so "Mibro Watch  A1" gives "A1"
         * rather than "Watch  A1". "Mibro Lite" gives "Lite". "Mibro Watch" with no trailing space
         * only matches "Mibro " and gives "Watch". Leading spaces are trimmed, trailing ones kept.
         */
        fun getDisplayName(): String {
            return if (name.startsWith("Mibro Watch ")) {
                // 截取 name 去掉 Mibro Watch 再去掉后面的空格
                val mName = name.replaceFirst("Mibro Watch ", "")
                mName.trimStart()
            } else if (name.startsWith("Mibro ")) {
                // 截取 name 去掉 Mibro （watch所以这个case就不处理了） 再去掉后面的空格
                val mName = name.replaceFirst("Mibro ", "")
                mName.trimStart()
            } else {
                name.trimStart()
            }
        }
    }

    /**
     * 产品在架状态
     */
    companion object {
        const val PRODUCT_STATUS_OFF_SHELF = 0     //下架
        const val PRODUCT_STATUS_ON_SHELF = 1      //上架

        const val EQUIPMENT_STATUS_OFF_SHELF = 0     //下架
        const val EQUIPMENT_STATUS_ON_SHELF = 1      //上架
    }

    data class EquipmentModel(
        val model: String,
        val isShow: Int,
        val url: String,
        val dialFrameImgUrl: String,
        val dialUrl: String,
        val priority: Int,
        val appMinVer: String
    ) : Parcelable {

        /**
         * Must match the read order in createFromParcel: model, isShow, url, dialFrameImgUrl,
         * dialUrl, priority, appMinVer.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(model)
            dest.writeInt(isShow)
            dest.writeString(url)
            dest.writeString(dialFrameImgUrl)
            dest.writeString(dialUrl)
            dest.writeInt(priority)
            dest.writeString(appMinVer)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EquipmentModel> = object : Parcelable.Creator<EquipmentModel> {
                override fun createFromParcel(parcel: Parcel): EquipmentModel {
                    return EquipmentModel(
                        parcel.readString() ?: "",
                        parcel.readInt(),
                        parcel.readString() ?: "",
                        parcel.readString() ?: "",
                        parcel.readString() ?: "",
                        parcel.readInt(),
                        parcel.readString() ?: ""
                    )
                }

                override fun newArray(size: Int): Array<EquipmentModel?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class DeviceQrModel(
        val Name: String,
        val Mac: String,
        private val Sn: String?
    ): Parcelable {

        /**
         * Sn is returned as is unless it is non-empty and contains both "AW" and "/". In that case
         * only the text before the first "/" is kept. "AW123/456" gives "AW123", "X1/2" stays
         * "X1/2", and "12/AW" gives "12".
         */
        fun getSnCode(): String? {
            if (Sn.isNullOrEmpty() || !Sn.contains("AW") || !Sn.contains("/")) return Sn
            return Sn.split("/")[0]
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(Name)
            dest.writeString(Mac)
            // Sn may be null. Unlike Name and Mac, the creator reads it back with no "" default,
            // so null stays distinct from empty.
            dest.writeString(Sn)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DeviceQrModel> = object : Parcelable.Creator<DeviceQrModel> {
                override fun createFromParcel(parcel: Parcel): DeviceQrModel {
                    return DeviceQrModel(
                        parcel.readString() ?: "",
                        parcel.readString() ?: "",
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<DeviceQrModel?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Default values are evaluated for each new instance built without them. locale and ccode
     * therefore reflect the language and SIM country at that moment, and MyBaseApp.getContext() is
     * called then. latitude and longitude default to 0.0, and supports to the text "[]".
     */
    data class BindDeviceModel(
        val equipmentType: Int,
        val bluetoothName: String,
        val mac: String,
        val sn: String?,
        val uuid: String?,
        val code: String?,
        val version: String,
        val country: String?,
        val latitude: Double = 0.0,
        val longitude: Double = 0.0,
        val locale: String = LocaleUtil.getLanguage(),
        val ccode: String = CommonUtils.getCountryBySim(MyBaseApp.getContext()),
        val packageName: String = "com.evdevan.xunoversea.mibrofit",
        val appVersion: String = "1.6.19.17945",
        val supports: String = "[]"
    )
}
