/*
 * Carries popup data between Android components by flattening its fields into a Parcel and
 * rebuilding them through CREATOR. Both directions must use the same field order, because a Parcel
 * is read by position.
 */
package com.briviza.mwz.bean

import android.os.Parcel
import android.os.Parcelable

data class PopupBean(
    var img: String?,
    var cycle: Int = 0,
    var url: String?,
    var login_power: Int? = 0,
    var user_type: Int? = 0,
    var popup_type: Int? = 0,
    var name: String?,
    var id: String?,

    ) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(img)
        parcel.writeInt(cycle)
        parcel.writeString(url)
        // Nullable Ints go out as a marker, 0 for null or 1 followed by the value, so a null comes
        // back as null rather than 0.
        if (login_power == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(login_power!!)
        }
        if (user_type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(user_type!!)
        }
        if (popup_type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(popup_type!!)
        }
        parcel.writeString(name)
        parcel.writeString(id)
    }

    /**
     * Parcelable requires this companion to be named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<PopupBean> {
        override fun createFromParcel(parcel: Parcel): PopupBean {
            // Reads follow write order. For a marker of 1 the next int is the value, while a
            // marker of 0 yields null and reads nothing more.
            return PopupBean(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PopupBean?> {
            return arrayOfNulls(size)
        }
    }
}
