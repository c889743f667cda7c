/*
 * Builds a vertical long image from health-ring data held by the hosting BaseShareActivity. It
 * shows a header with the user's avatar, name and date, a ring screenshot, up to three comparison
 * screenshots, a QR code and tip texts. Filter state comes from the fragment arguments or from
 * setLongImageFilter, and longImageFilterSet makes later pushed values win over the arguments.
 * applyLongImageFilter reads itemShotPaths, which setupShots fills, so it has to run after
 * setupShots. Without host data or a binding, onViewCreated stops after reading state and
 * populates nothing.
 */
package com.evdevan.module.sport.share

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScan
import leo.work.support.Support.Common.DateSupport
import com.evdevan.module.common.extend.hide
import com.evdevan.module.common.extend.ifShow
import com.evdevan.module.common.extend.show
import com.evdevan.module.common.image.glide.ImageLoader
import com.evdevan.module.sport.share.databinding.SportFragmentShareHealthRingLongImageBinding
import com.evdevan.xunoversea.mibrofit.base.BaseBindingFragment
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.model.HealthRingLongImageData
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
/**
 * 健康圆环竖向长图。
 *
 * 对外 setLongImageFilter(displayAll, codes) 更新底部对照截图的展示状态。
 */
class ShareHealthRingLongImageFragment :
    BaseBindingFragment<SportFragmentShareHealthRingLongImageBinding>(),
    LongImageFilterAware {

    /**
     * Taken from the host in bindFromHost; while it is null the view stays unpopulated and
     * codeForCompareIndex treats the ring type as 0.
     */
    private var longImageData: HealthRingLongImageData? = null
    private var longImageDisplayAll = true
    private var longImageSelectedCodes: Set<String> = emptySet()
    /**
     * Entry i belongs to compare slot i; it stays empty until setupShots runs, so a filter applied
     * earlier hides every slot.
     */
    private var itemShotPaths: List<String?> = emptyList()
    /**
     * Becomes true on the first setLongImageFilter call, after which readArguments no longer
     * overwrites the pushed values.
     */
    private var longImageFilterSet = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        bindFromHost()
        val data = longImageData ?: return
        val binding = binding ?: return
        setupTop(binding)
        setupShots(binding, data)
        // Runs after setupShots so itemShotPaths is set; ifShow here has the final say on the
        // visibility of every slot that setupShots loaded.
        applyLongImageFilter(binding)
        setupQr(binding)
    }

    private fun readArguments() {
        if (longImageFilterSet) return
        // Falls back to showing everything when there are no arguments or the key is absent.
        longImageDisplayAll = arguments?.getBoolean(KEY_DISPLAY_ALL, true) ?: true
        longImageSelectedCodes = arguments?.getStringArrayList(KEY_SELECTED_CODES)?.toSet() ?: emptySet()
    }

    private fun bindFromHost() {
        // A host of another type leaves longImageData null, so onViewCreated returns before
        // building anything.
        val host = activity as? BaseShareActivity ?: return
        longImageData = host.longImageHealthRingData
    }

    /**
     * Without a binding only the fields change. onViewCreated later applies them, and readArguments
     * keeps them instead of the argument values.
     */
    override fun setLongImageFilter(displayAll: Boolean, codes: Set<String>) {
        longImageFilterSet = true
        longImageDisplayAll = displayAll
        longImageSelectedCodes = codes
        val binding = binding ?: return
        applyLongImageFilter(binding)
    }

    /**
     * 按出图范围控制底部对照截图：有截图且全部展示或已选中时显示；一个都不显示时隐藏整个对照区。
     */
    private fun applyLongImageFilter(binding: SportFragmentShareHealthRingLongImageBinding) {
        val slots = compareImageViews(binding)
        var hasVisibleSlot = false
        slots.forEachIndexed { index, imageView ->
            val path = itemShotPaths.getOrNull(index).orEmpty()
            // A slot needs a path and either show-all or its code selected; e.g. displayAll=false,
            // codes={"steps"}, paths ["a","","c"] shows only slot 0, since slot 1 has no path and
            // slot 2's code is not selected.
            val show = path.isNotEmpty() && (longImageDisplayAll || longImageSelectedCodes.contains(codeForCompareIndex(index)))
            imageView.ifShow(show)
            if (show) {
                hasVisibleSlot = true
            }
        }
        // The whole compare area is hidden when no single slot qualifies.
        binding.layoutCompare.ifShow(hasVisibleSlot)
    }

    /** 底部 3 个对照位对应底部选择码 */
    private fun codeForCompareIndex(index: Int): String {
        // Maps slots to selection codes by ring type, e.g. type 3 gives steps, duration,
        // activity_hours and type 1 gives steps, calories, distance; indices beyond 2 get an empty
        // code.
        val type = longImageData?.healthRingType ?: 0
        return when (index) {
            0 -> "steps"
            1 -> if (type == 3) "duration" else "calories"
            2 -> when (type) {
                1 -> "distance"
                2 -> "duration"
                else -> "activity_hours"
            }
            else -> ""
        }
    }

    // ---------- 头部 ----------

    private fun setupTop(binding: SportFragmentShareHealthRingLongImageBinding) {
        val user = UserDao.getUser()
        if (user != null) {
            ImageLoader.loadCircle(requireContext(), user.avatar, binding.ivAvatar)
            binding.tvName.text = user.nickname
        }
        // A missing, zero or negative share date falls back to the current time.
        val dateMs = longImageData?.shareDateMs?.takeIf { it > 0 } ?: System.currentTimeMillis()
        binding.tvTime.text =
            DateSupport.toString(dateMs, "yyyy/MM/dd")
        XunLogUtil.e(
            "[ShareHealthRingLongImageFragment]",
            "setupTop, nickname=${user?.nickname}, dateMs=$dateMs"
        )
    }

    // ---------- 中间截图区 ----------

    private fun setupShots(binding: SportFragmentShareHealthRingLongImageBinding, data: HealthRingLongImageData) {
        // An empty ring path hides the whole ring card rather than loading nothing into it.
        val ringPath = data.ringShotPath!!
        if (ringPath.isEmpty()) {
            binding.cardHealthRing.hide()
            XunLogUtil.e("[ShareHealthRingLongImageFragment]", "圆环截图路径为空")
        } else {
            binding.cardHealthRing.show()
            ImageLoader.load(requireContext(), ringPath, binding.layoutHealthRing)
        }

        // Kept for applyLongImageFilter, which uses the same indices to decide visibility.
        itemShotPaths = data.itemShotPaths
        // Slots without a path are hidden and logged; slots with a path are loaded, and the filter
        // decides their visibility afterwards.
        compareImageViews(binding).forEachIndexed { index, imageView ->
            val path = itemShotPaths.getOrNull(index).orEmpty()
            if (path.isNullOrEmpty()) {
                imageView.hide()
                XunLogUtil.e("[ShareHealthRingLongImageFragment]", "列表项截图路径为空, position=$index")
            } else {
                ImageLoader.load(requireContext(), path, imageView)
            }
        }
    }

    /**
     * The order of this list defines the index that both itemShotPaths and codeForCompareIndex
     * rely on.
     */
    private fun compareImageViews(binding: SportFragmentShareHealthRingLongImageBinding): List<ImageView> {
        return listOf(
            binding.ivCompare0,
            binding.ivCompare1,
            binding.ivCompare2
        )
    }

    // ---------- 底部二维码 ----------

    private fun setupQr(binding: SportFragmentShareHealthRingLongImageBinding) {
        // A failure to build the QR code is only logged, and the tip texts below are still set.
        try {
            val logo = BitmapFactory.decodeResource(resources, com.evdevan.xunoversea.mibrofit.base.R.mipmap.base_ic_launcher)
            val option =
                HmsBuildBitmapOption.Creator()
                    .setQRLogoBitmap(logo)
                    .create()
            // Encodes the app download page as a 400×400 QR code with the launcher icon as its
            // centre logo.
            val bmp =
                ScanUtil.buildBitmap(
                    "https://cdn.example/app/down.html",
                    HmsScan.QRCODE_SCAN_TYPE,
                    400,
                    400,
                    option
                )
            binding.ivQr.setImageBitmap(bmp)
            logo.recycle()
        } catch (e: Exception) {
            XunLogUtil.e("[ShareHealthRingLongImageFragment]", "setupQr buildBitmap failed: ${e.message}")
        }
        // Placed outside the try so the tips appear even when the QR image could not be built.
        binding.tvTip.text = StringDao.getStringId(R.string.sport_detailed_shared_qr)
        binding.tvBottomTip.text = StringDao.getStringId(R.string.sport_detailed_shared_run)
    }

    companion object {
        private const val KEY_DISPLAY_ALL = "longImageDisplayAll"
        private const val KEY_SELECTED_CODES = "longImageSelectedCodes"

        /**
         * A null selectedCodes is stored as an empty list, so with displayAll=false no compare
         * slot is shown until codes are pushed.
         */
        fun newInstance(
            displayAll: Boolean = true,
            selectedCodes: ArrayList<String>? = null
        ): ShareHealthRingLongImageFragment {
            return ShareHealthRingLongImageFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_DISPLAY_ALL, displayAll)
                    putStringArrayList(KEY_SELECTED_CODES, selectedCodes ?: arrayListOf())
                }
            }
        }
    }
}
