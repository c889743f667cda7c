/*
 * Runs the connect/disconnect screen for one third-party sync target, chosen by the
 * "thirdSyncCode" extra ("strava", "rq" or "runalyze"). onCreate reads the extras and the cached
 * app bean, then builds the layout, toolbar, observers and click handlers in that order.
 * Authorization for the strava and runalyze codes happens in a browser, and an authorization code
 * that later arrives through onNewIntent starts bind; the rq code uses an in-app web page and is
 * checked again in onActivityResult. Each server result updates the shared bean and redraws
 * through showInfo, and on exit the bean is cached back to ThirdAppCyManager, with a refresh event
 * posted only if the user changed something.
 */
package com.evdevan.module.thirdsync.auth

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dylanc.loadingstateview.LoadingStateView
import com.dylanc.loadingstateview.ViewType
import com.therouter.TheRouter
import leo.work.support.Support.Common.DateSupport
import com.evdevan.module.common.date.TimeUtils
import leo.work.support.Support.ToolSupport.A2BSupport
import leo.work.support.Base.Util.JumpUtil
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.module.thirdsync.R
import com.evdevan.module.thirdsync.bean.ThirdSyncAppBean
import com.evdevan.module.thirdsync.databinding.TsyncActivitySyncStravaBinding
import com.evdevan.module.thirdsync.event.ThirdSyncEvent
import com.evdevan.module.thirdsync.event.ThirdSyncEventType
import com.evdevan.module.thirdsync.help.SyncHelpActivity
import com.evdevan.module.thirdsync.utils.ThirdAppCyManager
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.delegate.Back2RightButtonHeaderViewDelegate2
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipBottomDialog
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog
import org.greenrobot.eventbus.EventBus

class ThirdAppAuthActivity : BaseBindingActivity<TsyncActivitySyncStravaBinding>() {
    /**
     * Taken from ThirdAppCyManager in onCreate; every update uses safe calls, so a null bean means
     * results are shown nowhere. It is written back to the cache on exit.
     */
    private var bean :ThirdSyncAppBean? = null
    /**
     * Copy of bean.connect as last drawn by showInfo; decides whether the main button disconnects
     * or starts authorization, and which dialog openTipDialog builds.
     */
    private var isConnect :Boolean = false
    /**
     * Set by the main button and the device switch; performBackAction posts the refresh event only
     * when it is true.
     */
    private var isOperate :Boolean = false
    private lateinit var mLoadingStateView: LoadingStateView
    private var mToolbarViewDelegate: Back2RightButtonHeaderViewDelegate2? = null
    private val mStravaViewModel:StravaViewModel by viewModels()
    /**
     * Sent with every bind call, including unbind and config sync, so it keeps the last code
     * received even after a disconnect.
     */
    private var authorizationCode: String = ""
    /**
     * Holds "sportOveriew_on" or "sportOveriew_off"; the switch toggles it, and showTurnOn
     * overwrites it from a non-empty second syncConf entry.
     */
    private var deviceState: String = "sportOveriew_on"
    /**
     * A value other than the three known codes gets the non-strava layout with no icon or banner,
     * an empty title and no authorization action.
     */
    private var thirdSyncCode: String = ""

    /**
     * The TYPE_ values select the branch in bind; REQUEST_CODE_RQ links the rq web page to its
     * result in onActivityResult.
     */
    companion object {
        const val TYPE_BIND = 1
        const val TYPE_UNBIND = 2
        const val TYPE_CONFIG_SYNC = 3
        const val REQUEST_CODE_RQ = 10001
        const val THIRD_APP_NAME_STRAVA = "Strava"
        const val THIRD_APP_NAME_GOOGLE_FIT = "Google Fit"
        const val THIRD_APP_NAME_RQ_RUN = "RQrun"
        const val THIRD_APP_NAME_RUNALYZE = "Runalyze"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // thirdSyncCode must be read before initViews and initToolBar branch on it, and
        // initToolBar must set mLoadingStateView before initListener reads its title delegate.
        super.onCreate(savedInstanceState)

        intent?.extras?.apply {
            authorizationCode = getString("authorizationCode","").toString()
            thirdSyncCode = getString("thirdSyncCode","").toString()
        }
        bean = ThirdAppCyManager.getCachedAppBean()

        initViews()
        initToolBar()
        initData()
        initListener()
    }

