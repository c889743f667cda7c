/*
 * Hosts a scanning RemoteView in a full-screen activity and hands the first decoded value back to
 * the caller. onCreate works out a square box centred on the screen, builds the view, wires its
 * result and light callbacks, adds it to the rim container, and then sets up the back and flash
 * handlers. The lifecycle overrides pass each stage on to the view. onCreate has already passed it
 * the saved state. A decoded value finishes the activity with RESULT_OK and the value under
 * SCAN_RESULT. Both back paths finish it with RESULT_CANCELED.
 */
package com.evdevan.scan.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback

import com.huawei.hms.hmsscankit.RemoteView
import com.evdevan.model_scan.R
import com.evdevan.model_scan.databinding.ScanActivityDefinedBinding
import leo.work.support.Support.ToolSupport.LeoSupport
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity

class ScanDefinedActivity : BaseBindingActivity<ScanActivityDefinedBinding>() {

    /**
     * Side of the square scan box in dp. onCreate converts it to pixels using the display density.
     */
    private val SCAN_FRAME_SIZE = 240
    //控件
    private var remoteView: RemoteView? = null

    /**
     * setFlashOperation sets index 0 when the light was off before the click and index 1 when it
     * was on.
     */
    private val img = intArrayOf(R.drawable.scan_flashlight_on, R.drawable.scan_flashlight_off)
    private var mScreenWidth = 0
    private var mScreenHeight = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LeoSupport.fullScreenWithInsets(this, binding?.root, false, false)
        
        LeoSupport.setParaTop(binding?.rlTitle)

        val density = resources.displayMetrics.density
        mScreenWidth = resources.displayMetrics.widthPixels
        mScreenHeight = resources.displayMetrics.heightPixels

        // Example: at density 3, 240 dp becomes 720 px. On a 1080×2340 screen the box spans left
        // 180 to right 900 and top 810 to bottom 1530. Integer division drops any odd pixel.
        val scanFrameSize = (SCAN_FRAME_SIZE * density).toInt()
        val rect = Rect()
        rect.left = mScreenWidth / 2 - scanFrameSize / 2
        rect.right = mScreenWidth / 2 + scanFrameSize / 2
        rect.top = mScreenHeight / 2 - scanFrameSize / 2
        rect.bottom = mScreenHeight / 2 + scanFrameSize / 2

        remoteView = RemoteView.Builder()
            .setContext(this)
            .setBoundingBox(rect)
            .setFormat(8191)
            .build()

        // This is the only place the flash button is made visible. Nothing in this class hides it
        // again.
        remoteView?.setOnLightVisibleCallback { visible ->
            if (visible) {
                binding?.flushBtn?.visibility = View.VISIBLE
            }
        }

        // Only the first result entry is used, and only when its originalValue is non-empty.
        // Otherwise the callback does nothing and the activity stays open.
        remoteView?.setOnResultCallback { result ->
            if (result != null && result.isNotEmpty()) {
                if (result[0] != null && !TextUtils.isEmpty(result[0]?.originalValue)) {
                    val intent = Intent()
                    intent.putExtra(SCAN_RESULT, result[0]?.originalValue)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
        // Only onCreate receives the saved state. The overrides below forward the later lifecycle
        // stages.
        remoteView?.onCreate(savedInstanceState)

        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        binding?.rim?.addView(remoteView,params)

        setBackOperation()
        setFlashOperation()

        initListener()


    }

    private fun initListener() {
        // The callback is enabled from the start and bound to this activity's lifecycle, so system
        // back always goes through performBackAction.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                performBackAction()
            }
        })
    }

    /**
     * Both system back and the back image call this, so both report RESULT_CANCELED with no data
     * intent.
     */
    private fun performBackAction() {
        setResult(Activity.RESULT_CANCELED) // 取消
        finish()
    }

    private fun setFlashOperation() {
        binding?.flushBtn?.setOnClickListener {
            // The light state is read before toggling, so the icon shows the new state: on→off
            // sets img[1] and off→on sets img[0].
            if (remoteView?.lightStatus == true) {
                remoteView?.switchLight()
                binding?.flushBtn?.setImageResource(img[1])
            } else {
                remoteView?.switchLight()
                binding?.flushBtn?.setImageResource(img[0])
            }
        }
    }

    private fun setBackOperation() {
        binding?.backImg?.setOnClickListener {
            performBackAction()
        }
    }

    override fun onStart() {
        super.onStart()
        remoteView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        remoteView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        remoteView?.onPause()
    }

    override fun onStop() {
        super.onStop()
        remoteView?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        remoteView?.onDestroy()
    }

    companion object {
        const val REQUEST_CODE_PHOTO = 0X1113
        /**
         * Extra key under which onCreate returns the decoded string.
         */
        const val SCAN_RESULT = "SCAN_RESULT"
    }
}
