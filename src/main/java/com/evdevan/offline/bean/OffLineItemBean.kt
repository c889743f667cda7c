/*
 * Holds metadata for one offline map package, filled from JSON through the SerializedName keys,
 * and passes it between Android components as a Parcelable. writeToParcel writes the fields in a
 * fixed order, and CREATOR reads them back in that same order. The minimum and maximum longitude
 * and latitude fields carry the package's bounds.
 */
package com.evdevan.offline.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * itemType takes this value when a bean is built without one. Because every constructor parameter
 * has a default, Kotlin also generates a no-argument constructor.
 */
private const val DEFAULT_ITEM_TYPE_FINISH = 1

/**
 * Description:离线地图数据类
 *
 */
data class OffLineItemBean(
    @SerializedName("compressedSize")
    val compressedSize: Int = 0,
    @SerializedName("uncompressedSize")
    val uncompressedSize: Int = 0,
    @SerializedName("downloadUrl")
    var downloadUrl: String? = null,
    @SerializedName("id")
    var id: Long = 0,
    @SerializedName("md5")
    var md5: String = "",
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("trackThumbUrl")
    val trackThumbUrl: String? = null,
    @SerializedName("itemType")
    var itemType: Int = DEFAULT_ITEM_TYPE_FINISH,
    @SerializedName("lastUpdateTime")
    var lastUpdateTime: String = "",
    @SerializedName("syncPro")
    var syncPro: Int = 0,
    @SerializedName("lastSyncTime")
    var lastSyncTime: Long = 0,
    @SerializedName("minLongitude")
    var minLongitude: Double = 0.0,
    @SerializedName("minLatitude")
    var minLatitude: Double = 0.0,
    @SerializedName("maxLongitude")
    var maxLongitude: Double = 0.0,
    @SerializedName("maxLatitude")
    var maxLatitude: Double = 0.0,
    @SerializedName("exceptionCode")
    var exceptionCode: Int = 0,
    @SerializedName("status")
    val status: Int = 0
) : Parcelable {
    /**
     * This is declared in the class body, so the data class's equals, hashCode, toString and copy
     * ignore it, and a copy() loses it. It is set after construction.
     */
    var localThumbPath: String? = null

    /**
     * The write order must match the read order in createFromParcel exactly. A new field has to go
     * in at the same position in both places, or every later read is shifted.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(compressedSize)
        dest.writeInt(uncompressedSize)
        dest.writeString(downloadUrl)
        dest.writeLong(id)
        dest.writeString(md5)
        dest.writeString(name)
        dest.writeString(trackThumbUrl)
        dest.writeInt(itemType)
        dest.writeString(lastUpdateTime)
        dest.writeInt(syncPro)
        dest.writeLong(lastSyncTime)
        dest.writeDouble(minLongitude)
        dest.writeDouble(minLatitude)
        dest.writeDouble(maxLongitude)
        dest.writeDouble(maxLatitude)
        dest.writeInt(exceptionCode)
        dest.writeString(localThumbPath)
    }

    /**
     * No file descriptors are written, so this returns 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OffLineItemBean> = object : Parcelable.Creator<OffLineItemBean> {
            // The arguments are positional, so the order of the constructor parameters must also
            // match the write order. A null read for md5 or lastUpdateTime becomes an empty
            // string, which keeps those fields non-null.
            override fun createFromParcel(parcel: Parcel): OffLineItemBean {
                // status is not parcelled and keeps its default
                val bean = OffLineItemBean(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readString() ?: "",
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString() ?: "",
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readInt()
                )
                // This field is read last because it was written last and is not a constructor
                // parameter.
                bean.localThumbPath = parcel.readString()
                return bean
            }

            override fun newArray(size: Int): Array<OffLineItemBean?> {
                // The Parcelable contract uses this to size arrays of beans, and each element
                // starts as null.
                return arrayOfNulls(size)
            }
        }
    }
}
