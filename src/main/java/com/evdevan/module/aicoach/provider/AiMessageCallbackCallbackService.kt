/*
 * Fetches pop-up info once per showPopView call and reacts to a successful response by showing up
 * to three screens. These are a training change pop-up, a birthday wall route and a personal best
 * route.
 */
package com.evdevan.module.aicoach.provider

import com.therouter.TheRouter
import com.therouter.inject.ServiceProvider
import com.evdevan.model_message.provider.IMessageCallbackService
import com.evdevan.module.aicoach.scope.AIChatApiScope
import com.evdevan.module.aicoach.ui.pop.SportChangeInfoFragment
import com.evdevan.module.common.gson.GsonUtils

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

@ServiceProvider
class AiMessageCallbackCallbackService : IMessageCallbackService {

    /**
     * One scope per service instance, reused by every showPopView call.
     */
    private val apiScope = AIChatApiScope()

    override fun showPopView() {
        // A new MainScope on each call, so collecting and the UI calls inside it run on the main
        // thread.
        val mainScope = MainScope()
        mainScope.launch {
            apiScope.popInfo()
                .catch {

                }.collect {
                    // Only code 200 with non-null data is used. Each field is checked on its own,
                    // so one response can trigger all three screens.
                    if (it != null && it.code == 200) {
                        val data = it.data
                        if (data != null) {
                            if (data.trainingChangeInfo != null) {
                                SportChangeInfoFragment.show(data.trainingChangeInfo)
                            }
                            if (data.birthdayBlessingList != null) {
                                // The list is serialized to a JSON string and passed in the "data"
                                // extra; the personal best route below does the same with
                                // pbBreakInfo.
                                TheRouter.build("/ai/coach/birthday_wall")
                                    .withString("data", GsonUtils.toJson(data.birthdayBlessingList))
                                    .navigation()

                            }
                            if (data.pbBreakInfo != null) {
                                TheRouter.build("/ai/coach/pb")
                                    .withString("data", GsonUtils.toJson(data.pbBreakInfo))
                                    .navigation()

                            }
                        }
                    }

                }
        }
    }
}
