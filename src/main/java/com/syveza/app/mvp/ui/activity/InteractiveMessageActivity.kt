/*
 * Builds a two-page ViewPager whose pages are InteractiveMessageFragment instances, one for each
 * of the strings a4p and a4q, with two TextView tabs kept in step with it. Each fragment gets its
 * page's type string and the starting index as arguments. Tapping a tab moves the pager, and each
 * page change re-marks the tabs.
 */
package com.syveza.app.mvp.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.cylatix.call.R
import com.base.common.base.BaseActivity
import com.syveza.app.mvp.presenter.EmptyPresenter
import com.syveza.app.mvp.ui.fragment.InteractiveMessageFragment

/**
 * The interactive messages: the two notification lists (a4p, a4q) as pages with their tabs; the
 * extra "selectPage" picks the page shown first, which loads at once (the other when shown).
 */
class InteractiveMessageActivity : BaseActivity<EmptyPresenter>() {

    override fun createPresenter() = EmptyPresenter()

    override fun createView(): View = layoutInflater.inflate(R.layout.chat_interactive_message, null)

    override fun initView(savedInstanceState: Bundle?) {
        val selectPage = intent.getIntExtra("selectPage", 0)
        val types = listOf(getString(R.string.a4p), getString(R.string.a4q))
        val tabs = listOf<TextView>(findViewById(R.id.chat_tab_first), findViewById(R.id.chat_tab_second))
        val pager = findViewById<ViewPager>(R.id.chat_pager)
        // With BEHAVIOR_SET_USER_VISIBLE_HINT the pager reports each page's visibility through
        // setUserVisibleHint, the hint the fragments can use to load lazily.
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT) {
            override fun getCount() = types.size

            override fun getItem(position: Int): Fragment = InteractiveMessageFragment().apply {
                arguments = Bundle().apply {
                    putString("type_interactive_message", types[position])
                    // Both pages receive the same selectPage value, not their own index.
                    putInt("selectPage", selectPage)
                }
            }
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                tabs.forEachIndexed { i, tab -> tab.isSelected = i == position }
            }
        })
        tabs.forEachIndexed { i, tab ->
            tab.text = types[i]
            // Tabs are marked here because setting currentItem to the page already current (0 on a
            // fresh pager) dispatches no onPageSelected.
            tab.isSelected = i == selectPage
            tab.setOnClickListener { pager.currentItem = i }
        }
        // Example: selectPage 1 opens on the second page with the second tab already marked by the
        // loop above.
        pager.currentItem = selectPage
        findViewById<View>(R.id.m2).setOnClickListener { finish() }
    }
}
