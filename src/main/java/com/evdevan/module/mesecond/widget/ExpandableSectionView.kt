/*
 * A header with a list of rows below it: users can select item ids in single-select or
 * multi-select mode, and the list animates open or shut. setItems rebuilds the rows, tags each row
 * with its item id and clears the selection. Row clicks and setSelected change selectedIds, and
 * updateSelection then redraws every row's status icon by reading the row tags and refreshes the
 * header summary. expand and collapse flip the expanded flag, rotate the header icon and call
 * runExpansionAnimation, which animates the container's layout height and reports progress from 0
 * to 1. onSelectionChanged fires only from row clicks, not from setSelected or setItems.
 */
package com.evdevan.module.mesecond.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.evdevan.module.common.extend.hide
import com.evdevan.module.common.extend.show
import com.evdevan.module.mesecond.R
import com.evdevan.module.mesecond.databinding.MsItemExpandableSectionChildBinding
import com.evdevan.module.mesecond.databinding.MsViewExpandableSectionBinding
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao

/**
 * 可折叠的选择视图
 */
class ExpandableSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The id is the key kept in selectedIds and in each row's tag, so rows that share an id are
     * selected together.
     */
    data class Item(val id: Int, val title: String, val description: String? = null)

    private var binding: MsViewExpandableSectionBinding? = null
    var onSelectionChanged: ((Set<Int>) -> Unit)? = null
    var onExpandStateChanged: ((Boolean) -> Unit)? = null
    var onExpandProgress: ((Float) -> Unit)? = null

    private var items: List<Item> = emptyList()
    /**
     * Keeps insertion order, so in single-select mode firstOrNull() is the one chosen id.
     */
    private val selectedIds: MutableSet<Int> = linkedSetOf()
    private var multiSelect: Boolean = false
    /**
     * Guards expand and collapse, so repeated calls do nothing and onExpandStateChanged fires once
     * per real change.
     */
    private var expanded: Boolean = false

    private var animator: ValueAnimator? = null

    init {
        orientation = VERTICAL
        // Passing this as the parent attaches the inflated layout directly to this LinearLayout.
        binding = MsViewExpandableSectionBinding.inflate(LayoutInflater.from(context), this)
        binding?.headerLayout?.setOnClickListener { toggle() }
    }

    fun setTitle(title: String) { binding?.tvTitle?.text = title }

    fun headerView(): View? = binding?.headerLayout

    /**
     * Call setSelected after this, because setSelected reads the mode set here and this call
     * clears any earlier selection.
     */
    fun setItems(newItems: List<Item>, multiSelectMode: Boolean) {
        this.items = newItems
        this.multiSelect = multiSelectMode
        this.selectedIds.clear()
        buildChildViews()
        updateSelection()
    }

    /**
     * In single-select mode only the first id in iteration order is kept. Ids that match no item
     * are stored anyway but light no row.
     */
    fun setSelected(ids: Set<Int>) { selectedIds.clear(); if (multiSelect) selectedIds.addAll(ids) else ids.firstOrNull()?.let { selectedIds.add(it) }; updateSelection() }
    /**
     * Duplicate ids in the list collapse in the set. In single-select mode the list's first
     * element wins, so [7, 4] keeps 7.
     */
    fun setSelected(ids: List<Int>) { selectedIds.clear(); if (multiSelect) selectedIds.addAll(ids) else ids.firstOrNull()?.let { selectedIds.add(it) }; updateSelection() }

    /**
     * Returns a copy, so callers cannot change the internal selection.
     */
    fun getSelectedIds(): Set<Int> = selectedIds.toSet()

    /**
     * The flag and the callback change at once, before the height animation ends. The icon turns
     * to 180 degrees over 200 ms.
     */
    fun expand(withAnimation: Boolean = true) { if (!expanded) { expanded = true; binding?.exportState.show(); runExpansionAnimation(expand = true, withAnimation = withAnimation); binding?.iconExpand?.animate()?.rotation(180f)?.setDuration(200)?.start(); onExpandStateChanged?.invoke(true) } }
    fun collapse(withAnimation: Boolean = true) { if (expanded) { expanded = false; binding?.exportState.hide(); runExpansionAnimation(expand = false, withAnimation = withAnimation); binding?.iconExpand?.animate()?.rotation(0f)?.setDuration(200)?.start(); onExpandStateChanged?.invoke(false) } }
    private fun toggle() { if (expanded) collapse() else expand() }

    private fun buildChildViews() {
        // Clears the old rows first, so repeated setItems calls do not stack rows.
        binding?.childrenContainer?.removeAllViews()
        items.forEach { item -> val v = createChildView(item); binding?.childrenContainer?.addView(v) }
    }

    private fun createChildView(item: Item): View {
        // attachToRoot is false so the row gets layout params from the container without being
        // added yet. buildChildViews adds it.
        val b = MsItemExpandableSectionChildBinding.inflate(LayoutInflater.from(context), binding?.childrenContainer, false)
        b.tvName.text = item.title
        // A blank description is hidden with GONE, so the row takes only the title's height.
        if (!item.description.isNullOrBlank()) { b.tvDesc.text = item.description; b.tvDesc.visibility = View.VISIBLE } else { b.tvDesc.text = ""; b.tvDesc.visibility = View.GONE }
        b.root.setOnClickListener { onChildClicked(item.id) }
        // The tag links the row back to its id. updateSelection skips rows without an Int tag.
        b.root.tag = item.id
        return b.root
    }

    private fun onChildClicked(id: Int) {
        // In multi-select, add returns false when the id is already present, so the click removes
        // it. In single-select, clicking the chosen row changes nothing, so a click cannot clear
        // the choice.
        if (multiSelect) { if (!selectedIds.add(id)) selectedIds.remove(id) } else { if (!selectedIds.contains(id)) { selectedIds.clear(); selectedIds.add(id) } }
        updateSelection(); onSelectionChanged?.invoke(getSelectedIds())
    }

    private fun updateSelection() {
        val container = binding?.childrenContainer ?: return
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i) ?: continue
            val id = child.tag as? Int ?: continue
            val selected = selectedIds.contains(id)
            val ivStatus = child.findViewById<ImageView>(R.id.ivStatus)
            if (ivStatus != null) {
                // Multi-select rows always show a checked or unchecked icon. Single-select shows
                // the icon only on the chosen row, using INVISIBLE so the other rows keep their
                // layout space.
                if (multiSelect) {
                    ivStatus.visibility = View.VISIBLE
                    ivStatus.setImageResource(if (selected) R.drawable.icon_check_e95c0e else R.drawable.icon_check_un_fff_a30)
                } else {
                    if (selected) {
                        ivStatus.visibility = View.VISIBLE
                        ivStatus.setImageResource(R.drawable.icon_check_e95c0e)
                    } else {
                        ivStatus.visibility = View.INVISIBLE
                    }
                }
            }
        }
        updateSummary()
    }

    private fun updateSummary() {
        if (!multiSelect) {
            // Shows empty text when nothing is selected or the selected id matches no item.
            val first = items.firstOrNull { it.id == selectedIds.firstOrNull() }?.title ?: ""
            binding?.tvValue?.text = first
            binding?.tvValue?.visibility = View.VISIBLE
            return
        }
        val count = selectedIds.size
        // Multi-select shows a count: three selected ids put 3 into the string found through
        // StringDao.
        binding?.tvValue?.text = String.format(StringDao.getStringId(R.string.data_export_setting_check), count)
        binding?.tvValue?.visibility = View.VISIBLE
    }

    private fun runExpansionAnimation(expand: Boolean, withAnimation: Boolean) {
        // Cancels any running animation, so a quick toggle starts a new one from the current
        // height.
        animator?.cancel()
        if (!withAnimation) {
            binding?.childrenContainer?.visibility = if (expand) View.VISIBLE else View.GONE
            // Resetting to WRAP_CONTENT keeps the container from staying at a partial animated
            // height.
            if (!expand) binding?.childrenContainer?.layoutParams?.height = LayoutParams.WRAP_CONTENT
            return
        }
        if (expand) {
            binding?.childrenContainer?.visibility = View.VISIBLE
            // The container has no laid-out height while it is GONE, so it is measured at the
            // current width with unlimited height to find the full height.
            binding?.childrenContainer?.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            val target = binding?.childrenContainer?.measuredHeight ?: 0
            // Starting at zero height stops the full list from showing for a frame when it becomes
            // VISIBLE.
            binding?.childrenContainer?.layoutParams?.height = 0
            val anim = ValueAnimator.ofInt(0, target).apply {
                duration = 250
                addUpdateListener {
                    val v = it.animatedValue as Int
                    binding?.childrenContainer?.layoutParams?.height = v
                    binding?.childrenContainer?.requestLayout()
                    // With target 400 and value 100, the fraction is 0.25. A zero target reports 1
                    // right away.
                    val fraction = if (target > 0) (v.toFloat() / target).coerceIn(0f, 1f) else 1f
                    onExpandProgress?.invoke(fraction)
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    // Going back to WRAP_CONTENT lets later content changes resize the container.
                    override fun onAnimationEnd(animation: Animator) { binding?.childrenContainer?.layoutParams?.height = LayoutParams.WRAP_CONTENT }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
            animator = anim
            anim.start()
        } else {
            // Starts from the current laid-out height, which may be partial if an expand was cut
            // short.
            val start = binding?.childrenContainer?.height ?: 0
            val anim = ValueAnimator.ofInt(start, 0).apply {
                duration = 250
                addUpdateListener {
                    val v = it.animatedValue as Int
                    binding?.childrenContainer?.layoutParams?.height = v
                    binding?.childrenContainer?.requestLayout()
                    // Progress rises as the height shrinks: with start 400 and value 100, the
                    // fraction is 0.75.
                    val fraction = if (start > 0) (1f - v.toFloat() / start).coerceIn(0f, 1f) else 1f
                    onExpandProgress?.invoke(fraction)
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // Hides the container only after the height reaches 0, then restores
                        // WRAP_CONTENT so the next expand can measure it.
                        binding?.childrenContainer?.visibility = View.GONE
                        binding?.childrenContainer?.layoutParams?.height = LayoutParams.WRAP_CONTENT
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
            animator = anim
            anim.start()
        }
    }
}
