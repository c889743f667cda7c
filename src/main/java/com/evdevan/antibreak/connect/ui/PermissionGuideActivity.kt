/*
 * Shows a web page that guides the user through one background-keep-alive setting and, on a button
 * press, tries to open the matching system or vendor settings screen. onCreate reads the device
 * code, locale, page type and brand from the intent extras. It then sets up the toolbar and system
 * bars, configures the WebView and loads a page whose query string carries those extras. What the
 * button does depends on pageType: it closes the screen, launches a manager screen chosen by
 * phoneType through showActivity, or starts the intent built by getAutostartSettingIntent. Each
 * launch is wrapped so that an exception leads to a fallback screen instead of a crash.
 */
package com.evdevan.antibreak.connect.ui

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat

import com.dylanc.loadingstateview.LoadingStateView
import com.dylanc.loadingstateview.ViewType
import com.gyf.immersionbar.ImmersionBar
import com.evdevan.antibreak.connect.R
import com.evdevan.antibreak.connect.databinding.AbcActivityPermissionGuideBinding
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.delegate.ToolbarViewNewDelegate
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil

class PermissionGuideActivity : BaseBindingActivity<AbcActivityPermissionGuideBinding>() {
    lateinit var mLoadingStateView : LoadingStateView
    var mToolbarViewDelegate: ToolbarViewNewDelegate? = null
    var url = ""
    var title : String = ""
    // 1 Xiaomi, 2 Huawei, 3 OPPO, 4 vivo, 5 Samsung, 6 Smartisan
    var phoneType = 6
    var language = ""
    var pageType = ""
    var phoneBrand = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each field keeps its initializer unless its key is present. getInt falls back to 0 when
        // the stored value is of another type, so a phoneType passed as a String becomes 0, not 6.
        var bundle = this.intent.extras
        if(bundle != null){
            if(bundle.containsKey("phoneType")){
                phoneType = bundle.getInt("phoneType", 0)
            }
            if(bundle.containsKey("language")){
                language = bundle.getString("language", "")
            }
            if(bundle.containsKey("title")){
                title = bundle.getString("title", "")
            }
            if(bundle.containsKey("pageType")){
                pageType = bundle.getString("pageType", "")
            }
            if(bundle.containsKey("phoneBrand")){
                phoneBrand = bundle.getString("phoneBrand", "")
            }
        }
        // Must run after the extras are read, because the toolbar is built with the title taken
        // from them.
        mLoadingStateView = ToolbarUtils.setToolbar(this, title, R.color.color_bg_white)
        // The nullable cast lets a missing TITLE delegate through as null, but a delegate of
        // another class throws ClassCastException.
        mToolbarViewDelegate = mLoadingStateView.getViewDelegate(ViewType.TITLE) as ToolbarViewNewDelegate?

        initWebviewListener()

