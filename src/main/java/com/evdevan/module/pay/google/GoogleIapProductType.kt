/*
 * Marks a product as a one-time in-app item or a subscription.
 */
package com.evdevan.module.pay.google

/**
 * 自定义商品类型
 */
enum class GoogleIapProductType {
    INAPP,
    SUBS
}
