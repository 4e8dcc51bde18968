/*
 * Describes one seat unit and makes it Parcelable: writeToParcel and the Parcel constructor must
 * handle fields in one fixed order, and CREATOR rebuilds instances through that constructor.
 */
package com.drararex.AIX.model.entity

import android.os.Parcel
import android.os.Parcelable

data class SeatUnits(
    val assignable: Boolean,
    var availability: String?,
    val compartmentDesignator: String?,
    val designator: String?,
    val type: String?,
    val unitFare: ArrayList<UnitFare>?,
    val unitKey: String?
) :Parcelable{
    /**
     * Reads fields in exactly the order writeToParcel writes them; assignable comes back from a
     * byte, where any nonzero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(UnitFare),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (assignable) 1 else 0)
        parcel.writeString(availability)
        parcel.writeString(compartmentDesignator)
        parcel.writeString(designator)
        parcel.writeString(type)
        // When read back, the unitFare list is rebuilt through the UnitFare creator passed to
        // createTypedArrayList.
        parcel.writeTypedList(unitFare)
        parcel.writeString(unitKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SeatUnits> {
        override fun createFromParcel(parcel: Parcel): SeatUnits {
            return SeatUnits(parcel)
        }

        override fun newArray(size: Int): Array<SeatUnits?> {
            return arrayOfNulls(size)
        }
    }

}
