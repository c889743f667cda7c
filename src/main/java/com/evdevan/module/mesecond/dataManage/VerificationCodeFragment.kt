/*
 * Full-screen, non-draggable bottom sheet that emails a verification code to the current user.
 * Once the code is entered, it asks the view model to download data for the id given in its
 * arguments. A send happens as soon as the view is created and again on each debounced tap of the
 * send button. A successful send starts a 60-second countdown that disables that button. A
 * completed code shows a loading dialog, then one of three things happens: the download URL goes
 * to the host's VerifyCodeResultListener and the sheet closes, the failure view appears, or the
 * generic error handler takes over.
 */
package com.evdevan.module.mesecond.dataManage

import com.evdevan.xunoversea.mibrofit.base.view.dialog.SheetConfig
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.evdevan.module.common.extend.hide
import com.evdevan.module.common.extend.setDebouncedClickListener
import com.evdevan.module.common.extend.show
import leo.work.support.Support.ToolSupport.LeoSupport
import com.evdevan.module.mesecond.bean.RequestResult
import com.evdevan.module.mesecond.databinding.MsFragmentVerificationCodeBinding
import com.evdevan.module.mesecond.interfaces.VerifyCodeResultListener
import com.evdevan.module.mesecond.viewmodels.MineViewModel
import com.evdevan.module.mesecond.widget.VerificationCodeInput
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.net.ErrorHandler
import com.evdevan.xunoversea.mibrofit.base.sheet.BaseBottomSheetDialogFragment
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog

class VerificationCodeFragment : BaseBottomSheetDialogFragment() {

    private var resultListener: VerifyCodeResultListener? = null

    override var sheetConfig: SheetConfig = SheetConfig(
        isFullScreen = true,
        isDraggable = false,
    )

    private val mBinding by lazy {
        MsFragmentVerificationCodeBinding.inflate(layoutInflater)
    }

    private val mId by lazy {
        // Falls back to 0 when the sheet has no arguments or lacks this key; show() always
        // supplies it.
        arguments?.getInt(ARGUMENTS_ID) ?: 0
    }

    private val mViewModel by viewModels<MineViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Insets go onto the lazily inflated root, and every other method reuses this same binding
        // instance.
        LeoSupport.setupSystemBarInsets(mBinding.root, requireActivity(), true)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        send()
    }

    /**
     * Counts down 60 s in 1 s ticks, so with 42000 ms left the button shows the resend text plus "
     * (42s)". onFinish re-enables the button and restores the send label. It is cancelled in
     * onDestroyView so ticks stop touching the binding.
     */
    var timer:CountDownTimer? = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            mBinding.codeSend.isEnabled =false
            mBinding.codeSend.text = StringDao.getStringId(R.string.captcha_resend) + " (${millisUntilFinished.div(1000)}s)"
        }

        override fun onFinish() {
            mBinding.codeSend.isEnabled =true
            mBinding.codeSend.text = StringDao.getStringId(R.string.captcha_send)
        }
    }

    private fun initView() {
        mBinding.codeDesc.text  = String.format(StringDao.getStringId(R.string.captcha_email_tip), UserDao.getEmail())
        mBinding.close.setOnClickListener {
            dismiss()
        }

        mBinding.verificationCodeInput.setTextChangeListener(object :
            VerificationCodeInput.OnTextChangeListener {
            override fun onComplete(view: View?, content: String?) {
                content?.let { onVerificationCodeComplete(it) }
            }

            override fun onTextChange(view: View?, content: String?) {

            }
        })

        mBinding.codeSend.setDebouncedClickListener {
            send()
        }

    }

    /**
     * Hides any earlier failure message first. On a false result only the try-later toast shows
     * and the timer is not started, so the button stays enabled.
     */
    private fun send() {
        mBinding.fail.hide()
        val email = UserDao.getEmail()
        mViewModel.sendCode(email!!){
            if (it) {
                ToastUtils.show(StringDao.getStringId(R.string.send_verify_code_to) + email.trim())
                timer?.start()
            }else{
                ToastUtils.show(StringDao.getStringId(R.string.send_code_later))
            }
        }
    }

    /**
     * Reached only when the input reports completion with non-null content. The loading dialog is
     * dismissed before the result is examined, so every branch leaves it closed.
     */
    private fun onVerificationCodeComplete(code: String) {
        LoadingDialog.showLoading(requireActivity())
        mViewModel.downloadData( mId, code){
            LoadingDialog.dismissLoading()

            when(it){
                is RequestResult.DownloadSuccess -> {
                    resultListener?.onBottomSheetResult(it.downloadUrl)
                    dismiss()
                }

                is RequestResult.DownloadFail -> {
                    mBinding.fail.show()
                }

                else -> {
                    // Any other RequestResult subtype leaves the sheet open and reports through
                    // the generic handler with no error object.
                    ErrorHandler.handleError(null)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host context that does not implement the listener throws, so the sheet
        // cannot run under such a host.
        if (context is VerifyCodeResultListener) {
            resultListener = context
        } else {
            throw RuntimeException("$context must implement VerifyCodeResultListener")
        }
    }


    override fun onDestroyView() {
        timer?.cancel()
        super.onDestroyView()
    }

    companion object {

        const val COURSE_INFO_FRAGMENT_TAG = "VerificationCodeFragment"
        const val ARGUMENTS_ID = "download_id"

        fun show (id: Int,  supportFragmentManager: FragmentManager) {
            // Does nothing once the manager is destroyed. It returns early when a sheet with this
            // tag is already added, so repeated calls open a single sheet.
            if (!supportFragmentManager.isDestroyed) {
                val fragment = supportFragmentManager.findFragmentByTag(COURSE_INFO_FRAGMENT_TAG)
                if (fragment is VerificationCodeFragment && fragment.isAdded) {
                    return
                }
                val bundle = Bundle()
                bundle.putInt(ARGUMENTS_ID, id)
                val f = VerificationCodeFragment()
                f.arguments = bundle
                f.show(supportFragmentManager, COURSE_INFO_FRAGMENT_TAG)
            }
        }
    }
}
