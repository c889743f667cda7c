/*
 * Hosts the bottom tab bar and swaps the tab fragments inside one container. Each fragment is
 * created the first time its tab is selected, kept in fragments under the tag tab<index>, and
 * hidden or shown on later selections. From onCreate to onDestroy the activity is registered with
 * EventBus. There it receives app-wide orders (invalid token, tab switch, user-info send, store
 * rating) and weather and location events, which it passes to AppStartUpUtil. It also routes push
 * extras from the launching intent and from later intents, and two back presses within two seconds
 * move the app to the home screen.
 */
package com.evdevan.xunoversea.mibrofit.view

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import com.evdevan.module.account.app.UserBiz
import com.evdevan.module.account.ui.login.LoginActivity
import com.evdevan.module.device.ui.DeviceFragment
import com.evdevan.module.home.ui.HomeFragment
import com.evdevan.module.medal.helper.MainTabBrowseReportHelper
import com.evdevan.module.mesecond.ui.message.NotificationPushJumpHelper
import com.evdevan.module.mesecond.ui.mine.MineFragment
import com.evdevan.module.notice.Receiver.PhoneStateManager
import com.evdevan.module.sport.train.ui.main.SportTrainMainFragment
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.LocationEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.ManualWeatherSyncEvent
import com.evdevan.xunoversea.mibrofit.base.model.event.WeatherEvent
import com.evdevan.xunoversea.mibrofit.base.receiver.MainFctReceiver
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService
import com.evdevan.xunoversea.mibrofit.base.service.provider.IAiChatService
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.location.LocationUtils
import com.evdevan.xunoversea.mibrofit.databinding.AppActivityMainBinding
import com.evdevan.xunoversea.mibrofit.util.AppStartUpUtil
import com.evdevan.xunoversea.mibrofit.util.MianTabUtils
import com.therouter.TheRouter
import leo.work.support.Base.Util.JumpUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The main screen (route /app/main): the home, sport, device and mine tabs, the AI coach's tab (position 2, it opens
 * the coach's screen), the start-up requests, the weather handlers and the app-wide orders.
 */
class MainActivity : BaseBindingActivity<AppActivityMainBinding>() {

