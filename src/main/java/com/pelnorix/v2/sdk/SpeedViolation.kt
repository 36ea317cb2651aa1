/*
 * Records one speed violation (its time, position, measured speed and limit) and implements
 * Parcelable by hand so instances can travel in a Parcel.
 */
package com.pelnorix.v2.sdk

import android.os.Parcel
import android.os.Parcelable

data class SpeedViolation (
    val date: Long,
    val latitude: Double,
    val long: Double,
    val yourSpeed: Float,
    val speedLimit: Float
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes a long, two doubles and two floats. createFromParcel must read the same types in this
     * order, since a Parcel stores no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(date)
        parcel.writeDouble(latitude)
        parcel.writeDouble(long)
        parcel.writeFloat(yourSpeed)
        parcel.writeFloat(speedLimit)
    }

    companion object CREATOR : Parcelable.Creator<SpeedViolation> {
        override fun createFromParcel(parcel: Parcel): SpeedViolation {
            return SpeedViolation(parcel.readLong(),parcel.readDouble(),parcel.readDouble(),parcel.readFloat(),parcel.readFloat() )
        }

        override fun newArray(size: Int): Array<SpeedViolation?> {
            return arrayOfNulls(size)
        }
    }

}
