/*
 * Supplies the activity's ViewModelStore on demand, so ViewModels are kept and shared at activity
 * scope.
 */
package com.evdevan.offline.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(
    private val activity : ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return this.activity.viewModelStore
    }
}
