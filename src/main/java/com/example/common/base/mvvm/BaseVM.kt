/*
 * Gives view models coroutine helpers and screen signals sent through LiveData. launch starts work
 * that is cancelled when the view model is cleared, request moves a blocking call to the IO pool,
 * and the show, hide and finish methods post codes that screens react to.
 */
package com.example.common.base.mvvm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base view model. Screens observe two things: eventLiveData (6 show loading, 8 hide it, 7 close
 * the page), read by SyveZaBaseUI, and loadingState (1 loading, 0 not), read by BaseUI.
 */
open class BaseVM : ViewModel() {

    /**
     * Kept private and exposed as read-only LiveData, so only this class can post the codes.
     */
    private val event = MutableLiveData<Int>()

    val loadingState = MutableLiveData<Int>()

    fun eventLiveData(): LiveData<Int> = event

    /** Runs the block on the main thread, in this view model's scope. */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch { block() }

    /** Runs a repository call off the main thread and hands back its result. */
    suspend fun <T> request(block: suspend () -> T): T = withContext(Dispatchers.IO) { block() }

    fun showLoading() {
        // setValue must run on the main thread, so these methods are called from launch blocks or
        // UI code and not from inside request. LiveData keeps only the latest value, so an
        // inactive observer sees only the last code.
        event.value = 6
        loadingState.value = 1
    }

    fun hideLoading() {
        event.value = 8
        loadingState.value = 0
    }

    /** Closes the page of the screens observing this view model. */
    fun finishPage() {
        // Unlike the loading methods, this leaves loadingState unchanged.
        event.value = 7
    }
}
