/*
 * Shows a full-screen overlay that hosts a WebView running the bundled medal web page from app
 * assets. onCreate builds the WebView, then wires its clients and loads a URL built from user
 * token, language, time zone and service root. Asset requests are served through
 * WebViewAssetLoader, and outside http/https links are handed to an external app. One shared flag
 * makes the loading dialog close only once. onDestroy takes the WebView apart in reverse order.
 */
package com.evdevan.module.medal.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.webkit.WebViewAssetLoader

import com.evdevan.module.common.date.TimeUtils
import com.evdevan.module.common.language.LocaleUtil
import leo.work.support.Support.ToolSupport.LeoSupport
import com.evdevan.module.medal.R
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.util.concurrent.atomic.AtomicBoolean

class MedalOverlayWebActivity : AppCompatActivity() {

    private val logTag = "MedalOverlayWebActivity"

    private var webView: WebView? = null
    private var webContainer: FrameLayout? = null

    /** 将 `/assets/` 路径映射到应用 assets 目录。 */
    private val assetLoader: WebViewAssetLoader =
        WebViewAssetLoader.Builder()
            .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(this))
            .build()

    /**
     * Set once by the first load callback and never reset, so later callbacks or reloads cannot
     * dismiss the dialog again.
     */
    private val webLoadingDismissed = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the enter animation applies to this activity's opening; 0
        // leaves the outgoing screen without an animation.
        overridePendingTransition(R.anim.medal_overlay_open_enter, 0)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.medal_activity_overlay_web)

        val root = findViewById<View>(R.id.medal_overlay_root)
        LeoSupport.fullScreenWithInsets(this, root, false, true)
        // The layout's own status-bar placeholder view, if present, is removed so the web content
        // fills the screen.
        findViewById<View?>(R.id.statusBar)?.visibility = View.GONE

        webContainer = findViewById(R.id.medalWebContainer)

        // Order matters: bindWebViewClientsAndLoad reads webView, which only initWebView assigns.
        initWebView()
        bindWebViewClientsAndLoad()
    }

    @Suppress("DEPRECATION")
    private fun hideSystemStatusBarForWeb() {
        // API 30+ hides the status bar through the insets controller, and a swipe shows it only
        // briefly. Older versions OR fullscreen flags into the existing visibility bits so other
        // flags are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.let { controller ->
                controller.hide(WindowInsets.Type.statusBars())
                controller.systemBarsBehavior =
                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }

    /**
     * The WebView is built in code and added to medalWebContainer so onDestroy can detach and
     * destroy it. Any exception is logged and the activity finishes, but bindWebViewClientsAndLoad
     * still runs and stops early only if webView is null.
     */
    private fun initWebView() {
        try {
            val wv = WebView(this)
            webView = wv
            val wvParams =
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
            wv.setBackgroundColor(
                ContextCompat.getColor(this, com.evdevan.xunoversea.mibrofit.base.R.color.black)
            )
            wv.isVerticalScrollBarEnabled = false
            wv.isHorizontalScrollBarEnabled = false
            wv.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
            webContainer?.addView(wv, wvParams)

            val settings = wv.settings
            settings.cacheMode = WebSettings.LOAD_DEFAULT
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.useWideViewPort = true
            settings.layoutAlgorithm =
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            settings.displayZoomControls = false
            // JavaScript and DOM storage are required for the bundled page and for the
            // AndroidBridge calls it makes.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = true
            settings.builtInZoomControls = true
            settings.setSupportZoom(true)
            settings.loadWithOverviewMode = true

            CookieManager.getInstance().setAcceptThirdPartyCookies(wv, true)

            // 禁止强制暗黑，保持页面自身配色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                @Suppress("DEPRECATION")
                settings.isAlgorithmicDarkeningAllowed = false
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                @Suppress("DEPRECATION")
                settings.forceDark = WebSettings.FORCE_DARK_OFF
            }
        } catch (e: Exception) {
            XunLogUtil.e(logTag, "WebView init failed: ${e.message}")
            finish()
        }
    }

    private fun bindWebViewClientsAndLoad() {
        // Bails out when initWebView never assigned the WebView.
        val wv = webView ?: return
        LoadingDialog.showLoadingNight(this)
        // Pages reach MedalAndroidBridge as window.AndroidBridge. onDestroy removes it under the
        // same name.
        wv.addJavascriptInterface(MedalAndroidBridge(this), "AndroidBridge")
        wv.webViewClient =
            object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    // onPageCommitVisible and onPageFinished both fire on a normal load, so either
                    // can be the one that closes the dialog.
                    dismissWebLoadingOverlay()
                }

                override fun onPageCommitVisible(view: WebView, url: String) {
                    dismissWebLoadingOverlay()
                }

                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest,
                    error: WebResourceError,
                ) {
                    // Failed sub-resources such as images are ignored. Only a main-frame failure
                    // closes the dialog so the user is not stuck behind it.
                    if (request.isForMainFrame) {
                        dismissWebLoadingOverlay()
                    }
                    super.onReceivedError(view, request, error)
                }

                override fun shouldInterceptRequest(
                    view: WebView,
                    request: WebResourceRequest,
                ): WebResourceResponse? {
                    // Anything the asset loader does not match, such as remote API calls, falls
                    // through to the normal network path.
                    val url = request.url ?: return super.shouldInterceptRequest(view, request)
                    return assetLoader.shouldInterceptRequest(url)
                        ?: super.shouldInterceptRequest(view, request)
                }

                @Suppress("DEPRECATION")
                override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
                    // Older WebView versions call this string overload, so the same asset mapping
                    // is applied after parsing.
                    return assetLoader.shouldInterceptRequest(Uri.parse(url))
                        ?: super.shouldInterceptRequest(view, url)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest,
                ): Boolean {
                    // A request without a URL is consumed and goes nowhere.
                    val u = request.url?.toString() ?: return true
                    return shouldOverrideUrlLoadingImpl(view, u)
                }

                @Suppress("DEPRECATION")
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
                    shouldOverrideUrlLoadingImpl(view, url)
            }
        wv.webChromeClient = object : WebChromeClient() {}

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back first walks the page's history, including hash-route changes that were
                    // pushed as history entries, and closes the overlay only at the first entry.
                    if (wv.canGoBack()) {
                        wv.goBack()
                    } else {
                        finish()
                    }
                }
            },
        )

        wv.loadUrl(effectiveLoadUrl())
    }

    /**
     * 多个回调都会触发，加载框只关闭一次。
     */
    private fun dismissWebLoadingOverlay() {
        // compareAndSet lets exactly one caller move the flag from false to true. Every later call
        // returns here.
        if (!webLoadingDismissed.compareAndSet(false, true)) {
            return
        }
        // WebViewClient callbacks may be delivered off the main thread, so the dismiss is posted
        // to the UI thread.
        runOnUiThread {
            LoadingDialog.dismissLoading()
        }
    }

    /**
     * 应用内 asset 与 file 地址交给 WebView 自行加载；http/https 交给外部浏览器打开（本 WebView 向所载页面暴露 AndroidBridge）；其他协议拦截。
     */
    private fun shouldOverrideUrlLoadingImpl(view: WebView, url: String): Boolean {
        if (url.startsWith("https://appassets.androidplatform.net/")) {
            return false
        }
        if (url.startsWith("file:")) {
            return false
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // runCatching swallows the failure when no app can handle the link. The URL is still
            // consumed, so the WebView never leaves the asset page.
            runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
            return true
        }
        // Other schemes, such as intent: or mailto:, are swallowed without any action.
        return true
    }

    /**
     * Hash 路由相对 fragment：如 `/page-1`。宿主传 `medal_overlay_hash_path`。
     */
    private fun resolveInitialHashPath(): String {
        val raw = intent.getStringExtra("medal_overlay_hash_path")?.trim().orEmpty()
        // A bare "/" or a value without a leading slash falls back. For example, " /page-3 " is
        // trimmed to "/page-3" and kept, while "page-3" gives "/page-1".
        if (raw.startsWith("/") && raw.length > 1) {
            return raw
        }
        return "/page-1"
    }

    private fun effectiveLoadUrl(): String {
        val assetLoadUrl = "file:///android_asset/medal/index.html"
        // rel becomes "medal/index.html" once the file prefix and any query or fragment are
        // stripped.
        val rel = assetLoadUrl
            .removePrefix("file:///android_asset/")
            .substringBefore('?')
            .substringBefore('#')
        val q = buildMedalEntryQuery()
        val hashPath = resolveInitialHashPath().trimStart('/')
        val hash = "#/${hashPath}?$q"
        val url = "https://appassets.androidplatform.net/assets/$rel?$q$hash"
        if (assetLoadUrl.startsWith("file:///android_asset/")) {
            return url
        }
        return assetLoadUrl
    }

    /**
     * 拼装查询参数：`token, language, offSet, baseURL`，以 `&` 分隔。
     *   - `offSet`：[TimeUtils.getTimeZone]
     *   - `baseURL`：当前服务环境根地址
     */
    private fun buildMedalEntryQuery(): String {
        // Missing token or service URL become empty values rather than the text "null".
        val token = UserDao.getToken().orEmpty()
        val language = LocaleUtil.getLanguage()
        val timeZone = TimeUtils.getTimeZone()
        val base = AppInfo.getServiceUrl().orEmpty()
        val encT = Uri.encode(token, "UTF-8")
        val encL = Uri.encode(language, "UTF-8")
        val encOff =  Uri.encode(timeZone.toString(), "UTF-8")
        val encB = Uri.encode(base, "UTF-8")
        val query = "token=$encT&language=$encL&offSet=$encOff&baseURL=$encB"
        // Logs every field except the token.
        XunLogUtil.e("language=$encL&offSet=$encOff&baseURL=$encB")
        return query
    }

    override fun onDestroy() {
        // 关闭可能残留的加载框
        LoadingDialog.dismissLoading()
        // The bridge is removed and the view detached from its parent before destroy(). The fields
        // are then cleared so no reference to the destroyed view remains.
        webView?.removeJavascriptInterface("AndroidBridge")
        webContainer?.removeAllViews()
        webView?.destroy()
        webView = null
        webContainer = null
        super.onDestroy()
    }

    @Suppress("DEPRECATION")
    override fun finish() {
        // The exit animation is set after super.finish() so it applies to this closing transition.
        super.finish()
        overridePendingTransition(0, R.anim.medal_overlay_close_exit)
    }
}
