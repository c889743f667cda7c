/*
 * Builds the member-styled error state for LoadingStateView: it inflates the shared base error
 * layout, sets the localized error and retry texts, recolors them with member colors, and passes
 * retry clicks on to the loading view's reload listener.
 */
package com.evdevan.module.member.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dylanc.loadingstateview.LoadingStateView
import com.dylanc.loadingstateview.ViewType
import com.evdevan.module.common.extend.setDebouncedClickListener
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao

/**
 * 会员模块的错误态视图：使用会员配色的错误提示与重试按钮，点击重试触发 reload。
 */
class MemberErrorViewDelegate : LoadingStateView.ViewDelegate(ViewType.ERROR) {
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.base_layout_error, parent, false)
        val context = inflater.context
        view.findViewById<TextView>(R.id.btn_reload).apply {
            text = StringDao.getStringId(R.string.common_retry)
        }
        view.findViewById<TextView>(R.id.tv_error_text).apply {
            text = StringDao.getStringId(R.string.sport_report_data_load_failed)
            setTextColor(ContextCompat.getColor(context, R.color.member_text_secondary))
        }
        // The retry button is looked up a second time to apply the member background and text
        // color; its text was already set above.
        view.findViewById<TextView>(R.id.btn_reload).apply {
            setBackgroundResource(com.evdevan.module.member.R.drawable.member_bg_subscribe_btn)
            setTextColor(ContextCompat.getColor(context, R.color.member_subscribe_btn_text))
            setDebouncedClickListener {
                // Because of the safe call, a click does nothing when no reload listener has been
                // set.
                onReloadListener?.onReload()
            }
        }
        return view
    }
}
