package com.briviza.mwz.bean

/**
 * The OSS signature answer (not enveloped).
 */
data class AuthBean(
        var content: AuthContent?,
)

data class AuthContent(
        var auth: String?,
)
