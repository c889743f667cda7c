/*
 * Builds an avatar widget by inflating a layout that holds a crown frame image and a shapeable
 * avatar image, then reads two styleable attributes during construction. The avatar becomes a
 * centred square sized by the attribute, or by a dimen default. The crown is shown or gone as the
 * attribute says, and later calls to setCrownVisible can change that.
 */
package com.evdevan.module.member.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView

import com.google.android.material.imageview.ShapeableImageView
import com.evdevan.module.member.R

/**
 * 带皇冠边框的头像控件。
 *
 * 内部：[皇冠边框图 ImageView] + [头像 ShapeableImageView]。
 */
class MemberCrownAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val crownFrameView: ImageView
    val avatarView: ShapeableImageView

    private var avatarSizePx: Int

    init {
        // Turning off child and padding clipping lets the children draw past this view's bounds.
        clipChildren = false
        clipToPadding = false

        inflate(context, R.layout.member_view_crown_avatar, this)
        crownFrameView = findViewById(R.id.ivCrownFrame)
        avatarView = findViewById(R.id.ivAvatar)

        val a = context.obtainStyledAttributes(attrs, R.styleable.MemberCrownAvatarView, defStyleAttr, 0)
        // Without the attribute, the size falls back to the member_crown_avatar_image_size dimen.
        avatarSizePx = a.getDimensionPixelSize(
            R.styleable.MemberCrownAvatarView_memberAvatarSize,
            a.resources.getDimensionPixelSize(R.dimen.member_crown_avatar_image_size)
        )
        // The crown stays hidden unless the attribute sets it to true.
        val crownVisible = a.getBoolean(R.styleable.MemberCrownAvatarView_memberCrownVisible, false)
        // All attribute values are read before recycle, because the TypedArray must not be used
        // after it.
        a.recycle()

        setCrownVisible(crownVisible)
        applyAvatarSize()
    }

    fun setCrownVisible(visible: Boolean) {
        crownFrameView.visibility = if (visible) VISIBLE else GONE
    }

    private fun applyAvatarSize() {
        // New layout params replace whatever size the inflated layout gave the avatar. They make
        // it a square of avatarSizePx, centred inside this FrameLayout.
        val lp = LayoutParams(avatarSizePx, avatarSizePx).apply {
            gravity = Gravity.CENTER
        }
        avatarView.layoutParams = lp
    }
}
