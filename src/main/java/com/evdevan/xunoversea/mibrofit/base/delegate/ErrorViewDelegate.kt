/*
 * Error-state view for the loading-state library. It inflates layout_error and fills the retry
 * button and the message from StringDao, falling back to fixed English text. Tapping retry calls
 * the reload listener held by the base delegate.
 */
package com.evdevan.xunoversea.mibrofit.base.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dylanc.loadingstateview.LoadingStateView
import com.dylanc.loadingstateview.ViewType
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao

class ErrorViewDelegate : LoadingStateView.ViewDelegate(ViewType.ERROR){

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        // Passing false means the inflated view is not added to parent here; parent only supplies
        // layout params.
        val view = inflater.inflate(R.layout.layout_error,parent, false)
        val tvRetry = view.findViewById<TextView>(R.id.btn_reload)
        val tvText = view.findViewById<TextView>(R.id.tv_error_text)
        // The fallback applies when the lookup returns null or a blank string. For example, both
        // null and "  " show "Retry".
        tvRetry.text = (StringDao.getString("sport_report_retry") ?: "Retry").let {
            if(it.isBlank()){
                "Retry"
            }else{
                it
            }
        }
        // The same null-or-blank fallback applies to the failure message.
        tvText.text = (StringDao.getString("sport_report_data_load_failed") ?: "Load Data Failed!").let {
            if(it.isBlank()){
                "Load Data Failed!"
            }else{
                it
            }
        }
        tvRetry.setOnClickListener {
            // Because of the safe call, a tap does nothing when no reload listener has been set.
            onReloadListener?.onReload()
        }
        return view
    }
}
