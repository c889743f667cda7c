/*
 * Supplies ViewModel creation extras: the caller's producer wins when it returns non-null;
 * otherwise the lazily held owner's default extras, or empty extras when that owner offers no
 * defaults.
 */
package com.evdevan.module.mesecond.ui.mine

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class MineFragmentExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasPersonal = extrasProducer?.invoke()
        return if (extrasPersonal != null) {
            extrasPersonal
        } else {
            // The owner delegate is read only on this branch, so a non-null producer result never
            // touches the owner.
            val owner = ownerDelegate.value
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
