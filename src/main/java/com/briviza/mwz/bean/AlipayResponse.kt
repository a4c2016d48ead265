/*
 * Holds the fields of an Alipay app-pay response and implements Parcelable by hand so it can
 * travel in a Parcel. writeToParcel writes the six strings in declaration order, and
 * createFromParcel reads them back in that same order, so both methods must change together.
 */
package com.briviza.mwz.bean

import android.os.Parcel
import android.os.Parcelable

data class AlipayResponse(
    var code: String?,
    var msg: String?,
    var app_id: String?,
    var auth_app_id: String?,
    var trade_no: String?,
    var out_trade_no: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.code)
        out.writeString(this.msg)
        out.writeString(this.app_id)
        out.writeString(this.auth_app_id)
        out.writeString(this.trade_no)
        out.writeString(this.out_trade_no)
    }

    companion object CREATOR : Parcelable.Creator<AlipayResponse> {
        override fun createFromParcel(parcel: Parcel): AlipayResponse {
            // Kotlin evaluates arguments left to right, so each read lines up with the matching
            // write.
            return AlipayResponse(
                parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AlipayResponse?> {
            return arrayOfNulls(size)
        }
    }
}
