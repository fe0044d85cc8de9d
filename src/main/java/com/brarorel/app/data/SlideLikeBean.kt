package com.brarorel.app.data

/**
 * 猜你喜欢对象:followId AIID
 */

class SlideLikeBean(val followId: String)
