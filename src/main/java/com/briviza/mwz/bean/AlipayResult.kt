/*
 * Wraps an Alipay payment result, made of the nested response plus a signature and its type, and
 * parcels it by hand. The nullable response is written after a leading 0/1 flag so the reader
 * knows whether to decode it, and the two strings follow.
 */
package com.briviza.mwz.bean

import android.os.Parcel
import android.os.Parcelable

data class AlipayResult(
    var alipay_trade_app_pay_response: AlipayResponse?,
    var sign: String?,
    var sign_type: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (alipay_trade_app_pay_response == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Delegates to AlipayResponse, so its six strings sit inline right after the flag of
            // 1.
            alipay_trade_app_pay_response!!.writeToParcel(out, flags)
        }
        out.writeString(sign)
        out.writeString(sign_type)
    }

    companion object CREATOR : Parcelable.Creator<AlipayResult> {
        override fun createFromParcel(parcel: Parcel): AlipayResult {
            return AlipayResult(
                if (parcel.readInt() == 0) null else AlipayResponse.createFromParcel(
                    parcel
                ), parcel.readString(), parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AlipayResult?> {
            return arrayOfNulls(size)
        }
    }

}
