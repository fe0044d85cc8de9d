package com.brarorel.app.data

import java.io.Serializable

/**
 * 充值页面返回实体类
 */
class RechargeData (
        val payMethod: String,
        val balance: String,
        val tips: String,
        val list: MutableList<RechargeListBean>
) : Serializable
