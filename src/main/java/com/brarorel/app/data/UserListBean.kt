package com.brarorel.app.data

import java.io.Serializable

/**
 * 用户列表:
 * count 条数
 * list 列表
 */
class UserListBean(var count: Int? = 0, var list: MutableList<HistoryListBean>? = null) : Serializable
