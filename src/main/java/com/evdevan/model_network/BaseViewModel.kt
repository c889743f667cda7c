package com.evdevan.model_network

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * ViewModel base of the screens that request the back end through [HttpEngine]. Requests handed
 * to [addDisposable] are disposed when the view model is cleared, so no answer reaches a closed
 * screen.
 */
open class BaseViewModel : ViewModel() {
    private val compositeDisposable = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /** Media type of the JSON request bodies the view models post. */
    fun getContentType_JSON(): String = "application/json; charset=utf-8"

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}
