/*
 * Defines a popup window type that inherits all behavior from BasePopupWindow.
 */
package com.evdevan.xunoversea.mibrofit.widget.pop

import android.content.Context
import razerdp.basepopup.BasePopupWindow

/**
 * The context passes straight to the BasePopupWindow constructor.
 */
class SleepRightPop(context: Context) : BasePopupWindow(context){
}
