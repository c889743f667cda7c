/*
 * Adapts a lambda to a lifecycle Observer, passing every changed value straight to that function.
 */
package com.evdevan.module.device.ui

import androidx.lifecycle.Observer

internal class BaseDeviceFragmentObserver<T>(
    private val function: (T?) -> Unit
) : Observer<T> {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

}