    /**
     * One slot per tab view of dtl, indexed the way the tab layout indexes them; a slot stays null
     * until select creates that tab's fragment.
     */
    private val fragments = arrayOfNulls<Fragment>(5)
    private val mainFctReceiver = MainFctReceiver()
    private var exitTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration comes first so the @Subscribe handlers below can receive events. onDestroy
        // unregisters, and the two calls must stay paired so the bus drops this activity.
        EventBus.getDefault().register(this)
        MyBaseApp.restoreDeviceService(this)
        // Paired with MainFctReceiver.unListen in onDestroy, which uses the same receiver
        // instance.
        MainFctReceiver.listen(this, mainFctReceiver)
        // recreated (a night-mode change): the tabs the fragment manager restores are the tabs, not added a second time
        savedInstanceState?.let { for (i in fragments.indices) fragments[i] = supportFragmentManager.findFragmentByTag("tab$i") }
        binding.dtl.configTabLayoutConfig {
            // When the tapped view has id iv_tab5, this opens the AI screen and returns true. The
            // tab layout treats true as intercepting the selection, so that tab never becomes
            // current and select is not called for it.
            onSelectItemView = { itemView, _, _, _ ->
                (itemView.id == R.id.iv_tab5).also { if (it) TheRouter.get(IAiChatService::class.java)?.jumpAIActivity(this@MainActivity) }
            }
            // With single selection the list holds the newly chosen index first. For example, a
            // tap on the fourth tab passes 3 to select.
            onSelectIndexChange = { _, selectIndexList, _, _ -> select(selectIndexList[0]) }
        }
        // Selecting the first tab goes through the onSelectIndexChange path above, so select(0)
        // creates and shows the home fragment like any other tab.
        binding.dtl.setCurrentItem(0)
        PhoneStateManager.getInstance().listen()
        AppStartUpUtil.getInstance().reqUserInfo(this)
        TheRouter.get(IAiChatService::class.java)?.let { if (it.isShowAiGuide()) it.showAiFeatureGuide(this) }
        NotificationPushJumpHelper.dispatchPushJump(this, intent.getBundleExtra(NotificationPushJumpHelper.KEY_PUSH_JUMP_EXTRAS))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Reads the extras from the intent passed in, not from getIntent(), which still returns
        // the intent the activity started with.
        NotificationPushJumpHelper.dispatchPushJump(this, intent.getBundleExtra(NotificationPushJumpHelper.KEY_PUSH_JUMP_EXTRAS))
    }

    private fun select(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // Every existing fragment is hidden before the chosen one is shown, so only one tab is
        // visible at a time. Example: with tabs 0 and 3 created, select(1) hides both, then
        // creates, adds and shows SportTrainMainFragment.
        fragments.forEach { if (it != null) transaction.hide(it) }
        // A fragment is created only the first time its index is selected; any index other than 0,
        // 1 and 3 gets a MineFragment.
        val fragment = fragments[index] ?: when (index) {
            0 -> HomeFragment()
            1 -> SportTrainMainFragment()
            3 -> DeviceFragment()
            else -> MineFragment()
        }.also {
            fragments[index] = it
            // The tag must match the "tab$i" lookup in onCreate. Otherwise a recreated activity
            // would not find the restored fragments and would add new ones over them.
            transaction.add(R.id.mFrameLayout, it, "tab$index")
        }
        // commitAllowingStateLoss lets the switch run even after the state has been saved, for
        // example from an event handler, without an IllegalStateException; such a late change may
        // not be restored.
        transaction.show(fragment).commitAllowingStateLoss()
        // The report uses the position resolved from the tab view, not the raw index;
        // EVENT_APP_SWITCH_HOME_TAB matches on the same mapping.
        MainTabBrowseReportHelper.onMainTabVisited(this, MianTabUtils.resolveTabPosition(binding.dtl.getChildAt(index)))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppOrderEvent(event: AppOrderEvent) {
        when (event.eventType) {
            AppOrderEvent.EVENT_APP_TOKEN_INVALID -> {
                UserBiz.logout()
                JumpUtil.goByOnly(this, LoginActivity::class.java)
            }
            // arg1 is a resolved tab position. The loop selects the child whose position matches,
            // which reaches select through the tab layout; if no child matches, the current tab
            // stays.
            AppOrderEvent.EVENT_APP_SWITCH_HOME_TAB -> for (i in 0 until binding.dtl.childCount) {
                if (MianTabUtils.resolveTabPosition(binding.dtl.getChildAt(i)) == event.arg1) binding.dtl.setCurrentItem(i)
            }
            // User info is sent only while a device is connected; otherwise the event has no
            // effect.
            AppOrderEvent.EVENT_APP_USER_INFO_SEND -> if (DeviceService.isConnected(true)) DataSendManager.sendUserInfo(event.userModel)
            AppOrderEvent.EVENT_APP_STORE_SCORE_GUIDE -> AppStartUpUtil.getInstance().guideAppStoreScore()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeatherEvent(event: WeatherEvent) {
        AppStartUpUtil.getInstance().startLocationForWeather(event)
    }

    /** The device tab's weather sync: accepted when a location for that watch's weather starts (read right after the post). */
    @Subscribe
    fun onManualWeatherSyncEvent(event: ManualWeatherSyncEvent) {
        // With no threadMode, EventBus delivers on the posting thread before post returns, which
        // lets the poster read accepted right afterwards. MAIN mode would deliver later whenever
        // the post came from another thread.
        event.accepted = AppStartUpUtil.getInstance().startManualWeather(event.mac)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationEvent(event: LocationEvent) {
        // Only location events carrying the weather tag are handled. The same tag string is passed
        // to stopLocation before the weather location is ended.
        if (event.type != "获取天气要用") return
        LocationUtils.getInstance().stopLocation("获取天气要用")
        AppStartUpUtil.getInstance().stopLocationForWeather()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event)
        // Back presses more than 2000 ms apart only show the hint. Example: a press at 10 000 ms
        // sets exitTime and shows the toast; a press at 11 500 ms is 1 500 ms later and sends the
        // app home. The first press always shows the hint, because exitTime starts at 0.
        if (System.currentTimeMillis() - exitTime > 2000) {
            exitTime = System.currentTimeMillis()
            ToastUtils.show(StringDao.getStringId(R.string.tip7))
        } else {
            // Opens the home screen instead of finishing, so this activity is not destroyed by the
            // back key.
            startActivity(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }
        // Returning true consumes the back key, so the default back handling never runs.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors the registration and receiver listening done in onCreate.
        EventBus.getDefault().unregister(this)
        MainFctReceiver.unListen(this, mainFctReceiver)
    }
}
