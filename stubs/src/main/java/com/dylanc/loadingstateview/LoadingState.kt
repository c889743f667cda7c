// Stand-in for LoadingStateView's Kotlin delegate API (com.dylanc.loadingstateview): LoadingState, LoadingStateDelegate, Decorative, toolbar config.
package com.dylanc.loadingstateview

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

interface Decorative

enum class NavBtnType { ICON, NONE }

class ToolbarConfig(var title: String?, var navBtnType: NavBtnType = NavBtnType.ICON)

/** A plain title bar built in code: a back arrow (finishes the activity) and the title. */
open class BaseToolbarViewDelegate(val config: ToolbarConfig) : LoadingStateView.ViewDelegate(ViewType.TITLE) {
    private var titleView: TextView? = null
    private var navView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val context = inflater.context
        val bar = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        navView = TextView(context).apply {
            text = "\u2190"; textSize = 20f; setPadding(32, 24, 32, 24)
            // Tapping the arrow always finishes the activity, because this ToolbarConfig has no
            // field for a navigation click handler, unlike the library's, where that click can be
            // replaced.
            setOnClickListener { (context as? Activity)?.finish() }
        }
        titleView = TextView(context).apply { textSize = 18f }
        bar.addView(navView)
        bar.addView(titleView)
        onBindToolbar()
        return bar
    }

    fun onBindToolbar() {
        titleView?.text = config.title
        navView?.visibility = if (config.navBtnType == NavBtnType.NONE) View.GONE else View.VISIBLE
    }
}

interface LoadingState : Decorative, OnReloadListener {
    fun View.decorate(listener: OnReloadListener, decorative: Decorative = listener as? Decorative ?: object : Decorative {}): View
    fun Activity.decorateContentView(listener: OnReloadListener, decorative: Decorative = listener as? Decorative ?: object : Decorative {})
    fun registerView(vararg viewDelegates: LoadingStateView.ViewDelegate)
    fun Activity.setDecorView(delegate: LoadingStateView.DecorViewDelegate)
    fun Fragment.setDecorView(delegate: LoadingStateView.DecorViewDelegate)
    fun Activity.setHeaders(vararg delegates: LoadingStateView.ViewDelegate)
    fun Fragment.setHeaders(vararg delegates: LoadingStateView.ViewDelegate)
    fun Activity.setToolbar(@StringRes titleId: Int, navBtnType: NavBtnType = NavBtnType.ICON, block: (ToolbarConfig.() -> Unit)? = null)
    fun Activity.setToolbar(title: String? = null, navBtnType: NavBtnType = NavBtnType.ICON, block: (ToolbarConfig.() -> Unit)? = null)
    fun Fragment.setToolbar(@StringRes titleId: Int, navBtnType: NavBtnType = NavBtnType.ICON, block: (ToolbarConfig.() -> Unit)? = null)
    fun Fragment.setToolbar(title: String? = null, navBtnType: NavBtnType = NavBtnType.ICON, block: (ToolbarConfig.() -> Unit)? = null)
    fun ToolbarViewDelegate(title: String? = null, navBtnType: NavBtnType = NavBtnType.ICON, block: (ToolbarConfig.() -> Unit)? = null): BaseToolbarViewDelegate
    fun showLoadingView()
    fun showContentView()
    fun showErrorView()
    fun showEmptyView()
    fun showCustomView(viewType: Any)
    fun updateToolbar(block: ToolbarConfig.() -> Unit)
    fun <T : LoadingStateView.ViewDelegate> updateView(viewType: Any, block: T.() -> Unit)
}

class LoadingStateDelegate : LoadingState {
    private var loadingStateView: LoadingStateView? = null

    /**
     * The decorative argument is ignored, so the view is always wrapped. The library returns the
     * view unwrapped when its Decorative reports that it is not decorated, and it applies that
     * Decorative's content decor view.
     */
    override fun View.decorate(listener: OnReloadListener, decorative: Decorative): View =
        LoadingStateView(this, listener).also { loadingStateView = it }.decorView

    override fun Activity.decorateContentView(listener: OnReloadListener, decorative: Decorative) {
        loadingStateView = LoadingStateView(this, listener)
    }

    override fun registerView(vararg viewDelegates: LoadingStateView.ViewDelegate) {
        loadingStateView?.register(*viewDelegates)
    }

    override fun Activity.setDecorView(delegate: LoadingStateView.DecorViewDelegate) { loadingStateView?.addChildDecorView(delegate) }
    override fun Fragment.setDecorView(delegate: LoadingStateView.DecorViewDelegate) { loadingStateView?.addChildDecorView(delegate) }
    override fun Activity.setHeaders(vararg delegates: LoadingStateView.ViewDelegate) { loadingStateView?.setHeaders(*delegates) }
    override fun Fragment.setHeaders(vararg delegates: LoadingStateView.ViewDelegate) { loadingStateView?.setHeaders(*delegates) }

    override fun Activity.setToolbar(titleId: Int, navBtnType: NavBtnType, block: (ToolbarConfig.() -> Unit)?) =
        setToolbar(getString(titleId), navBtnType, block)

    override fun Activity.setToolbar(title: String?, navBtnType: NavBtnType, block: (ToolbarConfig.() -> Unit)?) {
        loadingStateView?.setHeaders(ToolbarViewDelegate(title, navBtnType, block))
    }

    override fun Fragment.setToolbar(titleId: Int, navBtnType: NavBtnType, block: (ToolbarConfig.() -> Unit)?) =
        setToolbar(getString(titleId), navBtnType, block)

    override fun Fragment.setToolbar(title: String?, navBtnType: NavBtnType, block: (ToolbarConfig.() -> Unit)?) {
        loadingStateView?.setHeaders(ToolbarViewDelegate(title, navBtnType, block))
    }

    override fun ToolbarViewDelegate(title: String?, navBtnType: NavBtnType, block: (ToolbarConfig.() -> Unit)?): BaseToolbarViewDelegate =
        BaseToolbarViewDelegate(ToolbarConfig(title, navBtnType).apply { block?.invoke(this) })

    override fun showLoadingView() { loadingStateView?.showLoadingView() }
    override fun showContentView() { loadingStateView?.showContentView() }
    override fun showErrorView() { loadingStateView?.showErrorView() }
    override fun showEmptyView() { loadingStateView?.showEmptyView() }
    override fun showCustomView(viewType: Any) { loadingStateView?.showView(viewType) }

    override fun updateToolbar(block: ToolbarConfig.() -> Unit) {
        loadingStateView?.getViewDelegate<BaseToolbarViewDelegate>(ViewType.TITLE)?.apply { config.block(); onBindToolbar() }
    }

    override fun <T : LoadingStateView.ViewDelegate> updateView(viewType: Any, block: T.() -> Unit) {
        loadingStateView?.getViewDelegate<T>(viewType)?.block()
    }
}
