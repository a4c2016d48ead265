/*
 * Describes a launch-screen ad: how many seconds it shows, its image, display effect, id, title,
 * and where a tap leads (jump_type, type, url). It travels as a Parcelable. Each nullable Int is
 * written as a presence flag, 1 or 0, followed by the value only when present. createFromParcel
 * reads exactly that sequence back, so the two methods must change together. Equality and hashing
 * cover all eight fields.
 */
package com.briviza.mwz.bean

import android.os.Parcel
import android.os.Parcelable

data class LaunchAdsBean(
    var sec: Int?,//展示时长秒
    var img: String?, //图片地址
    var effect: Int?,  //展示效果 三大类，
    var id: String?, //广告id （名称）
    var name: String?,//标题名称(废弃)
    var jump_type: Int?,//跳转类型 0不跳转1链接2跳转话题3分类 4帖子id 5粉丝头条
    var type: Int?, //链接位置0外部 1内部
    var url: String? //链接或id
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LaunchAdsBean) return false

        if (sec != other.sec) return false
        if (img != other.img) return false
        if (effect != other.effect) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (jump_type != other.jump_type) return false
        if (type != other.type) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field with multiplier 31, using 0 for null, so an ad with every field null
        // hashes to 0; large values wrap silently on Int overflow.
        var result = sec?.hashCode() ?: 0
        result = 31 * result + (img?.hashCode() ?: 0)
        result = 31 * result + (effect?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (jump_type?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LaunchAdsBean(sec=$sec, img=$img, effect=$effect, id=$id, name=$name, jump_type=$jump_type, type=$type, url=$url)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        with(parcel) {
            // A nullable Int takes one slot when null and two when set. For example, sec=5 writes
            // 1 then 5, and sec=null writes just 0. The reader must test the flag before reading a
            // value.
            if (sec != null) {
                this.writeInt(1)
                this.writeInt(sec!!)
            } else {
                this.writeInt(0)
            }
            // Strings need no flag because writeString records null itself.
            this.writeString(img)
            if (effect != null) {
                this.writeInt(1)
                this.writeInt(effect!!)
            } else {
                this.writeInt(0)
            }
            this.writeString(id)
            this.writeString(name)
            if (jump_type != null) {
                this.writeInt(1)
                this.writeInt(jump_type!!)
            } else {
                this.writeInt(0)
            }
            if (type != null) {
                this.writeInt(1)
                this.writeInt(type!!)
            } else {
                this.writeInt(0)
            }
            this.writeString(url)
        }
    }

    companion object CREATOR : Parcelable.Creator<LaunchAdsBean> {
        override fun createFromParcel(parcel: Parcel): LaunchAdsBean {
            return LaunchAdsBean(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LaunchAdsBean?> {
            return arrayOfNulls(size)
        }
    }
}
