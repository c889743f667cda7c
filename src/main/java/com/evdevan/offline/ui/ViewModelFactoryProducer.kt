/*
 * Supplies the activity's default ViewModelProvider.Factory each time it is invoked, for lazy
 * ViewModel creation.
 */
package com.evdevan.offline.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(
    private val activity : ComponentActivity
) : () -> ViewModelProvider.Factory{

    override fun invoke(): ViewModelProvider.Factory {
        return this.activity.defaultViewModelProviderFactory
    }
}
