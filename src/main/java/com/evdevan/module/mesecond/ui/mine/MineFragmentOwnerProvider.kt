/*
 * Wraps an owner-producing lambda as a function object; each invoke calls the producer again
 * without caching.
 */
package com.evdevan.module.mesecond.ui.mine

import androidx.lifecycle.ViewModelStoreOwner

class MineFragmentOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
