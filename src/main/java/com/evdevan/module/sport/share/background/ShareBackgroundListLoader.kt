/*
 * Fetches the background list through the host's view model and replaces the host's cached list
 * with the result. It then pushes the host's display list and selected index to the adapter, but
 * only while tab 1 is current.
 */
package com.evdevan.module.sport.share.background

/**
 * 从 [ShareSportViewModel.getBackgroundList] 拉取背景并刷新列表。
 */
class ShareBackgroundListLoader(private val host: ShareBackgroundListLoaderHost) {

    fun load() {
        host.shareSportViewModel.getBackgroundList { list ->
            host.shareBgListFromApi.apply {
                // A null result still clears the cache, so old items never survive a failed or
                // empty fetch.
                if (list != null) {
                    clear()
                    addAll(list)
                } else {
                    clear()
                }
            }
            if (host.currentShareTabIndex == 1) {
                val (bgList, selectedIndex) = host.backgroundDisplayList
                host.shareBgListAdapter?.setData(bgList, selectedIndex)
            }
        }
    }
}
