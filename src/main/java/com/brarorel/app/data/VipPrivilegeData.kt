package com.brarorel.app.data

import java.io.Serializable

/**
 * The VIP offers (data of getVipPrivilege): payMethod is pipe-joined (13 WeChat, 5 Alipay).
 */
class VipPrivilegeData(
    var payMethod: String? = null,
    var list: List<PayListBean>? = null,
) : Serializable
