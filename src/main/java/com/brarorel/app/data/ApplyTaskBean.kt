/*
 * Serializable holder pairing a quality string with a list of entries.
 */
package com.brarorel.app.data

import java.io.Serializable

/**
 * 报名了的订单
 */
class ApplyTaskBean(quality: String, list: List<ApplyTaskListBean>) : Serializable {
    //质量悬赏百分比
    var quality: String = quality
    /**
     * Starts as the constructor's list and can be reassigned.
     */
    var list: List<ApplyTaskListBean> = list
}
