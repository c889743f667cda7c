/*
 * Contract for moving the collection flow back or forward one step.
 */
package com.evdevan.module.aicoach.ui.collection

interface AiStepNavigator {
    fun goPrev()
    fun goNext()
}
