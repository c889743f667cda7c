/*
 * Feeds a ViewPager2 from a fixed list of fragments: the page count is the list size, and each
 * page returns the fragment already stored at that index.
 */
package com.evdevan.xunoversea.mibrofit.view.home.second.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class HomeSecondPagerAdapter(var listFragment: List<Fragment>, fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        return listFragment.size
    }

    override fun createFragment(position: Int): Fragment {
        return listFragment[position]
    }
}