    private fun initViews() {
        // The strava code keeps its own info and device cards. Other codes hide them and restyle
        // the common card with 12dp start, top and end padding, 35dp bottom padding and an 18dp
        // top margin.
        if (thirdSyncCode == "strava") {
            binding?.clStravaInfo?.visibility = View.VISIBLE
            binding?.clStravaDevices?.visibility = View.VISIBLE
            binding?.ivPic?.setImageResource(R.mipmap.tsync_icon_sync_health_strava_new)
            binding?.ivBanner?.visibility = View.GONE
            binding?.viewCmLine?.visibility = View.GONE
            binding?.tvCmTips?.visibility = View.GONE
        } else {
            binding?.clStravaInfo?.visibility = View.GONE
            binding?.clStravaDevices?.visibility = View.GONE
            binding?.clCommonInfo?.setBackgroundResource(R.drawable.base_bg_card_r30)
            val paddingStart = A2BSupport.dp2px(12F)
            val paddingEnd = A2BSupport.dp2px(12F)
            val dontReminder = A2BSupport.dp2px(18F)
            val paddingBottom = A2BSupport.dp2px(35F)
            binding?.clCommonInfo?.setPadding(paddingStart,paddingEnd,paddingEnd,paddingBottom)
            // These casts require the card and picture to sit directly in a ConstraintLayout.
            val params = binding?.clCommonInfo?.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = dontReminder
            binding?.clCommonInfo?.layoutParams = params

            val params4 = binding?.ivPic?.layoutParams as ConstraintLayout.LayoutParams
            params4.marginStart = A2BSupport.dp2px(76f)
            params4.marginEnd = A2BSupport.dp2px(76F)
            params4.topMargin = dontReminder
            binding?.ivPic?.layoutParams = params4
            // Only rq and runalyze set an icon, tip text and banner; any other code keeps the
            // layout defaults.
            if (thirdSyncCode == "rq") {
                binding?.ivPic?.setImageResource(R.mipmap.tsync_icon_sync_health_rq)
                binding?.tvCmTips?.text = StringDao.getStringId(R.string.third_sync_health_connect_rq_tip).toString()
                binding?.ivBanner?.setImageResource(R.mipmap.tsync_banner_rq)
            } else if (thirdSyncCode == "runalyze") {
                binding?.ivPic?.setImageResource(R.mipmap.tsync_icon_sync_health_runalyze)
                binding?.tvCmTips?.text = StringDao.getStringId(R.string.third_sync_health_connect_runalyze_tip).toString()
                binding?.ivBanner?.setImageResource(R.mipmap.tsync_banner_runalyze)
            }

        }
    }

    private fun initToolBar() {
        // strava takes its title from a string resource and the other two from the fixed names; an
        // unknown code gets an empty title.
        val title = when(thirdSyncCode) {
            "strava" -> StringDao.getStringId(R.string.third_sync_health_connect_strava)
            "rq" -> THIRD_APP_NAME_RQ_RUN
            "runalyze" -> THIRD_APP_NAME_RUNALYZE
            else -> ""
        }
        // The returned LoadingStateView is kept because initListener later takes the toolbar's
        // title delegate from it to hook the back icon.
        mLoadingStateView = ToolbarUtils.setToolbarCenter2(this, title,0,null, 0, null, R.color.color_bg_white)
        initStatusNavigationBar(this,R.color.color_bg_white,R.color.color_bg_white)
    }

    private fun initData() {
        binding?.tvTips?.text = StringDao.getStringId(R.string.third_sync_health_connect_strava_tips)
        binding?.tvTips2?.text = StringDao.getStringId(R.string.third_sync_health_strava_tips2_new)
        binding?.fsvDevices?.setTitle(StringDao.getStringId(R.string.third_sync_health_strava_show_device))
        // Both error streams close the loading dialog; only bindError also shows its message.
        mStravaViewModel.infoError.observe(this) {
            LoadingDialog.dismissLoading()
        }
        mStravaViewModel.bindError.observe(this) { msg ->
            LoadingDialog.dismissLoading()
            ToastUtils.show(msg)
        }
        // A tap flips deviceState, redraws the switch at once and sends a config sync; the bean's
        // syncConf changes only when bind receives the server's answer.
        binding?.fsvDevices?.ivArrow?.setOnClickListener {
            isOperate = true
            deviceState = if (deviceState == "sportOveriew_on") "sportOveriew_off" else "sportOveriew_on"
            showTurnOn(deviceState)
            syncConf()
        }
        showInfo()
    }

