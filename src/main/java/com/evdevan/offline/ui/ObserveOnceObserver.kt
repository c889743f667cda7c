/*
 * An Observer that removes itself from its LiveData on the first value it gets, then passes that
 * value to the callback.
 */
package com.evdevan.offline.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class ObserveOnceObserver(
    private val liveData: LiveData<Any>,
    private val callback: (Any) -> Unit
) : Observer<Any> {
    override fun onChanged(value: Any) {
        // Removed before the callback runs, so a value the callback sets does not reach this
        // observer again.
        liveData.removeObserver(this)
        callback(value)
    }
}
