// Stand-in for LoadingStateView (com.dylanc.loadingstateview): wraps a content view with header views and swaps in loading, error, empty or custom views.
package com.dylanc.loadingstateview

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

enum class ViewType { TITLE, LOADING, CONTENT, ERROR, EMPTY }

interface OnReloadListener {
    fun onReload() {}
}

class LoadingStateView @JvmOverloads constructor(private val contentView: View, private var onReloadListener: OnReloadListener? = null) {

    @JvmOverloads
    constructor(activity: Activity, listener: OnReloadListener? = null) :
        this(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0), listener)

    val decorView: LinearLayout = LinearLayout(contentView.context).apply { orientation = LinearLayout.VERTICAL }
    private var contentParent: ViewGroup = FrameLayout(contentView.context)
    private val inflater = LayoutInflater.from(contentView.context)
    private val delegates = HashMap<Any, ViewDelegate>()
    private val views = HashMap<Any, View>()
    private var currentType: Any = ViewType.CONTENT

    init {
        val parent = contentView.parent as? ViewGroup
        val params = contentView.layoutParams
        val index = parent?.indexOfChild(contentView) ?: 0
        parent?.removeView(contentView)
        if (params != null) decorView.layoutParams = params
        decorView.addView(contentParent, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        contentParent.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        parent?.addView(decorView, index)
    }

    fun setOnReloadListener(listener: OnReloadListener?) {
        onReloadListener = listener
    }

    fun register(vararg viewDelegates: ViewDelegate) {
        for (delegate in viewDelegates) delegates[delegate.viewType] = delegate
    }

    fun setHeaders(vararg viewDelegates: ViewDelegate) {
        viewDelegates.forEachIndexed { i, delegate ->
            register(delegate)
            delegate.onReloadListener = onReloadListener
            decorView.addView(delegate.onCreateView(inflater, decorView), i)
        }
    }

    fun addChildDecorView(delegate: DecorViewDelegate) {
        val child = delegate.onCreateDecorView(contentView.context, inflater)
        val newParent = delegate.getContentParent(child)
        val oldParent = contentParent
        while (oldParent.childCount > 0) {
            val view = oldParent.getChildAt(0)
            oldParent.removeViewAt(0)
            newParent.addView(view)
        }
        oldParent.addView(child, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        contentParent = newParent
    }

    fun getViewDelegate(viewType: Any): ViewDelegate? = delegates[viewType] ?: pool[viewType]

    fun showLoadingView() = showView(ViewType.LOADING)
    fun showContentView() = showView(ViewType.CONTENT)
    fun showErrorView() = showView(ViewType.ERROR)
    fun showEmptyView() = showView(ViewType.EMPTY)

    fun showView(viewType: Any) {
        if (viewType != ViewType.CONTENT && getViewDelegate(viewType) == null) return
        val old = if (currentType == ViewType.CONTENT) contentView else views[currentType]
        val view = if (viewType == ViewType.CONTENT) contentView else views.getOrPut(viewType) {
            val delegate = getViewDelegate(viewType)!!
            delegate.onReloadListener = onReloadListener
            delegate.onCreateView(inflater, contentParent).also { contentParent.addView(it) }
        }
        getViewDelegate(viewType)?.onReloadListener = onReloadListener
        currentType = viewType
        if (old !== view) old?.visibility = View.GONE
        view.visibility = View.VISIBLE
        view.bringToFront()
    }

    abstract class ViewDelegate(val viewType: Any) {
        var onReloadListener: OnReloadListener? = null
        abstract fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View
    }

    abstract class DecorViewDelegate {
        abstract fun onCreateDecorView(context: Context, inflater: LayoutInflater): View
        abstract fun getContentParent(decorView: View): ViewGroup
    }

    interface Animation {
        fun onStartShowAnimation(view: View, param: Any?)
        fun onStartHideAnimation(view: View, param: Any?)
    }

    fun interface PoolInitializer {
        fun onInitialize(pool: Pool)
    }

    class Pool {
        fun register(vararg viewDelegates: ViewDelegate): Pool {
            for (delegate in viewDelegates) pool[delegate.viewType] = delegate
            return this
        }
    }

    companion object {
        private val pool = HashMap<Any, ViewDelegate>()

        @JvmStatic
        fun setViewDelegatePool(initializer: PoolInitializer) = initializer.onInitialize(Pool())
    }
}
