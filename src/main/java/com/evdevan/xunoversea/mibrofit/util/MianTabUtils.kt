/*
 * Maps a main-screen tab view to its position by view id; a null view or an unlisted id gives -1.
 */
package com.evdevan.xunoversea.mibrofit.util

import android.view.View
import com.evdevan.xunoversea.mibrofit.R

object MianTabUtils {

    /**
     * 根据当前 tab 的 view 解析它对应的 index
     */
    fun resolveTabPosition(tabView: View?): Int {
        if (tabView == null) {
            return -1
        }
        return when (tabView.id) {
            R.id.iv_tab1 -> 0
            R.id.iv_tab2 -> 1
            // Positions follow the on-screen order, not the id names: iv_tab5 is 2.
            R.id.iv_tab5 -> 2
            R.id.iv_tab3 -> 3
            R.id.iv_tab4 -> 4
            else -> -1
        }
    }
}
