/*
 * Lists a fixed set of language tags in a list with refresh and load-more turned off. A tapped tag
 * is applied through AppCompatDelegate's per-app locale API. The adapter marks the row whose
 * language matches the current application locale, or the system default when no app locale is
 * set.
 */
package com.syveza.app.mvp.ui.activity

import adapterbase.BaseRecyclerAdapter
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.call.R
import app.cylatix.syveza.base.BaseTitle2UI
import app.ui.binding.RefreshRecyclerBinding2
import app.ui.binding.SelectedLabelBinding
import java.util.Locale

/**
 * The app's language (from the settings): the languages, each in its own words, the one in use
 * marked; a tap makes it the app's language and closes the screen.
 */
class LanguageActivity : BaseTitle2UI<RefreshRecyclerBinding2>() {

    /**
     * Each tag is shown in its own language. It is compared with the current locale by
     * Locale.language only, so a region variant of the same language also gets the mark.
     */
    private val languages = listOf("en", "es", "pt", "in", "ar")

    override fun initView() {
        super.initView()
        showTitle(getString(R.string.profile_language))
        applyBackButtonStyle()
        // The list is fixed, so pull-to-refresh and load-more have nothing to do.
        mViewBinding.root.setEnableRefresh(false)
        mViewBinding.root.setEnableLoadMore(false)
        val adapter = LanguageAdapter()
        adapter.setItems(languages.toMutableList())
        adapter.setItemClickListener { _, language, _, _ ->
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language))
            finish()
        }
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mViewBinding.recyclerView.adapter = adapter
    }

    private class LanguageAdapter : BaseRecyclerAdapter<SelectedLabelBinding, String>() {
        override fun onBind(binding: SelectedLabelBinding, item: String, position: Int) {
            val locale = Locale.forLanguageTag(item)
            binding.ivSelectedLabel.setImageResource(R.mipmap.ic_selected)
            binding.tvSelectedLabel.text = locale.getDisplayLanguage(locale)
            // getApplicationLocales is empty when the app follows the system, so [0] is null and
            // the default locale decides which row is marked.
            val current = AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()
            binding.ivSelectedLabel.visibility = if (current.language == locale.language) View.VISIBLE else View.INVISIBLE
        }
    }
}
