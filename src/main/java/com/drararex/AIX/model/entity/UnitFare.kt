/*
 * Holds one fare price with its code, currency, passenger key and seat type, and is Parcelable so
 * Android can pass it between components.
 */
package com.drararex.AIX.model.entity

import android.os.Parcel
import android.os.Parcelable

data class UnitFare(
    val code: String?,
    val currencyCode: String?,
    val passengerKey: String?,
    val price: Double,
    val seatType: String?
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them. Parcel values carry no labels,
     * so reordering either side would assign values to the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(currencyCode)
        parcel.writeString(passengerKey)
        parcel.writeDouble(price)
        parcel.writeString(seatType)
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * createFromParcel rebuilds an instance through the Parcel constructor, and newArray returns a
     * null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<UnitFare> {
        override fun createFromParcel(parcel: Parcel): UnitFare {
            return UnitFare(parcel)
        }

        override fun newArray(size: Int): Array<UnitFare?> {
            return arrayOfNulls(size)
        }
    }
}
