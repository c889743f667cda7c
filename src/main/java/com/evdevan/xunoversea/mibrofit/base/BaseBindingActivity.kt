/*
 * Provides an abstract activity base that inflates a view binding, wraps the content in a
 * loading-state decoration, tracks whether the screen is in the foreground and configures the
 * system bars. onCreate injects router parameters, sets the bound content view, then decorates
 * either the view from loadingStateDecorateHost or the binding root. initStatusNavigationBar
 * branches on SDK level: above 34 it applies LeoSupport insets and, when keyboardEnable is set, an
 * IME insets listener that pads the root view; otherwise ImmersionBar configures the bars. Result
 * launchers are kept in a string-keyed map, so a key must be registered before launchActivity can
 * use it.
 */
package com.evdevan.xunoversea.mibrofit.base

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ScrollView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dylanc.loadingstateview.Decorative
import com.dylanc.loadingstateview.LoadingState
import com.dylanc.loadingstateview.LoadingStateDelegate
import com.dylanc.loadingstateview.OnReloadListener
import com.dylanc.viewbinding.base.ActivityBinding
import com.dylanc.viewbinding.base.ActivityBindingDelegate
import com.gyf.immersionbar.ImmersionBar
import com.therouter.TheRouter
import leo.work.support.Support.ToolSupport.LeoSupport
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel

