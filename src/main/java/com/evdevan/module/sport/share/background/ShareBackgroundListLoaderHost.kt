/*
 * Declares what ShareBackgroundListLoader reads from its host: the view model it fetches from, a
 * mutable list it overwrites, the current tab index, a display list paired with a selected index,
 * and the adapter.
 */
package com.evdevan.module.sport.share.background

import com.evdevan.module.sport.share.adapter.ShareBgListAdapter
import com.evdevan.module.sport.share.adapter.ShareBgListItem
import com.evdevan.module.sport.share.bean.ShareBgItem
import com.evdevan.module.sport.share.viewmodel.ShareSportViewModel

/**
 * 供 [ShareBackgroundListLoader] 拉取背景列表并刷新列表 UI 的宿主接口。
 */
interface ShareBackgroundListLoaderHost {
    val shareSportViewModel: ShareSportViewModel
    val shareBgListFromApi: MutableList<ShareBgItem>
    /** 当前分享 tab 下标，为 1 时加载完成后刷新背景列表 */
    val currentShareTabIndex: Int
    val backgroundDisplayList: Pair<List<ShareBgListItem>, Int>
    /**
     * When this is null, the loader skips the list refresh without error.
     */
    val shareBgListAdapter: ShareBgListAdapter?
}
