/*
 * Wraps one nullable integer status, defaulting to zero when omitted.
 */
package com.briviza.mwz.bean

data class StatusBean(var status:Int? = 0){

}
