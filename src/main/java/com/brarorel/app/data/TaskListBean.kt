package com.brarorel.app.data

import java.io.Serializable

/**
 * 任务列表:
 * list：任务列表
 */
class TaskListBean(var list: MutableList<TaskDataBean>) : Serializable