        // The status and navigation bars take the white background colour, with dark icons only
        // when not in night mode.
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_bg_white)
            .statusBarDarkFont(!isNightMode())
            .navigationBarDarkIcon(!isNightMode())
            .navigationBarColor(R.color.color_bg_white)
            .fitsSystemWindows(true)
            .init()

        // initWebviewListener and initViews both run before loadData, so the very first load
        // already has the progress listener, the settings and the URL filter.
        initViews()
        // Built only after the extras are read; for example, phoneType 1 and pageType
        // allowBackgroundStartup put phoneType=1 and pageType=allowBackgroundStartup in the query,
        // with language as locale.
        url = "https://cdn.example/applicationProtection/V2/survival.html?phoneType=$phoneType&locale=$language&pageType=$pageType"
        XunLogUtil.e(javaClass.name, "onCreate:    url = $url")
        loadData()
        binding.btnNext.setOnClickListener(View.OnClickListener {
            // A pageType matching none of the three cases leaves the button with no effect.
            when(pageType){
                "lockBackgroundTasks"->{
                    finish()
                }
                "allowBackgroundStartup"->{
                    backgroundRun()
                }
                "allowApplicationsToSelfStart"->{
                    // When no activity resolves the intent, startActivity throws and the helper
                    // opens app details instead; for example, phoneType 5 yields an intent with
                    // neither action nor component, so it always ends up here.
                    try {
                        startActivity(getAutostartSettingIntent())
                    }catch (e:Exception){
                        XunLogUtil.e("跳转系统相关设置页面异常 = ${e.message}")
                        CommonUtils.openAppDetailsSettings(this@PermissionGuideActivity)
                    }
                }
            }
        })
    }



    /**
     * Each vendor method delegates to showActivity, which already falls back to the target
     * package's details page when its own launch fails.
     */
    private fun backgroundRun(){
        when (phoneType) {
            1 -> goXiaomiSecuritycenterSetting()
            2 -> goHuaweiPhoneManagerSetting()
            3 -> goOPPOPhoneManagerSetting()
            4 -> goVIVOSetting()
            5 -> goSamsungSetting()
            6 -> goSmartisanSetting()
        }
    }

    private fun goSmartisanSetting() {
        showActivity("com.smartisanos.security")
    }

    /**
     * showActivity catches its own launch failure, so the second package is tried only when the
     * settings fallback for the first one also throws.
     */
    private fun goSamsungSetting() {
        try {
            showActivity("com.samsung.android.sm_cn")
        } catch (e: Exception) {
            showActivity("com.samsung.android.sm")
        }
    }

    private fun goVIVOSetting() {
        showActivity("com.iqoo.secure")
    }

    /**
     * The second component is reached only if the first launch and its app-details fallback both
     * throw.
     */
    private fun goHuaweiPhoneManagerSetting() {
        try {
            showActivity("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity")
        } catch (e: Exception) {
            showActivity("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity")
        }
    }

    private fun goXiaomiSecuritycenterSetting() {
        showActivity("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
    }

    /**
     * Each later package is tried only when the previous showActivity call throws, which happens
     * only after its own settings fallback has failed too.
     */
    private fun goOPPOPhoneManagerSetting() {
        try {
            showActivity("com.coloros.phonemanager")
        } catch (e1: Exception) {
            try {
                showActivity("com.oppo.safe")
            } catch (e2: Exception) {
                try {
                    showActivity("com.coloros.oppoguardelf")
                } catch (e3: Exception) {
                    showActivity("com.coloros.safecenter")
                }
            }
        }
    }


    fun initViews() {
        binding.mWebView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_bg))
        XunLogUtil.e("pageType = $pageType")
        if (pageType.equals("lockBackgroundTasks")) {
            binding.btnNext.setText(StringDao.getStringId(R.string.keep_alive_know))
        }else {
            binding.btnNext.setText(StringDao.getStringId(R.string.setting_go))
        }
        // JavaScript and DOM storage are on, and LOAD_NO_CACHE makes each load fetch fresh
        // content. Zoom is supported with the on-screen controls hidden, and the wide viewport
        // with overview mode fits the page to the screen width.
        val settings: WebSettings = binding.mWebView.getSettings()
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        settings.setJavaScriptCanOpenWindowsAutomatically(true) // 让JavaScript自动打开窗口
        settings.setUseWideViewPort(true) //将图片调整到合适的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        settings.setDisplayZoomControls(false)
        settings.setJavaScriptEnabled(true) //支持js
        settings.setDomStorageEnabled(true)
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        settings.setAllowFileAccess(true) // 允许访问文件
        settings.setBuiltInZoomControls(true)
        settings.setSupportZoom(true) // 支持缩放
        settings.setLoadWithOverviewMode(true)
        val mDisplayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(mDisplayMetrics)
        val mDensity = mDisplayMetrics.densityDpi
        // Maps density to a default zoom. For example, densityDpi 320 (XHIGH) gives FAR, 160 gives
        // MEDIUM, and 480 falls to the else branch and also gives MEDIUM.
        when (mDensity) {
            DisplayMetrics.DENSITY_LOW -> settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE)
            DisplayMetrics.DENSITY_MEDIUM -> settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM)
            DisplayMetrics.DENSITY_HIGH -> settings.setDefaultZoom(WebSettings.ZoomDensity.FAR)
            DisplayMetrics.DENSITY_TV -> settings.setDefaultZoom(WebSettings.ZoomDensity.FAR)
            DisplayMetrics.DENSITY_XHIGH -> settings.setDefaultZoom(WebSettings.ZoomDensity.FAR)
            else -> settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM)
        }
        binding.mWebView.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                try {
                    // Links with these scheme prefixes are swallowed: returning true stops the
                    // WebView from loading them, and nothing else opens them.
                    if (url.startsWith("alipays:") || url.startsWith("alipay") || url.startsWith(
                            "weixin")) {
                        return true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Any other link not starting with http is dropped the same way. http and https
                // links are loaded into this same WebView, and returning true keeps navigation
                // from leaving it.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    return true
                }
                view.loadUrl(url)
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                if (TextUtils.isEmpty(title)) {
                    TextUtils.isEmpty(view.title)
                }
            }
        })
    }

    /**
     * The guard skips loading while url is still its empty initial value, which is the case if
     * this is called before onCreate assigns it.
     */
    fun loadData() {
        if (!TextUtils.isEmpty(url))
            binding.mWebView.loadUrl(url)
    }


    fun initWebviewListener() {
        binding.mWebView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The bar stays visible and tracks the percentage until progress reaches 100, then
                // it is removed from the layout.
                if (newProgress == 100) {
                    binding.progressBar.setVisibility(View.GONE)
                } else {
                    binding.progressBar.setVisibility(View.VISIBLE)
                    binding.progressBar.setProgress(newProgress)
                }
            }
        })
    }

    /**
     * getLaunchIntentForPackage returns null when the package has no launcher entry, so the !!
     * throws and the catch opens that package's app-details page. An exception from this fallback
     * startActivity is not caught here and reaches the caller, which is what the vendor methods'
     * own catch blocks respond to.
     */
    private fun showActivity(packageName: String) {
        try {
            var intent = packageManager.getLaunchIntentForPackage(packageName)
            startActivity(intent!!)
        } catch (e: Exception) {
            var intent = Intent()
            XunLogUtil.e("showActivity: 跳转异常了  exception info = " + e.message)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS //启动系统的设置界面
            intent.data = Uri.fromParts("package", packageName, null)
            startActivity(intent)
        }
    }

    /**
     * Targets an explicit activity. If it cannot be resolved or started, the catch opens the
     * package's details page, and any failure there propagates to the caller.
     */
    private fun showActivity(packageName: String, activityDir: String) {
        try {
            var intent = Intent()
            intent.component = ComponentName(packageName, activityDir)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            var intent = Intent()
            Log.e(javaClass.name,"showActivity: 跳转异常了 exception info = " + e.message)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS //启动系统的设置界面
            intent.data = Uri.fromParts("package", packageName, null)
            startActivity(intent)
        }
    }


    /**
     * phoneType decides between an explicit component and an app-details action. For phoneType 3,
     * the alternate component is used only when phoneBrand exactly equals the uppercase brand
     * string, since the comparison is case-sensitive.
     */
    private fun getAutostartSettingIntent(): Intent {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        var componentName: ComponentName?
        when (phoneType) {
            // Xiaomi
            1 -> componentName = ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
            // Huawei
            2 -> {
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS //启动系统的设置界面
                // packageName here is this app's own package from the Context, so the details page
                // shown is this app's.
                intent.data = Uri.fromParts("package", packageName, null)
                componentName = null
            }
            // Samsung
            5 -> componentName = null
            // OPPO
            3 -> {
                componentName = ComponentName("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerUsageModelActivity")
                if (phoneBrand.equals("ONEPLUS")) {
                    componentName = ComponentName("com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity")
                }
            }
            // vivo
            4 -> componentName = ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity")
            else -> {
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS //启动系统的设置界面
                intent.data = Uri.fromParts("package", packageName, null)
                componentName = null
            }
        }
        // Assigned last. A null component leaves the details-action branches as implicit intents,
        // while phoneType 5 gets neither a component nor an action.
        intent.component = componentName
        return intent
    }
}
