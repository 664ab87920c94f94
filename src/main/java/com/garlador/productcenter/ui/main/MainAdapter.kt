/*
 * Supplies four pages to a ViewPager2 from a position-keyed table built at construction; the pager
 * asks for the count, then for each page by position, and gets a new fragment of the stored type.
 */
package com.garlador.productcenter.ui.main

import android.util.SparseArray

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.garlador.productcenter.ui.main.fragment.FrontPageFragment
import com.garlador.productcenter.ui.main.fragment.ProductFragment
import com.garlador.productcenter.ui.main.fragment.ProgramFragment
import com.garlador.productcenter.ui.main.fragment.UserFragment

class MainAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
    /**
     * Positions 0 to 3 are the keys the pages are stored under in fragments.
     */
    companion object {
        const val PAGE_ONE = 0
        const val PAGE_TWO = 1
        const val PAGE_THREE = 2
        const val PAGE_FOUR = 3
    }

    /**
     * Holds template instances used only for their class; the pager never displays these objects
     * themselves.
     */
    private val fragments: SparseArray<Fragment> = SparseArray()

    init {
        fragments.put(PAGE_ONE, FrontPageFragment())
        fragments.put(PAGE_TWO, ProgramFragment())
        fragments.put(PAGE_THREE, ProductFragment())
        fragments.put(PAGE_FOUR, UserFragment())
    }

    /**
     * Returns a new instance of the fragment class registered in init for the position, so each
     * request gets a fresh fragment object.
     */
    override fun createFragment(position: Int): Fragment = fragments[position].javaClass.newInstance()

    /**
     * Four, from the entries put in init.
     */
    override fun getItemCount() = fragments.size()
}
