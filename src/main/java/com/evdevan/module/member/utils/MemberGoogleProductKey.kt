/*
 * Joins a product id and its base plan id into a "productId:basePlanId" key, or returns null when
 * no base plan resolves.
 */
package com.evdevan.module.member.utils

import com.evdevan.module.member.bean.ProductBean

object MemberGoogleProductKey {

    fun from(product: ProductBean): String? {
        val basePlanId = product.resolvedBasePlanId() ?: return null
        return from(product.productId, basePlanId)
    }

    fun from(productId: String, basePlanId: String): String = "$productId:$basePlanId"
}
