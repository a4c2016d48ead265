/*
 * Carries one code entry between Android components as a Parcelable. writeToParcel flattens the
 * fields in a fixed order, and CREATOR rebuilds them through the Parcel constructor, which must
 * read them in that same order. Equality rests on uid alone, so beans that differ in other fields
 * but share a uid compare equal, and so do two beans whose uid is null.
 */
package com.briviza.mwz.bean

import android.os.Parcel
import android.os.Parcelable

data class CodeBean(
    var data:HashMap<Any,Any>?,
    var forked:Boolean = false,
    var level:String?,
    var type: String?,
    var uid:String?,
    var unicode:String?,
    var direction:String?,
    var behind:String?,
    var front:String?,
    var url:String?,
    var appIntro:String?,
    var rule:String?,
    var effect:String?,
    var name: String?,
    var selected:Boolean = false
): Parcelable {
    /**
     * Reads back in write order: the map, the forked byte, twelve strings, then the selected byte;
     * any nonzero byte gives true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readHashMap(HashMap::class.java.classLoader) as HashMap<Any, Any>?,
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    /**
     * Every field except uid is ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is CodeBean) return false
        return other.uid == uid
    }

    /**
     * The hash uses uid alone, as equals does, so equal beans hash alike in sets and map keys.
     */
    override fun hashCode(): Int {
        return uid?.hashCode() ?: 0
    }

    /**
     * Each Boolean goes out as one byte: 1 for true, 0 for false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeMap(data)
        parcel.writeByte(if (forked) 1 else 0)
        parcel.writeString(level)
        parcel.writeString(type)
        parcel.writeString(uid)
        parcel.writeString(unicode)
        parcel.writeString(direction)
        parcel.writeString(behind)
        parcel.writeString(front)
        parcel.writeString(url)
        parcel.writeString(appIntro)
        parcel.writeString(rule)
        parcel.writeString(effect)
        parcel.writeString(name)
        parcel.writeByte(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable requires this creator to be named CREATOR so that the platform can find it.
     */
    companion object CREATOR : Parcelable.Creator<CodeBean> {
        override fun createFromParcel(parcel: Parcel): CodeBean {
            return CodeBean(parcel)
        }

        override fun newArray(size: Int): Array<CodeBean?> {
            return arrayOfNulls(size)
        }
    }
}
