/*
 * Shows a one-time feature guide as a bottom sheet. The companion show() does nothing once
 * AiDataUtil reports the guide as shown. It also does nothing when the activity is not an
 * AppCompatActivity, when its fragment manager is destroyed, or when a copy is already added under
 * TAG. Both buttons store the shown flag before dismissing, so later show() calls return early.
 * The try button also opens the AI chat screen through the IAiChatService that TheRouter resolves.
 */
package com.evdevan.module.aicoach.ui.pop

import com.evdevan.xunoversea.mibrofit.base.view.dialog.SheetConfig
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.therouter.TheRouter
import com.evdevan.module.aicoach.databinding.FragmentAiCoachFeatureGuideBinding
import com.evdevan.module.aicoach.utils.AiDataUtil
import com.evdevan.module.common.extend.setDebouncedClickListener
import com.evdevan.xunoversea.mibrofit.base.service.provider.IAiChatService
import com.evdevan.xunoversea.mibrofit.base.sheet.BaseBottomSheetDialogFragment
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
class AiCoachFeatureGuideFragment : BaseBottomSheetDialogFragment() {
    companion object {
        private const val TAG = "AiCoachFeatureGuideFragment"

        fun show(activity: Activity) {
            if (AiDataUtil.isShowAiFeatureGuide()) {
                return
            }
            XunLogUtil.e(TAG, "show dialog, activity=$activity")
            if (activity is AppCompatActivity) {
                val fragmentManager = activity.supportFragmentManager
                if (fragmentManager.isDestroyed) {
                    return
                }
                val existFragment = fragmentManager.findFragmentByTag(TAG)
                // Looking up TAG keeps repeated calls, such as from several resumes, from stacking
                // two sheets.
                if (existFragment is AiCoachFeatureGuideFragment && existFragment.isAdded) {
                    return
                }
                AiCoachFeatureGuideFragment().show(fragmentManager, TAG)
            }
        }
    }

    override var sheetConfig = SheetConfig(true)

    /**
     * The binding is inflated once per fragment instance, and onCreateView returns its root.
     */
    private val mBinding by lazy {
        FragmentAiCoachFeatureGuideBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initView() {
        mBinding.btnOk.setDebouncedClickListener {
            AiDataUtil.putShowAiFeatureGuide(true)
            // The sheet is dismissed even if the host state is already saved, without throwing.
            dismissAllowingStateLoss()
        }
        mBinding.btnTry.setDebouncedClickListener {
            AiDataUtil.putShowAiFeatureGuide(true)
            // If the service lookup returns null, nothing opens, but the flag is still stored and
            // the sheet still closes.
            activity?.let {
                TheRouter.get(IAiChatService::class.java)?.jumpAIActivity(it)
            }
            dismissAllowingStateLoss()
        }
    }
}
