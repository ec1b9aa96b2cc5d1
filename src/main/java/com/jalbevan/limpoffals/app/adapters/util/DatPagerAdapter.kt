/*
 * Supplies ViewPager2 pages from fragmentList: the page count is the list's size, and each
 * position returns the fragment already stored there.
 */
package com.jalbevan.limpoffals.app.adapters.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class DatPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    val fragmentList = ArrayList<Fragment>()

    override fun getItemCount() = fragmentList.size

    override fun createFragment(position: Int) = fragmentList[position]
}
