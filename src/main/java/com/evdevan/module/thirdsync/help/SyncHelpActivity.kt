/*
 * Shows a static help screen of four title and description pairs, read in order from string
 * resources. onCreate sets up a white centred toolbar and white status and navigation bars, fills
 * dataList, then passes it to a SyncHelpAdapter attached to tvList.
 */
package com.evdevan.module.thirdsync.help

import android.os.Bundle

import com.evdevan.module.thirdsync.R
import com.evdevan.module.thirdsync.bean.SyncHelpBean
import com.evdevan.module.thirdsync.databinding.TsyncActivityHelpBinding
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils

class SyncHelpActivity: BaseBindingActivity<TsyncActivityHelpBinding>() {
    val dataList: MutableList<SyncHelpBean> = ArrayList()
    lateinit var adatper: SyncHelpAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ToolbarUtils.setToolbarCenter2(this, StringDao.getStringId(R.string.third_sync_health_connect_data_loss),
            0, null,0,null, R.color.color_bg_white)
        initStatusNavigationBar(
            this, R.color.color_bg_white,
            R.color.color_bg_white)
        // Entries go in a fixed order, 1 to 4, and the adapter shows them in that order.
        dataList.add(SyncHelpBean(StringDao.getStringId(R.string.third_sync_title1), StringDao.getStringId(R.string.third_sync_desc1)))
        dataList.add(SyncHelpBean(StringDao.getStringId(R.string.third_sync_title2), StringDao.getStringId(R.string.third_sync_desc2)))
        dataList.add(SyncHelpBean(StringDao.getStringId(R.string.third_sync_title3), StringDao.getStringId(R.string.third_sync_desc3)))
        dataList.add(SyncHelpBean(StringDao.getStringId(R.string.third_sync_title4), StringDao.getStringId(R.string.third_sync_desc4)))
        adatper = SyncHelpAdapter(this, dataList)
        // If binding is null, no adapter is attached and the list stays empty.
        binding?.tvList?.adapter = adatper
    }
}
