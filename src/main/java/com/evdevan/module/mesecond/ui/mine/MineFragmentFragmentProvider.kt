/*
 * Returns the fragment it was built with, as a no-argument function object.
 */
package com.evdevan.module.mesecond.ui.mine

import androidx.fragment.app.Fragment

class MineFragmentFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
