/*
 * Builds and shows a popup menu of up to three sleep-related entries for one device, identified by
 * its MAC address. The companion function creates a new popup on each call and inflates its
 * layout. It sizes the content to a share of the screen and hides every entry the device does not
 * support. Each remaining entry opens a route and then dismisses the popup. The class adds nothing
 * to BasePopupWindow itself.
 */
package com.evdevan.module.health.pop

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ConvertUtils
import com.evdevan.module.health.R
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.system.ScreenUtils
import razerdp.basepopup.BasePopupWindow

class SleepRightPop(context: Context) : BasePopupWindow(context) {

    companion object {
        fun showSleepSetting(context: Context, mac: String?, anchorView: View?) {
            val popupWindow = SleepRightPop(context)
            val view = LayoutInflater.from(context).inflate(R.layout.health_item_sleep_pop, null)
            popupWindow.contentView = view
            popupWindow.setBackgroundColor(ContextCompat.getColor(context, R.color.color_journey_pop_bg))

            val tvItem1 = view.findViewById<TextView>(R.id.tvItem1)
            val tvItem2 = view.findViewById<TextView>(R.id.tvItem2)
            val tvItem3 = view.findViewById<TextView>(R.id.tvItem3)
            val llContent = view.findViewById<LinearLayout>(R.id.llContent)
            // Integer division happens before the multiply, so the width is truncated; e.g. screen
            // 1080 px minus 126 px (42dp at density 3) gives 954, 954/5 = 190, and 190*3 = 570 px.
            val mWidth = ScreenUtils.getScreenWidth(context).minus(ConvertUtils.dp2px(42f))
            llContent.layoutParams = LinearLayout.LayoutParams(mWidth / 5 * 3, ViewGroup.LayoutParams.WRAP_CONTENT)
            tvItem1.visibility = if (DeviceDao.isSupport(72)) View.VISIBLE else View.GONE
            tvItem2.visibility = if (DeviceDao.isSupport(105)) View.VISIBLE else View.GONE
            tvItem3.visibility = if (DeviceDao.isSupport(82)) View.VISIBLE else View.GONE
            // The bottom-edge shape is applied only when exactly one of items 2 and 3 is visible;
            // if both or neither show, the layout's own backgrounds stay, and item 1 never gets
            // it.
            if (tvItem2.visibility == View.GONE && tvItem3.visibility == View.VISIBLE) {
                tvItem3.background = ContextCompat.getDrawable(context, R.drawable.health_shape_sleep_pop_bottom)
            } else if (tvItem2.visibility == View.VISIBLE && tvItem3.visibility == View.GONE) {
                tvItem2.background = ContextCompat.getDrawable(context, R.drawable.health_shape_sleep_pop_bottom)
            }
            tvItem1.text = StringDao.getStringId(R.string.sleep_setting)
            tvItem2.text = StringDao.getStringId(R.string.sleep_science_title)
            tvItem3.text =StringDao.getStringId(R.string.sporadic_sleep_monitor)
            tvItem1.setOnClickListener {
                // The mac is passed even when null; the popup is dismissed after navigation
                // starts.
                ARouter.getInstance().build("/watch_setting/path_bind_sleep_interval")
                    .withString("mac", mac)
                    .navigation()
                popupWindow.dismiss()
            }
            tvItem2.setOnClickListener {
                //睡眠科学
                ARouter.getInstance().build("/watch_setting/health_monitor_setting").withString("mac", mac).withInt("type",2).navigation()
                popupWindow.dismiss()
            }
            tvItem3.setOnClickListener {
                ARouter.getInstance().build("/watch_setting/health_monitor_setting").withString("mac", mac).withInt("type",6).navigation()
                popupWindow.dismiss()
            }
            // Gravity is applied relative to anchorView, which may be null.
            popupWindow.setPopupGravity(Gravity.BOTTOM)
            popupWindow.showPopupWindow(anchorView)
        }
    }

}
