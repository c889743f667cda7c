/*
 * Offers two option sheets on the same custom-layout fragment: one for taking a photo or choosing
 * from the album, and one for recording a video or choosing from the album. Each show method
 * displays the sheet under its own tag and flushes the transaction so the sheet can be looked up
 * at once. It then wires the option buttons inside a post on the sheet's view. Each option
 * dismisses the sheet and then runs its callback; cancel only dismisses.
 */
package com.evdevan.module.sport.share.sheet

import android.view.View
import androidx.fragment.app.FragmentManager
import com.evdevan.module.sport.share.R
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CustomLayoutBottomSheetFragment

/**
 * 分享页 - 选择图片/视频 BottomSheet
 */
class ShareSelectMediaSheetHelper(private val fragmentManager: FragmentManager) {

    companion object {
        /**
         * Separate tags keep the lookup for one sheet from returning the other kind of sheet.
         */
        private const val TAG_SELECT_PHOTO = "share_select_photo_sheet"
        private const val TAG_SELECT_VIDEO = "share_select_video_sheet"
    }

    fun showPhotoSheet(
        onTakePhoto: () -> Unit,
        onAlbum: () -> Unit,
    ) {
        val layoutRes = R.layout.sport_bottom_sheet_select_photo
        val fragment = CustomLayoutBottomSheetFragment.newInstance(layoutRes)
        fragment.show(fragmentManager, TAG_SELECT_PHOTO)
        // show() only queues a transaction; executing it now lets findFragmentByTag below see the
        // sheet.
        fragmentManager.executePendingTransactions()
        val sheet = fragmentManager.findFragmentByTag(TAG_SELECT_PHOTO) as? CustomLayoutBottomSheetFragment
            ?: return

        // Listeners are attached in a post, once the content view exists; if the view or
        // contentView is null, no option responds.
        sheet.view?.post {
            val view = sheet.contentView ?: return@post
            view.findViewById<View>(R.id.option_take_photo)?.setOnClickListener {
                // The sheet is dismissed first, so it is already closing when the callback starts,
                // for example when it opens the camera.
                fragment.dismiss()
                onTakePhoto()
            }
            view.findViewById<View>(R.id.option_album)?.setOnClickListener {
                fragment.dismiss()
                onAlbum()
            }
            view.findViewById<View>(R.id.option_cancel)?.setOnClickListener {
                fragment.dismiss()
            }
        }
    }

    fun showVideoSheet(
        onRecordVideo: () -> Unit,
        onAlbum: () -> Unit,
    ) {
        val layoutRes = R.layout.sport_bottom_sheet_select_video
        val fragment = CustomLayoutBottomSheetFragment.newInstance(layoutRes)
        // Same flow as showPhotoSheet, with the record option taking the place of the take-photo
        // option.
        fragment.show(fragmentManager, TAG_SELECT_VIDEO)
        fragmentManager.executePendingTransactions()
        val sheet = fragmentManager.findFragmentByTag(TAG_SELECT_VIDEO) as? CustomLayoutBottomSheetFragment
            ?: return

        sheet.view?.post {
            val view = sheet.contentView ?: return@post
            view.findViewById<View>(R.id.option_record_video)?.setOnClickListener {
                fragment.dismiss()
                onRecordVideo()
            }
            view.findViewById<View>(R.id.option_album)?.setOnClickListener {
                fragment.dismiss()
                onAlbum()
            }
            view.findViewById<View>(R.id.option_cancel)?.setOnClickListener {
                fragment.dismiss()
            }
        }
    }

}
