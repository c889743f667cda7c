/*
 * Opens the privacy policy and then closes itself. On create it shows a loading dialog and asks
 * the backend for the regulation URL. On success it routes to the web page with that URL and the
 * policy title; on failure it routes to the about page.
 */
package com.evdevan.module.thirdsync.healthconnect

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.evdevan.module.thirdsync.databinding.TsyncActivityActionHealthConnectBinding
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.net.BaseUserNet
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog

class HealthConnectActionActivity : BaseBindingActivity<TsyncActivityActionHealthConnectBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No layout content is filled in; the activity exists only to run this request and finish
        // in either callback.
        goToPrivacyActivity()
    }


    /**
     * 跳转到隐私政策页面
     * 请求后台隐私政策地址，失败时跳转到关于页面
     */
    private fun goToPrivacyActivity() {
        LoadingDialog.showLoading(this)
        val requestNet = BaseUserNet()
        requestNet.getRegulations(2, object : BaseUserNet.OnGetRegulationsCallBack {
            override fun onSuccess(url: String) {
                // Both callbacks dismiss the loader first, so it never stays on screen after this
                // activity navigates away.
                LoadingDialog.dismissLoading()
                ARouter.getInstance().build("/app/web").withString("title", StringDao.getStringId(
                    R.string.protocol_yinsizhengce)).withString("url", url).navigation()
                // finish() follows navigation so this screen is not left in the back stack behind
                // the web page.
                finish()
            }

            override fun onFail(error: Int, msg: String) {
                LoadingDialog.dismissLoading()
                ARouter.getInstance().build("/meSecond/about").navigation()
                finish()
            }
        })
    }
}
