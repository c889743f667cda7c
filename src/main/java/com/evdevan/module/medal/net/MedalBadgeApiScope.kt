/*
 * Wraps each medal badge endpoint of MedalBadgeApiService in a cold Flow that emits exactly one
 * response bean. Every method looks up the service through HttpEngine, calls the endpoint inside
 * the flow builder and emits the result. Nothing is requested until the flow is collected, and
 * each new collection sends the request again.
 */
package com.evdevan.module.medal.net

import com.evdevan.model_network.HttpEngine
import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeCardModel
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeGroupListModel
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeInfoModel
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeListModel
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeWillSoonModel
import com.evdevan.xunoversea.mibrofit.base.model.medal.HistoryBadgeData
import kotlinx.coroutines.flow.flow

class MedalBadgeApiScope {

    /**
     * The lookup runs on every collection and may yield null; the safe call then skips the
     * request, so the flow emits null instead of throwing.
     */
    private fun service(): MedalBadgeApiService? {
        return HttpEngine.getEngineInstance().getApiService(MedalBadgeApiService::class.java)
    }

    fun getBadgeList() = flow {
        val bean: BaseDataResponseBean<BadgeListModel>? = service()?.getBadgeList()
        emit(bean)
    }

    fun getWillSoonList() = flow {
        val bean: BaseDataResponseBean<List<BadgeWillSoonModel>>? = service()?.getWillSoonList()
        emit(bean)
    }

    fun getBadgeGroupList(groupId: Int) = flow {
        val bean: BaseDataResponseBean<BadgeGroupListModel>? = service()?.getBadgeGroupList(groupId)
        emit(bean)
    }

    fun getBadgeInfo(badgeId: Int) = flow {
        val bean: BaseDataResponseBean<BadgeInfoModel>? = service()?.getBadgeInfo(badgeId)
        emit(bean)
    }

    fun getNewBadge() = flow {
        val bean: BaseDataResponseBean<List<BadgeCardModel>>? = service()?.getNewBadge()
        emit(bean)
    }

    fun getHistoryBadge() = flow {
        val bean: BaseDataResponseBean<HistoryBadgeData>? = service()?.getHistoryBadge()
        emit(bean)
    }

    /**
     * All given ids go in a single request, and the response data is untyped.
     */
    fun updateBadgeState(badgeIds: List<Int>) = flow {
        val bean: BaseDataResponseBean<Any?>? = service()?.updateBadgeState(badgeIds)
        emit(bean)
    }

    fun reportBadge(type: Int) = flow {
        val bean: BaseDataResponseBean<BadgeCardModel?>? = service()?.reportBadge(type)
        emit(bean)
    }
}
