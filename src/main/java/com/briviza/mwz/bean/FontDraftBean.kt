/*
 * Holds one draft's id, text and timestamp, and lets it pass between Android components as a
 * Parcelable. writeToParcel and createFromParcel handle the fields in the same order. Equality and
 * hashing look only at id, so two drafts with the same id count as the same draft, whatever their
 * content or time.
 */
package com.briviza.mwz.bean

import android.os.Parcel
import android.os.Parcelable

data class FontDraftBean(
        var id: String?,
        var content: String?,
        var time: Long
) : Parcelable {


    companion object CREATOR : Parcelable.Creator<FontDraftBean> {
        override fun createFromParcel(parcel: Parcel): FontDraftBean {
            // Reads back in the order writeToParcel writes: id, content, then time; reordering
            // either side alone shifts values into the wrong fields.
            return FontDraftBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<FontDraftBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FontDraftBean

        // Only id is compared, so this replaces the data-class equality that would also compare
        // content and time.
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes id alone to stay consistent with equals; a null id hashes to 0, and two drafts
        // with null ids are equal.
        return id?.hashCode() ?: 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        with(parcel) {
            writeString(this@FontDraftBean.id)
            writeString(this@FontDraftBean.content)
            writeLong(this@FontDraftBean.time)
        }
    }


}
