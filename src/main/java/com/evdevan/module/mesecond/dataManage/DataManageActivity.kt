/*
 * Shows the data management screen, with a white centered toolbar and two entries. The export
 * entry is tied to BaseConfigHelper.isUserDataExport() and opens the /data/export route. The data
 * share entry opens /third_sync/main whenever it is tapped. Both entries navigate by path through
 * TheRouter.
 */
package com.evdevan.module.mesecond.dataManage

import android.os.Bundle
import com.therouter.TheRouter
import com.evdevan.module.common.extend.ifShow
import com.evdevan.module.mesecond.databinding.MsActivityDataManageBinding
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.BaseConfigHelper
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils

class DataManageActivity : BaseBindingActivity<MsActivityDataManageBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolBar()
        initView()
    }

    private fun initToolBar() {
        ToolbarUtils.setToolbarCenter2(
            this,  StringDao.getStringId(R.string.data_manage_title), 0, null,
            0, null, R.color.color_bg_white
        )
        // Unlike the export screen, no decor view is passed here.
        initStatusNavigationBar(this, statusBarColor = R.color.color_bg_white, navigationBarColor = R.color.color_bg_white,
            blackStatusBarText = true, transparentStatusBar = true
        )
    }

    private fun initView(){
        binding?.export?.apply {
            // The click listener is attached inside the block given to ifShow, so it is tied to
            // the same config check that controls the entry.
            this.ifShow(BaseConfigHelper.isUserDataExport()) {
                setOnClickListener {
                    TheRouter.build("/data/export").navigation()
                }
            }
        }
        binding?.dataShare?.setOnClickListener {
            //第三方数据同步
            TheRouter.build("/third_sync/main").navigation()
        }
    }
}
