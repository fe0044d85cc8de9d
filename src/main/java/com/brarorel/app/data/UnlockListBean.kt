package com.brarorel.app.data

import java.io.Serializable

/**
 * 解锁列表:
 * list 列表
 */
class UnlockListBean(var list: MutableList<UnlockData>) : Serializable
