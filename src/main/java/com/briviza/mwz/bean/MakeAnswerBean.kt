/*
 * Holds a typed piece of content with its add time, and passes it between Android components as a
 * Parcelable. All three fields are strings that default to empty. The defaults apply only when a
 * caller omits them, so a parcel that carried null restores null. Equality and hashing use all
 * three fields.
 */
package com.briviza.mwz.bean

import android.os.Parcel
import android.os.Parcelable

data class MakeAnswerBean(
        var type: String? = "",//类型q问题点赞，2答案点赞，3回复，4图片，5概率发帖，6js
        var content: String? = "",
        var addTime: String? = ""
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<MakeAnswerBean> {
        override fun createFromParcel(parcel: Parcel): MakeAnswerBean {
            // readString results go straight into the constructor, so the "" defaults do not
            // replace a null that was written.
            return MakeAnswerBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MakeAnswerBean?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * Compares all three fields. Null equals only null, so a null type differs from an empty one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MakeAnswerBean) return false

        if (type != other.type) return false
        if (content != other.content) return false
        if (addTime != other.addTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (addTime?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes type, content, addTime in the order createFromParcel reads them.
     */
    override fun writeToParcel(parcel: Parcel, flag: Int) {
        with(parcel) {
            writeString(this@MakeAnswerBean.type)
            writeString(this@MakeAnswerBean.content)
            writeString(this@MakeAnswerBean.addTime)
        }
    }


}
