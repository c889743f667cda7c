/*
 * Shows one padel course action in a bottom sheet: a hero image, an uppercased title and numbered
 * lists of focus points and common errors. The action id arrives in the fragment arguments through
 * newInstance. It is resolved through the hosting activity, and the sheet dismisses itself when
 * that lookup fails. onStart and onResume post a sizing pass that makes the sheet 90% of its
 * container's height and locks it expanded. It retries until the container has been measured.
 */
package com.evdevan.module.padel.ui.dialog

import com.evdevan.xunoversea.mibrofit.base.view.dialog.SheetConfig
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evdevan.module.common.image.glide.ImageLoader
import com.evdevan.module.padel.R
import com.evdevan.module.padel.bean.PadelCourseAction
import com.evdevan.module.padel.databinding.PadelSheetCourseActionBinding
import com.evdevan.module.padel.ui.attachGlassSafe
import com.evdevan.xunoversea.mibrofit.base.sheet.BaseBottomSheetDialogFragment

import java.util.Locale

import kotlin.math.roundToInt

class PadelCourseActionDialog : BaseBottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the insets listener reads it later, so it
     * can be null there.
     */
    private var _binding: PadelSheetCourseActionBinding? = null

    override var sheetConfig: SheetConfig =
        SheetConfig(
            handleEnabled = false,
            nestedScrollEnabled = true,
            hasScrim = true,
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = PadelSheetCourseActionBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Installed before the action lookup, so the insets listener is registered even when the
        // sheet then dismisses itself.
        applyActionSheetBottomInset(view)
        val binding = _binding ?: return
        // Null arguments, an activity that is not a PadelCourseActionHost, or an unknown id all
        // yield null, and the sheet closes without binding anything.
        val action = resolveActionFromHost() ?: run {
            dismissAllowingStateLoss()
            return
        }

        bindHeroImage(binding, action)
        binding.padelSheetActionTitle.text =
            action.actionName?.trim().orEmpty().ifBlank { "—" }.uppercase(Locale.ROOT)
        binding.padelSheetActionTitleBlur.attachGlassSafe(
            binding.padelSheetActionBlurBackdrop,
            requireContext(),
            "[module-padel/PadelCourseActionDialog]",
            "title blur"
        )
        // Each card hides itself when its list has no non-blank lines.
        fillBulletCard(
            cardRoot = binding.padelSheetActionFocusCard,
            listHost = binding.padelSheetActionFocusList,
            items = action.actionPointsList,
        )
        fillBulletCard(
            cardRoot = binding.padelSheetActionErrorsCard,
            listHost = binding.padelSheetActionErrorsList,
            items = action.commonErrorsList,
        )

        binding.padelSheetActionScroll.resolveScrollAndSheetDragConflict()

        binding.padelSheetActionClose.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun onStart() {
        super.onStart()
        // Runs in both onStart and onResume; posting to the sheet view defers the sizing until
        // after its pending layout.
        ensureActionSheetHeight()
        val navBarColor = ContextCompat.getColor(requireContext(), R.color.padel_bg_page)
        (dialog as? BottomSheetDialog)?.window?.apply {
            setNavigationBarColor(navBarColor)
            // From Q on, the system contrast scrim is turned off so the bar shows the page color
            // as set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                isNavigationBarContrastEnforced = false
            }
        }
        (dialog as? BottomSheetDialog)?.findViewById<ViewGroup?>(
            com.google.android.material.R.id.design_bottom_sheet
        )?.apply {
            // Dropping the container's background lets the layout's own background show; children
            // are clipped to the sheet bounds.
            clipChildren = true
            background = null
        }
    }

    override fun onResume() {
        super.onResume()
        ensureActionSheetHeight()
    }

    private fun ensureActionSheetHeight() {
        // Returns silently when the dialog is not a BottomSheetDialog or has no sheet view.
        val bottomSheet = (dialog as? BottomSheetDialog)
            ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?: return
        bottomSheet.post { applyActionSheetHeight() }
    }

    // Pins the sheet to a fixed share of the container height, fully expanded.
    private fun applyActionSheetHeight() {
        val dlg = dialog as? BottomSheetDialog ?: return
        val sheet = dlg.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?: return
        val contentFrame = sheet.parent as? View ?: return
        val containerH = contentFrame.height
        // The container is not measured yet, so try again after the next layout pass instead of
        // computing from zero.
        if (containerH <= 0) {
            contentFrame.post { applyActionSheetHeight() }
            return
        }

        // With containerH 2000, topOffset is round(2000 × 0.1) = 200 and sheetHeight is 1800.
        val topOffset = (containerH * (1f - SHEET_HEIGHT_SCREEN_RATIO)).roundToInt()
        val sheetHeight = containerH - topOffset

        val lp = sheet.layoutParams
        if (lp is CoordinatorLayout.LayoutParams) {
            // The sheet fills its parent; its visible top is then set by expandedOffset, not by
            // the view's own height.
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            sheet.layoutParams = lp
        }

        BottomSheetBehavior.from(sheet).apply {
            peekHeight = sheetHeight
            maxHeight = sheetHeight
            expandedOffset = topOffset
            // expandedOffset only applies when fit-to-contents is off; skipCollapsed makes a hide
            // go straight from expanded.
            isFitToContents = false
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        sheet.requestLayout()
    }

    private fun applyActionSheetBottomInset(root: View) {
        // Extra bottom padding for the scroll content, read once, independent of the inset size.
        val contentExtraPx = resources.getDimensionPixelSize(
            com.evdevan.xunoversea.mibrofit.base.R.dimen.dp_28
        )
        // The root's bottom padding follows the navigation bar height; the insets are returned
        // unconsumed so children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            val navBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            v.updatePadding(bottom = navBottom)
            val scroll = _binding?.padelSheetActionScroll
            scroll?.updatePadding(bottom = contentExtraPx)
            insets
        }
        // Asks for a new insets dispatch so the listener runs even if insets were already
        // delivered.
        ViewCompat.requestApplyInsets(root)
    }

    // Keeps parents (including the sheet) from stealing the scroll gesture.
    private fun View.resolveScrollAndSheetDragConflict() {
        setOnTouchListener { view, event ->
            when (event.actionMasked) {
                // On down and move, every ancestor up to the root is told not to intercept, the
                // sheet included.
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    var p = view.parent
                    while (p != null) {
                        p.requestDisallowInterceptTouchEvent(true)
                        p = p.parent
                    }
                }
            }
            // Returning false leaves the event to the scroll view's own handling.
            false
        }
    }

    override fun onDestroyView() {
        // Cleared before super so any later callback sees null rather than a stale binding.
        _binding = null
        super.onDestroyView()
    }

    private fun bindHeroImage(binding: PadelSheetCourseActionBinding, action: PadelCourseAction) {
        ImageLoader.load(
            context = binding.padelSheetActionHeroIv.context,
            url = action.gifUrl?.trim()?.takeIf { it.isNotEmpty() },
            imageView = binding.padelSheetActionHeroIv,
            placeholderResId = R.drawable.padel_placeholder_action_thumb,
        )
    }

    private fun resolveActionFromHost(): PadelCourseAction? {
        // getInt returns 0 for an absent key, so only null arguments stop here; a missing id
        // reaches the host as 0.
        val actionId = arguments?.getInt(ARG_ACTION_ID) ?: return null
        val host = activity as? PadelCourseActionHost ?: return null
        return host.findCourseAction(actionId)
    }

    private fun fillBulletCard(
        cardRoot: LinearLayout,
        listHost: LinearLayout,
        items: List<String>?,
    ) {
        // Cleared first so binding again does not duplicate rows.
        listHost.removeAllViews()
        // For [" grip ", " ", "stance"] this gives ["grip", "stance"], shown as "1. grip" and "2.
        // stance".
        val lines = (items ?: emptyList()).map { it.trim() }.filter { it.isNotEmpty() }
        cardRoot.isVisible = lines.isNotEmpty()
        if (lines.isEmpty()) return

        val ctx = requireContext()
        val textColor = ContextCompat.getColor(ctx, R.color.padel_text_primary)
        // One dp in pixels, rounded; at density 2.75 the gap is 3 px.
        val gapPx = (ctx.resources.displayMetrics.density * 1f).roundToInt()
        lines.forEachIndexed { i, line ->
            val tv = TextView(ctx).apply {
                includeFontPadding = false
                textSize = 14f
                // Adds 4 dp of extra spacing between wrapped lines.
                setLineSpacing(4f * ctx.resources.displayMetrics.density, 1f)
                setTextColor(textColor)
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                text = "${i + 1}. $line"
            }
            listHost.addView(
                tv,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                ).also { lp ->
                    if (i > 0) lp.topMargin = gapPx
                },
            )
        }
    }

    companion object {
        const val TAG = "PadelCourseActionDialog"
        private const val ARG_ACTION_ID = "arg_action_id"

        /**
         * The share of the container height the expanded sheet occupies.
         */
        private const val SHEET_HEIGHT_SCREEN_RATIO = 0.90f

        /**
         * The action id reaches the dialog only through this factory's arguments bundle.
         */
        fun newInstance(actionId: Int): PadelCourseActionDialog {
            return PadelCourseActionDialog().apply {
                arguments = Bundle().apply { putInt(ARG_ACTION_ID, actionId) }
            }
        }
    }
}
