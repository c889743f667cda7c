/*
 * Lint-checked int constants 0, 1 and 2 for a corner-rounding setting.
 */
package com.evdevan.model.selector.dialog;

import androidx.annotation.IntDef;

@IntDef({CornerRound.Top, CornerRound.No, CornerRound.All})
public @interface CornerRound {

    int Top = 1;
    int No = 0;
    int All = 2;

}
