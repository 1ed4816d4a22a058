/*
 * Feeds a ViewPager2 a fixed list of fragments: the page count is the list's size, and each
 * position returns the list's own instance.
 */
package com.fenvotix.aigenerator.ui.intro

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The intro pager's pages, in the given order.
 */
class IntroAdapter(private val fragments: List<Fragment>, activity: FragmentActivity) :
    FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
