/*
 * Abstract base whose subclasses implement onBack, returning a Float value.
 */
package com.evdevan.module.aicoach.ui.price

abstract class BasePartHandle<T> {
    abstract fun onBack():Float
}
