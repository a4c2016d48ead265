/*
 * Describes one app version record; version_num and force default to zero.
 */
package com.briviza.mwz.bean

data class VersionBean(var os:String?, var version_num:Int = 0, var id:String?, var name:String?, var content:String?, var url:String?, var force:Int = 0) {

}
