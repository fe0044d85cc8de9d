package com.brarorel.app.data

import java.io.Serializable

/**
 * 购买道具bean类
 */
class PropsListBean (
        var list: List<PropsListData>
) : Serializable
