/*
 * Source-retained IntDef of four dialog style ids, 0 to 3, which lint checks against arguments to
 * DialogConfig.setDialogStyle.
 */
package com.evdevan.model.selector.dialog;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({DialogStyle.Default, DialogStyle.One, DialogStyle.Two, DialogStyle.Three})
@Retention(RetentionPolicy.SOURCE)
public @interface DialogStyle {

    int Default = 0;
    int One = 1;
    int Two = 2;
    int Three = 3;
}
