/*
 * Holds two text values and an optional position, and is parcelable so it can pass between Android
 * components. The write order and the read order must match.
 */
package com.briviza.mwz.bean

import android.os.Parcel
import android.os.Parcelable

data class RuleBean(
        var behind: String?,
        var front: String?,
        var position: Int?,
        ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(behind)
        parcel.writeString(front)
        // Null marker first, then the value when present
        if (position == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(position!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RuleBean> {
        override fun createFromParcel(parcel: Parcel): RuleBean {
            // Reads mirror the write order. For a null position only the marker 0 is read; for
            // position 2 the ints 1 then 2 are read.
            return RuleBean(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RuleBean?> {
            return arrayOfNulls(size)
        }
    }

}
