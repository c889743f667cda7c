package com.evdevan.module.member.utils

import com.evdevan.module.member.bean.ProductBean

/**
 * 服务端商品上的 basePlanId 去除首尾空白后的值；为空时返回 null。
 */
fun ProductBean.resolvedBasePlanId(): String? =
    basePlanId?.trim()?.takeIf { it.isNotEmpty() }
