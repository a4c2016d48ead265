package com.briviza.mwz.base

import rxhttp.wrapper.annotation.DefaultDomain

object Url {
    /** The server every relative request path goes to; the system property server.url replaces it. */
    @DefaultDomain
    @JvmField
    val baseUrl: String = System.getProperty("server.url") ?: "https://service.example/"
}
