/*
 * Shows and changes the link between the app and a Strava account, plus two sync switches stored
 * as one "heart,device" string. Opening the screen loads the current state through
 * StravaViewModel.info(), and stravaInfo() redraws the button, sync time and switches from that
 * result. The button either opens the Strava authorize page in a browser or, after a confirm
 * dialog, unbinds. A later intent carrying an authorizationCode extra is handled by onNewIntent,
 * which binds with that code. Toggling a switch sends both switch values through
 * bind(TYPE_CONFIG_SYNC); the isOperate flag makes leaving the screen post a refresh event.
 */
package com.evdevan.module.thirdsync.strava

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dylanc.loadingstateview.LoadingStateView
import com.dylanc.loadingstateview.ViewType
import com.gyf.immersionbar.ImmersionBar
import com.evdevan.module.thirdsync.R
import com.evdevan.module.thirdsync.databinding.TsyncActivitySyncStravaBinding
import com.evdevan.module.thirdsync.event.ThirdSyncEvent
import com.evdevan.module.thirdsync.event.ThirdSyncEventType
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.delegate.Back2RightButtonHeaderViewDelegate2
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipDialog
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog
import leo.work.support.Support.Common.DateSupport
import org.greenrobot.eventbus.EventBus

class StravaOAuthAC : BaseBindingActivity<TsyncActivitySyncStravaBinding>() {
    /**
     * Mirrors the connect flag from the last info result; it decides the button text and colours,
     * which dialog openTipDialog builds, and whether a click unbinds or authorizes.
     */
    private var isConnect: Boolean = false;
    /**
     * Set by any button or switch click, so that leaving through the toolbar or the back key posts
     * TYPE_REFRESH_STRAVA; leaving without touching anything posts nothing.
     */
    private var isOperate: Boolean = false;

    /**
     * First argument to StravaViewModel.bind, selecting bind, unbind or sync-config.
     */
    companion object {
        const val TYPE_BIND = 1;
        const val TYPE_UNBIND = 2;
        const val TYPE_CONFIG_SYNC = 3;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mLoadingStateView = ToolbarUtils.setToolbarCenter2(
            this,
            StringDao.getStringId(R.string.third_sync_health_connect_strava),
            0,
            null,
            0,
            null,
            R.color.color_bg_white
        )
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_bg_white)
            .statusBarDarkFont(!isNightMode())
            .navigationBarDarkIcon(!isNightMode())
            .navigationBarColor(R.color.color_bg_white)
            .fitsSystemWindows(true).init()

        initData()
        val bundle = intent?.extras
        // On the first launch the code is only stored here, not used to bind; only onNewIntent
        // binds with it.
        authorizationCode = bundle?.getString("authorizationCode", "").toString()

