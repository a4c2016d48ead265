/*
 * Groups a list of PhraseBean items under one type; selected starts false unless given.
 */
package com.briviza.mwz.bean

import java.util.ArrayList

data class PhraseTypeBean(
        var level: Int?,
        var selected:Boolean=false,
        var name: String?, var id: String?, var sort: Int?, var status: Int?, var data: ArrayList<PhraseBean>?
       )
