package com.briviza.mwz.bean

/**
 * Holds three login options: WeChat, one-tap login and verification-code login. The field comments
 * mark each as 1 or 0. Equality and hashing cover all three. This bean is not Parcelable.
 */
data class LoginModeBean(
    var wx: Int?,                //微信登录是否开启1/0
    var yjdl: Int?,              //一键登录是否开启1/0
    var yzm: Int?                //验证码登录是否开启1/0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginModeBean) return false

        if (wx != other.wx) return false
        if (yjdl != other.yjdl) return false
        if (yzm != other.yzm) return false

        return true
    }

    override fun hashCode(): Int {
        // Same 31-multiplier fold as equals' fields, with null counted as 0.
        var result = wx?.hashCode() ?: 0
        result = 31 * result + (yjdl?.hashCode() ?: 0)
        result = 31 * result + (yzm?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoginModeBean(wx=$wx, yjdl=$yjdl, yzm=$yzm)"
    }

}
