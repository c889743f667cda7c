/*
 * Implements the badge service that other modules look up through TheRouter: it opens the badge
 * Lottie screen, passes tab-visit and dial-install events to helper objects, and calls the badge
 * API. Network work runs in one private coroutine scope. Each fetch collects a flow from
 * MedalBadgeApiScope and passes every emitted response to a dispatch method. That method turns a
 * null, a success or a business failure into a call of the success or the error callback. Failure
 * text comes from resolveBusinessFailMsg, which falls back to a localized network error string.
 */
package com.evdevan.module.medal.provider

import android.content.Context
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.therouter.TheRouter
import com.therouter.inject.ServiceProvider
import com.therouter.router.Navigator
import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.medal.helper.DialInstallMedalReportHelper
import com.evdevan.module.medal.helper.HomeFetchNewBadgeHelper
import com.evdevan.module.medal.helper.MainTabBrowseReportHelper
import com.evdevan.module.medal.helper.MedalBadgeLottieNavigation
import com.evdevan.module.medal.net.MedalBadgeApiScope
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeCardModel
import com.evdevan.xunoversea.mibrofit.base.model.medal.HistoryBadgeData
import com.evdevan.xunoversea.mibrofit.base.service.provider.IMedalHomeBadgeService
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

@ServiceProvider
class MedalHomeBadgeService : IMedalHomeBadgeService {

    /**
     * Launches default to Dispatchers.Main, so fetch callbacks run on the main thread.
     * SupervisorJob keeps one failing launch from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Created on the first network call, not when the service is built.
     */
    private val apiScope: MedalBadgeApiScope by lazy { MedalBadgeApiScope() }

    override fun navigateToNewBadgeLottie(
        context: Context,
        badgeCards: List<BadgeCardModel>,
        newBadgeGroupId: Int?
    ) {
        // An empty list opens no screen.
        if (badgeCards.isEmpty()) return
        // The cards travel as one JSON string extra, so the target screen has to parse them back
        // with a matching model.
        val navigator: Navigator = TheRouter.build("/medal/medal_lottie")
            .withString(
                "medal_new_badge_list_json",
                Gson().toJson(badgeCards)
            )
        // The group id is added only when it is positive: 7 is passed, while null, 0 or -1 leave
        // the extra out.
        newBadgeGroupId?.takeIf { it > 0 }?.let {
            navigator.withInt("medal_new_badge_group_id", it)
        }
        navigator.navigation(context)
    }

    override fun onShareReportReturnedNewBadges(context: Context, newBadges: List<BadgeCardModel>) {
        if (newBadges.isEmpty()) return
        // Example: badge ids [3, null, 3, 0, 5] become [3, 5].
        val newIds = newBadges
            .mapNotNull { it.badgeId }
            .filter { it > 0 }
            .distinct()
        if (newIds.isNotEmpty()) {
            reportNewBadgeStateShown(newIds)
        }
        // Each card is copied with status set to 1, and only the copies go on to navigation.
        val lockedModels = newBadges.map { it.copy(status = 1) }
        MedalBadgeLottieNavigation.postNavigateAfterReportSuccess(this, context, lockedModels)
    }

    override fun reportAfterDialInstallSuccess(context: Context) {
        DialInstallMedalReportHelper.reportAfterDialInstallSuccess(context)
    }

    override fun onMainTabVisitedForBrowsePageBadge(context: Context, mainTabPosition: Int) {
        MainTabBrowseReportHelper.onMainTabVisited(context, mainTabPosition)
    }

    override fun onHomeTabVisibleForFetchNewBadges(
        fragment: Fragment,
        onNewBadges: (List<BadgeCardModel>) -> Unit
    ) {
        HomeFetchNewBadgeHelper.onHomeTabVisible(fragment, onNewBadges)
    }

    override fun fetchNewBadgesForHome(
        onSuccess: (List<BadgeCardModel>) -> Unit,
        onError: (String) -> Unit
    ) {
        // The error text is read once before launching, so every failure path reports the same
        // string.
        val netErr = StringDao.getStringId(R.string.tip_1026_1)
        scope.launch {
            try {
                // The .catch handles errors raised inside the flow. The outer try handles
                // exceptions thrown outside it, such as by getNewBadge itself or by a callback
                // during collect.
                apiScope.getNewBadge()
                    .catch { onError(netErr) }
                    .collect { dispatchNewBadge(it, netErr, onSuccess, onError) }
            } catch (_: Exception) {
                onError(netErr)
            }
        }
    }

    override fun reportNewBadgeStateShown(badgeIds: List<Int>) {
        // Example: [4, 4, -2, 9] becomes [4, 9]. If nothing is left, no request is made.
        val ids = badgeIds.filter { it > 0 }.distinct()
        if (ids.isEmpty()) return
        // Runs on IO, and the emitted result is discarded. A failure is only logged and reaches no
        // caller.
        scope.launch(Dispatchers.IO) {
            try {
                apiScope.updateBadgeState(ids).collect { }
            } catch (t: Throwable) {
                XunLogUtil.e(LOG_TAG, "updateBadgeState: ${t.message}")
            }
        }
    }

