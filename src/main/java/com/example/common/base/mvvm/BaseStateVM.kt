/*
 * Adds a single page-state value to the base view model. The values are the three constants below,
 * and the two end states also clear the loading signals of BaseVM.
 */
package com.example.common.base.mvvm

import androidx.lifecycle.MutableLiveData

/**
 * View model of a page that loads its content: pageState goes from loading to content or error,
 * and either end closes the loading indicator.
 */
open class BaseStateVM : BaseVM() {

    val pageState = MutableLiveData<Int>()

    fun initPageState() {
        // Sets only the page state; it doesn't raise the loading signals, and a screen that wants
        // the indicator calls showLoading too.
        pageState.value = STATE_LOADING
    }

    fun showContent() {
        // The loading signals are cleared first, so an observer of pageState finds the indicator
        // already gone.
        hideLoading()
        pageState.value = STATE_CONTENT
    }

    fun showError() {
        hideLoading()
        pageState.value = STATE_ERROR
    }

    companion object {
        const val STATE_LOADING = 0
        const val STATE_CONTENT = 1
        const val STATE_ERROR = 2
    }
}
