/*
 * Base fragment that builds its view through a view-binding delegate and then wraps that view with
 * a loading-state delegate. onCreateView first creates the binding and then passes its root to
 * decorate, with the fragment itself as both reload listener and decorative. onResume runs the
 * onDataLoad hook once, guarded by isFirstLoad. The other overrides forward to one of the two
 * delegates, which hold the binding and the loading-state view that subclasses act on through
 * showLoadingView, showErrorView and the rest.
 */
package com.evdevan.xunoversea.mibrofit.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dylanc.loadingstateview.BaseToolbarViewDelegate
import com.dylanc.loadingstateview.Decorative
import com.dylanc.loadingstateview.LoadingState
import com.dylanc.loadingstateview.LoadingStateDelegate
import com.dylanc.loadingstateview.LoadingStateView
import com.dylanc.loadingstateview.NavBtnType
import com.dylanc.loadingstateview.OnReloadListener
import com.dylanc.loadingstateview.ToolbarConfig
import com.dylanc.viewbinding.base.FragmentBinding
import com.dylanc.viewbinding.base.FragmentBindingDelegate

abstract class BaseBindingFragment<VB : ViewBinding> : Fragment(),
    LoadingState, OnReloadListener, Decorative, FragmentBinding<VB> {
    /**
     * Holds the loading-state view created by decorate; the show*, update*, toolbar and header
     * calls below all act on this one instance.
     */
    private val loadingStateDelegate = LoadingStateDelegate()
    /**
     * Holds the binding created in onCreateView; the binding property reads through it.
     */
    private val fragmentBindingDelegate = FragmentBindingDelegate<VB>()

    /**
     * This is an instance field, so it stays false while the same fragment object lives on. A
     * subclass can set it back to true to make the next onResume call onDataLoad again.
     */
    var isFirstLoad = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The order matters: the binding is inflated first, then its root is wrapped. The
        // framework receives the view that decorate returns, not necessarily binding.root.
        return createViewWithBinding(inflater, container).decorate(this, this)
    }

    override fun onResume() {
        super.onResume()
        // onDataLoad runs before the flag is cleared. If it throws, the flag stays true and the
        // next resume tries again.
        if (isFirstLoad) {
            onDataLoad()
            isFirstLoad = false
        }
    }

    /**
     * This is an empty default hook that runs on the first onResume, when the view already exists.
     * Override it to start the first data load.
     */
    open fun onDataLoad() {}

    /**
     * Creates an ActivityResultLauncher for StartActivityForResult; call it before the fragment is
     * past CREATED.
     */
    protected fun createActivityResultLauncher(callback: ActivityResultCallback<ActivityResult>): ActivityResultLauncher<Intent> {
        return registerForActivityResult(ActivityResultContracts.StartActivityForResult(), callback)
    }

    /** True while the fragment is attached and its view exists (from its binding on, inside onCreateView), so async results may touch the UI. */
    fun checkFragmentAlive(): Boolean = isAdded && !isDetached && !isRemoving && activity != null && (view ?: runCatching { binding.root }.getOrNull()) != null

    /**
     * Forwards to the loading-state delegate so toolbars built here use its configuration.
     */
    override fun ToolbarViewDelegate(
        title: String?,
        navBtnType: NavBtnType,
        block: (ToolbarConfig.() -> Unit)?
    ): BaseToolbarViewDelegate {
        return loadingStateDelegate.ToolbarViewDelegate(title, navBtnType, block)
    }

    /**
     * Inside with, the delegate's own createViewWithBinding extension is resolved first. The call
     * therefore forwards to the delegate instead of calling this override again.
     */
    override fun Fragment.createViewWithBinding(inflater: LayoutInflater, container: ViewGroup?): View = with(fragmentBindingDelegate) {
        createViewWithBinding(inflater, container)
    }

    /**
     * The same with pattern applies here: decorate resolves to the loading-state delegate's
     * extension, which is given the fragment's view as receiver.
     */
    override fun View.decorate(listener: OnReloadListener, decorative: Decorative): View = with(loadingStateDelegate) {
        decorate(listener, decorative)
    }

    override fun Activity.decorateContentView(listener: OnReloadListener, decorative: Decorative) {
        with(loadingStateDelegate) {
            decorateContentView(listener, decorative)
        }
    }

    /**
     * Read through the delegate on each access, so it reflects whatever binding the delegate
     * currently holds.
     */
    override val binding: VB
        get() = fragmentBindingDelegate.binding

    /**
     * Registered view delegates, such as the error view, are kept by the loading-state delegate
     * and are used when the matching show call switches state.
     */
    override fun registerView(vararg viewDelegates: LoadingStateView.ViewDelegate) = with(loadingStateDelegate) {
        registerView(*viewDelegates)
    }

    override fun Activity.setDecorView(delegate: LoadingStateView.DecorViewDelegate): Unit = with(loadingStateDelegate) {
        setDecorView(delegate)
    }

    override fun Fragment.setDecorView(delegate: LoadingStateView.DecorViewDelegate): Unit = with(loadingStateDelegate) {
        setDecorView(delegate)
    }

    override fun Activity.setHeaders(vararg delegates: LoadingStateView.ViewDelegate): Unit = with(loadingStateDelegate) {
        setHeaders(*delegates)
    }

    override fun Fragment.setHeaders(vararg delegates: LoadingStateView.ViewDelegate): Unit = with(loadingStateDelegate) {
        setHeaders(*delegates)
    }

    override fun Activity.setToolbar(@StringRes titleId: Int, navBtnType: NavBtnType, block: (ToolbarConfig.() -> Unit)?): Unit = with(loadingStateDelegate) {
        setToolbar(titleId, navBtnType, block)
    }

    override fun Activity.setToolbar(title: String?, navBtnType: NavBtnType, block: (ToolbarConfig.() -> Unit)?): Unit = with(loadingStateDelegate) {
        setToolbar(title, navBtnType, block)
    }

    override fun Fragment.setToolbar(@StringRes titleId: Int, navBtnType: NavBtnType, block: (ToolbarConfig.() -> Unit)?): Unit = with(loadingStateDelegate) {
        setToolbar(titleId, navBtnType, block)
    }

    override fun Fragment.setToolbar(title: String?, navBtnType: NavBtnType, block: (ToolbarConfig.() -> Unit)?): Unit = with(loadingStateDelegate) {
        setToolbar(title, navBtnType, block)
    }

    /**
     * The show* calls switch which registered view is visible inside the wrapper that decorate
     * created in onCreateView.
     */
    override fun showContentView(): Unit = with(loadingStateDelegate) {
        showContentView()
    }

    override fun showCustomView(viewType: Any): Unit = with(loadingStateDelegate) {
        showCustomView(viewType)
    }

    override fun showEmptyView(): Unit = with(loadingStateDelegate) {
        showEmptyView()
    }

    override fun showErrorView(): Unit = with(loadingStateDelegate) {
        showErrorView()
    }

    override fun showLoadingView(): Unit = with(loadingStateDelegate) {
        showLoadingView()
    }

    override fun updateToolbar(block: ToolbarConfig.() -> Unit): Unit = with(loadingStateDelegate) {
        updateToolbar(block)
    }

    /**
     * The cast to T is left to the delegate; viewType picks which registered view the block
     * configures.
     */
    override fun <T : LoadingStateView.ViewDelegate> updateView(viewType: Any, block: T.() -> Unit): Unit = with(loadingStateDelegate) {
        updateView(viewType, block)
    }
}