abstract class BaseBindingActivity<VB:ViewBinding>: AppCompatActivity(), LoadingState by LoadingStateDelegate(),
    OnReloadListener, Decorative, ActivityBinding<VB> by ActivityBindingDelegate() {


    /**
     * 界面是否已经完成 onResume（onPause 后重置）
     */
    private var hasFront: Boolean = false

    /**
     * Keys are chosen by callers; registering the same key again overwrites the stored launcher.
     */
    private val activityResultLauncherMap = HashMap<String, ActivityResultLauncher<Intent>>()

    fun getHasFront(): Boolean {
        return hasFront
    }

    fun setHasFront(hasFront: Boolean) {
        this.hasFront = hasFront;
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TheRouter.inject(this)
        setContentViewWithBinding()
        val host = loadingStateDecorateHost()
        // A non-null result from decorating the host ends setup, so the binding root is decorated
        // only when there is no host or host decoration returns null; with a null binding nothing
        // is decorated.
        if (host != null && host.decorate(this) != null) return
        ((binding ?: return).root ?: return).decorate(this)
    }

    /**
     * Status bar / navigation bar initialization:
     *  SDK > 34 uses LeoSupport system bar insets, older versions use ImmersionBar.
     */
    fun initStatusNavigationBar(activity: Activity, statusBarColor: Int, navigationBarColor: Int, blackStatusBarText: Boolean? = null,transparentStatusBar:Boolean=false, fitsSystemWindows: Boolean=true, fullScreen: Boolean=false, paddingBottom: Boolean=true, keyboardEnable: Boolean=false){
        // Uses the binding root as rootView; when binding is null the root is null and the
        // keyboard listener is skipped.
        initStatusNavigationBar(activity,binding?.root,statusBarColor,navigationBarColor,blackStatusBarText,transparentStatusBar,fitsSystemWindows,fullScreen,paddingBottom,keyboardEnable)
    }
    fun initStatusNavigationBar(activity: Activity, statusBarColor: Int, navigationBarColor: Int, blackStatusBarText: Boolean? = null,transparentStatusBar:Boolean=false, fitsSystemWindows: Boolean=true, fullScreen: Boolean=false, paddingBottom: Boolean=true){
        // Same as the overload above but with keyboard handling turned off.
        initStatusNavigationBar(activity,binding?.root,statusBarColor,navigationBarColor,blackStatusBarText,transparentStatusBar,fitsSystemWindows,fullScreen,paddingBottom, false)
    }
    fun initStatusNavigationBar(activity: Activity, rootView: View?, statusBarColor: Int, navigationBarColor: Int, blackStatusBarText: Boolean? = null,
                                          transparentStatusBar:Boolean=false,
                                          fitsSystemWindows: Boolean=true,
                                          fullScreen: Boolean=false,
                                          paddingBottom: Boolean=true,
                                          keyboardEnable:Boolean=false,
                                          ){

        // On SDK 35 and above the colour, transparentStatusBar, fitsSystemWindows and fullScreen
        // arguments are not used; only paddingBottom, text colour and keyboardEnable take effect.
        if (Build.VERSION.SDK_INT > 34) {
            LeoSupport.setupSystemBarInsets(rootView,this,paddingBottom)

            // A null blackStatusBarText follows the theme: in night mode this gives false (light
            // text), in day mode true.
            val isLightText = blackStatusBarText ?: !isNightMode()
            val window = activity.window
            LeoSupport.setWindowTextBlack(window, isLightText,keyboardEnable)
            // The IME listener needs a concrete view to attach to.
            if (keyboardEnable && rootView!=null){
                setupKeyboardForAndroid15(activity.window, rootView)
            }


        }else{
            // The same text-colour rule as above drives both status bar font and navigation bar
            // icons.
            ImmersionBar.with(activity)
                .statusBarColor(statusBarColor)
                .statusBarDarkFont(blackStatusBarText ?: !isNightMode())
                .navigationBarDarkIcon(blackStatusBarText ?: !isNightMode())
                .navigationBarColor(navigationBarColor)
                .fitsSystemWindows(fitsSystemWindows)
                .fullScreen(fullScreen)
                .keyboardEnable(keyboardEnable)// Add keyboard adaptation
                .also {
                    // Applied last, just before init, so it sits on top of the colour settings.
                    if (transparentStatusBar){
                        it.transparentStatusBar()
                    }
                }
                .init()
        }

    }
    // ─────────────────────────────────────────────────────────────────────────
    // Android 15+  keyboard padding handle
// ─────────────────────────────────────────────────────────────────────────
    /**
     * Android 15+ 专用键盘适配函数
     * 只在 SDK > 34 时启用
     */
    private fun setupKeyboardForAndroid15(window: Window, rootView: View) {
        // Android 15+ 使用标准方法
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            // Bottom IME inset, which includes the area under the navigation bar.
            val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Both checks are needed; a visible IME with zero height falls through to the reset
            // branch.
            if (imeVisible && imeBottom > 0) {
                // 键盘显示 - 添加 padding
                adjustLayoutForKeyboard(view, imeBottom, systemBars)
            } else {
                // 键盘隐藏 - 使用原始 padding
                resetLayout(view)
            }

            // Consuming the insets stops them reaching child views. This listener also replaces
            // any listener set earlier on rootView.
            WindowInsetsCompat.CONSUMED
        }
    }
    /**
     * Returns 0 for every view, so resetLayout sets bottom padding to 0 rather than any earlier
     * value.
     */
    private fun getOriginalPaddingBottom(view: View): Int {
        // 这里可以根据业务需求返回原始 padding
        return 0
    }

    private fun adjustLayoutForKeyboard(view: View, imeBottom: Int, systemBars: Insets) {
        // Subtracts the system bar height already covered by the IME inset: imeBottom 900 with a
        // 120 bar gives 780; an IME shorter than the bar clamps to 0.
        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            maxOf(imeBottom - systemBars.bottom, 0)
        )

        // 自动滚动到底部
        autoScrollToBottom(view)
    }


    private fun resetLayout(view: View) {
        // 获取原始布局参数
        val originalPaddingBottom = getOriginalPaddingBottom(view) // 实现获取原始值的方法
        // Only the bottom padding changes; left, top and right are kept.
        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            originalPaddingBottom
        )
    }
    /**
     * 自动滚动到底部
     */
    private fun autoScrollToBottom(view: View) {
        // 如果使用 ScrollView，自动滚动到底部
        if (view is ScrollView) {
            // Posting defers the scroll until after the layout pass that applies the new padding.
            view.post {
                view.fullScroll(View.FOCUS_DOWN)
            }
        }
        // 如果使用 NestedScrollView
        else if (view is NestedScrollView) {
            view.post {
                view.fullScroll(View.FOCUS_DOWN)
            }
        }

        // 如果使用 RecyclerView，滚动到最后一项
        else if (view is RecyclerView) {
            view.post {
                val adapter = view.adapter
                // An empty or missing adapter is skipped; itemCount - 1 is the last index.
                if (adapter != null && adapter.itemCount > 0) {
                    view.scrollToPosition(adapter.itemCount - 1)
                }
            }
        }
    }

    /**
     * Subclasses override this to pick the view that gets the loading-state decoration; null means
     * the binding root is used.
     */
    protected open fun loadingStateDecorateHost(): View? {
        return null
    }


    override fun onResume() {
        super.onResume()
        // hasFront stays true only between onResume and the next onPause.
        hasFront = true
    }

    override fun onPause() {
        super.onPause()
        hasFront = false
    }


    /**
     * Get current device
     */
    open fun getDeviceModel(): DeviceModel? {
        // May be null when no current device is available from the DAO.
        return DeviceDao.getCurrentDevice()
    }


    fun isNightMode(): Boolean {
        // The mask isolates the night bits of uiMode from the other UI mode flags.
        val mode: Int = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     *  Register ActivityResultLauncher
     *  @param key  the key
     *  @param callback  the callback
     */
    protected fun registerActivityResultLauncher(key: String, callback: ActivityResultCallback<ActivityResult>){
       // AndroidX requires registerForActivityResult before the activity reaches STARTED, so call
       // this from onCreate or earlier.
       var activityResultLauncher:ActivityResultLauncher<Intent> =  registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),callback)
        activityResultLauncherMap[key] = activityResultLauncher
    }

    /**
     * Get ActivityResultLauncher
     */
    protected fun getActivityResultLauncher(key: String): ActivityResultLauncher<Intent>?{
        return activityResultLauncherMap[key]
    }
    /**
     * Launch Activity
     */
    protected fun launchActivity(key: String,intent: Intent){
        // An unregistered key does nothing, with no error.
        activityResultLauncherMap[key]?.launch(intent)
    }
    /**
     * Create an ActivityResultLauncher for StartActivityForResult
     * @param  callback ActivityResultCallback
     */
    protected fun createActivityResultLauncher(callback: ActivityResultCallback<ActivityResult>) : ActivityResultLauncher<Intent>{
        // The launcher is not put in the map; the caller must keep it and launch it directly.
        return this.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), callback)
    }


    /**
     * Whether the activity is neither destroyed nor finishing and still has its binding
     */
    fun isActivityAlive(): Boolean{
        // The binding check also reports false once the binding has been cleared.
        return !isDestroyed && !isFinishing && binding!=null
    }

}
