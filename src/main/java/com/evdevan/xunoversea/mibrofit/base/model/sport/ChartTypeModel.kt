/*
 * Wraps a single Int chart type as a Parcelable. writeToParcel and the Parcel constructor must
 * write and read that one Int in the same order.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sport

import android.os.Parcel
import android.os.Parcelable

data class ChartTypeModel(
    val type: Int
): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Android's Parcelable lookup needs a field with that
     * name.
     */
    companion object CREATOR : Parcelable.Creator<ChartTypeModel> {
        override fun createFromParcel(parcel: Parcel): ChartTypeModel {
            return ChartTypeModel(parcel)
        }

        override fun newArray(size: Int): Array<ChartTypeModel?> {
            return arrayOfNulls(size)
        }
    }
}
