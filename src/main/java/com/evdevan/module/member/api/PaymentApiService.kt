/*
 * Retrofit service for the payment backend, with every call a suspend function whose reply is
 * wrapped in BaseDataResponseBean. The two GET calls read the product list and the current payment
 * status. The three POST calls send a request body and all return PaymentResultBean.
 */
package com.evdevan.module.member.api

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.member.bean.PaymentEntitlementCheckBean
import com.evdevan.module.member.bean.PaymentProductsBean
import com.evdevan.module.member.bean.PaymentReceiptBean
import com.evdevan.module.member.bean.PaymentResultBean
import com.evdevan.module.member.bean.PaymentStatusBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PaymentApiService {

    @GET("operation/auth/payment/products")
    suspend fun getProducts(): BaseDataResponseBean<PaymentProductsBean>

    @GET("operation/auth/payment/status")
    suspend fun getStatus(): BaseDataResponseBean<PaymentStatusBean>

    /**
     * Entitlement checks send their own request bean, while verify and restore both post a
     * PaymentReceiptBean.
     */
    @POST("operation/auth/payment/checkEntitlement")
    suspend fun checkEntitlement(
        @Body request: PaymentEntitlementCheckBean,
    ): BaseDataResponseBean<PaymentResultBean>

    @POST("operation/auth/payment/verify")
    suspend fun verify(
        @Body request: PaymentReceiptBean,
    ): BaseDataResponseBean<PaymentResultBean>

    @POST("operation/auth/payment/restore")
    suspend fun restore(
        @Body request: PaymentReceiptBean,
    ): BaseDataResponseBean<PaymentResultBean>
}
