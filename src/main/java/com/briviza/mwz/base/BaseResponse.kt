package com.briviza.mwz.base

/** Every answer: state 200 is success; content is the AES-encrypted JSON of the value. */
data class BaseResponse(var state: Int? = null, var message: String? = null, var content: String? = null)
