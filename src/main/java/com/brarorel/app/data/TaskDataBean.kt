package com.brarorel.app.data

import java.io.Serializable

/**
 * typeId：任务类型
 * name：任务标题
 * integral：积分正负
 * total：任务总数
 * done：已完成数
 */

class TaskDataBean(
    var typeId: String,
    var name: String,
    var integral: String,
    var total: String,
    var done: String
) : Serializable
