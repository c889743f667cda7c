/*
 * Picks the ViewModel factory: the lazily held owner's default factory when that owner declares
 * one, otherwise the fragment's own default factory.
 */
package com.evdevan.module.mesecond.ui.mine

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class MineFragmentFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        val factoryOwner = owner as? HasDefaultViewModelProviderFactory
        val factoryParent = factoryOwner?.defaultViewModelProviderFactory
        // This fallback covers an owner that is not a HasDefaultViewModelProviderFactory, so a
        // plain owner still gets a usable factory.
        return factoryParent ?: fragment.defaultViewModelProviderFactory
    }
}
