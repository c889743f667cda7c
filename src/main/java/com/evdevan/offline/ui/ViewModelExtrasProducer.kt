/*
 * Supplies CreationExtras for a ViewModel lookup: the given producer's result if there is one,
 * else the activity's default extras.
 */
package com.evdevan.offline.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProducer(
    private val extrasProducer: (() ->CreationExtras) ?,
    private val activity : ComponentActivity
) : () ->CreationExtras{
    override fun invoke(): CreationExtras {
        // A null producer, or a producer that returns null, falls back to the default.
        val factory = extrasProducer?.invoke()
        if(factory != null){
            return factory
        }
        return this.activity.defaultViewModelCreationExtras
    }
}
