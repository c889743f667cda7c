package com.evdevan.model_network

import androidx.lifecycle.ViewModel

/** ViewModel base of the screens that request the back end through [HttpEngine]. */
open class BaseViewModel : ViewModel()
