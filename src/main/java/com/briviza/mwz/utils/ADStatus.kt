/*
 * Names the states an ad can be in while it is loaded and played.
 */
package com.briviza.mwz.utils

enum class ADStatus {
    UNLOAD,

    /**
     * 正在加载
     */
    LOADING,

    /**
     * 加载成功
     */
    LOADED,

    /**
     * 加载完成后播放
     */
    LOAD_AND_PLAY,

    /**
     * 加载失败
     */
    LOAD_FAIL,
    /**
     *已经播放
     */
    PLAYED
}