    override fun reportBadge(
        type: Int,
        onSuccess: ((List<BadgeCardModel>) -> Unit)?,
        onError: ((String) -> Unit)?
    ) {
        // Both callbacks may be left out; a missing one does nothing.
        val onSuccess: (List<BadgeCardModel>) -> Unit = onSuccess ?: {}
        val onError: (String) -> Unit = onError ?: {}
        // Only types 1 and 2 are sent. Any other type calls onError at once on the caller's
        // thread, with no network work.
        if (type != 1 && type != 2) {
            onError("reportBadge: invalid type=$type")
            return
        }
        val netErr = StringDao.getStringId(R.string.tip_1026_1)
        scope.launch(Dispatchers.Main) {
            try {
                // A flow error is logged, then reported to the caller as the generic network
                // string, not as its own message.
                apiScope.reportBadge(type)
                    .catch { e ->
                        XunLogUtil.e(LOG_TAG, "reportBadge: ${e.message}")
                        onError(netErr)
                    }
                    .collect { result ->
                        dispatchReportBadgeData(result, netErr, onSuccess, onError)
                    }
            } catch (e: Exception) {
                XunLogUtil.e(LOG_TAG, "reportBadge: ${e.message}")
                onError(netErr)
            }
        }
    }

    override fun fetchHistoryBadgeIsFirst(
        onSuccess: (Int) -> Unit,
        onError: (String) -> Unit
    ) {
        val netErr = StringDao.getStringId(R.string.tip_1026_1)
        scope.launch {
            try {
                apiScope.getHistoryBadge()
                    .catch { onError(netErr) }
                    .collect { dispatchHistoryBadge(it, netErr, onSuccess, onError) }
            } catch (_: Exception) {
                onError(netErr)
            }
        }
    }

    /**
     * Maps a history response to the isFirst flag: null goes to netErr, and a business failure
     * goes to the resolved message.
     */
    private fun dispatchHistoryBadge(
        response: BaseDataResponseBean<HistoryBadgeData>?,
        netErr: String,
        onSuccess: (Int) -> Unit,
        onError: (String) -> Unit
    ) {
        if (response == null) {
            onError(netErr)
            return
        }
        if (response.isSuccess) {
            // A success with no data passes 0 to onSuccess.
            onSuccess(response.data?.isFirst ?: 0)
            return
        }
        onError(resolveBusinessFailMsg(response, netErr))
    }

    private fun dispatchNewBadge(
        response: BaseDataResponseBean<List<BadgeCardModel>>?,
        netErr: String,
        onSuccess: (List<BadgeCardModel>) -> Unit,
        onError: (String) -> Unit
    ) {
        if (response == null) {
            onError(netErr)
            return
        }
        if (response.isSuccess) {
            // Data that is null on success becomes an empty list, so onSuccess never receives
            // null.
            onSuccess(response.data ?: emptyList())
            return
        }
        onError(resolveBusinessFailMsg(response, netErr))
    }

    private fun dispatchReportBadgeData(
        response: BaseDataResponseBean<BadgeCardModel?>?,
        netErr: String,
        onSuccess: (List<BadgeCardModel>) -> Unit,
        onError: (String) -> Unit
    ) {
        if (response == null) {
            onError(netErr)
            return
        }
        if (response.isSuccess) {
            val one = response.data
            // The single card is wrapped in a list, so reportBadge shares the list-shaped callback
            // of fetchNewBadgesForHome. Null data gives an empty list.
            val list = if (one != null) listOf(one) else emptyList()
            onSuccess(list)
            return
        }
        onError(resolveBusinessFailMsg(response, netErr))
    }

    /**
     * The raw text is msg if it is not blank, otherwise message if it is not blank, otherwise
     * empty. Example: msg "  " and message "Busy" give "Busy". The code and the raw text then go
     * to StringDao.getErrorMsg.
     */
    private fun resolveBusinessFailMsg(response: BaseDataResponseBean<*>, netErr: String): String {
        val raw = response.msg?.takeIf { it.isNotBlank() }
            ?: response.message?.takeIf { it.isNotBlank() }.orEmpty()
        val byCode = StringDao.getErrorMsg(response.code, raw)
        if (byCode.isNotBlank()) return byCode
        // If the code lookup gives only blank text, the data_load_failed string is used, and
        // netErr only when that is blank too.
        return StringDao.getStringId(R.string.data_load_failed)!!.takeIf { it.isNotBlank() } ?: netErr
    }

    companion object {
        /**
         * Tag for the XunLogUtil error logs written on failed badge calls.
         */
        private const val LOG_TAG = "MedalHomeBadgeService"
    }
}