        // isConnect is still at its initial false here unless the info observer has already run,
        // so this styling is set again inside stravaInfo when the result arrives.
        if (isConnect) {
            binding.btnOperate.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_warn
                )
            )
            binding.btnOperate.setBackgroundResource(R.drawable.base_bg_card_r30)
        } else {
            binding.btnOperate.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.always_white
                )
            )
            binding.btnOperate.setBackgroundResource(R.drawable.base_shape_button_next_step)
        }

        binding.btnOperate.setOnClickListener {
            isOperate = true
            // Connected: confirm first, then unbind.
            if (isConnect) {//解绑
                openTipDialog(
                    this,
                    "\n${StringDao.getStringId(R.string.third_sync_health_strava_disconn_conf_tip)}\n",
                    StringDao.getStringId(R.string.third_sync_health_strava_disconn_conf),
                    arrayOf(
                        StringDao.getStringId(R.string.dialog_quxiao),
                        StringDao.getStringId(R.string.dialog_queding)
                    ),
                    object : CommonTipDialog.OnCommonTipDialogCallBack {
                        override fun onSuccess() {
                            LoadingDialog.showLoading(this@StravaOAuthAC)
                            // The bind result is ignored; the screen reloads either way, and the
                            // loading dialog shown above is dismissed by the info observer in
                            // stravaInfo.
                            mStravaViewModel.bind(TYPE_UNBIND, authorizationCode, "")
                                .observe(this@StravaOAuthAC) {
                                    stravaInfo(false)
                                }
                        }

                        override fun onFail() {
                        }
                    })
            } else {//授权
                gotoStravaOauth()
            }
        }

        // The close control is the delegate's ivMessage view; it does the same as the back key.
        mToolbarViewDelegate =
            mLoadingStateView.getViewDelegate<Back2RightButtonHeaderViewDelegate2?>(ViewType.TITLE)
        mToolbarViewDelegate?.ivMessage?.setOnClickListener(View.OnClickListener {
            finish()
            if(isOperate){
                EventBus.getDefault().post(ThirdSyncEvent(ThirdSyncEventType.TYPE_REFRESH_STRAVA))
            }
        })
    }

    private val mStravaViewModel: StravaViewModel by viewModels()

    internal var authorizationCode: String = ""

    private lateinit var mLoadingStateView: LoadingStateView
    private var mToolbarViewDelegate: Back2RightButtonHeaderViewDelegate2? = null

    private var heartState = "heart_on"
    private var deviceState = "sportOveriew_on"

    /**
     * Builds the authorize URL with client id, redirect URI, response_type=code,
     * approval_prompt=auto and read/write activity scopes, then hands it to any app that handles
     * ACTION_VIEW.
     */
    private fun gotoStravaOauth() {
        val uStr = "https://www.strava.com/oauth/authorize"
        val code = "YOUR_STRAVA_CLIENT_ID"
        val redirect = "https://cdn.example/app/stravaConnect.html"

        val uri = Uri.parse(uStr).buildUpon()
            .appendQueryParameter("client_id", code)
            .appendQueryParameter("redirect_uri", redirect)
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("approval_prompt", "auto")
            .appendQueryParameter("scope", "activity:write,activity:read,read_all")
            .build()
        val intent2 = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent2)
    }

    /**
     * Back finishes the screen and posts the refresh event only when something was operated;
     * returning false after finish() skips the default back handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            if(isOperate){
                EventBus.getDefault().post(ThirdSyncEvent(ThirdSyncEventType.TYPE_REFRESH_STRAVA))
            }
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Sets texts, starts the first info load with a loading dialog, and wires the error observers
     * and both switch clicks.
     */
    private fun initData() {
        binding.tvTips.setText(StringDao.getStringId(R.string.third_sync_health_connect_strava_tips))
        binding.tvTips2.setText(StringDao.getStringId(R.string.third_sync_health_strava_tips2_new))
        binding.fsvDevices.setTitle(StringDao.getStringId(R.string.third_sync_health_strava_show_device))
        binding.fsvHearts.setTitle(StringDao.getStringId(R.string.third_sync_health_strava_show_heart))
        binding.btnOperate.setText(StringDao.getStringId(R.string.third_sync_health_connect_strava))

        stravaInfo(true)
        // An info failure only removes the loading dialog; the screen keeps whatever it showed
        // before.
        mStravaViewModel.infoError.observe(this) { s ->
            LoadingDialog.dismissLoading()
        }

        mStravaViewModel.bindError.observe(this) { s ->
            LoadingDialog.dismissLoading()
            ToastUtils.show(s)
        }

        binding.fsvDevices.ivArrow.setOnClickListener {
            isOperate = true
            // Flips the local value first, then syncConf sends both values; e.g. "sportOveriew_on"
            // becomes "sportOveriew_off" and the payload turns into "heart_on,sportOveriew_off".
            deviceState = if ("sportOveriew_on" == deviceState) "sportOveriew_off" else "sportOveriew_on"
            syncConf()
        }
        binding.fsvHearts.ivArrow.setOnClickListener {
            isOperate = true
            heartState = if ("heart_on" == heartState) "heart_off" else "heart_on"
            syncConf()
        }
    }

    /**
     * Joins the two states in a fixed order, heart first then device, which is the order
     * showTurnOn expects when it splits.
     */
    private fun syncConf() {
        val stringBuilder = StringBuilder()
        stringBuilder.append(heartState).append(",").append(deviceState)
        LoadingDialog.showLoading(this)
        mStravaViewModel.bind(TYPE_CONFIG_SYNC, "", stringBuilder.toString())
            .observe(this) { aBoolean ->
                LoadingDialog.dismissLoading()
                ToastUtils.show(
                    StringDao.getStringId(
                        if (aBoolean) R.string.menstual_data_commit_success else R.string.menstual_data_commit_failed
                    )
                )
                // The icons follow the string that was sent on success; a failure reloads the saved config.
                if (aBoolean) showTurnOn(stringBuilder.toString()) else stravaInfo(false)
            }
    }

    /**
     * Reloads account state; showDialog lets callers that already show a loading dialog skip a
     * second one, since every result dismisses it.
     */
    fun stravaInfo(showDialog: Boolean) {
        if (showDialog) {
            LoadingDialog.showLoading(this)
        }
        mStravaViewModel.info().observe(this) { stravaInfo ->
            LoadingDialog.dismissLoading()
            // A null result changes no fields, but the button styling below still runs from the
            // old isConnect.
            if (stravaInfo != null) {
                isConnect = stravaInfo.connect
                binding.btnOperate.setText(
                    StringDao.getStringId(
                        if (isConnect) R.string.third_sync_health_strava_disconn else R.string.third_sync_health_connect_strava
                    )
                )
                if (isConnect) {
                    val nowMs = System.currentTimeMillis()
                    // lastSyncTime is multiplied by 1000 because it arrives in seconds; a time in
                    // the current year drops the year, e.g. "03/14 09:30" instead of "2023/03/14
                    // 09:30".
                    val aMs = stravaInfo.lastSyncTime * 1000L
                    val pattern =
                        if (TimeUtils.isSameYear(nowMs, aMs)) "MM/dd HH:mm" else "yyyy/MM/dd HH:mm"
                    binding.tvSyncTime.setText(StringDao.getStringId(R.string.third_sync_health_connect_strava_new_sync) + ":" + DateSupport.toString(
                        stravaInfo.lastSyncTime * 1000L,
                        pattern
                    ))
                    // A zero time would still format to a date, so the label is hidden instead of
                    // removed, keeping its space in the layout.
                    binding.tvSyncTime.visibility =
                        if (stravaInfo.lastSyncTime == 0L) View.INVISIBLE else View.VISIBLE
                    // Places ivState1 relative to ivPic with offsets scaled by screen width. With
                    // a 1080 px screen and 18 dp = 54 px, scaleW = 1026 / 1071 ≈ 0.958, giving
                    // marginStart ≈ 625 px plus 9 dp and topMargin ≈ 594 px.
                    val scaleW = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(18f)) / 1071f
                    val ivW = ConvertUtils.dp2px(20f)
                    val ivH = ConvertUtils.dp2px(20f)
                    val params = ConstraintLayout.LayoutParams(ivW, ivH)
                    params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    params.topToTop = R.id.ivPic
                    params.marginStart = (653 * scaleW).toInt() + ConvertUtils.dp2px(9f)
                    params.topMargin = (620 * scaleW).toInt()
                    binding.ivState1.layoutParams = params
                    binding.ivState1.visibility = View.VISIBLE
                    binding.fsvDevices.visibility = View.VISIBLE
                    binding.fsvHearts.visibility = View.VISIBLE
                } else {
                    // Disconnected hides the sync time and both state icons and removes both
                    // switches.
                    binding.tvSyncTime.visibility = View.INVISIBLE
                    binding.ivState1.visibility = View.GONE
                    binding.ivState2.visibility = View.GONE
                    binding.fsvDevices.visibility = View.GONE
                    binding.fsvHearts.visibility = View.GONE
                }

                // Runs for both connected and disconnected results, so the stored switch values
                // are kept in step even while the switches are hidden.
                showTurnOn(stravaInfo.syncConf)
            }

            if (isConnect) {
                binding.btnOperate.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_warn
                    )
                )
                binding.btnOperate.setBackgroundResource(R.drawable.base_bg_card_r30)
            } else {
                binding.btnOperate.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.always_white
                    )
                )
                binding.btnOperate.setBackgroundResource(R.drawable.base_shape_button_next_step)
            }
        }
    }

    /**
     * Accepts only a string with exactly two comma-separated parts; e.g.
     * "heart_off,sportOveriew_on" sets heart off and device on. Any part that is not one of its
     * two known values leaves that state and icon as they were, and a malformed string changes
     * nothing.
     */
    private fun showTurnOn(syncConf: String) {
        if (!TextUtils.isEmpty(syncConf) && syncConf.contains(",")) {
            val turnArr = syncConf.split(",")
            if (turnArr.isNotEmpty() && turnArr.size == 2) {
                val turn1 = turnArr[0]
                if ("heart_on" == turn1 || "heart_off" == turn1) heartState = turn1
                if ("heart_on" == turn1) {
                    binding.fsvHearts.setIvArrow(
                        BitmapFactory.decodeResource(
                            resources,
                            R.mipmap.base_switch_on
                        )
                    )
                } else if ("heart_off" == turn1) {
                    binding.fsvHearts.setIvArrow(
                        BitmapFactory.decodeResource(
                            resources,
                            R.mipmap.base_strava_off
                        )
                    )
                }

                val turn2 = turnArr[1]
                if ("sportOveriew_on" == turn2 || "sportOveriew_off" == turn2) deviceState = turn2
                if ("sportOveriew_on" == turn2) {
                    binding.fsvDevices.setIvArrow(
                        BitmapFactory.decodeResource(
                            resources,
                            R.mipmap.base_switch_on
                        )
                    )
                } else if ("sportOveriew_off" == turn2) {
                    binding.fsvDevices.setIvArrow(
                        BitmapFactory.decodeResource(
                            resources,
                            R.mipmap.base_strava_off
                        )
                    )
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val bundle = intent.extras
        // A missing bundle yields a null that toString() turns into "null", which is why the check
        // below rejects that text as well as an empty string.
        authorizationCode = bundle?.getString("authorizationCode", "").toString()

        if (!TextUtils.isEmpty(authorizationCode) && "null" != authorizationCode) {
            LoadingDialog.showLoading(this)
            mStravaViewModel.bind(TYPE_BIND, authorizationCode, "")
                .observe(this@StravaOAuthAC) { aBoolean ->
                    ToastUtils.show(
                        StringDao.getStringId(
                            if (aBoolean) R.string.third_sync_health_connect_strava_success else R.string.third_sync_health_connect_strava_faile
                        )
                    )
                    // Reloads whether binding worked or not; the reload dismisses the loading
                    // dialog.
                    stravaInfo(false)
                }
        }
    }

    // 弹框
    private fun openTipDialog(
        context: Context,
        tip: String,
        title: String,
        menu: Array<String>,
        callBack: CommonTipDialog.OnCommonTipDialogCallBack,
    ) {
        // Connected builds a dialog with title, tip and the given two labels; otherwise a
        // one-button dialog with only the tip and a go-on label, ignoring title and menu.
        var tipDialog: CommonTipDialog =
            if (isConnect) CommonTipDialog(
                context,
                title,
                tip,
                menu
            ) else CommonTipDialog(
                context,
                tip,
                arrayOf(StringDao.getStringId(R.string.app_launcher_go_on))
            )
        tipDialog.setCallBack(callBack)
        tipDialog.show()
    }

}
