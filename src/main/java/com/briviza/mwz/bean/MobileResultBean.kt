/*
 * Holds the phone number from a server result; mobile may be null.
 */
package com.briviza.mwz.bean

data class MobileResultBean(
        var mobile: String?,
)
