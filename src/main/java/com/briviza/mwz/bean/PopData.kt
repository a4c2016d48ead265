/*
 * Lets a pop id and its creation time travel in a Parcel, writing and reading both fields.
 */
package com.briviza.mwz.bean

import android.os.Parcel
import android.os.Parcelable

data class PopData(var popId:String,var createTime:Long):Parcelable{
    companion object CREATOR: Parcelable.Creator<PopData> {
        override fun createFromParcel(parcel: Parcel): PopData {
            // Must read in the order writeToParcel writes: string first, then long.
            return PopData(parcel.readString()!!, parcel.readLong())
        }

        override fun newArray(size: Int): Array<PopData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(this.popId)
        parcel.writeLong(this.createTime)
    }

    override fun describeContents(): Int {
        return 0
    }
}