    private fun initListener() {
        binding?.btnOperate?.setOnClickListener {
            isOperate = true
            // When connected, a confirmation dialog leads to an unbind; otherwise authorization
            // starts for the current code.
            if (isConnect) {
                openTipDialog(this, "\n"+ StringDao.getStringId(R.string.third_sync_health_strava_disconn_conf_tip)+"\n",
                    StringDao.getStringId(R.string.third_sync_health_strava_disconn_conf), arrayOf(StringDao.getStringId(R.string.dialog_quxiao), StringDao.getStringId(R.string.dialog_queding)), object :CommonTipBottomDialog.OnCommonTipDialogCallBack {
                        override fun onSuccess() { bind(TYPE_UNBIND) }
                        override fun onFail() {}
                    })
            } else {
                gotoStravaOauth()
            }
        }

        binding?.tvDataLoss?.setOnClickListener {
            JumpUtil.go(this, SyncHelpActivity::class.java)
        }
        mToolbarViewDelegate = mLoadingStateView.getViewDelegate(ViewType.TITLE) as Back2RightButtonHeaderViewDelegate2?
        mToolbarViewDelegate?.ivMessage?.setOnClickListener { performBackAction() }
        // System back and the toolbar icon both go through performBackAction, so the bean is
        // cached either way.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                performBackAction()
            }
        })
    }

    private fun performBackAction() {
        // Caches the bean, which bind results may have changed, so it can be read back through
        // ThirdAppCyManager.
        ThirdAppCyManager.cacheAppBean(bean)
        finish()
        if (isOperate) EventBus.getDefault().post(ThirdSyncEvent(ThirdSyncEventType.TYPE_REFRESH_STRAVA))
    }

    private fun gotoStravaOauth() {
        // strava and runalyze open an external browser with an authorization-code request; nothing
        // returns here directly, and a code is handled only if it later arrives through
        // onNewIntent.
        if (thirdSyncCode == "strava") {
            val uri = Uri.parse("https://www.strava.com/oauth/authorize")
                .buildUpon()
                .appendQueryParameter("client_id", "YOUR_STRAVA_CLIENT_ID")
                .appendQueryParameter("redirect_uri", "https://cdn.example/app/stravaConnect.html")
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("approval_prompt", "auto")
                .appendQueryParameter("scope", "activity:write,activity:read,read_all")
                .build()
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } else if (thirdSyncCode == "rq") {
            // rq first asks the view model for an authorization URL, then opens it in the in-app
            // web page.
            LoadingDialog.showLoading(this)
            val url = mStravaViewModel.authUrl(thirdSyncCode)
            url.observe(this) { url ->
                LoadingDialog.dismissLoading()
                // Started for a result under REQUEST_CODE_RQ, so closing the page runs
                // onActivityResult.
                TheRouter.build("/app/web")
                    .withString("title", "")
                    .withString("url", url)
                    .withBoolean("isNeedBack", true)
                    .navigation(this, REQUEST_CODE_RQ)
            }
        } else if (thirdSyncCode == "runalyze") {
            val uri = Uri.parse("https://runalyze.com/oauth/v2/auth")
                .buildUpon()
                .appendQueryParameter("client_id", "YOUR_RUNALYZE_CLIENT_ID")
                .appendQueryParameter("redirect_uri", "https://cdn.example/app/runalyzeConnect.html")
                .appendQueryParameter("response_type", "code")
                .build()
            startActivity(Intent(Intent.ACTION_VIEW, uri))

        }
    }

    private fun syncConf() {
        // Sends the current deviceState as the config payload; bind stores it in the bean after
        // the reply.
        bind(TYPE_CONFIG_SYNC, deviceState)
    }

    /**
     * Puts state into the second comma-separated entry of bean.syncConf and keeps the first.
     * Example: "x,sportOveriew_on" with "sportOveriew_off" gives "x,sportOveriew_off"; a value
     * with no comma, or null, is replaced by state alone.
     */
    private fun applyDeviceStateToBeanSyncConf(state: String) {
        deviceState = state
        var syncConfTemp = bean?.syncConf ?: ""
        bean?.apply {
            if (syncConfTemp.contains(",")) {
                val share = syncConfTemp.split(",").toMutableList()
                if (share.size < 2) {
                    share.add(state)
                } else {
                    share[1] = state
                }
                syncConfTemp = share.joinToString(",")
            } else {
                syncConfTemp = state
            }
            syncConf = syncConfTemp
        }
    }

    private fun showInfo() {
        // isConnect is set here so that btnOperateText, called at the end, and the main button see
        // the same state.
        isConnect = bean?.let { it.connect } == true
        if (isConnect) {
            binding?.tvDataLoss?.visibility = View.VISIBLE
            val time = System.currentTimeMillis()
            // lastSyncTime is in seconds and is multiplied by 1000 for milliseconds; a sync in the
            // current year drops the year from the pattern.
            val dateFormat = if (TimeUtils.isSameYear(time, bean!!.lastSyncTime!! * 1000L)) "MM/dd HH:mm" else "yyyy/MM/dd HH:mm"
            binding?.tvSyncTime?.text = StringDao.getStringId(R.string.third_sync_health_connect_strava_new_sync) + ":" + DateSupport.toString(bean!!.lastSyncTime!! * 1000L, dateFormat)
            // A zero lastSyncTime hides the time: INVISIBLE keeps the strava row's space, GONE
            // collapses the common row.
            binding?.tvSyncTime?.visibility = if (bean!!.lastSyncTime != 0L) View.VISIBLE else View.INVISIBLE
            binding?.tvCmSyncTime?.visibility = if (bean!!.lastSyncTime != 0L) View.VISIBLE else View.GONE
            binding?.tvCmSyncTime?.text = StringDao.getStringId(R.string.third_sync_health_connect_strava_new_sync) + ":" + DateSupport.toString(bean!!.lastSyncTime!! * 1000L, dateFormat)

            if (thirdSyncCode == "strava") {
                // Divides the width left after 18dp by 1071 and scales 653 and 620 by it. Example:
                // 1080px width with 18dp = 54px gives 1026/1071 ≈ 0.958, so marginStart ≈ 625px
                // plus 9dp and topMargin ≈ 593px.
                val screenWidth = (XunScreenUtils.getScreenWidth(this) - A2BSupport.dp2px(18F)) / 1071f
                val ivState1ParamsOn = ConstraintLayout.LayoutParams(A2BSupport.dp2px(20f), A2BSupport.dp2px(20f))
                // 0 is ConstraintLayout's parent id, so the icon is placed from the parent's start
                // edge.
                ivState1ParamsOn.startToStart = 0
                ivState1ParamsOn.topToTop = R.id.ivPic
                ivState1ParamsOn.marginStart = (653f * screenWidth).toInt() + A2BSupport.dp2px(9F)
                ivState1ParamsOn.topMargin = (620f * screenWidth).toInt()
                binding?.ivState1?.layoutParams = ivState1ParamsOn
                binding?.ivState1?.visibility = View.VISIBLE
                binding?.fsvDevices?.visibility = View.VISIBLE
            }

        } else {
            binding?.tvDataLoss?.visibility = View.GONE
            binding?.tvSyncTime?.visibility = View.INVISIBLE

            // While disconnected, non-strava codes reuse the common sync-time row to show a prompt
            // formatted with the app name.
            if (thirdSyncCode != "strava") {
                binding?.tvCmSyncTime?.visibility = View.VISIBLE
                var syncAppName = ""
                if (thirdSyncCode == "rq") {
                    syncAppName = THIRD_APP_NAME_RQ_RUN
                } else if (thirdSyncCode == "runalyze") {
                    syncAppName = THIRD_APP_NAME_RUNALYZE
                }
                binding?.tvCmSyncTime?.text = String.format(StringDao.getStringId(R.string.third_sync_health_connect_rq), syncAppName)
            }
            binding?.ivState1?.visibility = View.GONE
            binding?.fsvDevices?.visibility = View.GONE
        }
        // A null syncConf leaves the switch image and deviceState unchanged.
        if (bean?.syncConf != null) {
            showTurnOn(bean!!.syncConf!!)
        }
        btnOperateText()
    }

    // syncConf is comma separated; its second entry holds the device display state
    private fun showTurnOn(syncConf: String) {
        // A value with no comma counts as the second entry alone. An empty second entry keeps
        // deviceState, and any value other than the two known states leaves the switch image
        // unchanged. Example: "x,sportOveriew_off" sets deviceState to off and shows the off
        // image.
        var syncConfArray = arrayOf("", "")
        if (syncConf.contains(",")) {
            syncConfArray = syncConf.split(",").toTypedArray()
        } else {
            syncConfArray[1] = syncConf
        }
        if (syncConfArray[1].isNotEmpty()) {
            deviceState = syncConfArray[1]
        }
        binding?.fsvDevices?.setWidthPercent(0.7f, 0.2f)
        if ("sportOveriew_on" == syncConfArray[1]) {
            binding?.fsvDevices?.setIvArrow(BitmapFactory.decodeResource(resources, R.mipmap.base_switch_on))
        } else if ("sportOveriew_off" == syncConfArray[1]) {
            binding?.fsvDevices?.setIvArrow(BitmapFactory.decodeResource(resources, R.mipmap.base_strava_off))
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // With no extras the safe call yields null, and toString turns it into the text "null", so
        // both that text and emptiness are rejected below.
        authorizationCode = intent?.extras?.getString("authorizationCode","").toString()
        if (!TextUtils.isEmpty(authorizationCode)) {
            // Only a real code starts a bind; other new intents are ignored.
            if (authorizationCode != "null") {
                bind(TYPE_BIND)
            }
        }
    }

    /**
     * Shows the loading dialog, then handles the view model's result by type; syncConf is empty
     * for bind and unbind.
     */
    private fun bind(type: Int, syncConf: String = "") {
        LoadingDialog.showLoading(this)
        val bindData = mStravaViewModel.bind(type, authorizationCode, syncConf, thirdSyncCode)
        bindData.observe(this) { bindBean ->
            LoadingDialog.dismissLoading()
            when (type) {
                TYPE_BIND, TYPE_UNBIND -> {
                    // A bind copies connect and lastSyncTime from the server and reports success
                    // or failure. An unbind only clears connect locally. Both then redraw through
                    // showInfo.
                    if (type == TYPE_BIND) {
                        bean?.connect = bindBean!!.connect
                        bean?.lastSyncTime = bindBean!!.lastSyncTime
                        ToastUtils.show(StringDao.getStringId(if (bindBean!!.connect) R.string.third_sync_health_connect_strava_success else R.string.third_sync_health_connect_strava_faile))
                    } else {
                        bean?.connect = false
                    }
                    showInfo()
                }
                TYPE_CONFIG_SYNC -> {
                    // Config sync writes the sent state into the bean only now and redraws from
                    // it. With a null bean, showTurnOn gets "" and the switch keeps its image.
                    applyDeviceStateToBeanSyncConf(syncConf)
                    showTurnOn(bean?.syncConf?:"")
                }
                else -> {
                }
            }
        }
    }

    private fun openTipDialog(
        context: Context,
        tipTxt: String,
        title: String?,
        menuArray: Array<String>,
        callBack: CommonTipBottomDialog.OnCommonTipDialogCallBack
    ) {
        var tipDialog: CommonTipBottomDialog? = null
        // When connected, the dialog gets the given title and both buttons. Otherwise it gets a
        // single continue button with no title, and title and menuArray are ignored.
        tipDialog = if (isConnect) {
            CommonTipBottomDialog(context, title, tipTxt, menuArray)
        } else {
            CommonTipBottomDialog(context, tipTxt, arrayOf(StringDao.getStringId(R.string.app_launcher_go_on)))
        }
        tipDialog.setCallBack(callBack)
        tipDialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any return from the rq page, whatever its resultCode, starts a new auth-info query. Only
        // connect is copied from the answer before showInfo redraws.
        if (requestCode == REQUEST_CODE_RQ) {
            LoadingDialog.showLoading(this)
            val authInfoData = mStravaViewModel.authInfo(thirdSyncCode)
            authInfoData.observe(this) { bindBean ->
                LoadingDialog.dismissLoading()
                bean?.connect = bindBean!!.connect
                showInfo()
            }
        }
    }

    private fun btnOperateText() {
        // Depends on isConnect having been set by showInfo. Connected shows the disconnect label
        // in warning colors; otherwise strava gets its own connect text and other codes the
        // generic one.
        if (isConnect) {
            binding?.btnOperate?.setTextColor(ContextCompat.getColor(this,R.color.color_warn))
            binding?.btnOperate?.setBackgroundResource(R.drawable.base_bg_card_r30)
        } else {
            binding?.btnOperate?.setTextColor(ContextCompat.getColor(this,R.color.always_white))
            binding?.btnOperate?.setBackgroundResource(R.drawable.base_shape_button_next_step)
        }
        val text = if (isConnect) R.string.third_sync_health_strava_disconn else if (thirdSyncCode == "strava") R.string.third_sync_health_connect_strava else R.string.third_sync_health_connect
        binding?.btnOperate?.text = StringDao.getStringId(text)
    }
}
