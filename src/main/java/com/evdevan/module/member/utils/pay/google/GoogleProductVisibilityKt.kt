@file:JvmName("GoogleProductVisibilityKt")

package com.evdevan.module.member.utils.pay.google

import com.evdevan.module.member.bean.ProductBean
import com.evdevan.module.member.utils.resolvedBasePlanId
import com.evdevan.module.member.utils.pay.status.PaymentStateHolder

/**
 * Before Google prices are ready, products with a basePlanId are shown;
 * afterwards only products with a cached Google offer are shown.
 */
val ProductBean.isGoogleOfferVisible: Boolean
    get() {
        // Until prices are ready, any product with a base plan id is shown. After that, a product
        // needs a cached Google product to stay visible.
        if (!PaymentStateHolder.isGooglePriceReady()) {
            return resolvedBasePlanId() != null
        }
        if (resolvedBasePlanId() == null) return false
        return PaymentStateHolder.getGoogleProduct(this) != null
    }
