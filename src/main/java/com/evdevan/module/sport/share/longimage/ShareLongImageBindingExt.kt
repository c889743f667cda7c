/*
 * Runs the block on a ViewBinding only when the receiver is non-null.
 */
package com.evdevan.module.sport.share.longimage

import androidx.viewbinding.ViewBinding

internal inline fun <reified VB : ViewBinding> VB?.withBinding(block: VB.() -> Unit) {
    this?.block()
}
