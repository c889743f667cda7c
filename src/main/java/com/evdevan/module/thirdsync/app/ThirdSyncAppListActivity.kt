/*
 * Shows the third-party sync targets in a list, built from the view model's bound-app data plus a
 * Health Connect row made on the device, and opens the right screen when a row is tapped. The
 * adapter shares appList, so every change to the list is made in place and then reported with a
 * notify call. onCreate registers with EventBus first, and initView must run before initListener
 * because the adapter is only created in initView. Later EventBus events update single rows or the
 * heart sync config until onDestroy unregisters.
 */
package com.evdevan.module.thirdsync.app

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import leo.work.support.Base.Util.JumpUtil
import com.evdevan.module.thirdsync.R
import com.evdevan.module.thirdsync.auth.StravaViewModel
import com.evdevan.module.thirdsync.auth.ThirdAppAuthActivity
import com.evdevan.module.thirdsync.bean.ThirdSyncAppBean
import com.evdevan.module.thirdsync.bean.ThirdSyncBean
import com.evdevan.module.thirdsync.databinding.TsyncActivitySyncMainBinding
import com.evdevan.module.thirdsync.event.ThirdSyncEvent
import com.evdevan.module.thirdsync.event.ThirdSyncEventType
import com.evdevan.module.thirdsync.healthconnect.HealthConnectSyncActivity
import com.evdevan.module.thirdsync.healthconnect.HealthConnectSyncManager
import com.evdevan.module.thirdsync.setting.HeartSettingActivity
import com.evdevan.module.thirdsync.utils.ThirdAppCyManager
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ThirdSyncAppListActivity : BaseBindingActivity<TsyncActivitySyncMainBinding>() {

    companion object {
        const val THIRD_SYNC_CODE: String = "thirdSyncCode"
    }

    /**
     * The adapter is built on this same list object, so rows are changed in place rather than by
     * handing the adapter a new list.
     */
    var appList: MutableList<ThirdSyncAppBean> = mutableListOf()

    lateinit var adapter: ThirdAppListAdapter

    private val mStravaViewModel: StravaViewModel by viewModels()

    /**
     * Stays null until the LiveData first emits, so a toolbar tap before then sends a null
     * syncConf.
     */
    private var mThirdSyncBean: ThirdSyncBean? = null

    private var heartSyncConf: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // Calling initListener before this would throw, because adapter is lateinit and only
        // assigned here.
        initView()
        initListener()
        initData()
    }

    fun initView() {
        ToolbarUtils.setToolbarCenter2(
            this@ThirdSyncAppListActivity,
            StringDao.getStringId(R.string.third_sync_main_title),
            0,
            null,
            R.mipmap.base_set_health,
            {
                // Gives the heart settings screen the latest syncConf, including any value set by
                // a TYPE_REFRESH_HEART event.
                val bundle = Bundle()
                bundle.putString("syncConf", mThirdSyncBean?.syncConf)
                JumpUtil.go(
                    this@ThirdSyncAppListActivity,
                    HeartSettingActivity::class.java,
                    bundle
                )
            },
            R.color.color_bg_white
        )
        initStatusNavigationBar(
            this,
            R.color.color_bg_white,
            R.color.color_bg_white
        )
        binding?.tvSyncDesc?.text = StringDao.getStringId(R.string.third_sync_main_desc)

        adapter = ThirdAppListAdapter(appList)
        binding?.rvThirdApList?.adapter = adapter
    }

    fun initData() {
        thirdBindAppList()
    }

    fun initListener() {
        adapter.setOnItemClickListener { _, _, i ->
            val bean = appList[i]
            val bundle = Bundle()
            // The tapped bean is cached so that a later TYPE_REFRESH_STRAVA event can put the
            // cached copy back into the matching row.
            ThirdAppCyManager.cacheAppBean(bean)
            bundle.putString(THIRD_SYNC_CODE, bean.appCode)
            // The googleFit row stands for Health Connect and opens its own screen without the
            // bundle; every other code goes to the auth screen with its appCode.
            if (bean.appCode == "googleFit") {
                JumpUtil.go(
                    this@ThirdSyncAppListActivity,
                    HealthConnectSyncActivity::class.java
                )
            } else {
                JumpUtil.go(
                    this@ThirdSyncAppListActivity,
                    ThirdAppAuthActivity::class.java,
                    bundle
                )
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun thirdSyncRefreshEvent(event: ThirdSyncEvent) {
        when (event.type) {

            ThirdSyncEventType.TYPE_REFRESH_STRAVA -> {
                if (appList.isNotEmpty()) {
                    var cachedAppBean = ThirdAppCyManager.getCachedAppBean()
                    // The list is sorted before matching, so index is the row's position after the
                    // sort.
                    appList.sortByDescending { it.connectTime }
                    for ((index, appBean) in appList.withIndex()) {
                        // Rows are matched by appCode, and a matched row is replaced by the cached
                        // bean object rather than edited field by field.
                        if (cachedAppBean != null && cachedAppBean.appCode == appBean.appCode) {
                            appList[index] = cachedAppBean
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
            }

            ThirdSyncEventType.TYPE_REFRESH_HEALTH_CONNECT -> {
                lifecycleScope.launch {
                    // hasPermission is a suspend call, which is why this branch runs in
                    // lifecycleScope.
                    val hasPermission = HealthConnectSyncManager.getInstance(baseContext).hasPermission()
                    val lastSyncTime : Long = PreferencesUtils.getLong(this@ThirdSyncAppListActivity,
                        "sp_key_health_connect_insert_data_timestamp", 0)
                    if (appList.isNotEmpty()) {
                        appList.sortByDescending { it.connectTime }
                        for ((index, appBean) in appList.withIndex()) {
                            if (appBean.appCode == "googleFit") {
                                appBean.connect = hasPermission
                                // The stored timestamp is in milliseconds and the bean holds
                                // seconds, so 5000 becomes 5.
                                appBean.lastSyncTime = lastSyncTime / 1000
                                adapter.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
            ThirdSyncEventType.TYPE_REFRESH_HEART -> {
                // Only the stored config changes; no row is redrawn.
                mThirdSyncBean?.syncConf = event.syncConf
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun thirdBindAppList() {
        val thirdBindAppListLiveData = mStravaViewModel.thirdBindAppList()
        thirdBindAppListLiveData.observe(this) {
            mThirdSyncBean = it
            appList.clear()
            // When the emission is null, handling stops here, after mThirdSyncBean and appList
            // have already been cleared.
            heartSyncConf = (it ?: return@observe).syncConf
            lifecycleScope.launch {
                //Health Connect 状态不为 1 时才加入
                if (HealthConnectSyncManager.getInstance(baseContext).availAbleState != 1) {
                    val hasPermission =
                        HealthConnectSyncManager.getInstance(baseContext).hasPermission()
                    PreferencesUtils.putBoolean(
                        baseContext,
                        "sp_key_health_connect_insert_data_switch",
                        hasPermission
                    )
                    val lastSyncTime: Long = PreferencesUtils.getLong(
                        this@ThirdSyncAppListActivity,
                        "sp_key_health_connect_insert_data_timestamp",
                        0
                    )
                    appList.add(
                        ThirdSyncAppBean(
                            "googleFit",
                            hasPermission,
                            0,
                            lastSyncTime / 1000,//秒
                            ""
                        )
                    )
                }

                // Here it is still the emitted ThirdSyncBean; inside the filter below, it means
                // each row.
                appList.addAll(it.list)

                //只保留列出的应用
                val strings = setOf("strava", "googleFit","rq","runalyze")
                // Only rows with a non-empty code from the set are kept, so codes googleFit,
                // strava and other become googleFit and strava.
                val filter = appList.filter {
                    it.appCode?.length!! > 0 && strings.contains(it.appCode)
                }
                appList.clear()
                appList.addAll(filter)

                // Rows are ordered by connectTime, highest first.
                appList.sortByDescending { it.connectTime }
                // A full refresh is used because the rows and their order may both have changed.
                adapter.notifyDataSetChanged()
            }
        }
    }
}
