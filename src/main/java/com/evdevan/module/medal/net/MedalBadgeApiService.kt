/*
 * Declares the Retrofit endpoints of the badge feature under the badge/auth path, each as a
 * suspend method whose response body is decoded into BaseDataResponseBean with the matching model.
 * Read calls pass IDs as query parameters. The two POST calls differ: reportBadge sends its type
 * as a query parameter, and updateBadgeState sends the ID list as the request body.
 */
package com.evdevan.module.medal.net

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeCardModel
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeGroupListModel
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeInfoModel
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeListModel
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeWillSoonModel
import com.evdevan.xunoversea.mibrofit.base.model.medal.HistoryBadgeData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Medal / Badge API Service
 */
interface MedalBadgeApiService {

    @GET("badge/auth/getbadgeGroupList")
    suspend fun getBadgeGroupList(@Query("groupId") groupId: Int): BaseDataResponseBean<BadgeGroupListModel>

    @GET("badge/auth/getbadgeInfo")
    suspend fun getBadgeInfo(@Query("badgeId") badgeId: Int): BaseDataResponseBean<BadgeInfoModel>

    @GET("badge/auth/getBadgeList")
    suspend fun getBadgeList(): BaseDataResponseBean<BadgeListModel>

    @GET("badge/auth/getHistoryBadge")
    suspend fun getHistoryBadge(): BaseDataResponseBean<HistoryBadgeData>

    /**
     * Returns a list directly inside the wrapper rather than a dedicated list model, unlike
     * getBadgeList.
     */
    @GET("badge/auth/getWillSoonList")
    suspend fun getWillSoonList(): BaseDataResponseBean<List<BadgeWillSoonModel>>

    @GET("badge/auth/getNewbadge")
    suspend fun getNewBadge(): BaseDataResponseBean<List<BadgeCardModel>>

    /**
     * The card is nullable, so callers must handle a successful response that carries no badge.
     */
    @POST("badge/auth/reportbadge")
    suspend fun reportBadge(@Query("type") type: Int): BaseDataResponseBean<BadgeCardModel?>

    /**
     * The whole list becomes the request body through the configured converter, and the result
     * payload is left untyped as Any?.
     */
    @POST("badge/auth/updateBadgeState")
    suspend fun updateBadgeState(@Body badgeIds: List<Int>): BaseDataResponseBean<Any?>
}
