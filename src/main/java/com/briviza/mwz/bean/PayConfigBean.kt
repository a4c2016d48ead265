/*
 * Holds one nullable, mutable pay_type integer, which has no default value.
 */
package com.briviza.mwz.bean

data class PayConfigBean(
    var pay_type: Int?
)
