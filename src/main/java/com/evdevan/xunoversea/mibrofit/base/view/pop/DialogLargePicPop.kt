package com.evdevan.xunoversea.mibrofit.base.view.pop

import android.content.Context

import razerdp.basepopup.BasePopupWindow

/**
 * Full-screen popup that shows a large picture; the caller sets its content view, size and
 * background.
 */
class DialogLargePicPop(context: Context) : BasePopupWindow(context)
